package net.mcreator.lapisportals.portal;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Every link is held as two map entries, one per direction. setLink, load and removeLink keep both
 * entries (setLink first drops any link either end already has), and saving writes each pair once.
 */
public class PortalLinkSavedData extends SavedData {

	/**
	 * Two frames are the same key only if both dimension and origin long match.
	 */
	public record PortalKey(String dim, long originLong) {}
	public record PortalTarget(String dim, long originLong) {}

	private static final String NAME = "lapis_portal_links";

	private final Map<PortalKey, PortalTarget> links = new HashMap<>();

	public static PortalLinkSavedData get(ServerLevel level) {
		// All links live in the overworld's storage, whichever level is passed in; the keys carry
		// the dimension.
		return level.m_7654_().m_129783_().m_8895_().m_164861_(PortalLinkSavedData::load, PortalLinkSavedData::new, NAME);
	}

	// ===== NBT =====

	public static PortalLinkSavedData load(CompoundTag tag) {
		PortalLinkSavedData data = new PortalLinkSavedData();

		ListTag list = tag.m_128437_("Links", 10);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag e = list.m_128728_(i);

			String aDim = e.m_128461_("ADim");
			long aPos = e.m_128454_("AOrigin");
			String bDim = e.m_128461_("BDim");
			long bPos = e.m_128454_("BOrigin");

			PortalKey a = new PortalKey(aDim, aPos);
			PortalKey b = new PortalKey(bDim, bPos);

			// store both directions for easy lookup
			data.links.put(a, new PortalTarget(bDim, bPos));
			// If a list entry repeats a position, the later entry overwrites the earlier one.
			data.links.put(b, new PortalTarget(aDim, aPos));
		}

		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		ListTag list = new ListTag();

		// avoid duplicates (each pair stored twice)
		Map<PortalKey, PortalTarget> seen = new HashMap<>();

		for (var entry : links.entrySet()) {
			PortalKey a = entry.getKey();
			PortalTarget b = entry.getValue();

			PortalKey bKey = new PortalKey(b.dim(), b.originLong());
			// A pair is written once, from whichever end is met first; load rebuilds the reverse
			// entry.
			if (seen.containsKey(a) || seen.containsKey(bKey)) continue;

			seen.put(a, b);
			seen.put(bKey, new PortalTarget(a.dim(), a.originLong()));

			CompoundTag e = new CompoundTag();
			e.m_128359_("ADim", a.dim());
			e.m_128356_("AOrigin", a.originLong());
			e.m_128359_("BDim", b.dim());
			e.m_128356_("BOrigin", b.originLong());

			list.add(e);
		}

		tag.m_128365_("Links", list);
		return tag;
	}

	// ===== Public API =====

	public void setLink(String dimA, BlockPos originA, String dimB, BlockPos originB) {
		PortalKey a = new PortalKey(dimA, originA.m_121878_());
		PortalKey b = new PortalKey(dimB, originB.m_121878_());

		removeLink(dimA, originA);
		removeLink(dimB, originB);
		links.put(a, new PortalTarget(dimB, originB.m_121878_()));
		links.put(b, new PortalTarget(dimA, originA.m_121878_()));

		// Marked changed once both new entries are in place.
		m_77762_();
	}

	public PortalTarget getLink(String dim, BlockPos origin) {
		PortalKey key = new PortalKey(dim, origin.m_121878_());
		// Returns null for an unlinked origin.
		return links.get(key);
	}

	public boolean isLinked(String dim, BlockPos origin) {
		return links.containsKey(new PortalKey(dim, origin.m_121878_()));
	}

	/**
	 * Removing an unlinked origin changes nothing and does not mark the data changed.
	 */
	public void removeLink(String dim, BlockPos origin) {
		PortalKey a = new PortalKey(dim, origin.m_121878_());
		PortalTarget b = links.remove(a);

		if (b != null) {
			// remove reverse too
			PortalKey bKey = new PortalKey(b.dim(), b.originLong());
			links.remove(bKey);
			m_77762_();
		}
	}
}
