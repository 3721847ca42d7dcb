// Stand-in for Minecraft's Direction (not the real class): only what this mod calls.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;

/** The six block faces, in 3D data value order. Yaw 0 faces south (+z), 90 west, 180 north, 270 east. */
public enum Direction {
	DOWN(Axis.Y, 0, -1, 0),
	UP(Axis.Y, 0, 1, 0),
	NORTH(Axis.Z, 0, 0, -1),
	SOUTH(Axis.Z, 0, 0, 1),
	WEST(Axis.X, -1, 0, 0),
	EAST(Axis.X, 1, 0, 0);

	private final Axis axis;
	private final Vec3i normal;

	Direction(Axis axis, int stepX, int stepY, int stepZ) {
		this.axis = axis;
		this.normal = new Vec3i(stepX, stepY, stepZ);
	}

	/** from3DDataValue: wraps any int onto the six values */
	public static Direction m_122376_(int value) {
		return values()[Math.floorMod(value, 6)];
	}

	/** fromYRot: the horizontal direction nearest to a yaw in degrees */
	public static Direction m_122364_(double yRot) {
		switch (Math.floorMod((int) Math.floor(yRot / 90.0D + 0.5D), 4)) {
			case 0:
				return SOUTH;
			case 1:
				return WEST;
			case 2:
				return NORTH;
			default:
				return EAST;
		}
	}

	/** getNearest: the direction whose normal best matches the vector; NORTH when none points the same way */
	public static Direction m_122366_(double x, double y, double z) {
		Direction nearest = NORTH;
		double best = 0.0D;
		for (Direction direction : values()) {
			double dot = x * direction.m_122429_() + y * direction.m_122430_() + z * direction.m_122431_();
			if (dot > best) {
				best = dot;
				nearest = direction;
			}
		}
		return nearest;
	}

	/** get3DDataValue */
	public int m_122411_() {
		return ordinal();
	}

	/** getOpposite */
	public Direction m_122424_() {
		return values()[ordinal() ^ 1];
	}

	/** getClockWise: turning right seen from above; only for horizontal directions */
	public Direction m_122427_() {
		switch (this) {
			case NORTH:
				return EAST;
			case EAST:
				return SOUTH;
			case SOUTH:
				return WEST;
			case WEST:
				return NORTH;
			default:
				throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
		}
	}

	/** getStepX */
	public int m_122429_() {
		return normal.m_123341_();
	}

	/** getStepY */
	public int m_122430_() {
		return normal.m_123342_();
	}

	/** getStepZ */
	public int m_122431_() {
		return normal.m_123343_();
	}

	/** getAxis */
	public Axis m_122434_() {
		return axis;
	}

	/** getNormal */
	public Vec3i m_122436_() {
		return normal;
	}

	public enum Axis {
		X, Y, Z;

		/** isVertical */
		public boolean m_122478_() {
			return this == Y;
		}

		/** isHorizontal */
		public boolean m_122479_() {
			return this != Y;
		}
	}

	public enum Plane implements Iterable<Direction> {
		HORIZONTAL(NORTH, EAST, SOUTH, WEST);

		private final Direction[] faces;

		Plane(Direction... faces) {
			this.faces = faces;
		}

		@Override
		public Iterator<Direction> iterator() {
			return Arrays.asList(faces).iterator();
		}
	}
}
