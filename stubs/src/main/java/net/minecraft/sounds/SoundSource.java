// Host stand-in, not Minecraft or Forge.
package net.minecraft.sounds;

public enum SoundSource { BLOCKS, PLAYERS }
