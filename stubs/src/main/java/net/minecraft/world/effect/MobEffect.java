// Host stand-in, not Minecraft or Forge.
package net.minecraft.world.effect;

public class MobEffect {}
