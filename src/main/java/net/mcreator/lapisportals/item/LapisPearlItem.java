/*
 * Turns a stackable item into a two-step linker between portal frames. A first use on a frame
 * found by PortalFrameUtil writes an activated flag, the dimension id and the frame origin into
 * the stack's tag. A second use on a different frame hands both ends to PortalLinkSavedData, uses
 * up one item and clears the tag. Using it on the same frame again, or on a block outside any
 * frame while activated, only clears the tag.
 */
package net.mcreator.lapisportals.item;

import java.util.Optional;

import net.mcreator.lapisportals.portal.PortalFrameUtil;
import net.mcreator.lapisportals.portal.PortalLinkSavedData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class LapisPearlItem extends Item {

	public LapisPearlItem() {
		super(new Item.Properties().m_41491_(null).m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		// True only between a first and a second activation: the stack must carry a tag and its
		// LapisPearlActivated flag must be set.
		return stack.m_41782_() && stack.m_41783_().m_128471_("LapisPearlActivated");
	}

	@Override
	public InteractionResult m_6225_(UseOnContext ctx) {
		Level level = ctx.m_43725_();
		// On the client the use reports success without changes; the tag is only edited on the
		// server below.
		if (level.f_46443_) return InteractionResult.SUCCESS;

		if (!(level instanceof ServerLevel serverLevel)) {
			return InteractionResult.PASS;
		}

		ItemStack stack = ctx.m_43722_();
		BlockPos clicked = ctx.m_8083_();

		// Any block of a frame resolves to the frame's bottom corner origin, so the origin, not
		// the clicked block, identifies the portal.
		Optional<PortalFrameUtil.PortalFrame> frameOpt = PortalFrameUtil.findValidFrame(serverLevel, clicked);
		CompoundTag tag = stack.m_41784_();

		// Clicked something that's not a valid portal frame
		if (frameOpt.isEmpty()) {
			// If pearl is currently activated -> reset
			if (tag.m_128471_("LapisPearlActivated")) {
				resetPearl(tag);
				playResetFx(serverLevel, clicked);
			}
			return InteractionResult.SUCCESS;
		}

		PortalFrameUtil.PortalFrame frame = frameOpt.get();
		// Dimensions are stored and compared as id strings, so one link can join frames in two
		// different dimensions.
		String dimId = serverLevel.m_46472_().m_135782_().toString();

		// First activation: store origin + dim, do NOT consume.
		if (!tag.m_128471_("LapisPearlActivated")) {
			tag.m_128379_("LapisPearlActivated", true);
			tag.m_128359_("FirstDim", dimId);
			// The origin is stored as a long and read back below into a BlockPos for the
			// same-portal check and the link.
			tag.m_128356_("FirstOrigin", frame.origin().m_121878_());

			playActivateFx(serverLevel, frame.origin());
			return InteractionResult.SUCCESS;
		}

		// Second activation: must be different portal (not same frame)
		String firstDim = tag.m_128461_("FirstDim");
		BlockPos firstOrigin = BlockPos.m_122022_(tag.m_128454_("FirstOrigin"));
		// Both dimension and origin must match; the same coordinates in another dimension count as
		// a different portal.
		boolean samePortal = firstDim.equals(dimId) && firstOrigin.equals(frame.origin());

		if (samePortal) {
			resetPearl(tag);
			playResetFx(serverLevel, clicked);
			return InteractionResult.SUCCESS;
		}

		// Success: bind and consume
		PortalLinkSavedData data = PortalLinkSavedData.get(serverLevel);
		// setLink first drops any earlier link on either frame, so re-linking a portal detaches
		// its old partner.
		data.setLink(firstDim, firstOrigin, dimId, frame.origin());

		// One item is used up only here, after the link has been saved.
		stack.m_41774_(1);

		serverLevel.m_5594_(null, frame.origin(), SoundEvents.f_11736_, SoundSource.BLOCKS, 0.9f, 1.25f);
		serverLevel.m_8767_(ParticleTypes.f_123809_,
				frame.origin().m_123341_() + 1.5, frame.origin().m_123342_() + 1.5, frame.origin().m_123343_() + 0.5,
				50, 0.45, 0.7, 0.45, 0.02);

		serverLevel.m_8767_(ParticleTypes.f_123760_,
				frame.origin().m_123341_() + 1.5, frame.origin().m_123342_() + 1.5, frame.origin().m_123343_() + 0.5,
				35, 0.55, 0.8, 0.55, 0.06);

		// The tag belongs to the whole stack, so without this the remaining pearls would stay
		// activated with the old first frame.
		resetPearl(tag);
		return InteractionResult.SUCCESS;
	}

	/**
	 * Removing all three keys makes the next use start over as a first activation.
	 */
	private static void resetPearl(CompoundTag tag) {
		tag.m_128473_("LapisPearlActivated");
		tag.m_128473_("FirstDim");
		tag.m_128473_("FirstOrigin");
	}

	private static void playActivateFx(ServerLevel level, BlockPos origin) {
		level.m_5594_(null, origin, SoundEvents.f_144243_, SoundSource.BLOCKS, 0.8f, 1.4f);
		level.m_8767_(ParticleTypes.f_123810_,
				origin.m_123341_() + 1.5, origin.m_123342_() + 1.2, origin.m_123343_() + 0.5,
				18, 0.25, 0.5, 0.25, 0.01);
	}

	private static void playResetFx(ServerLevel level, BlockPos pos) {
		level.m_5594_(null, pos, SoundEvents.f_144245_, SoundSource.BLOCKS, 0.8f, 0.8f);
		level.m_8767_(ParticleTypes.f_123762_,
				pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
				10, 0.15, 0.2, 0.15, 0.01);
	}
}
