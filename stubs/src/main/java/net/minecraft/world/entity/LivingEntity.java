// Host stand-in, not Minecraft or Forge.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;

/** A living entity; made with a level, it joins that level. A plain one serves as a mob. */
public class LivingEntity extends Entity {
	public final List<MobEffectInstance> effects = new ArrayList<>();

	public LivingEntity(ServerLevel level, double x, double y, double z, float width, float height) {
		super(level, x, y, z, width, height);
		level.entities.add(this);
	}

	public boolean m_7292_(MobEffectInstance effect) {
		return effects.add(effect);
	}
}
