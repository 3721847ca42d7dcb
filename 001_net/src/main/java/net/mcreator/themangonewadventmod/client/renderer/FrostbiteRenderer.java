/*
 * Draws the frostbite mob on a drowned-style model with its base texture, then adds an outer-shell
 * layer, an armour layer and a held-item layer. The shell layer owns a second model built from a
 * different model layer. Each frame it takes state from the parent model and gets the same pose
 * arguments the body received, so it moves with the body, and it is drawn with its own texture.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.FrostbiteEntity;
import net.minecraft.client.model.DrownedModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class FrostbiteRenderer extends MobRenderer<FrostbiteEntity, DrownedModel<FrostbiteEntity>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entities/frostbite.png");
	private static final ResourceLocation OUTER_TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entities/frostbite_outer_layer.png");

	public FrostbiteRenderer(EntityRendererProvider.Context context) {
		super(context, new DrownedModel<>(context.m_174023_(ModelLayers.f_171136_)), 0.5F);
		m_115326_(new RenderLayer<FrostbiteEntity, DrownedModel<FrostbiteEntity>>(this) {
			// Built once per renderer and reused every frame, so its pose has to be refreshed from
			// the parent before each draw.
			private final DrownedModel<FrostbiteEntity> outerModel = new DrownedModel<>(context.m_174023_(ModelLayers.f_171139_));

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, FrostbiteEntity entity, float limbSwing, float limbSwingAmount, float partialTicks,
					float ageInTicks, float netHeadYaw, float headPitch) {
				// 注意：这里假设 m_117386_() 返回的模型类型与 DrownedModel 相同
				DrownedModel<FrostbiteEntity> parentModel = this.m_117386_();
				parentModel.m_102872_(this.outerModel); // 复制父模型动画参数
				// Both calls take this frame's arguments unchanged; m_6839_ receives partialTicks
				// where m_6973_ receives ageInTicks and the head angles.
				this.outerModel.m_6839_(entity, limbSwing, limbSwingAmount, partialTicks);
				this.outerModel.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

				VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110458_(OUTER_TEXTURE));
				int overlay = LivingEntityRenderer.m_115338_(entity, 0.0F);
				// The four 1.0F values leave the shell untinted and opaque.
				this.outerModel.m_7695_(poseStack, consumer, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
			}
		});
		// 盔甲层
		this.m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171137_)), new HumanoidModel<>(context.m_174023_(ModelLayers.f_171138_)),
				context.m_266367_()));

		// 手持物品层
		this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
	}

	/**
	 * The body always uses TEXTURE; OUTER_TEXTURE is bound only inside the shell layer.
	 */
	@Override
	public ResourceLocation m_5478_(FrostbiteEntity entity) {
		return TEXTURE;
	}
}
