// Stand-in for Minecraft's VoxelShape (not the real class): a box within a block, or nothing.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
	public static final VoxelShape EMPTY = new VoxelShape(null);
	public static final VoxelShape BLOCK = new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));
	private final AABB box;

	private VoxelShape(AABB box) {
		this.box = box;
	}

	/** isEmpty */
	public boolean m_83281_() {
		return box == null;
	}

	/** max */
	public double m_83297_(Direction.Axis axis) {
		if (box == null)
			return Double.NEGATIVE_INFINITY;
		return switch (axis) {
			case X -> box.f_82291_;
			case Y -> box.f_82292_;
			case Z -> box.f_82293_;
		};
	}
}
