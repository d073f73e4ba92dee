// Host stand-in, not Minecraft or Forge.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class Registry<T> {
	/** The key of the dimension registry. */
	public static final ResourceKey<Registry<Level>> f_122819_ =
			new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation("dimension"));
}
