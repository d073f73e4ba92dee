// Host stand-in, not Minecraft or Forge.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
	/** Lapis, the frame block. */
	public static final BlockState f_50060_ = new BlockState(true);
	public static final BlockState AIR = new BlockState(false), STONE = new BlockState(true), TORCH = new BlockState(false);
}
