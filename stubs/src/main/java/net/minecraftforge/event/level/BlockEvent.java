// Host stand-in, not Minecraft or Forge.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BlockEvent {
	private final Level level;
	private final BlockPos pos;

	public BlockEvent(Level level, BlockPos pos) {
		this.level = level;
		this.pos = pos;
	}

	public Level getLevel() {
		return level;
	}

	public BlockPos getPos() {
		return pos;
	}

	/**
	 * Unlike Forge's, this break event carries no player or state and cannot be canceled.
	 */
	public static class BreakEvent extends BlockEvent {
		public BreakEvent(Level level, BlockPos pos) {
			super(level, pos);
		}
	}

	public static class EntityPlaceEvent extends BlockEvent {
		public EntityPlaceEvent(Level level, BlockPos pos) {
			super(level, pos);
		}
	}
}
