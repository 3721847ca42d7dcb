// Stand-in for Minecraft's BufferUploader (not the real class): draws a finished buffer, which here is only recorded.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
	private static BufferBuilder.RenderedBuffer lastDrawn;
	private static long drawnVertices;

	/** drawWithShader */
	public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
		lastDrawn = buffer;
		drawnVertices += buffer.vertexCount();
	}

	/** The last buffer drawn. */
	public static BufferBuilder.RenderedBuffer lastDrawn() {
		return lastDrawn;
	}

	/** How many vertices were drawn in all. */
	public static long drawnVertices() {
		return drawnVertices;
	}

	/** drawWithShader (the Mojang name a few files call) */
	public static void drawWithShader(BufferBuilder.RenderedBuffer buffer) {
		m_231202_(buffer);
	}
}
