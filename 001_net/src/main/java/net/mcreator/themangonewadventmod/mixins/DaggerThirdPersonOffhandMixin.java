/*
 * Rewrites the stack drawn in third person on the arm opposite the main hand, showing a copy of
 * the main-hand stack whenever it carries the dagger tag. Calls for the other arm, and all calls
 * when no tagged item is held, draw their original stack.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ItemInHandLayer.class)
public abstract class DaggerThirdPersonOffhandMixin {

	/**
	 * Items must carry this tag in the main hand for the rewrite to happen.
	 */
	private static final TagKey<Item> DAGGER_TAG = ItemTags
			.create(new ResourceLocation("the_mango_new_advent_mod", "dagger"));

	/**
	 * For this instance method, slot 0 is this and slot 1 the entity, so index 2 is the ItemStack
	 * argument replaced on entry.
	 */
	@ModifyVariable(method = "renderArmWithItem", at = @At("HEAD"), argsOnly = true, index = 2)
	private ItemStack mango$renderDaggerInOffhand(ItemStack stack, LivingEntity entity, ItemStack originalStack,
			ItemDisplayContext displayContext, HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer,
			int packedLight) {

		ItemStack mainHand = entity.m_21205_();

		// An empty main hand or an untagged item leaves every arm with its own stack.
		if (mainHand.m_41619_() || !mainHand.m_204117_(DAGGER_TAG)) {
			return stack;
		}

		// Only the call for the arm given by m_20828_ on the entity's m_5737_ value is redirected.
		// The other arm keeps its stack, so the main-hand dagger still draws there as usual.
		HumanoidArm offhandArm = entity.m_5737_().m_20828_();
		if (arm != offhandArm) {
			return stack;
		}
		// Returns the main-hand stack itself for drawing in place of the off-hand item.
		return mainHand;
	}
}
