// Stand-in for Minecraft's VoxelShape (not the real class): a box (within a block, or moved to where the block is), or
// nothing.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
	public static final VoxelShape EMPTY = new VoxelShape(null);
	public static final VoxelShape BLOCK = new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));
	private final AABB box;

	VoxelShape(AABB box) {
		this.box = box;
	}

	/** isEmpty */
	public boolean m_83281_() {
		return box == null;
	}

	/** toAabbs: the shape's boxes. */
	public List<AABB> m_83299_() {
		return box == null ? List.of() : List.of(box);
	}

	/** move */
	public VoxelShape m_83216_(double x, double y, double z) {
		return box == null ? this : new VoxelShape(box.m_82386_(x, y, z));
	}

	/** min */
	public double m_83288_(Direction.Axis axis) {
		if (box == null)
			return Double.POSITIVE_INFINITY;
		return switch (axis) {
			case X -> box.f_82288_;
			case Y -> box.f_82289_;
			case Z -> box.f_82290_;
		};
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
