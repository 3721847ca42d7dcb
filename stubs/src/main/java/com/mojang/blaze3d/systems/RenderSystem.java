// Stand-in for Minecraft's RenderSystem (not the real class): the render state, kept in fields (no GL) so a test can see it.
package com.mojang.blaze3d.systems;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
	public static boolean blend;
	public static boolean depthTest = true;
	public static boolean depthMask = true;
	public static boolean cull = true;
	public static boolean defaultBlendFunc = true;
	public static ShaderInstance shader;
	public static GlStateManager.SourceFactor blendSource;
	public static GlStateManager.DestFactor blendDest;
	public static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
	public static final Map<Integer, ResourceLocation> shaderTextures = new HashMap<>();

	public static void enableBlend() {
		blend = true;
	}

	public static void disableBlend() {
		blend = false;
	}

	public static void defaultBlendFunc() {
		defaultBlendFunc = true;
	}

	/** blendFunc: the blend factors from now on (recorded). */
	public static void blendFunc(GlStateManager.SourceFactor source, GlStateManager.DestFactor dest) {
		defaultBlendFunc = false;
		blendSource = source;
		blendDest = dest;
	}

	public static void enableDepthTest() {
		depthTest = true;
	}

	public static void disableDepthTest() {
		depthTest = false;
	}

	public static void depthMask(boolean mask) {
		depthMask = mask;
	}

	public static void enableCull() {
		cull = true;
	}

	public static void disableCull() {
		cull = false;
	}

	public static void setShader(Supplier<ShaderInstance> supplier) {
		shader = supplier.get();
	}

	public static ShaderInstance getShader() {
		return shader;
	}

	public static void setShaderColor(float red, float green, float blue, float alpha) {
		shaderColor[0] = red;
		shaderColor[1] = green;
		shaderColor[2] = blue;
		shaderColor[3] = alpha;
	}

	public static void setShaderTexture(int unit, ResourceLocation texture) {
		shaderTextures.put(unit, texture);
	}
}
