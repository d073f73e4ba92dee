// Host stand-in, not Minecraft or Forge.
package net.minecraft.core.particles;

public class SimpleParticleType {}
