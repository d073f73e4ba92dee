/*
 * Models a portal frame as a 3-wide, 4-tall ring of one block type standing along the X or Z axis,
 * identified by its bottom corner origin plus that axis. isValidFrameAt is the only check that
 * reads the world; the search methods feed it candidate origins, either the 24 whose frame could
 * contain a given block or every position in a cube. The position helpers repeat the same geometry
 * without reading the world, so callers can test whether a block belongs to a frame's edge or its
 * two-block interior.
 */
package net.mcreator.lapisportals.portal;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class PortalFrameUtil {

	private PortalFrameUtil() {}

	public record PortalFrame(BlockPos origin, Direction.Axis axis) {}
	/**
	 * Same shape as PortalFrame, but it holds candidates that have not been checked against the
	 * world.
	 */
	public record OriginAxis(BlockPos origin, Direction.Axis axis) {}

	/**
	 * X is tried before Z; for each axis, dy and da cover the 4×3 offsets that put the clicked
	 * block inside the frame's bounds. Clicking the top far corner (w=2, h=3) matches at da=-2,
	 * dy=-3. The first valid origin found is returned.
	 */
	public static Optional<PortalFrame> findValidFrame(ServerLevel level, BlockPos clicked) {
		for (Direction.Axis axis : new Direction.Axis[]{Direction.Axis.X, Direction.Axis.Z}) {
			// Try a few origins around the clicked block
			for (int dy = -3; dy <= 0; dy++) {
				for (int da = -2; da <= 0; da++) {
					BlockPos origin = offsetAlongAxis(clicked, axis, da).m_7918_(0, dy, 0);
					if (isValidFrameAt(level, origin, axis)) {
						return Optional.of(new PortalFrame(origin, axis));
					}
				}
			}
		}
		return Optional.empty();
	}

	/**
	 * X is checked first, so when both orientations are valid at this origin, X is returned.
	 */
	public static Optional<Direction.Axis> detectAxisAtOrigin(ServerLevel level, BlockPos origin) {
		if (isValidFrameAt(level, origin, Direction.Axis.X)) return Optional.of(Direction.Axis.X);
		if (isValidFrameAt(level, origin, Direction.Axis.Z)) return Optional.of(Direction.Axis.Z);
		return Optional.empty();
	}

	/**
	 * Both axes are checked at every position of a cube of side 2r+1, so radius 2 gives 125
	 * positions and 250 frame checks. An origin valid on both axes appears twice, and a negative
	 * radius gives an empty list.
	 */
	public static List<PortalFrame> findValidFramesNear(ServerLevel level, BlockPos center, int radius) {
		List<PortalFrame> out = new ArrayList<>();
		int minX = center.m_123341_() - radius;
		int maxX = center.m_123341_() + radius;
		int minY = center.m_123342_() - radius;
		int maxY = center.m_123342_() + radius;
		int minZ = center.m_123343_() - radius;
		int maxZ = center.m_123343_() + radius;

		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				for (int z = minZ; z <= maxZ; z++) {
					BlockPos origin = new BlockPos(x, y, z);

					if (isValidFrameAt(level, origin, Direction.Axis.X)) {
						out.add(new PortalFrame(origin, Direction.Axis.X));
					}
					if (isValidFrameAt(level, origin, Direction.Axis.Z)) {
						out.add(new PortalFrame(origin, Direction.Axis.Z));
					}
				}
			}
		}
		return out;
	}

	public static boolean isValidFrameAt(ServerLevel level, BlockPos origin, Direction.Axis axis) {
		// width = 3 along the axis, height = 4 (y..y+3)
		for (int w = 0; w < 3; w++) {
			for (int h = 0; h < 4; h++) {
				// Columns 0 and 2 plus rows 0 and 3 form the ten edge blocks; only (1,1) and (1,2)
				// are interior.
				boolean isEdge = (w == 0 || w == 2 || h == 0 || h == 3);

				BlockPos p = offsetAlongAxis(origin, axis, w).m_7918_(0, h, 0);
				BlockState st = level.m_8055_(p);

				if (isEdge) {
					// Every edge position must hold exactly this one block; any other block
					// rejects the frame.
					if (!st.m_60713_(Blocks.f_50060_)) return false;
				} else {
					// An interior block passes only if one of these two state checks holds;
					// anything else in the opening rejects the frame.
					if (!(st.m_60795_() || st.m_60812_(level, p).m_83281_())) return false;
				}
			}
		}
		return true;
	}

	/** Interior positions for portal block placement: 2 blocks inside (top + bottom). */
	public static List<BlockPos> getInteriorPositions(BlockPos origin, Direction.Axis axis) {
		List<BlockPos> out = new ArrayList<>(2);

		// center column, 2 rows: (1,1) and (1,2)
		out.add(offsetAlongAxis(origin, axis, 1).m_7918_(0, 1, 0));
		out.add(offsetAlongAxis(origin, axis, 1).m_7918_(0, 2, 0));

		return out;
	}

	/**
	 * Yields the same 24 origins, in the same order, that findValidFrame tries, but without
	 * checking the world.
	 */
	public static List<OriginAxis> findCandidateOriginsNear(BlockPos pos) {
		List<OriginAxis> out = new ArrayList<>();
		for (Direction.Axis axis : new Direction.Axis[]{Direction.Axis.X, Direction.Axis.Z}) {
			for (int dy = -3; dy <= 0; dy++) {
				for (int da = -2; da <= 0; da++) {
					BlockPos origin = offsetAlongAxis(pos, axis, da).m_7918_(0, dy, 0);
					out.add(new OriginAxis(origin, axis));
				}
			}
		}
		return out;
	}

	/**
	 * Matches exactly the two positions getInteriorPositions returns.
	 */
	public static boolean isInteriorPos(BlockPos origin, Direction.Axis axis, BlockPos pos) {
		BlockPos a = offsetAlongAxis(origin, axis, 1).m_7918_(0, 1, 0);
		BlockPos b = offsetAlongAxis(origin, axis, 1).m_7918_(0, 2, 0);
		return pos.equals(a) || pos.equals(b);
	}

	/**
	 * Walks the same ten edge positions that isValidFrameAt checks.
	 */
	public static boolean isFrameEdgePos(BlockPos origin, Direction.Axis axis, BlockPos pos) {
		for (int w = 0; w < 3; w++) {
			for (int h = 0; h < 4; h++) {
				boolean isEdge = (w == 0 || w == 2 || h == 0 || h == 3);
				if (!isEdge) continue;
				BlockPos p = offsetAlongAxis(origin, axis, w).m_7918_(0, h, 0);
				if (p.equals(pos)) return true;
			}
		}
		return false;
	}

	public static BlockPos offsetAlongAxis(BlockPos pos, Direction.Axis axis, int amount) {
		return switch (axis) {
			case X -> pos.m_7918_(amount, 0, 0);
			case Z -> pos.m_7918_(0, 0, amount);
			// Axis Y leaves the position unchanged, so a Y-axis frame would collapse onto a single
			// column.
			default -> pos; // shouldn't happen for portals
		};
	}
}
