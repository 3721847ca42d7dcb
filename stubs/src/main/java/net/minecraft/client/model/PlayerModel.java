// Stand-in for Minecraft's PlayerModel (not the real class): the humanoid model with the two sleeve layers over the arms.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
	/** leftSleeve */
	public final ModelPart f_103374_;
	/** rightSleeve */
	public final ModelPart f_103375_;

	/**
	 * This stub ignores slim; Minecraft's model uses it for three-wide arms.
	 */
	public PlayerModel(ModelPart root, boolean slim) {
		super(root);
		this.f_103374_ = root.m_171324_("left_sleeve");
		this.f_103375_ = root.m_171324_("right_sleeve");
	}

	/** createMesh: the humanoid mesh with a sleeve, grown by 0.25 more, over each arm. */
	public static MeshDefinition m_170825_(CubeDeformation grow, boolean slim) {
		// Only the sleeves are added here, with slim ignored; Minecraft's mesh also adds jacket,
		// pants, ears and cloak.
		MeshDefinition mesh = HumanoidModel.createMesh(grow);
		PartDefinition root = mesh.m_171576_();
		CubeDeformation sleeve = grow.m_171469_(0.25F);
		root.m_171599_("left_sleeve", CubeListBuilder.m_171558_().m_171514_(48, 48).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, sleeve), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
		root.m_171599_("right_sleeve", CubeListBuilder.m_171558_().m_171514_(40, 32).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, sleeve), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
		return mesh;
	}

	/** setupAnim: the humanoid pose, the sleeves following the arms. */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		f_103374_.m_104315_(f_102812_);
		f_103375_.m_104315_(f_102811_);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
		super.m_7695_(poseStack, consumer, light, overlay, red, green, blue, alpha);
		f_103374_.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
		f_103375_.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
	}
}
