// Stand-in for Minecraft's PoseStack (not the real class): the transform a renderer draws with, as a joml matrix.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class PoseStack {
	private final Matrix4f pose = new Matrix4f();

	/** translate */
	public void m_85837_(double x, double y, double z) {
		pose.translate((float) x, (float) y, (float) z);
	}

	/** The present transform. */
	public Matrix4f pose() {
		return pose;
	}
}
