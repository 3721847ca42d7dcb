/*
 * Overlays a tinted silhouette on a player when JaronaAuraRenderer reports that player's entity id
 * as dashing or charging. Dashing takes priority and gives a steady blue at 0.9 alpha. Charging
 * gives white whose alpha pulses on a 20-unit cycle of the player's f_19797_ counter plus
 * partialTick, and nothing is drawn while that alpha is zero. The layer redraws through
 * this.m_117386_().m_7695_ using the silhouette texture's buffer and the chosen colour.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class JaronaPlayerLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	private static final ResourceLocation SILHOUETTE = new ResourceLocation(
		"the_mango_new_advent_mod",
		"textures/misc/player_silhouette.png"
	);

	public JaronaPlayerLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
		super(parent);
	}

	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
		boolean dashing = JaronaAuraRenderer.isDashing(player.m_19879_());
		boolean charging = JaronaAuraRenderer.isCharging(player.m_19879_());
		if (!dashing && !charging) return;

		float red;
		float green;
		float blue;
		float alpha;

		if (dashing) {
			red = 0.02F;
			green = 0.22F;
			blue = 1.00F;
			alpha = 0.90F;
		} else {
			red = 1.00F;
			green = 1.00F;
			blue = 1.00F;
			alpha = getWhiteAlpha(player, partialTick);
			if (alpha <= 0.0F) return;
		}

		VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110473_(SILHOUETTE));
		this.m_117386_().m_7695_(poseStack, consumer, 15728880, OverlayTexture.f_118083_, red, green, blue, alpha);
	}

	/**
	 * Phase = ((f_19797_ + partialTick) × 0.05) mod 1. Alpha is zero in the first and last
	 * quarters of the cycle, rises in the second quarter and falls in the third. Example: a value
	 * of 7 gives phase 0.35 and t = 0.4, which smooths to 0.352.
	 */
	private static float getWhiteAlpha(AbstractClientPlayer player, float partialTick) {
		float phase = ((player.f_19797_ + partialTick) * 0.050F) % 1.0F;
		if (phase < 0.25F) return 0.0F;
		if (phase < 0.50F) {
			float t = (phase - 0.25F) / 0.25F;
			return smooth(t);
		}
		if (phase < 0.75F) {
			float t = (phase - 0.50F) / 0.25F;
			return smooth(1.0F - t);
		}
		return 0.0F;
	}

	/**
	 * Applies t·t·(3 − 2t) to the result of Mth.m_14036_(value, 0, 1), which eases both ends. A t
	 * of 0.5 gives 0.5 × 0.5 × 2 = 0.5.
	 */
	private static float smooth(float value) {
		float t = Mth.m_14036_(value, 0.0F, 1.0F);
		return t * t * (3.0F - 2.0F * t);
	}
}
