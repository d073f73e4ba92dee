package net.mcreator.lapisportals;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.mcreator.lapisportals.init.LapisportalsModItems;
import net.mcreator.lapisportals.item.LapisPearlItem;
import net.mcreator.lapisportals.portal.PortalLinkSavedData;
import net.mcreator.lapisportals.portal.PortalLinkSavedData.PortalTarget;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction.Axis;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class LapisPortalsTest {
	private static final String OW = "minecraft:overworld";
	/**
	 * Frame origins, each the bottom-left lapis block; C sits at y 30 and serves mostly as the
	 * nether frame, though one test builds it in the overworld.
	 */
	private static final BlockPos A = new BlockPos(0, 64, 0), B = new BlockPos(20, 64, -30), C = new BlockPos(-7, 30, 12);
	private ModLoader loader;
	private MinecraftServer server;
	private ServerLevel overworld, nether;
	/**
	 * One shared 16-pearl stack per test; each completed link takes one from it.
	 */
	private ItemStack pearls;

	@BeforeEach
	void load() throws Exception {
		// The item registry is shared static state, so it is emptied before each load and the
		// pearl is registered again for this test's loader.
		ForgeRegistries.ITEMS.clear();
		loader = ModLoader.load();
		// Built but not started, so no ServerStartingEvent has run yet; the first test checks that
		// the link data is absent until start.
		server = newServer(new HashMap<>());
		pearls = new ItemStack(LapisportalsModItems.LAPIS_PEARL.get(), 16);
	}

	/** A lapis frame, 3 wide along the axis and 4 high, with open centre cells. */
	private static void frame(ServerLevel level, BlockPos origin, Axis axis) {
		// Writes all 12 cells, putting air into the two centre cells (w 1, h 1 and 2) so a frame
		// built over old blocks still has an open interior; for A along X that is lapis at x 0 and
		// 2 from y 64 to 67 and at x 1 for y 64 and 67, with air at (1, 65, 0) and (1, 66, 0).
		for (int w = 0; w < 3; w++)
			for (int h = 0; h < 4; h++)
				level.setBlock(origin.m_7918_(axis == Axis.X ? w : 0, h, axis == Axis.Z ? w : 0),
						w == 1 && h % 3 != 0 ? Blocks.AIR : Blocks.f_50060_);
	}

	private InteractionResult use(ServerLevel level, BlockPos pos) {
		// Uses the pearl with no player, straight through the item's useOn; every call works on
		// the shared pearls stack.
		return pearls.item.m_6225_(new UseOnContext(level, pos, pearls));
	}

	private void link(ServerLevel first, BlockPos a, ServerLevel second, BlockPos b) {
		// The first use stores the first frame on the pearl and the second completes the link,
		// taking one pearl.
		use(first, a);
		use(second, b);
		for (ServerLevel level : List.of(first, second)) {
			// Clearing both levels' records lets a test count only the sounds and particles that
			// come after the link.
			level.sounds.clear();
			level.particles.clear();
		}
	}

	/** Frame A along X and frame B along Z in the overworld, linked. */
	private void linkAB() {
		frame(overworld, A, Axis.X);
		frame(overworld, B, Axis.Z);
		link(overworld, A, overworld, B);
	}

	private boolean glint() {
		// The tests read glint as a first frame waiting on the pearl: on after a first pick, off
		// after a link or a reset.
		return pearls.item.m_5812_(pearls);
	}

	private MinecraftServer newServer(Map<String, CompoundTag> save) {
		// Besides returning the server, this repoints overworld and nether at its levels; callers
		// that build a second server rely on that, and servers given the same map share one save.
		MinecraftServer s = new MinecraftServer(loader.forgeBus, save, "minecraft:overworld", "minecraft:the_nether");
		overworld = s.m_129783_();
		nether = s.level("minecraft:the_nether");
		return s;
	}

	@Test
	void loadingRegistersThePearlAndServerStartLoadsTheLinkData() {
		Item pearl = ForgeRegistries.ITEMS.get(new ResourceLocation("lapisportals:lapis_pearl"));
		assertInstanceOf(LapisPearlItem.class, pearl);
		assertEquals(64, pearl.maxStackSize);
		// No data is loaded under this name before start; start posts ServerStartingEvent, which
		// must load it.
		assertNull(overworld.m_8895_().get("lapis_portal_links"));
		server.start();
		assertInstanceOf(PortalLinkSavedData.class, overworld.m_8895_().get("lapis_portal_links"));
	}

	@Test
	void pearlLinksTwoFramesAndIsUsedUp() {
		frame(overworld, A, Axis.X);
		frame(overworld, B, Axis.Z);
		// (2, 67, 0) is A's top-right corner: any block of the frame selects it, and the pearl
		// records the frame's origin A, not the clicked block.
		assertEquals(InteractionResult.SUCCESS, use(overworld, A.m_7918_(2, 3, 0)));
		assertTrue(glint());
		assertEquals(OW, pearls.m_41783_().m_128461_("FirstDim"));
		assertEquals(A.m_121878_(), pearls.m_41783_().m_128454_("FirstOrigin"));
		// Picking the first frame uses no pearl; one sound and 18 particles mark it.
		assertEquals(16, pearls.count);
		assertEquals(List.of(SoundEvents.f_144243_), overworld.sounds);
		assertEquals(18, overworld.particles.get(ParticleTypes.f_123810_));

		// (20, 65, -29) is one of B's open centre cells, so clicking a frame's interior also finds
		// the frame.
		use(overworld, B.m_7918_(0, 1, 1));
		assertFalse(glint());
		assertTrue(pearls.m_41783_().isEmpty());
		// Completing the link takes one pearl, 16 to 15, and leaves the tag present but empty.
		assertEquals(15, pearls.count);
		PortalLinkSavedData data = PortalLinkSavedData.get(overworld);
		// Links are stored both ways, each end pointing at the other frame's dimension and packed
		// origin.
		assertEquals(new PortalTarget(OW, B.m_121878_()), data.getLink(OW, A));
		assertEquals(new PortalTarget(OW, A.m_121878_()), data.getLink(OW, B));
		assertEquals(SoundEvents.f_11736_, overworld.sounds.get(1));
		assertEquals(50, overworld.particles.get(ParticleTypes.f_123809_));
	}

	@Test
	void pearlResetsOnSameFrameOrNonFrameAndOnlyFramesCount() {
		frame(overworld, A, Axis.X);
		BlockPos stone = new BlockPos(5, 64, 5);
		overworld.setBlock(stone, Blocks.STONE);
		// Stone is not part of a frame, so the pearl keeps an empty tag and nothing is played.
		use(overworld, stone);
		assertTrue(pearls.m_41783_().isEmpty());
		assertTrue(overworld.sounds.isEmpty());

		use(overworld, A);
		// A second click on the same frame, here its bottom-right corner (2, 64, 0), resets
		// instead of linking, with its own sound.
		use(overworld, A.m_7918_(2, 0, 0));
		assertFalse(glint());
		assertFalse(PortalLinkSavedData.get(overworld).isLinked(OW, A));
		assertEquals(List.of(SoundEvents.f_144243_, SoundEvents.f_144245_), overworld.sounds);
		use(overworld, A);
		// Using a non-frame block after a first pick also resets, and no reset uses a pearl.
		use(overworld, stone);
		assertFalse(glint());
		assertTrue(pearls.m_41783_().isEmpty());
		assertEquals(16, pearls.count);

		// A torch does not collide, so a centre cell holding one still counts as open; a
		// stone-filled cell does not, and neither does a frame missing its corner (0, 67, 0).
		overworld.setBlock(A.m_7918_(1, 1, 0), Blocks.TORCH);
		use(overworld, A);
		assertTrue(glint());
		use(overworld, stone);
		overworld.setBlock(A.m_7918_(1, 2, 0), Blocks.STONE);
		use(overworld, A);
		assertFalse(glint());
		overworld.setBlock(A.m_7918_(1, 2, 0), Blocks.AIR);
		overworld.setBlock(A.m_7918_(0, 3, 0), Blocks.AIR);
		use(overworld, A);
		assertFalse(glint());
	}

	@Test
	void playerWalksThroughALinkedFrame() {
		linkAB();
		// The player's box spans z 0.0 to 0.6 and overlaps A's open cell (1, 65, 0) in its lower
		// half.
		ServerPlayer player = new ServerPlayer(overworld, 1.5, 65, 0.3);
		player.m_146922_(90);
		player.m_20256_(new Vec3(0, -1, 0.2));
		player.f_19789_ = 3;
		server.tick();
		// Worked: B runs along Z with its open cells at x 20, z -29; coming from z 0.3, the lower
		// half of A's cell, the player lands 0.65 before B's plane at x 19.35, centred at z -28.5,
		// and 0.15 above the cell floor at y 65.15.
		assertArrayEquals(new double[] {19.35, 65.15, -28.5}, new double[] {player.x, player.y, player.z}, 1e-9);
		// Yaw is kept, while motion, fall distance and ground state are reset and a cooldown of 20
		// goes into the persistent data.
		assertEquals(90, player.m_146908_());
		assertEquals(Vec3.f_82478_, player.motion);
		assertEquals(0, player.f_19789_);
		assertTrue(player.onGround);
		assertEquals(List.of(new MobEffectInstance(MobEffects.f_19604_, 1, 0, false, false, true)), player.effects);
		assertEquals(20, player.getPersistentData().m_128451_("lapis_portal_cooldown"));
		assertEquals(List.of(SoundEvents.f_11852_), overworld.sounds);
		assertEquals(60, overworld.particles.get(ParticleTypes.f_123760_));

		frame(nether, C, Axis.X);
		// Relinking A to the nether frame C replaces the A to B link.
		link(overworld, A, nether, C);
		ServerPlayer second = new ServerPlayer(overworld, 1.5, 65, 0.3);
		server.tick();
		assertSame(nether, second.f_19853_);
		// C runs along X, so the same lower-half offset gives z 12 - 0.65 = 11.35, with x centred
		// at -5.5.
		assertArrayEquals(new double[] {-5.5, 31.15, 11.35}, new double[] {second.x, second.y, second.z}, 1e-9);
	}

	@Test
	void mobCrossesDimensionsBothWaysAfterCooldownAndAMissingFarFrameDropsTheLink() {
		frame(overworld, A, Axis.X);
		frame(nether, C, Axis.X);
		link(overworld, A, nether, C);
		// The mob's box, z 0.4 to 1.0, reaches into A's open cell; the bystander's, z 1.2 to 1.8,
		// does not.
		LivingEntity mob = new LivingEntity(overworld, 1.5, 65, 0.7, 0.6f, 1.95f);
		LivingEntity bystander = new LivingEntity(overworld, 1.5, 65, 1.5, 0.6f, 1.95f);
		server.tick();
		assertSame(nether, mob.f_19853_);
		// From the upper half of A's cell (z 0.7) the mob lands past C's plane: 12 + 1.65 = 13.65.
		assertArrayEquals(new double[] {-5.5, 31.15, 13.65}, new double[] {mob.x, mob.y, mob.z}, 1e-9);
		// Putting the mob back inside C's open cell tests the cooldown: it stays for 19 more ticks
		// and crosses back on the 20th.
		mob.m_6021_(-5.5, 31, 12.5);
		for (int i = 0; i < 19; i++)
			server.tick();
		assertSame(nether, mob.f_19853_);
		server.tick();
		assertSame(overworld, mob.f_19853_);
		assertSame(overworld, bystander.f_19853_);
		assertEquals(1.5, bystander.z);

		// C is the nether frame's bottom-left corner, so that frame is no longer whole.
		nether.setBlock(C, Blocks.AIR);
		LivingEntity stuck = new LivingEntity(overworld, 1.5, 65, 0.5, 0.6f, 1.95f);
		server.tick();
		// With the far frame gone the entity does not move and gets no cooldown, and the link is
		// dropped at both ends.
		assertEquals(0.5, stuck.z);
		assertEquals(0, stuck.getPersistentData().m_128451_("lapis_portal_cooldown"));
		PortalLinkSavedData data = PortalLinkSavedData.get(overworld);
		assertFalse(data.isLinked(OW, A));
		assertFalse(data.isLinked("minecraft:the_nether", C));
	}

	@Test
	void breakingALinkedFrameUnlinksBothEnds() {
		linkAB();
		// (2, 67, 0) is A's top-right corner; breakBlock posts the event while the lapis is still
		// there.
		new ServerPlayer(overworld, 5.5, 64, 5.5).breakBlock(A.m_7918_(2, 3, 0));
		PortalLinkSavedData data = PortalLinkSavedData.get(overworld);
		assertFalse(data.isLinked(OW, A));
		// Breaking one end unlinks its partner as well, with one sound and 25 particles.
		assertFalse(data.isLinked(OW, B));
		assertEquals(List.of(SoundEvents.f_11738_), overworld.sounds);
		assertEquals(25, overworld.particles.get(ParticleTypes.f_123762_));
	}

	@Test
	void onlyTheEdgeBrokenOrTheInteriorFilledOfALinkedFrameUnlinks() {
		linkAB();
		frame(overworld, C, Axis.Z);
		ServerPlayer player = new ServerPlayer(overworld, 5.5, 64, 5.5);
		PortalLinkSavedData data = PortalLinkSavedData.get(overworld);
		// Here C is an unlinked overworld frame, so breaking it changes no link and plays nothing.
		player.breakBlock(C);
		// (1, 65, -1) lies in front of A's plane, not in its cell, so placing there is ignored.
		player.placeBlock(A.m_7918_(1, 1, -1), Blocks.STONE);
		// setBlock posts no event, and removing the torch later leaves the cell open, so neither
		// step unlinks.
		overworld.setBlock(A.m_7918_(1, 2, 0), Blocks.TORCH);
		player.breakBlock(A.m_7918_(1, 2, 0));
		assertTrue(data.isLinked(OW, A));
		assertTrue(overworld.sounds.isEmpty());

		// Filling A's open cell with stone breaks the frame and unlinks both ends; placeBlock
		// posts its event after setting the block.
		player.placeBlock(A.m_7918_(1, 1, 0), Blocks.STONE);
		assertFalse(data.isLinked(OW, A));
		assertFalse(data.isLinked(OW, B));
		assertEquals(List.of(SoundEvents.f_11738_), overworld.sounds);
	}

	@Test
	void linkedFramesNearAPlayerShowParticlesEveryFiveTicksAndSoundEveryForty() {
		linkAB();
		// An unlinked frame beside the players.
		frame(overworld, new BlockPos(4, 64, 3), Axis.X);
		new ServerPlayer(overworld, 1.5, 64, 5.5);
		new ServerPlayer(overworld, 1.5, 64, 9.5);
		new LivingEntity(overworld, 2.5, 64, 6.5, 0.6f, 1.95f);
		// Particles come every 5 ticks and sound every 40: ticks 5 through 35 give seven bursts
		// within 39 ticks, and tick 40 gives the eighth burst and the first sound.
		for (int i = 0; i < 39; i++)
			server.tick();
		assertEquals(7 * 16, overworld.particles.get(ParticleTypes.f_123760_));
		assertTrue(overworld.sounds.isEmpty());
		server.tick();
		assertEquals(8 * 16, overworld.particles.get(ParticleTypes.f_123760_));
		assertEquals(8 * 2, overworld.particles.get(ParticleTypes.f_123810_));
		assertEquals(List.of(SoundEvents.f_12286_), overworld.sounds);
	}

	@Test
	void linksAreKeptAcrossARestartAndARemovedOrReplacedOneStaysGone() {
		Map<String, CompoundTag> save = new HashMap<>();
		// Replaces the server from load with one on this save map and starts it, so its data is
		// read from and written to that map.
		server = newServer(save);
		server.start();
		BlockPos d = new BlockPos(50, 64, 50), e = new BlockPos(60, 64, 60), f = new BlockPos(70, 64, 70);
		linkAB();
		for (BlockPos origin : List.of(d, e, f))
			frame(overworld, origin, Axis.X);
		frame(nether, C, Axis.Z);
		link(overworld, A, nether, C);
		// Linking A to C dropped B's old link to A.
		assertFalse(PortalLinkSavedData.get(overworld).isLinked(OW, B));
		link(overworld, d, overworld, B);
		link(overworld, e, overworld, f);
		// saveAll writes only data marked changed; the second call, after e is broken, is what
		// records the e and f unlink.
		server.saveAll();
		new ServerPlayer(overworld, 0, 0, 0).breakBlock(e);
		server.saveAll();

		// A new server on the same save, whose start loads the link data afresh; newServer also
		// repoints overworld at its level.
		newServer(save).start();
		PortalLinkSavedData data = (PortalLinkSavedData) overworld.m_8895_().get("lapis_portal_links");
		String ne = "minecraft:the_nether";
		assertEquals(new PortalTarget(ne, C.m_121878_()), data.getLink(OW, A));
		assertEquals(new PortalTarget(OW, A.m_121878_()), data.getLink(ne, C));
		assertEquals(new PortalTarget(OW, B.m_121878_()), data.getLink(OW, d));
		assertEquals(new PortalTarget(OW, d.m_121878_()), data.getLink(OW, B));
		assertFalse(data.isLinked(OW, e));
		assertFalse(data.isLinked(OW, f));
	}
}
