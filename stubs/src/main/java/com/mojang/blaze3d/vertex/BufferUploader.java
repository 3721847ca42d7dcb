// Stand-in for Minecraft's BufferUploader (not the real class): counts the batches drawn.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
	/** How many batches were drawn. */
	public static int draws;

	/** drawWithShader */
	public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
		draws++;
	}
}
