// Host stand-in, not Minecraft or Forge.
package net.minecraftforge.common.util;

/** Places an entity in another level; this stand-in's one keeps its position. */
public interface ITeleporter {
}
