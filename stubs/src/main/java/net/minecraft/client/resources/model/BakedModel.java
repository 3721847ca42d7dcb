// Stand-in for Minecraft's BakedModel (not the real class): only what this mod calls. No item model is loaded here.
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemDisplayContext;

public interface BakedModel {
	/**
	 * applyTransform (Forge): moves the pose by the model's display transform for the context. The display transforms
	 * come from the model files (art), which are not loaded, so every model here has none.
	 */
	default BakedModel applyTransform(ItemDisplayContext context, PoseStack poseStack, boolean leftHand) {
		return this;
	}
}
