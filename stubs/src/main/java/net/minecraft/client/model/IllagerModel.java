// Stand-in for Minecraft's IllagerModel (not the real class): an illager's model, arms crossed until it fights.
// It implements the mod's accessor mixin as the Mixin host would make it, so the accessor's callers run here.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.mixins.IllagerModelAccessorMixin;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.AbstractIllager;

public class IllagerModel<T extends AbstractIllager> extends EntityModel<T> implements IllagerModelAccessorMixin {
	private final ModelPart head;
	private final ModelPart body;
	private final ModelPart arms;
	private final ModelPart rightArm;
	private final ModelPart leftArm;

	public IllagerModel(ModelPart root) {
		this.head = root.m_171324_("head");
		this.body = root.m_171324_("body");
		this.arms = root.m_171324_("arms");
		this.rightArm = root.m_171324_("right_arm");
		this.leftArm = root.m_171324_("left_arm");
	}

	/** setupAnim: the head follows the look; an aggressive illager shows its two arms instead of the crossed ones. */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
		head.f_104203_ = headPitch * ((float) Math.PI / 180F);
		boolean crossed = !entity.m_5912_();
		arms.f_104207_ = crossed;
		rightArm.f_104207_ = !crossed;
		leftArm.f_104207_ = !crossed;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
		for (ModelPart part : new ModelPart[]{head, body, arms, rightArm, leftArm})
			part.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
	}

	@Override
	public ModelPart mango$getRightArm() {
		return rightArm;
	}

	@Override
	public ModelPart mango$getLeftArm() {
		return leftArm;
	}

	@Override
	public ModelPart mango$getCrossedArms() {
		return arms;
	}
}
