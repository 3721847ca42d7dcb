// Stand-in for Minecraft's ArmedModel (not the real class): a model with arms an item can be held in.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.HumanoidArm;

public interface ArmedModel {
	/** translateToHand */
	void m_6002_(HumanoidArm arm, PoseStack poseStack);
}
