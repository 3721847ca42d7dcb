package net.mcreator.themangonewadventmod.client.particle;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Sheet shared by the two void call charging particles. It sets up and draws exactly as the
 * translucent particle sheet does; the particles give their own full-bright light.
 */
@OnlyIn(Dist.CLIENT)
public class VoidFullbrightParticleRenderType {
	public static final ParticleRenderType INSTANCE = new ParticleRenderType() {
		@Override
		public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
			ParticleRenderType.f_107431_.m_6505_(builder, textureManager);
		}

		@Override
		public void m_6294_(Tesselator tesselator) {
			ParticleRenderType.f_107431_.m_6294_(tesselator);
		}

		@Override
		public String toString() {
			return "VOID_FULLBRIGHT";
		}
	};
}
