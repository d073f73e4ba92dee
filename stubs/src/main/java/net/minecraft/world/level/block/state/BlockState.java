// Host stand-in, not Minecraft or Forge.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A block and its state in one: each block of Blocks is one state, told apart by identity. */
public class BlockState {
	private final boolean collides;

	public BlockState(boolean collides) {
		this.collides = collides;
	}

	public boolean m_60713_(BlockState block) {
		return this == block;
	}

	public boolean m_60795_() {
		return this == Blocks.AIR;
	}

	public VoxelShape m_60812_(Level level, BlockPos pos) {
		return new VoxelShape(!collides);
	}
}
