// Stand-in for Minecraft's OverlayTexture (not the real class): the packed overlay coordinates (the white flash and the red
// hurt tint) a vertex carries.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	/** NO_OVERLAY: u 0 (no white), v 10 (not hurt). */
	public static final int f_118083_ = pack(0, 10);

	/** The overlay coordinates packed into one int. */
	public static int pack(int u, int v) {
		return u | v << 16;
	}
}
