// Stand-in for Minecraft's WorldBorder (not the real class): the level's edge, at its default size around the origin.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
	/** Half the default border size (59999968 blocks). */
	private final double halfSize = 29999984.0D;

	/** isWithinBounds */
	public boolean m_61937_(BlockPos pos) {
		return pos.m_123341_() + 1 > -halfSize && pos.m_123341_() < halfSize && pos.m_123343_() + 1 > -halfSize && pos.m_123343_() < halfSize;
	}
}
