// Stand-in for Minecraft's Axis (not the real class): a rotation axis that makes joml quaternions.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@FunctionalInterface
public interface Axis {
	/** XP */
	Axis f_252529_ = of(new Vector3f(1.0F, 0.0F, 0.0F));
	/** YN */
	Axis f_252392_ = of(new Vector3f(0.0F, -1.0F, 0.0F));
	/** YP */
	Axis f_252436_ = of(new Vector3f(0.0F, 1.0F, 0.0F));
	/** ZP */
	Axis f_252403_ = of(new Vector3f(0.0F, 0.0F, 1.0F));

	/** rotationDegrees */
	Quaternionf m_252977_(float degrees);

	private static Axis of(Vector3f axis) {
		return degrees -> new Quaternionf().rotationAxis(degrees * ((float) Math.PI / 180F), axis);
	}
}
