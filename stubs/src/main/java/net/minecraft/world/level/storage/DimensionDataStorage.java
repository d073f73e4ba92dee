// Host stand-in, not Minecraft or Forge.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** The saved data of one level, kept in the save under "dimension/name". */
public class DimensionDataStorage {
	private final Map<String, CompoundTag> save;
	private final String prefix;
	private final Map<String, SavedData> loaded = new HashMap<>();

	public DimensionDataStorage(Map<String, CompoundTag> save, String prefix) {
		this.save = save;
		this.prefix = prefix;
	}

	/** Returns the data of that name: already loaded, else read from the save, else new. */
	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		return (T) loaded.computeIfAbsent(name,
				n -> save.containsKey(prefix + n) ? load.apply(save.get(prefix + n)) : create.get());
	}

	public SavedData get(String name) {
		return loaded.get(name);
	}

	/** Writes each data marked changed into the save. */
	public void save() {
		loaded.forEach((name, data) -> {
			if (data.isDirty()) {
				save.put(prefix + name, data.m_7176_(new CompoundTag()));
				data.setDirty(false);
			}
		});
	}
}
