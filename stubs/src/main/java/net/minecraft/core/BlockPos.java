// Stand-in for Minecraft's BlockPos (not the real class): only what this mod calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

/** A block position. Every offset gives a new BlockPos; only MutableBlockPos changes in place. */
public class BlockPos extends Vec3i {
	/** ZERO */
	public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	/** containing: the block the point lies in */
	public static BlockPos m_274561_(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	/** containing */
	public static BlockPos m_274446_(Position position) {
		return m_274561_(position.m_7096_(), position.m_7098_(), position.m_7094_());
	}

	/** betweenClosed: every position in the box spanned by the two corners, both included, x fastest then z then y */
	public static Iterable<BlockPos> m_121940_(BlockPos first, BlockPos second) {
		int minX = Math.min(first.m_123341_(), second.m_123341_());
		int minY = Math.min(first.m_123342_(), second.m_123342_());
		int minZ = Math.min(first.m_123343_(), second.m_123343_());
		int maxX = Math.max(first.m_123341_(), second.m_123341_());
		int maxY = Math.max(first.m_123342_(), second.m_123342_());
		int maxZ = Math.max(first.m_123343_(), second.m_123343_());
		List<BlockPos> positions = new ArrayList<>();
		for (int y = minY; y <= maxY; y++)
			for (int z = minZ; z <= maxZ; z++)
				for (int x = minX; x <= maxX; x++)
					positions.add(new BlockPos(x, y, z));
		return positions;
	}

	/** asLong: x in the top 26 bits, z in the next 26, y in the low 12 */
	public long m_121878_() {
		return ((long) m_123341_() & 0x3FFFFFFL) << 38 | ((long) m_123343_() & 0x3FFFFFFL) << 12 | ((long) m_123342_() & 0xFFFL);
	}

	/** offset */
	public BlockPos m_7918_(int dx, int dy, int dz) {
		return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
	}

	/** above */
	public BlockPos m_7494_() {
		return m_6630_(1);
	}

	/** above */
	public BlockPos m_6630_(int distance) {
		return m_7918_(0, distance, 0);
	}

	/** below */
	public BlockPos m_7495_() {
		return m_6625_(1);
	}

	/** below */
	public BlockPos m_6625_(int distance) {
		return m_7918_(0, -distance, 0);
	}

	/** north */
	public BlockPos m_122012_() {
		return m_121945_(Direction.NORTH);
	}

	/** south */
	public BlockPos m_122019_() {
		return m_121945_(Direction.SOUTH);
	}

	/** west */
	public BlockPos m_122024_() {
		return m_121945_(Direction.WEST);
	}

	/** east */
	public BlockPos m_122029_() {
		return m_121945_(Direction.EAST);
	}

	/** relative */
	public BlockPos m_121945_(Direction direction) {
		return m_5484_(direction, 1);
	}

	/** relative */
	public BlockPos m_5484_(Direction direction, int distance) {
		return m_7918_(direction.m_122429_() * distance, direction.m_122430_() * distance, direction.m_122431_() * distance);
	}

	/** immutable */
	public BlockPos m_7949_() {
		return this;
	}

	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos() {
			super(0, 0, 0);
		}

		/** set */
		public MutableBlockPos m_122178_(int x, int y, int z) {
			setCoordinates(x, y, z);
			return this;
		}

		/** immutable */
		@Override
		public BlockPos m_7949_() {
			return new BlockPos(m_123341_(), m_123342_(), m_123343_());
		}
	}
}
