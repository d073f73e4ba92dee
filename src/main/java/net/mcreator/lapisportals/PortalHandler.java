/*
 * Ties linked lapis portal frames to gameplay on the server side. A living-entity tick hook counts
 * down a per-entity cooldown kept in persistent NBT, shows ambient effects around linked frames
 * near players, and moves an entity that overlaps a linked frame's interior to the frame stored as
 * that link's target. Block break and place hooks drop a link when a frame edge block is broken or
 * a block is put into the opening. Links live in PortalLinkSavedData, keyed by the level's id
 * string plus the frame origin, and all frame geometry comes from PortalFrameUtil. A teleport
 * writes a 20-tick cooldown that the tick hook must count down before it checks for another
 * teleport.
 */
package net.mcreator.lapisportals;

import java.util.Optional;

import net.mcreator.lapisportals.portal.PortalFrameUtil;
import net.mcreator.lapisportals.portal.PortalLinkSavedData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * The outer class listens on the mod bus, which carries lifecycle events like common setup; the
 * gameplay hooks sit in the nested class below.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PortalHandler {

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        new PortalHandler();
    }

    /**
     * Uses the default bus, where server start, entity tick and block events are posted.
     */
    @Mod.EventBusSubscriber
    private static class ForgeBusEvents {

        @SubscribeEvent
        public static void serverLoad(ServerStartingEvent event) {
            // Ensure saved data is loaded early
            PortalLinkSavedData.get(event.getServer().m_129783_());
        }

        @SubscribeEvent
        public static void onLivingTick(LivingEvent.LivingTickEvent event) {
            LivingEntity living = event.getEntity();
            // Together these two guards let only server levels past this point, and the pattern
            // variable sLevel is used for every lookup that follows.
            if (living.f_19853_.f_46443_)
                return;
            if (!(living.f_19853_ instanceof ServerLevel sLevel))
                return;

            // Cooldown
            CompoundTag nbt = living.getPersistentData();
            // The counter drops by one on each living tick while it is above zero, so after a
            // teleport writes 20 the teleport check is skipped until the counter is back to 0.
            int cd = nbt.m_128451_("lapis_portal_cooldown");
            if (cd > 0)
                nbt.m_128405_("lapis_portal_cooldown", cd - 1);

            // Ambient portal effects: every 5 ticks spawn particles at linked portals near the player
            if (living instanceof ServerPlayer sp && sp.f_19797_ % 5 == 0) {
                spawnNearbyPortalParticles(sLevel, sp);
            }

            // Teleport if the entity overlaps the interior of a linked portal.
            if (nbt.m_128451_("lapis_portal_cooldown") > 0)
                return;

            tryTeleportIfInsideLinkedPortal(sLevel, living);
        }

        @SubscribeEvent
        public static void onBlockBreak(BlockEvent.BreakEvent event) {
            if (event.getLevel().m_5776_())
                return;
            if (!(event.getLevel() instanceof ServerLevel sLevel))
                return;

            BlockPos brokenPos = event.getPos();
            // This string form of the level id is the key for every link lookup and is also the
            // form stored as a target's dim, which resolveLevel parses back.
            String dimId = sLevel.m_46472_().m_135782_().toString();
            PortalLinkSavedData data = PortalLinkSavedData.get(sLevel);

            // Each nearby candidate origin is tested with its own axis, and every linked frame
            // whose edge holds the broken block loses its link.
            for (PortalFrameUtil.OriginAxis oa : PortalFrameUtil.findCandidateOriginsNear(brokenPos)) {
                if (!data.isLinked(dimId, oa.origin()))
                    continue;
                // Only edge positions count, so breaking a block inside the opening or away from
                // the frame leaves the link in place.
                if (!PortalFrameUtil.isFrameEdgePos(oa.origin(), oa.axis(), brokenPos))
                    continue;
                unlinkWithFx(sLevel, data, dimId, oa.origin(), brokenPos);
            }
        }

        @SubscribeEvent
        public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
            if (event.getLevel().m_5776_())
                return;
            if (!(event.getLevel() instanceof ServerLevel sLevel))
                return;

            BlockPos placedPos = event.getPos();
            String dimId = sLevel.m_46472_().m_135782_().toString();
            PortalLinkSavedData data = PortalLinkSavedData.get(sLevel);

            for (PortalFrameUtil.OriginAxis oa : PortalFrameUtil.findCandidateOriginsNear(placedPos)) {
                if (!data.isLinked(dimId, oa.origin()))
                    continue;
                // A block placed into the interior fills the opening, so the link is dropped and
                // the effects play at the placed block.
                if (!PortalFrameUtil.isInteriorPos(oa.origin(), oa.axis(), placedPos))
                    continue;
                unlinkWithFx(sLevel, data, dimId, oa.origin(), placedPos);
            }
        }

        @SubscribeEvent
        public static void onWorldTick(TickEvent.LevelTickEvent event) {
            // Portal processing happens in onLivingTick.
        }

        private static void unlinkWithFx(ServerLevel level, PortalLinkSavedData data, String dimId, BlockPos origin,
                BlockPos fxPos) {
            // Effects play only when a link existed; a null target means nothing is removed and
            // nothing is shown.
            PortalLinkSavedData.PortalTarget target = data.getLink(dimId, origin);
            if (target == null)
                return;
            data.removeLink(dimId, origin);
            level.m_5594_(null, fxPos, SoundEvents.f_11738_, SoundSource.BLOCKS, 0.8f, 1.1f);
            // Particles are centred on the block in x and z and raised toward its top, with counts
            // of 25 and 20 spread by the given offsets.
            level.m_8767_(ParticleTypes.f_123762_, fxPos.m_123341_() + 0.5, fxPos.m_123342_() + 0.8,
                    fxPos.m_123343_() + 0.5, 25, 0.35, 0.45, 0.35, 0.01);
            level.m_8767_(ParticleTypes.f_123809_, fxPos.m_123341_() + 0.5, fxPos.m_123342_() + 0.9,
                    fxPos.m_123343_() + 0.5, 20, 0.35, 0.45, 0.35, 0.02);
        }

        private static void spawnNearbyPortalParticles(ServerLevel level, ServerPlayer player) {
            String dimId = level.m_46472_().m_135782_().toString();
            PortalLinkSavedData data = PortalLinkSavedData.get(level);

            // Look for linked frames within 8 blocks of the player
            BlockPos center = player.m_20183_();
            // This search uses a radius of 8, wider than the radius of 5 used for teleport
            // detection, so effects show before the player reaches the frame.
            for (PortalFrameUtil.PortalFrame frame : PortalFrameUtil.findValidFramesNear(level, center, 8)) {
                if (!data.isLinked(dimId, frame.origin()))
                    continue;
                // Spawn a subtle effect at every interior position
                for (BlockPos p : PortalFrameUtil.getInteriorPositions(frame.origin(), frame.axis())) {
                    // Each interior cell gets 8 spread particles plus 1 tightly grouped particle
                    // at its centre.
                    level.m_8767_(ParticleTypes.f_123760_, p.m_123341_() + 0.5, p.m_123342_() + 0.5,
                            p.m_123343_() + 0.5, 8, 0.35, 0.45, 0.35, 0.04);
                    level.m_8767_(ParticleTypes.f_123810_, p.m_123341_() + 0.5, p.m_123342_() + 0.5,
                            p.m_123343_() + 0.5, 1, 0.15, 0.2, 0.15, 0.0);
                }
                // This method only runs when the counter is a multiple of 5, and 40 is one too, so
                // the sound plays on every eighth call for each nearby linked frame.
                if (player.f_19797_ % 40 == 0)
                    level.m_5594_(null, frame.origin(), SoundEvents.f_12286_, SoundSource.BLOCKS, 0.15f, 1.0f);
            }
        }

        private static void tryTeleportIfInsideLinkedPortal(ServerLevel sLevel, LivingEntity living) {
            String dimId = sLevel.m_46472_().m_135782_().toString();
            PortalLinkSavedData data = PortalLinkSavedData.get(sLevel);

            // The entity's box is tested against a full-block box for each interior cell, so even
            // a partial overlap counts as inside.
            AABB bb = living.m_20191_();
            BlockPos center = living.m_20183_();
            // Frames are tried in the order the search returns them, and the first linked frame
            // the entity overlaps decides the teleport.
            for (PortalFrameUtil.PortalFrame frame : PortalFrameUtil.findValidFramesNear(sLevel, center, 5)) {
                if (!data.isLinked(dimId, frame.origin()))
                    continue;

                // Check if entity overlaps any interior block position
                boolean inside = false;
                for (BlockPos p : PortalFrameUtil.getInteriorPositions(frame.origin(), frame.axis())) {
                    AABB cell = new AABB(p);
                    if (bb.m_82381_(cell)) {
                        inside = true;
                        break;
                    }
                }
                if (!inside)
                    continue;

                PortalLinkSavedData.PortalTarget target = data.getLink(dimId, frame.origin());
                // A missing link ends the whole scan here instead of moving on to the next frame.
                if (target == null)
                    return;

                // The target origin is rebuilt from the long value stored in the link.
                teleportLivingThroughLink(sLevel, living, frame.origin(), frame.axis(), target.dim(),
                        BlockPos.m_122022_(target.originLong()));
                // At most one frame is acted on per tick, whatever the teleport's outcome.
                return;
            }
        }

        private static void teleportLivingThroughLink(ServerLevel sourceLevel, LivingEntity living, BlockPos sourceOrigin,
                Direction.Axis sourceAxis, String targetDim, BlockPos targetOrigin) {
            // A null level means the stored id names no level on this server; the method then
            // stops and leaves the link as it is.
            ServerLevel targetLevel = resolveLevel(sourceLevel, targetDim);
            if (targetLevel == null)
                return;

            Optional<Direction.Axis> targetAxisOpt =
                    PortalFrameUtil.detectAxisAtOrigin(targetLevel, targetOrigin);
            // Removing the source link here means later ticks stop trying this frame, and the
            // entity stays where it is.
            if (targetAxisOpt.isEmpty()) {
                // Target frame missing: auto-unlink and do nothing
                PortalLinkSavedData data = PortalLinkSavedData.get(sourceLevel);
                data.removeLink(sourceLevel.m_46472_().m_135782_().toString(), sourceOrigin);
                return;
            }

            Direction.Axis targetAxis = targetAxisOpt.get();

            // --- Walk-through teleport (portal plane) ---
            // We teleport the entity so it appears to "walk out" on the exit side.
            // The axis normal is the axis perpendicular to the portal plane.
            // Source plane at origin; decide which side the entity was on by its position along the normal.
            Direction.Axis sourceNormal =
                    (sourceAxis == Direction.Axis.X) ? Direction.Axis.Z
                            : Direction.Axis.X;

            // Example: a source frame on axis X with origin z = 100 has its plane at z = 100.5, so
            // an entity at z = 100.8 gets sign 1 and one at z = 100.2 gets -1; an entity exactly
            // on the plane counts as the positive side.
            double plane = (sourceNormal == Direction.Axis.X) ? (sourceOrigin.m_123341_() + 0.5)
                    : (sourceOrigin.m_123343_() + 0.5);
            double ent = (sourceNormal == Direction.Axis.X) ? living.m_20185_() : living.m_20189_();
            int sign = (ent >= plane) ? 1 : -1; // keep the same side on the target frame

            // Bottom interior cell of the target frame
            BlockPos targetBottomInterior = switch (targetAxis) {
                case X -> new BlockPos(targetOrigin.m_123341_() + 1, targetOrigin.m_123342_() + 1, targetOrigin.m_123343_());
                case Z -> new BlockPos(targetOrigin.m_123341_(), targetOrigin.m_123342_() + 1, targetOrigin.m_123343_() + 1);
                // Any axis other than X or Z falls back to the origin itself.
                default -> targetOrigin; // shouldn't happen
            };

            Direction.Axis targetNormal =
                    (targetAxis == Direction.Axis.X) ? Direction.Axis.Z
                            : Direction.Axis.X;

            double tx = targetBottomInterior.m_123341_() + 0.5;
            double ty = targetBottomInterior.m_123342_() + 0.15;
            double tz = targetBottomInterior.m_123343_() + 0.5;

            // Place the entity at the exit plane and step forward slightly to avoid re-teleporting.
            double push = 1.15 * sign;
            // Example: target origin (10, 64, 20) on axis Z gives bottom cell (10, 65, 21) and
            // normal X, so sign 1 yields the exit point (11.65, 65.15, 21.5) and sign -1 yields x
            // = 9.35. The step of 1.15 puts the centre 0.65 beyond the cell's face, so a narrow
            // entity lands outside the interior.
            if (targetNormal == Direction.Axis.X) {
                tx += push;
            } else {
                tz += push;
            }

            // Cooldown to prevent immediate bounce
            living.getPersistentData().m_128405_("lapis_portal_cooldown", 20);

            // Yaw and pitch are saved before the move so that the entity keeps facing the same way
            // afterwards.
            float yaw = living.m_146908_();
            float pitch = living.m_146909_();

            if (living instanceof ServerPlayer sp) {
                ServerPlayer dest = sp;
                // A player who stays in the same level skips the dimension change and is only
                // moved.
                if (sp.f_19853_ != targetLevel) {
                    // An empty teleporter keeps the host's nether-portal logic out: the entity
                    // keeps its position, which is set below. The returned entity replaces the
                    // original. If it is not a player, nothing more is done and no effects play.
                    Entity changed = sp.changeDimension(targetLevel, new ITeleporter() {});
                    if (!(changed instanceof ServerPlayer))
                        return;
                    dest = (ServerPlayer) changed;
                }

                // Hard reset before teleport
                dest.m_20256_(Vec3.f_82478_);
                dest.f_19789_ = 0.0f;

                // For players, the move goes through the f_8906_ field and passes the saved yaw
                // and pitch, while other entities below are moved and turned by separate calls.
                dest.f_8906_.m_9774_(tx, ty, tz, yaw, pitch);

                // Reset again after teleport
                dest.m_20256_(Vec3.f_82478_);
                dest.f_19789_ = 0.0f;

                // Mark the player as on ground
                dest.m_6853_(true);

                // The effect lasts 1 tick at amplifier 0, with the ambient and visible flags off
                // and the icon flag on.
                dest.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 1, 0, false, false, true));
                playTeleportFx(targetLevel, tx, ty, tz);
                return;
            }

            LivingEntity destLiving = living;
            // Here sourceLevel is compared instead of the entity's own level field; the two are
            // the same, because onLivingTick took sLevel from this entity's level.
            if (targetLevel != sourceLevel) {
                Entity changed = living.changeDimension(targetLevel, new ITeleporter() {});
                // If the change returns no living entity, nothing further happens and no effects
                // play.
                if (!(changed instanceof LivingEntity))
                    return;
                destLiving = (LivingEntity) changed;
            }
            destLiving.m_20256_(Vec3.f_82478_);
            destLiving.f_19789_ = 0.0f;
            destLiving.m_6021_(tx, ty, tz);
            destLiving.m_146922_(yaw);
            destLiving.m_146926_(pitch);
            destLiving.m_20256_(Vec3.f_82478_);
            destLiving.f_19789_ = 0.0f;
            destLiving.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 1, 0, false, false, true));
            playTeleportFx(targetLevel, tx, ty, tz);
        }

        private static ServerLevel resolveLevel(ServerLevel current, String dimId) {
            // The id string is parsed back into a level key and looked up on the server, and the
            // caller treats a null result as having no destination.
            ResourceKey<Level> key = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation(dimId));
            return current.m_7654_().m_129880_(key);
        }

        private static void playTeleportFx(ServerLevel level, double x, double y, double z) {
            // The sound plays at the block that holds the exit point, while the two particle
            // bursts rise from 0.6 and 0.8 above it.
            level.m_5594_(null, new BlockPos(x, y, z), SoundEvents.f_11852_, SoundSource.PLAYERS, 0.9f,
                    1.05f);
            level.m_8767_(ParticleTypes.f_123760_, x, y + 0.6, z, 60, 0.45, 0.75, 0.45, 0.08);
            level.m_8767_(ParticleTypes.f_123809_, x, y + 0.8, z, 25, 0.25, 0.55, 0.25, 0.02);
        }
    }
}
