// Host stand-in, not Minecraft or Forge.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** One dimension: its blocks (air where none was set), its entities, and the sounds and particles sent to it. */
public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final ResourceKey<Level> dimension;
	private final DimensionDataStorage storage;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	public final List<SoundEvent> sounds = new ArrayList<>();
	/** Particle type to the number sent. */
	public final Map<SimpleParticleType, Integer> particles = new HashMap<>();

	public ServerLevel(MinecraftServer server, String dimensionId) {
		this.server = server;
		this.dimension = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation(dimensionId));
		this.storage = new DimensionDataStorage(server.save, dimensionId + "/");
	}

	public MinecraftServer m_7654_() {
		return server;
	}

	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	public DimensionDataStorage m_8895_() {
		return storage;
	}

	public BlockState m_8055_(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR);
	}

	public void setBlock(BlockPos pos, BlockState state) {
		blocks.put(pos, state);
	}

	/**
	 * Only records the sound, where Minecraft plays it to nearby players other than the excluded
	 * entity.
	 */
	public void m_5594_(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(sound);
	}

	/**
	 * Returns the count asked for, where Minecraft returns how many players the particles were
	 * sent to.
	 */
	public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz,
			double speed) {
		particles.merge(type, count, Integer::sum);
		return count;
	}
}
