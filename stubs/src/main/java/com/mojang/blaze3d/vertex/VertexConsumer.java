// Stand-in for Minecraft's VertexConsumer (not the real class): where a renderer sends its vertices, one attribute at a time.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface VertexConsumer {
	/** vertex */
	VertexConsumer m_5483_(double x, double y, double z);

	/** color */
	VertexConsumer m_6122_(int red, int green, int blue, int alpha);

	/** uv */
	VertexConsumer m_7421_(float u, float v);

	/** overlayCoords */
	VertexConsumer m_7122_(int u, int v);

	/** uv2 (the light map coordinates) */
	VertexConsumer m_7120_(int u, int v);

	/** normal */
	VertexConsumer m_5601_(float x, float y, float z);

	/** endVertex */
	void m_5752_();

	/** defaultColor: the colour every following vertex takes, whatever colour it is sent. */
	void m_7404_(int red, int green, int blue, int alpha);

	/** unsetDefaultColor: following vertices take the colour they are sent again (a consumer with no default colour has none to drop). */
	default void m_141991_() {
	}

	/** color, from 0..1 floats */
	default VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
		return m_6122_((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
	}

	/** color, from a packed ARGB int */
	default VertexConsumer m_193479_(int argb) {
		return m_6122_(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >>> 24);
	}

	/** uv2, from packed light (block light low, sky light high) */
	default VertexConsumer m_85969_(int packedLight) {
		return m_7120_(packedLight & 0xFFFF, packedLight >> 16 & 0xFFFF);
	}

	/** overlayCoords, from a packed overlay */
	default VertexConsumer m_86008_(int packedOverlay) {
		return m_7122_(packedOverlay & 0xFFFF, packedOverlay >> 16 & 0xFFFF);
	}

	/** vertex, moved by the matrix */
	default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
		Vector4f v = matrix.transform(new Vector4f(x, y, z, 1.0F));
		return m_5483_(v.x(), v.y(), v.z());
	}

	/** normal, turned by the matrix */
	default VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
		Vector3f n = matrix.transform(new Vector3f(x, y, z));
		return m_5601_(n.x(), n.y(), n.z());
	}

	/** vertex: every attribute of one vertex at once */
	default void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light, float nx, float ny, float nz) {
		m_5483_(x, y, z);
		m_85950_(red, green, blue, alpha);
		m_7421_(u, v);
		m_86008_(overlay);
		m_85969_(light);
		m_5601_(nx, ny, nz);
		m_5752_();
	}

	// Mojang-named forms a few files call (the same methods).
	default VertexConsumer vertex(Matrix4f matrix, float x, float y, float z) {
		return m_252986_(matrix, x, y, z);
	}

	default VertexConsumer color(int red, int green, int blue, int alpha) {
		return m_6122_(red, green, blue, alpha);
	}

	default void endVertex() {
		m_5752_();
	}
}
