// Host stand-in, not Minecraft or Forge.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, PASS }
