// Stand-in for Minecraft's BufferBuilder (not the real class): a vertex buffer that records what it is sent (no GL): how many
// vertices, the render state of each vertex, and the last full quad.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
	/** One recorded vertex. */
	public record Vertex(double x, double y, double z, int red, int green, int blue, int alpha, float u, float v, int light, int overlay) {
	}

	private VertexFormat.Mode mode = VertexFormat.Mode.QUADS;
	private VertexFormat format;
	private boolean building;
	private int vertexCount;
	private final List<Vertex> vertices = new ArrayList<>();
	private List<Vertex> lastQuad = List.of();
	private double x, y, z;
	private int red = 255, green = 255, blue = 255, alpha = 255, light, overlay;
	private float u, v;

	public BufferBuilder() {
	}

	public BufferBuilder(int capacity) {
	}

	/** begin */
	public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
		if (building)
			throw new IllegalStateException("Already building!");
		this.building = true;
		this.mode = mode;
		this.format = format;
		this.vertexCount = 0;
		this.vertices.clear();
	}

	/** end: the finished buffer. */
	public RenderedBuffer m_231175_() {
		if (!building)
			throw new IllegalStateException("Not building!");
		building = false;
		return new RenderedBuffer(mode, format, vertexCount, List.copyOf(vertices));
	}

	/** A finished buffer, ready to draw. */
	public record RenderedBuffer(VertexFormat.Mode mode, VertexFormat format, int vertexCount, List<Vertex> vertices) {
	}

	@Override
	public VertexConsumer m_5483_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	private boolean fixedColor;

	@Override
	public void m_7404_(int red, int green, int blue, int alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
		this.fixedColor = true;
	}

	@Override
	public void m_141991_() {
		this.fixedColor = false;
	}

	@Override
	public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
		if (fixedColor)
			return this;
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
		return this;
	}

	@Override
	public VertexConsumer m_7421_(float u, float v) {
		this.u = u;
		this.v = v;
		return this;
	}

	@Override
	public VertexConsumer m_7122_(int u, int v) {
		this.overlay = u | v << 16;
		return this;
	}

	@Override
	public VertexConsumer m_7120_(int u, int v) {
		this.light = u | v << 16;
		return this;
	}

	@Override
	public VertexConsumer m_5601_(float x, float y, float z) {
		return this;
	}

	@Override
	public void m_5752_() {
		Vertex vertex = new Vertex(x, y, z, red, green, blue, alpha, u, v, light, overlay);
		vertexCount++;
		vertices.add(vertex);
		if (vertices.size() >= 4 && vertexCount % 4 == 0)
			lastQuad = List.copyOf(vertices.subList(vertices.size() - 4, vertices.size()));
	}

	/** How many vertices were ended since the buffer was made (or last begun). */
	public int vertexCount() {
		return vertexCount;
	}

	/** The last four vertices ended as a quad (every fourth vertex closes one). */
	public List<Vertex> lastQuad() {
		return lastQuad;
	}

	/** Every vertex ended since the buffer was made (or last begun). */
	public List<Vertex> vertices() {
		return vertices;
	}

	/** The last vertex ended, or null. */
	public Vertex lastVertex() {
		return vertices.isEmpty() ? null : vertices.get(vertices.size() - 1);
	}

	public VertexFormat format() {
		return format;
	}

	// Mojang-named forms a few files call (the same methods).
	public void begin(VertexFormat.Mode mode, VertexFormat format) {
		m_166779_(mode, format);
	}

	public RenderedBuffer end() {
		return m_231175_();
	}
}
