// Host stand-in, not Minecraft or Forge.
package net.minecraft.world.item;

public enum Rarity { COMMON }
