// Stand-in for Minecraft's AABB (not the real class): only what this mod calls.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;

/** An immutable axis-aligned box. A few callers use the Mojang names (inflate, clip), which forward to the SRG ones. */
public class AABB {
	/** minX */
	public final double f_82288_;
	/** minY */
	public final double f_82289_;
	/** minZ */
	public final double f_82290_;
	/** maxX */
	public final double f_82291_;
	/** maxY */
	public final double f_82292_;
	/** maxZ */
	public final double f_82293_;

	/** The corners may come in any order. */
	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		this.f_82288_ = Math.min(x1, x2);
		this.f_82289_ = Math.min(y1, y2);
		this.f_82290_ = Math.min(z1, z2);
		this.f_82291_ = Math.max(x1, x2);
		this.f_82292_ = Math.max(y1, y2);
		this.f_82293_ = Math.max(z1, z2);
	}

	public AABB(Vec3 from, Vec3 to) {
		this(from.f_82479_, from.f_82480_, from.f_82481_, to.f_82479_, to.f_82480_, to.f_82481_);
	}

	/** The unit cube of the block. */
	public AABB(BlockPos pos) {
		this(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
	}

	/** inflate: grows every side; a negative amount shrinks */
	public AABB m_82377_(double x, double y, double z) {
		return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
	}

	/** inflate */
	public AABB m_82400_(double amount) {
		return m_82377_(amount, amount, amount);
	}

	/** expandTowards: stretches the side the vector points to */
	public AABB m_82363_(double x, double y, double z) {
		double minX = f_82288_, minY = f_82289_, minZ = f_82290_, maxX = f_82291_, maxY = f_82292_, maxZ = f_82293_;
		if (x < 0.0D)
			minX += x;
		else
			maxX += x;
		if (y < 0.0D)
			minY += y;
		else
			maxY += y;
		if (z < 0.0D)
			minZ += z;
		else
			maxZ += z;
		return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
	}

	/** expandTowards */
	public AABB m_82369_(Vec3 vector) {
		return m_82363_(vector.f_82479_, vector.f_82480_, vector.f_82481_);
	}

	/** move */
	public AABB m_82386_(double x, double y, double z) {
		return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
	}

	/** move */
	public AABB m_82383_(Vec3 vector) {
		return m_82386_(vector.f_82479_, vector.f_82480_, vector.f_82481_);
	}

	/** intersects: the boxes overlap by more than a shared face */
	public boolean m_82381_(AABB other) {
		return f_82288_ < other.f_82291_ && f_82291_ > other.f_82288_ && f_82289_ < other.f_82292_ && f_82292_ > other.f_82289_
				&& f_82290_ < other.f_82293_ && f_82293_ > other.f_82290_;
	}

	/** contains: min sides included, max sides not */
	public boolean m_82390_(Vec3 point) {
		return point.f_82479_ >= f_82288_ && point.f_82479_ < f_82291_ && point.f_82480_ >= f_82289_ && point.f_82480_ < f_82292_
				&& point.f_82481_ >= f_82290_ && point.f_82481_ < f_82293_;
	}

	/** getCenter */
	public Vec3 m_82399_() {
		return new Vec3((f_82288_ + f_82291_) * 0.5D, (f_82289_ + f_82292_) * 0.5D, (f_82290_ + f_82293_) * 0.5D);
	}

	/** distanceToSqr: 0 inside the box, else the squared distance to its nearest point */
	public double m_272282_(Vec3 point) {
		double dx = Math.max(Math.max(f_82288_ - point.f_82479_, point.f_82479_ - f_82291_), 0.0D);
		double dy = Math.max(Math.max(f_82289_ - point.f_82480_, point.f_82480_ - f_82292_), 0.0D);
		double dz = Math.max(Math.max(f_82290_ - point.f_82481_, point.f_82481_ - f_82293_), 0.0D);
		return dx * dx + dy * dy + dz * dz;
	}

	/**
	 * clip: the first point where the segment from..to enters the box through one of its faces;
	 * empty when it misses, or starts inside and only leaves.
	 */
	public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
		double[] start = { from.f_82479_, from.f_82480_, from.f_82481_ };
		double[] delta = { to.f_82479_ - start[0], to.f_82480_ - start[1], to.f_82481_ - start[2] };
		double[] min = { f_82288_, f_82289_, f_82290_ };
		double[] max = { f_82291_, f_82292_, f_82293_ };
		double best = Double.POSITIVE_INFINITY;
		for (int axis = 0; axis < 3; axis++) {
			if (Math.abs(delta[axis]) < 1.0E-7D)
				continue;
			// Moving up an axis enters through its min face, moving down through its max face.
			double face = delta[axis] > 0.0D ? min[axis] : max[axis];
			double t = (face - start[axis]) / delta[axis];
			if (t < 0.0D || t > 1.0D || t >= best)
				continue;
			boolean onFace = true;
			for (int other = 0; other < 3; other++) {
				if (other == axis)
					continue;
				double value = start[other] + delta[other] * t;
				if (value < min[other] - 1.0E-7D || value > max[other] + 1.0E-7D)
					onFace = false;
			}
			if (onFace)
				best = t;
		}
		if (best == Double.POSITIVE_INFINITY)
			return Optional.empty();
		return Optional.of(new Vec3(start[0] + delta[0] * best, start[1] + delta[1] * best, start[2] + delta[2] * best));
	}

	public AABB inflate(double amount) {
		return m_82400_(amount);
	}

	public AABB inflate(double x, double y, double z) {
		return m_82377_(x, y, z);
	}

	public boolean contains(Vec3 point) {
		return m_82390_(point);
	}

	public Optional<Vec3> clip(Vec3 from, Vec3 to) {
		return m_82371_(from, to);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AABB b && Double.compare(b.f_82288_, f_82288_) == 0 && Double.compare(b.f_82289_, f_82289_) == 0 && Double.compare(b.f_82290_, f_82290_) == 0
				&& Double.compare(b.f_82291_, f_82291_) == 0 && Double.compare(b.f_82292_, f_82292_) == 0 && Double.compare(b.f_82293_, f_82293_) == 0;
	}

	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(new double[]{f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_});
	}

	@Override
	public String toString() {
		return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]";
	}
}
