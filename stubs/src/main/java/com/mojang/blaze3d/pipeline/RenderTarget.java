// Stand-in for Minecraft's RenderTarget (not the real class): a frame buffer whose colour texture holds pixels in memory (ABGR, rows bottom up as in GL).
package com.mojang.blaze3d.pipeline;

import java.util.HashMap;
import java.util.Map;

public class RenderTarget {
	private static final Map<Integer, RenderTarget> BY_COLOR_TEXTURE = new HashMap<>();
	private static int nextId = 1;

	/** width */
	public int f_83915_;
	/** height */
	public int f_83916_;
	/** viewWidth */
	public int f_83917_;
	/** viewHeight */
	public int f_83918_;
	/** frameBufferId */
	public int f_83920_;
	private final int colorTextureId;
	/** The colour texture's pixels, width * height. */
	public int[] pixels;

	public RenderTarget(int width, int height) {
		this.f_83920_ = nextId++;
		this.colorTextureId = nextId++;
		BY_COLOR_TEXTURE.put(colorTextureId, this);
		this.f_83915_ = this.f_83917_ = width;
		this.f_83916_ = this.f_83918_ = height;
		this.pixels = new int[width * height];
	}

	/** getColorTextureId */
	public int m_83975_() {
		return colorTextureId;
	}

	/** The render target whose colour texture has this id, or null. */
	public static RenderTarget byColorTexture(int id) {
		return BY_COLOR_TEXTURE.get(id);
	}
}
