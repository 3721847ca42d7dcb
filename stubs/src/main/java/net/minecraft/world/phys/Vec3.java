// Stand-in for Minecraft's Vec3 (not the real class): only what this mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;

/** An immutable 3D vector of doubles. A few callers use the Mojang names (x, add, scale...), which forward to the SRG ones. */
public class Vec3 implements Position {
	/** ZERO */
	public static final Vec3 f_82478_ = new Vec3(0.0D, 0.0D, 0.0D);
	/** x */
	public final double f_82479_;
	/** y */
	public final double f_82480_;
	/** z */
	public final double f_82481_;
	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z) {
		this.f_82479_ = this.x = x;
		this.f_82480_ = this.y = y;
		this.f_82481_ = this.z = z;
	}

	/** atCenterOf */
	public static Vec3 m_82512_(Vec3i pos) {
		return new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D);
	}

	/** atLowerCornerOf */
	public static Vec3 m_82528_(Vec3i pos) {
		return new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
	}

	/** atBottomCenterOf */
	public static Vec3 m_82539_(Vec3i pos) {
		return new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
	}

	/** directionFromRotation: unit look vector for a pitch and yaw in degrees (yaw 0 looks to +z, 90 to -x; pitch 90 looks down) */
	public static Vec3 m_82498_(float xRot, float yRot) {
		double pitch = Math.toRadians(xRot);
		double yaw = Math.toRadians(yRot);
		double horizontal = Math.cos(pitch);
		return new Vec3(-Math.sin(yaw) * horizontal, -Math.sin(pitch), Math.cos(yaw) * horizontal);
	}

	/** x */
	@Override
	public double m_7096_() {
		return x;
	}

	/** y */
	@Override
	public double m_7098_() {
		return y;
	}

	/** z */
	@Override
	public double m_7094_() {
		return z;
	}

	/** add */
	public Vec3 m_82520_(double dx, double dy, double dz) {
		return new Vec3(x + dx, y + dy, z + dz);
	}

	/** add */
	public Vec3 m_82549_(Vec3 other) {
		return m_82520_(other.x, other.y, other.z);
	}

	/** subtract */
	public Vec3 m_82546_(Vec3 other) {
		return new Vec3(x - other.x, y - other.y, z - other.z);
	}

	/** scale */
	public Vec3 m_82490_(double factor) {
		return new Vec3(x * factor, y * factor, z * factor);
	}

	/** multiply */
	public Vec3 m_82542_(double fx, double fy, double fz) {
		return new Vec3(x * fx, y * fy, z * fz);
	}

	/** multiply */
	public Vec3 m_82559_(Vec3 factors) {
		return m_82542_(factors.x, factors.y, factors.z);
	}

	/** normalize: a vector shorter than 1.0E-4 gives ZERO */
	public Vec3 m_82541_() {
		double length = m_82553_();
		return length < 1.0E-4D ? f_82478_ : new Vec3(x / length, y / length, z / length);
	}

	/** dot */
	public double m_82526_(Vec3 other) {
		return x * other.x + y * other.y + z * other.z;
	}

	/** cross */
	public Vec3 m_82537_(Vec3 other) {
		return new Vec3(y * other.z - z * other.y, z * other.x - x * other.z, x * other.y - y * other.x);
	}

	/** length */
	public double m_82553_() {
		return Math.sqrt(m_82556_());
	}

	/** lengthSqr */
	public double m_82556_() {
		return x * x + y * y + z * z;
	}

	/** horizontalDistance */
	public double m_165924_() {
		return Math.sqrt(m_165925_());
	}

	/** horizontalDistanceSqr */
	public double m_165925_() {
		return x * x + z * z;
	}

	/** distanceTo */
	public double m_82554_(Vec3 other) {
		return Math.sqrt(m_82557_(other));
	}

	/** distanceToSqr */
	public double m_82557_(Vec3 other) {
		double dx = other.x - x;
		double dy = other.y - y;
		double dz = other.z - z;
		return dx * dx + dy * dy + dz * dz;
	}

	/** lerp: this at 0, to at 1 */
	public Vec3 m_165921_(Vec3 to, double delta) {
		return new Vec3(x + (to.x - x) * delta, y + (to.y - y) * delta, z + (to.z - z) * delta);
	}

	/** yRot: turns about the y axis by angle radians */
	public Vec3 m_82524_(float angle) {
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		return new Vec3(x * cos + z * sin, y, z * cos - x * sin);
	}

	public Vec3 add(Vec3 other) {
		return m_82549_(other);
	}

	public Vec3 add(double dx, double dy, double dz) {
		return m_82520_(dx, dy, dz);
	}

	public Vec3 subtract(Vec3 other) {
		return m_82546_(other);
	}

	public Vec3 scale(double factor) {
		return m_82490_(factor);
	}

	public Vec3 normalize() {
		return m_82541_();
	}

	public double dot(Vec3 other) {
		return m_82526_(other);
	}

	public Vec3 cross(Vec3 other) {
		return m_82537_(other);
	}

	public double length() {
		return m_82553_();
	}

	public double lengthSqr() {
		return m_82556_();
	}

	public double distanceToSqr(Vec3 other) {
		return m_82557_(other);
	}

	public Vec3 lerp(Vec3 to, double delta) {
		return m_165921_(to, delta);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Vec3 v && Double.compare(v.x, x) == 0 && Double.compare(v.y, y) == 0 && Double.compare(v.z, z) == 0;
	}

	@Override
	public int hashCode() {
		return 31 * (31 * Double.hashCode(x) + Double.hashCode(y)) + Double.hashCode(z);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
