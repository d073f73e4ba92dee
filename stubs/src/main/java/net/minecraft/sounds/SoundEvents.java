// Host stand-in, not Minecraft or Forge.
package net.minecraft.sounds;

public class SoundEvents {
	public static final SoundEvent f_11736_ = new SoundEvent(), f_11738_ = new SoundEvent(), f_11852_ = new SoundEvent(),
			f_12286_ = new SoundEvent(), f_144243_ = new SoundEvent(), f_144245_ = new SoundEvent();
}
