// Stand-in for Minecraft's PoseStack (not the real class): the stack of transforms a renderer draws with, as joml matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
	private final Deque<Pose> stack = new ArrayDeque<>();

	public PoseStack() {
		stack.push(new Pose(new Matrix4f(), new Matrix3f()));
	}

	/** One entry: the position transform and the normal transform. */
	public static final class Pose {
		final Matrix4f pose;
		final Matrix3f normal;

		Pose(Matrix4f pose, Matrix3f normal) {
			this.pose = pose;
			this.normal = normal;
		}

		/** pose */
		public Matrix4f m_252922_() {
			return pose;
		}

		/** normal */
		public Matrix3f m_252943_() {
			return normal;
		}

		// Mojang-named forms a few files call (the same methods).
		public Matrix4f pose() {
			return m_252922_();
		}

		public Matrix3f normal() {
			return m_252943_();
		}
	}

	/** translate */
	public void m_85837_(double x, double y, double z) {
		stack.peek().pose.translate((float) x, (float) y, (float) z);
	}

	/** translate */
	public void m_252880_(float x, float y, float z) {
		stack.peek().pose.translate(x, y, z);
	}

	/** scale: a negative factor flips the normals along its axis. */
	public void m_85841_(float x, float y, float z) {
		Pose top = stack.peek();
		top.pose.scale(x, y, z);
		if (x == y && y == z) {
			if (x < 0.0F)
				top.normal.scale(-1.0F);
			return;
		}
		float ix = 1.0F / x, iy = 1.0F / y, iz = 1.0F / z;
		float k = (float) Math.cbrt(Math.abs(ix * iy * iz));
		top.normal.scale(k * ix, k * iy, k * iz);
	}

	/** mulPose */
	public void m_252781_(Quaternionf rotation) {
		Pose top = stack.peek();
		top.pose.rotate(rotation);
		top.normal.rotate(rotation);
	}

	/** pushPose */
	public void m_85836_() {
		Pose top = stack.peek();
		stack.push(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
	}

	/** popPose */
	public void m_85849_() {
		if (stack.size() == 1)
			throw new IllegalStateException("popPose with nothing pushed");
		stack.pop();
	}

	/** last */
	public Pose m_85850_() {
		return stack.peek();
	}

	/** The present transform. */
	public Matrix4f pose() {
		return stack.peek().pose;
	}

	// Mojang-named forms a few files call (the same methods).
	public Pose last() {
		return m_85850_();
	}

	public void translate(double x, double y, double z) {
		m_85837_(x, y, z);
	}
}
