// Host stand-in, not Minecraft or Forge.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final SimpleParticleType f_123760_ = new SimpleParticleType(), f_123762_ = new SimpleParticleType(),
			f_123809_ = new SimpleParticleType(), f_123810_ = new SimpleParticleType();
}
