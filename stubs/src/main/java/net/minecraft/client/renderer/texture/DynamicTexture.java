// Stand-in for Minecraft's DynamicTexture (not the real class): a texture made from an image in memory.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture extends AbstractTexture {
	private NativeImage pixels;

	public DynamicTexture(NativeImage image) {
		this.pixels = image;
	}

	/** upload: nothing to send to a GPU here. */
	public void m_117985_() {
	}

	@Override
	public void close() {
		if (pixels != null)
			pixels.close();
		pixels = null;
	}
}
