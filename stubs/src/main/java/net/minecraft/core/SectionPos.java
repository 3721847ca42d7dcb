// Stand-in for Minecraft's SectionPos (not the real class): only what this mod calls.
package net.minecraft.core;

public class SectionPos {
	/** sectionToBlockCoord: the lowest block coordinate of that 16-block section. */
	public static int m_123223_(int section) {
		return section << 4;
	}
}
