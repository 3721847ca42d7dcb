// Stand-in for Minecraft's PoseStack (not the real class): the transform a renderer draws with, as a stack of joml
// matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
	private final Deque<Matrix4f> stack = new ArrayDeque<>();
	private Matrix4f pose = new Matrix4f();

	/** translate */
	public void m_85837_(double x, double y, double z) {
		pose.translate((float) x, (float) y, (float) z);
	}

	/** translate */
	public void m_252880_(float x, float y, float z) {
		pose.translate(x, y, z);
	}

	/** scale */
	public void m_85841_(float x, float y, float z) {
		pose.scale(x, y, z);
	}

	/** mulPose */
	public void m_252781_(Quaternionf rotation) {
		pose.rotate(rotation);
	}

	/** pushPose */
	public void m_85836_() {
		stack.push(pose);
		pose = new Matrix4f(pose);
	}

	/** popPose */
	public void m_85849_() {
		pose = stack.pop();
	}

	/** The present transform. */
	public Matrix4f pose() {
		return pose;
	}
}
