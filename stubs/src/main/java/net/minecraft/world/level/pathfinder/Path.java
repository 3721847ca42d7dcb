// Stand-in for Minecraft's Path (not the real class): the way a navigation would walk to its target.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public class Path {
	private final BlockPos target;
	private final boolean reached;

	public Path(BlockPos target, boolean reached) {
		this.target = target;
		this.reached = reached;
	}

	/** canReach */
	public boolean m_77403_() {
		return reached;
	}

	/** getTarget */
	public BlockPos m_77406_() {
		return target;
	}
}
