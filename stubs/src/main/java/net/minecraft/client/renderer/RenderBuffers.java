// Stand-in for Minecraft's RenderBuffers (not the real class): the buffers a frame draws into; each frame gets new ones
// so what it drew can be read afterwards.
package net.minecraft.client.renderer;

public class RenderBuffers {
	private MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

	/** bufferSource */
	public MultiBufferSource.BufferSource m_110104_() {
		return bufferSource;
	}

	/** Fresh buffers for a new frame. */
	public MultiBufferSource.BufferSource newFrame() {
		bufferSource = new MultiBufferSource.BufferSource();
		return bufferSource;
	}
}
