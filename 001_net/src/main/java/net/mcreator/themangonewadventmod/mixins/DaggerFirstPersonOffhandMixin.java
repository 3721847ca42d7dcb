/*
 * Changes first-person hand rendering so that, while the main hand holds an item tagged
 * the_mango_new_advent_mod:dagger, the off-hand renders that same stack too. It rewrites the stack
 * argument of renderArmWithItem on entry; nothing else in the call changes.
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
public abstract class DaggerFirstPersonOffhandMixin {

	/**
	 * Matched against the main-hand stack. Only items carrying this tag trigger the off-hand copy.
	 */
	private static final TagKey<Item> DAGGER_TAG = ItemTags
			.create(new ResourceLocation("the_mango_new_advent_mod", "dagger"));

	/**
	 * With argsOnly and index 6, the slots count this = 0, player = 1, partialTicks = 2, pitch =
	 * 3, hand = 4, swingProgress = 5, so slot 6 is the ItemStack argument. The returned value
	 * replaces it before the method body runs.
	 */
	@ModifyVariable(method = "renderArmWithItem", at = @At("HEAD"), argsOnly = true, index = 6)
	private ItemStack mango$renderDaggerInOffhand(ItemStack stack, AbstractClientPlayer player, float partialTicks,
			float pitch, InteractionHand hand, float swingProgress, ItemStack originalStack, float equippedProgress,
			PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

		// Main-hand calls pass through untouched, as do off-hand calls when the main-hand stack
		// fails the m_41619_ check.
		if (hand != InteractionHand.OFF_HAND || player.m_21205_().m_41619_())
			return stack;

		ItemStack mainHand = player.m_21205_();
		if (!mainHand.m_204117_(DAGGER_TAG)) {
			return stack;
		}
		// The main-hand stack object itself is returned for drawing. The off-hand's real item is
		// not drawn in this call while a dagger is held.
		return mainHand;
	}
}
