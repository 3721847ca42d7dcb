// Stand-in for Minecraft's Shapes (not the real class): the empty shape, the full block and boxes.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public final class Shapes {
	private Shapes() {
	}

	/** empty */
	public static VoxelShape m_83040_() {
		return VoxelShape.EMPTY;
	}

	/** block */
	public static VoxelShape m_83144_() {
		return VoxelShape.BLOCK;
	}

	/** box: in blocks, within the block. */
	public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
		return new VoxelShape(new AABB(x1, y1, z1, x2, y2, z2));
	}
}
