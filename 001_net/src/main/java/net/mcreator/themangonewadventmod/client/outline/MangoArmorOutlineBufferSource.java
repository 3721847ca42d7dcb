package net.mcreator.themangonewadventmod.client.outline;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Like vanilla's outline buffer source: whatever render type is asked for, the vertices go to the mask's outline render
 * type, every one in the outline colour.
 */
public class MangoArmorOutlineBufferSource implements MultiBufferSource {
	private final MultiBufferSource buffers;
	private final int red;
	private final int green;
	private final int blue;
	private final ResourceLocation mask;

	public MangoArmorOutlineBufferSource(MultiBufferSource buffers, int color, ResourceLocation mask) {
		this.buffers = buffers;
		this.red = (color >> 16) & 255;
		this.green = (color >> 8) & 255;
		this.blue = color & 255;
		this.mask = mask;
	}

	@Override
	public VertexConsumer m_6299_(RenderType type) {
		return new OutlineColoredConsumer(buffers.m_6299_(MangoArmorOutlineRenderType.armorMaskedOutline(mask)), red, green, blue);
	}

	// Passes every vertex on with its colour replaced by the outline colour, fully opaque.
	private static class OutlineColoredConsumer implements VertexConsumer {
		private final VertexConsumer delegate;
		private final int red;
		private final int green;
		private final int blue;

		OutlineColoredConsumer(VertexConsumer delegate, int red, int green, int blue) {
			this.delegate = delegate;
			this.red = red;
			this.green = green;
			this.blue = blue;
		}

		@Override
		public VertexConsumer m_5483_(double x, double y, double z) {
			delegate.m_5483_(x, y, z);
			return this;
		}

		@Override
		public VertexConsumer m_6122_(int r, int g, int b, int a) {
			delegate.m_6122_(red, green, blue, 255);
			return this;
		}

		@Override
		public VertexConsumer m_7421_(float u, float v) {
			delegate.m_7421_(u, v);
			return this;
		}

		@Override
		public VertexConsumer m_7122_(int u, int v) {
			delegate.m_7122_(u, v);
			return this;
		}

		@Override
		public VertexConsumer m_7120_(int u, int v) {
			delegate.m_7120_(u, v);
			return this;
		}

		@Override
		public VertexConsumer m_5601_(float x, float y, float z) {
			delegate.m_5601_(x, y, z);
			return this;
		}

		@Override
		public void m_5752_() {
			delegate.m_5752_();
		}

		// The outline colour always wins, so a default colour is ignored.
		@Override
		public void m_7404_(int r, int g, int b, int a) {
		}

		@Override
		public void m_141991_() {
		}
	}
}
