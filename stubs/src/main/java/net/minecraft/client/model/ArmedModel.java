// Stand-in for Minecraft's ArmedModel (not the real class): a model with arms an item can be held in.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.HumanoidArm;

public interface ArmedModel {
	/** Moves the pose to the arm's hand. */
	void translateToHand(HumanoidArm arm, PoseStack poseStack);
}
