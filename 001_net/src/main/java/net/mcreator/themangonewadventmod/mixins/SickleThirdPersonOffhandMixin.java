/*
 * Makes ItemInHandLayer.renderArmWithItem draw the entity's m_21205_ stack instead of its own when
 * that stack is non-empty and in the sickle tag and the arm being drawn equals the arm m_20828_
 * derives from m_5737_. It acts on any LivingEntity this layer draws, not only players.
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
public abstract class SickleThirdPersonOffhandMixin {

	private static final TagKey<Item> SICKLE_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "sickle"));

	/**
	 * index = 2 follows the slots: this at 0, entity at 1, the ItemStack at 2.
	 */
	@ModifyVariable(method = "renderArmWithItem", at = @At("HEAD"), argsOnly = true, index = 2)
	private ItemStack mango$renderSickleInOffhand(ItemStack stack, LivingEntity entity, ItemStack originalStack, ItemDisplayContext displayContext, HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

        ItemStack mainHand = entity.m_21205_();
		if (!mainHand.m_41619_() && mainHand.m_204117_(SICKLE_TAG)) {
		    // Only the call for this derived arm gets the sickle; the call for the other arm keeps
		    // its own stack.
		    HumanoidArm offhandArm = entity.m_5737_().m_20828_();
			if (arm != offhandArm) {
				return stack;
			}
			return mainHand;
		}
		return stack;
	}
}
