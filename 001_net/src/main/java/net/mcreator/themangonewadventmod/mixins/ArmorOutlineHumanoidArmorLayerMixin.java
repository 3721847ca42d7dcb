/*
 * Draws a tinted outline around an armor piece just before the armor layer renders it, for stacks
 * that MangoOutlineRenderState marks as outlined. The hook poses and masks the armor model the
 * same way the normal layer would, including any model Forge substitutes. It then resolves the
 * armor texture, turns it into an alpha mask through MangoArmorAlphaMaskTextureCache, and renders
 * a slightly enlarged copy of the model through MangoArmorOutlineBufferSource with the outline
 * render type. The enlargement comes from the stack's stored scale, compressed by the scale helper
 * so the outline stays thin.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.client.outline.MangoArmorAlphaMaskTextureCache;
import net.mcreator.themangonewadventmod.client.outline.MangoArmorOutlineBufferSource;
import net.mcreator.themangonewadventmod.client.outline.MangoArmorOutlineRenderType;
import net.mcreator.themangonewadventmod.client.outline.MangoOutlineRenderState;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ForgeHooksClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidArmorLayer.class)
public abstract class ArmorOutlineHumanoidArmorLayerMixin<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>>
		extends RenderLayer<T, M> {

	private ArmorOutlineHumanoidArmorLayerMixin(RenderLayerParent<T, M> parent) {
		super(parent);
	}

	/**
	 * Runs at the start of each renderArmorPiece call, once per slot, and never cancels it, so the
	 * regular armor piece still renders afterwards.
	 */
	@Inject(method = "renderArmorPiece(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/EquipmentSlot;ILnet/minecraft/client/model/HumanoidModel;)V", at = @At("HEAD"))
	private void mangoNewAdventMod$renderArmorOutline(PoseStack poseStack, MultiBufferSource buffer, T entity,
			EquipmentSlot slot, int packedLight, A defaultArmorModel, CallbackInfo callbackInfo) {
		// The guards below return before any drawing unless the stack holds an ArmorItem whose
		// m_40402_ value equals the slot being rendered and is flagged for an outline.
		ItemStack armorStack = entity.m_6844_(slot);
		if (armorStack.m_41619_()) {
			return;
		}

		if (!(armorStack.m_41720_() instanceof ArmorItem armorItem)) {
			return;
		}

		if (armorItem.m_40402_() != slot) {
			return;
		}

		if (!MangoOutlineRenderState.hasOutline(armorStack)) {
			return;
		}

		((HumanoidModel) this.m_117386_()).m_102872_(defaultArmorModel);
		// The pose copy on the line above and this visibility setup happen before
		// ForgeHooksClient.getArmorModel, so a replacement model built from the default one starts
		// from the right pose and parts.
		mangoNewAdventMod$setArmorPartVisibility(defaultArmorModel, slot);

		// Forge may hand back a custom model. A null result falls back to the default model so
		// there is always something to draw.
		Model actualArmorModel = ForgeHooksClient.getArmorModel(entity, armorStack, slot, defaultArmorModel);
		if (actualArmorModel == null) {
			actualArmorModel = defaultArmorModel;
		}
		// Only humanoid models can take the parent pose and per-slot visibility. Any other Model
		// type is rendered as returned.
		if (actualArmorModel instanceof HumanoidModel<?> humanoidArmorModel) {
			mangoNewAdventMod$copyParentPoseTo(humanoidArmorModel);
			mangoNewAdventMod$setArmorPartVisibility(humanoidArmorModel, slot);
		}

		// A null type requests the base layer texture with no suffix, the same texture the mask is
		// built from.
		ResourceLocation armorTexture = mangoNewAdventMod$getArmorTexture(entity, armorStack, armorItem, slot, null);
		ResourceLocation maskTexture = MangoArmorAlphaMaskTextureCache.getMaskTexture(armorTexture);
		// No mask means nothing can be drawn, so the outline is skipped for this piece.
		if (maskTexture == null) {
			return;
		}

		int color = MangoOutlineRenderState.getColor(armorStack);
		// The stored scale is compressed before use. A stored 1.2 becomes 1.036, giving a 3.6%
		// larger shell.
		float scale = mangoNewAdventMod$getArmorOutlineScale(MangoOutlineRenderState.getScale(armorStack));
		MultiBufferSource outlineBuffer = new MangoArmorOutlineBufferSource(buffer, color, maskTexture);

		// Push and pop are paired in try/finally so the shared pose stack stays balanced even if
		// rendering throws.
		poseStack.m_85836_();
		try {
			// Translating up, scaling, then translating back scales about y = 1 instead of the
			// origin. With scale 1.0018, a vertex at y = 0 moves to 1 + (0 - 1) * 1.0018 =
			// -0.0018, so the shell grows evenly around that pivot.
			poseStack.m_85837_(0.0D, 1.0D, 0.0D);
			poseStack.m_85841_(scale, scale, scale);
			poseStack.m_85837_(0.0D, -1.0D, 0.0D);
			// Uses fixed full-bright light and no overlay, so the outline does not darken with
			// world lighting. The colour multipliers are all 1.0; the colour value goes to the
			// MangoArmorOutlineBufferSource wrapper instead.
			actualArmorModel.m_7695_(poseStack, outlineBuffer.m_6299_(
					MangoArmorOutlineRenderType.armorMaskedOutline(maskTexture)),
					15728880, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
		} finally {
			poseStack.m_85849_();
		}
	}

	/**
	 * Copies the parent model's current pose onto the given armor model with the same call used on
	 * the default model in the render hook.
	 */
	@Unique
	private void mangoNewAdventMod$copyParentPoseTo(HumanoidModel<?> armorModel) {
		((HumanoidModel) this.m_117386_()).m_102872_(armorModel);
	}

	/**
	 * Builds the default armor texture path from the material name and lets Forge override it. The
	 * namespace defaults to minecraft unless the name contains a colon; LEGS uses layer 2 and
	 * other slots layer 1. For example, "mymod:steel" on CHEST gives
	 * "mymod:textures/models/armor/steel_layer_1.png".
	 */
	@Unique
	private static ResourceLocation mangoNewAdventMod$getArmorTexture(LivingEntity entity, ItemStack stack,
			ArmorItem armorItem, EquipmentSlot slot, String type) {
		boolean innerLayer = slot == EquipmentSlot.LEGS;
		String materialName = armorItem.m_40401_().m_6082_();
		String namespace = "minecraft";
		String path = materialName;
		int separator = materialName.indexOf(':');
		if (separator >= 0) {
			namespace = materialName.substring(0, separator);
			path = materialName.substring(separator + 1);
		}

		String defaultTexture = namespace + ":textures/models/armor/" + path + "_layer_"
				+ (innerLayer ? 2 : 1) + (type == null ? "" : "_" + type) + ".png";
		String resolvedTexture = ForgeHooksClient.getArmorTexture(entity, stack, defaultTexture, slot, type);
		return new ResourceLocation(resolvedTexture);
	}

	/**
	 * Starts from m_8009_(false) and re-enables only the parts for the slot. HEAD enables two
	 * parts, CHEST and LEGS three each (both include f_102810_), FEET two. Any other slot leaves
	 * every part hidden.
	 */
	@Unique
	private static void mangoNewAdventMod$setArmorPartVisibility(HumanoidModel<?> model, EquipmentSlot slot) {
		model.m_8009_(false);
		switch (slot) {
		case HEAD -> {
			model.f_102808_.f_104207_ = true;
			model.f_102809_.f_104207_ = true;
		}
		case CHEST -> {
			model.f_102810_.f_104207_ = true;
			model.f_102811_.f_104207_ = true;
			model.f_102812_.f_104207_ = true;
		}
		case LEGS -> {
			model.f_102810_.f_104207_ = true;
			model.f_102813_.f_104207_ = true;
			model.f_102814_.f_104207_ = true;
		}
		case FEET -> {
			model.f_102813_.f_104207_ = true;
			model.f_102814_.f_104207_ = true;
		}
		default -> {
		}
		}
	}

	/**
	 * Clamps the stored value to [1.01, 1.5], then keeps 18% of the excess over 1. A stored 1.5
	 * gives 1.09, and anything at or below 1.01 gives 1.0018, so the outline never disappears or
	 * grows past 9%.
	 */
	@Unique
	private static float mangoNewAdventMod$getArmorOutlineScale(float storedScale) {
		float clamped = Math.max(1.01F, Math.min(storedScale, 1.5F));
		return 1.0F + (clamped - 1.0F) * 0.18F;
	}
}
