// Stand-in for Minecraft's OverlayTexture (not the real class): the packed overlay coordinates (the white flash and the red
// hurt tint) a vertex carries.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	/** NO_OVERLAY: u 0 (no white), v 10 (not hurt). */
	public static final int f_118083_ = m_118093_(0, 10);

	/** pack */
	public static int m_118093_(int u, int v) {
		return u | v << 16;
	}
}
