// Host stand-in, not Minecraft or Forge.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;

public abstract class Level {
	/** Always false: the stand-in has no client. */
	public final boolean f_46443_ = false;
	public final List<LivingEntity> entities = new ArrayList<>();

	public boolean m_5776_() {
		return f_46443_;
	}
}
