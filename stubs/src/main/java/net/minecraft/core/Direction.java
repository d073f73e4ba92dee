// Host stand-in, not Minecraft or Forge.
package net.minecraft.core;

public class Direction {
	public enum Axis { X, Y, Z }
}
