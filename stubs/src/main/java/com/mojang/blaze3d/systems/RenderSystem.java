// Stand-in for Minecraft's RenderSystem (not the real class): the GL state the mod sets, held in fields; no GL is called.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
	private static int boundTexture;
	private static final float[] SHADER_COLOR = {1.0F, 1.0F, 1.0F, 1.0F};
	private static final int[] SHADER_TEXTURES = new int[12];
	private static final int[] VIEWPORT = new int[4];
	private static boolean blend;
	private static boolean cull = true;
	private static Supplier<ShaderInstance> shader;

	public static void bindTexture(int texture) {
		boundTexture = texture;
	}

	/** The texture bound last. */
	public static int boundTexture() {
		return boundTexture;
	}

	public static void setShaderColor(float r, float g, float b, float a) {
		SHADER_COLOR[0] = r;
		SHADER_COLOR[1] = g;
		SHADER_COLOR[2] = b;
		SHADER_COLOR[3] = a;
	}

	public static void setShaderTexture(int unit, int texture) {
		SHADER_TEXTURES[unit] = texture;
	}

	public static void setShader(Supplier<ShaderInstance> supplier) {
		shader = supplier;
	}

	public static void viewport(int x, int y, int width, int height) {
		VIEWPORT[0] = x;
		VIEWPORT[1] = y;
		VIEWPORT[2] = width;
		VIEWPORT[3] = height;
	}

	public static void enableBlend() {
		blend = true;
	}

	public static void defaultBlendFunc() {
	}

	public static void enableCull() {
		cull = true;
	}

	public static void disableCull() {
		cull = false;
	}
}
