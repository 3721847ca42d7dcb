// Stand-in for playerAnimator's Vec3f (not the real class): only what this mod and its tests call.
package dev.kosmx.playerAnim.core.util;

/** Three floats: a bone's position or rotation. */
public final class Vec3f {
	private final float x;
	private final float y;
	private final float z;

	public Vec3f(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getZ() {
		return z;
	}

	/** The point a fraction t of the way from this to the other. */
	public Vec3f lerp(Vec3f other, float t) {
		return new Vec3f(x + (other.x - x) * t, y + (other.y - y) * t, z + (other.z - z) * t);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Vec3f v && v.x == x && v.y == y && v.z == z;
	}

	@Override
	public int hashCode() {
		return Float.hashCode(x) * 961 + Float.hashCode(y) * 31 + Float.hashCode(z);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
