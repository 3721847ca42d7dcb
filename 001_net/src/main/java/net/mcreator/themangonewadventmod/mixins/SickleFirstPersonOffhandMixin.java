/*
 * Changes which stack the first-person hand renderer draws for the off hand: when the player's
 * m_21205_ stack is non-empty and in the sickle tag, that stack is passed in place of the off-hand
 * one, so the same item is drawn in both hands. Calls for the main hand are not altered.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ItemInHandRenderer.class)
public abstract class SickleFirstPersonOffhandMixin {

	/**
	 * Tag the m_21205_ stack is tested against.
	 */
	private static final TagKey<Item> SICKLE_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "sickle"));

	/**
	 * index = 6 counts local slots: this 0, player 1, partialTick 2, pitch 3, hand 4,
	 * swingProgress 5, so the ItemStack sits at 6; the other parameters repeat the target's
	 * argument list so they can be read here.
	 */
	@ModifyVariable(method = "renderArmWithItem", at = @At("HEAD"), argsOnly = true, index = 6)
	private ItemStack mango$renderSickleInOffhand(ItemStack stack, AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand, float swingProgress, ItemStack originalStack, float equippedProgress, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

		if (hand != InteractionHand.OFF_HAND) {
			return stack;
		}
		ItemStack mainHand = player.m_21205_();
		// m_41619_ is tested first so an empty main-hand stack never replaces the off-hand one.
		if (!mainHand.m_41619_() && mainHand.m_204117_(SICKLE_TAG)) {
			return mainHand;
		}
		return stack;
	}
}
