// Stand-in for Minecraft's ChunkPos (not the real class): only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/** A 16 by 16 column of blocks, by its chunk coordinates; packed into one long as its key. */
public class ChunkPos {
	/** x */
	public final int f_45578_;
	/** z */
	public final int f_45579_;

	public ChunkPos(int x, int z) {
		this.f_45578_ = x;
		this.f_45579_ = z;
	}

	/** The chunk the block lies in. */
	public ChunkPos(BlockPos pos) {
		this(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
	}

	/** asLong: x in the low 32 bits, z in the high. */
	public static long m_45589_(int x, int z) {
		return (x & 0xFFFFFFFFL) | (z & 0xFFFFFFFFL) << 32;
	}

	/** getX of a packed key */
	public static int m_45592_(long key) {
		return (int) key;
	}

	/** getZ of a packed key */
	public static int m_45602_(long key) {
		return (int) (key >>> 32);
	}

	/** toLong */
	public long m_45588_() {
		return m_45589_(f_45578_, f_45579_);
	}
}
