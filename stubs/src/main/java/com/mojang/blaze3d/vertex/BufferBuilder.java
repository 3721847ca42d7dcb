// Stand-in for Minecraft's BufferBuilder (not the real class): collects positions and texture coordinates of the vertices drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
	private final List<float[]> vertices = new ArrayList<>();
	private float[] current = new float[5];
	private VertexFormat.Mode mode;

	/** begin */
	public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
		if (this.mode != null)
			throw new IllegalStateException("Already building!");
		this.mode = mode;
		vertices.clear();
	}

	@Override
	public VertexConsumer m_5483_(double x, double y, double z) {
		current[0] = (float) x;
		current[1] = (float) y;
		current[2] = (float) z;
		return this;
	}

	@Override
	public VertexConsumer m_7421_(float u, float v) {
		current[3] = u;
		current[4] = v;
		return this;
	}

	@Override
	public void m_5752_() {
		vertices.add(current);
		current = new float[5];
	}

	/** end */
	public RenderedBuffer m_231175_() {
		if (mode == null)
			throw new IllegalStateException("Not building!");
		RenderedBuffer buffer = new RenderedBuffer(mode, List.copyOf(vertices));
		mode = null;
		return buffer;
	}

	/** A finished batch: its mode and vertices (x, y, z, u, v). */
	public record RenderedBuffer(VertexFormat.Mode mode, List<float[]> vertices) {
	}
}
