// Stand-in for Minecraft's NativeImage (not the real class): real pixels in memory (ABGR ints), PNG through javax.imageio.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderSystem;

/**
 * Keeps pixels as ABGR ints in a Java array and reads and writes PNGs through javax.imageio, where
 * Minecraft's NativeImage holds native memory; downloadTexture copies from the render target whose
 * colour texture is bound, not from GL.
 */
public final class NativeImage implements AutoCloseable {
	private final int width;
	private final int height;
	private int[] pixels;

	/**
	 * useCalloc is ignored: the array always starts zeroed, unlike the real class, which chooses
	 * calloc or malloc by it.
	 */
	public NativeImage(int width, int height, boolean useCalloc) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	/** read: a PNG. */
	public static NativeImage m_85058_(InputStream stream) throws IOException {
		BufferedImage read = ImageIO.read(stream);
		if (read == null)
			throw new IOException("Not an image");
		NativeImage image = new NativeImage(read.getWidth(), read.getHeight(), false);
		for (int y = 0; y < image.height; y++)
			for (int x = 0; x < image.width; x++) {
				int argb = read.getRGB(x, y);
				image.m_84988_(x, y, (argb & 0xFF00FF00) | (argb & 0xFF) << 16 | (argb >> 16) & 0xFF);
			}
		return image;
	}

	/** getWidth */
	public int m_84982_() {
		return width;
	}

	/** getHeight */
	public int m_85084_() {
		return height;
	}

	/** getPixelRGBA: the pixel as ABGR. */
	public int m_84985_(int x, int y) {
		check(x, y);
		return pixels[y * width + x];
	}

	/** setPixelRGBA */
	public void m_84988_(int x, int y, int abgr) {
		check(x, y);
		pixels[y * width + x] = abgr;
	}

	private void check(int x, int y) {
		if (pixels == null)
			throw new IllegalStateException("Image is not allocated.");
		if (x < 0 || y < 0 || x >= width || y >= height)
			throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds (" + width + ", " + height + ")");
	}

	/** downloadTexture: reads the bound texture's pixels (the colour texture of a render target); opaque sets every alpha to full. */
	public void m_85045_(int level, boolean opaque) {
		RenderTarget target = RenderTarget.byColorTexture(RenderSystem.boundTexture);
		if (target == null)
			throw new IllegalStateException("No texture bound");
		for (int y = 0; y < Math.min(height, target.f_83916_); y++)
			for (int x = 0; x < Math.min(width, target.f_83915_); x++) {
				int pixel = target.pixels[y * target.f_83915_ + x];
				pixels[y * width + x] = opaque ? pixel | 0xFF000000 : pixel;
			}
	}

	/** flipY: GL rows run bottom up, image rows top down. */
	public void m_85122_() {
		int[] row = new int[width];
		for (int y = 0; y < height / 2; y++) {
			int other = height - 1 - y;
			System.arraycopy(pixels, y * width, row, 0, width);
			System.arraycopy(pixels, other * width, pixels, y * width, width);
			System.arraycopy(row, 0, pixels, other * width, width);
		}
	}

	/** writeToFile: a PNG. */
	public void m_85056_(File file) throws IOException {
		BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) {
				int abgr = m_84985_(x, y);
				out.setRGB(x, y, (abgr & 0xFF00FF00) | (abgr & 0xFF) << 16 | (abgr >> 16) & 0xFF);
			}
		if (!ImageIO.write(out, "png", file))
			throw new IOException("No PNG writer");
	}

	@Override
	public void close() {
		pixels = null;
	}
}
