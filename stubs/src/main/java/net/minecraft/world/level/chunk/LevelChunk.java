// Stand-in for Minecraft's LevelChunk (not the real class): a view of a level's blocks in one 16 by 16 column.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;

public class LevelChunk {
	private final Level level;
	private final int x;
	private final int z;

	public LevelChunk(Level level, int x, int z) {
		this.level = level;
		this.x = x;
		this.z = z;
	}

	/** getSections: one for each 16 blocks of height, the lowest first. */
	public LevelChunkSection[] m_7103_() {
		LevelChunkSection[] sections = new LevelChunkSection[(level.m_151558_() - level.m_141937_()) >> 4];
		for (int i = 0; i < sections.length; i++)
			sections[i] = new LevelChunkSection(level.blocksInSection(x << 4, level.m_151568_(i) << 4, z << 4));
		return sections;
	}

	/** getSectionYFromSectionIndex: as the level counts them. */
	public int m_151568_(int index) {
		return level.m_151568_(index);
	}
}
