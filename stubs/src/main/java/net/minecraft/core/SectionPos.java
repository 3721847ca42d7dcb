// Stand-in for Minecraft's SectionPos (not the real class): only what this mod calls.
package net.minecraft.core;

public class SectionPos {
	/** sectionToBlockCoord: the lowest block coordinate of that 16-block section. */
	public static int m_123223_(int section) {
		return section << 4;
	}

	/** blockToSectionCoord: the 16-block section a block coordinate lies in (negative ones too). */
	public static int m_123171_(int block) {
		return block >> 4;
	}

	/** asLong: x and z in 22 bits each, y in 20, one key per section. */
	public static long m_123209_(int x, int y, int z) {
		return (x & 0x3FFFFFL) << 42 | (z & 0x3FFFFFL) << 20 | (y & 0xFFFFFL);
	}
}
