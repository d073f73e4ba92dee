// Host stand-in, not Minecraft or Forge.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;

/** A server on a save (saved data by "dimension/name"), with a level for each dimension id it is given. */
public class MinecraftServer {
	public final EventBus forgeBus;
	public final Map<String, CompoundTag> save;
	private final Map<String, ServerLevel> levels = new LinkedHashMap<>();

	public MinecraftServer(EventBus forgeBus, Map<String, CompoundTag> save, String... dimensionIds) {
		this.forgeBus = forgeBus;
		this.save = save;
		for (String id : dimensionIds)
			levels.put(id, new ServerLevel(this, id));
	}

	public void start() {
		forgeBus.post(new ServerStartingEvent(this));
	}

	public ServerLevel m_129783_() {
		return levels.get("minecraft:overworld");
	}

	/** Null for an unknown dimension. */
	public ServerLevel m_129880_(ResourceKey<Level> dimension) {
		return level(dimension.m_135782_().toString());
	}

	public ServerLevel level(String dimensionId) {
		return levels.get(dimensionId);
	}

	/** Ticks each level, then each living entity that was in a level when the tick began. */
	public void tick() {
		List<LivingEntity> living = new ArrayList<>();
		for (ServerLevel level : levels.values()) {
			forgeBus.post(new TickEvent.LevelTickEvent(level));
			living.addAll(level.entities);
		}
		for (LivingEntity entity : living) {
			entity.f_19797_++;
			forgeBus.post(new LivingEvent.LivingTickEvent(entity));
		}
	}

	/** Writes each level's changed saved data into the save. */
	public void saveAll() {
		levels.values().forEach(level -> level.m_8895_().save());
	}
}
