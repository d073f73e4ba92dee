// Host stand-in, not Minecraft or Forge.
package net.minecraft.nbt;

import java.util.HashMap;

/** Keeps what is put in it; a missing key reads as 0, false or "". */
public class CompoundTag extends HashMap<String, Object> {

	public boolean m_128471_(String key) {
		return get(key) instanceof Boolean b && b;
	}

	public int m_128451_(String key) {
		return get(key) instanceof Integer i ? i : 0;
	}

	public long m_128454_(String key) {
		return get(key) instanceof Long l ? l : 0;
	}

	public String m_128461_(String key) {
		return get(key) instanceof String s ? s : "";
	}

	/**
	 * The element type is ignored here; Minecraft's getList gives an empty list when the stored
	 * list holds another type.
	 */
	public ListTag m_128437_(String key, int elementType) {
		return get(key) instanceof ListTag l ? l : new ListTag();
	}

	public void m_128379_(String key, boolean value) {
		put(key, value);
	}

	public void m_128405_(String key, int value) {
		put(key, value);
	}

	public void m_128356_(String key, long value) {
		put(key, value);
	}

	public void m_128359_(String key, String value) {
		put(key, value);
	}

	public void m_128365_(String key, Object tag) {
		put(key, tag);
	}

	public void m_128473_(String key) {
		remove(key);
	}
}
