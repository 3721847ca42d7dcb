// Stand-in for Minecraft's ParticleRenderType (not the real class): how a group of particles is drawn: the render state
// set before (begin) and the draw after (end).
package net.minecraft.client.particle;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.texture.TextureManager;

public interface ParticleRenderType {
	/** PARTICLE_SHEET_OPAQUE */
	ParticleRenderType f_107430_ = sheet("PARTICLE_SHEET_OPAQUE", false);
	/** PARTICLE_SHEET_TRANSLUCENT */
	ParticleRenderType f_107431_ = sheet("PARTICLE_SHEET_TRANSLUCENT", true);
	/** PARTICLE_SHEET_LIT */
	ParticleRenderType f_107432_ = sheet("PARTICLE_SHEET_LIT", false);

	/** begin */
	void m_6505_(BufferBuilder builder, TextureManager textures);

	/** end */
	void m_6294_(Tesselator tesselator);

	private static ParticleRenderType sheet(String name, boolean translucent) {
		return new ParticleRenderType() {
			@Override
			public void m_6505_(BufferBuilder builder, TextureManager textures) {
				RenderSystem.depthMask(!translucent);
				if (translucent) {
					RenderSystem.enableBlend();
					RenderSystem.defaultBlendFunc();
				} else {
					RenderSystem.disableBlend();
				}
				builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
			}

			@Override
			public void m_6294_(Tesselator tesselator) {
				tesselator.m_85914_();
			}

			@Override
			public String toString() {
				return name;
			}
		};
	}
}
