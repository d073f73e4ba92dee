// Host stand-in, not Minecraft or Forge.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayer extends LivingEntity {
	public final Connection f_8906_ = new Connection();

	public ServerPlayer(ServerLevel level, double x, double y, double z) {
		super(level, x, y, z, 0.6f, 1.8f);
	}

	public InteractionResult useItemOn(ItemStack stack, BlockPos pos) {
		return stack.item.m_6225_(new UseOnContext(f_19853_, pos, stack));
	}

	/** Posts the break event, then leaves air. */
	public void breakBlock(BlockPos pos) {
		ServerLevel level = (ServerLevel) f_19853_;
		level.m_7654_().forgeBus.post(new BlockEvent.BreakEvent(level, pos));
		// Air is set even when a listener cancels the event; Forge keeps the block then.
		level.setBlock(pos, Blocks.AIR);
	}

	/** Places the block, then posts the place event. */
	public void placeBlock(BlockPos pos, BlockState state) {
		ServerLevel level = (ServerLevel) f_19853_;
		level.setBlock(pos, state);
		// A cancel is likewise ignored.
		level.m_7654_().forgeBus.post(new BlockEvent.EntityPlaceEvent(level, pos));
	}

	public class Connection {
		/** Teleports the player within its level. */
		public void m_9774_(double x, double y, double z, float yRot, float xRot) {
			m_6021_(x, y, z);
			m_146922_(yRot);
			m_146926_(xRot);
		}
	}
}
