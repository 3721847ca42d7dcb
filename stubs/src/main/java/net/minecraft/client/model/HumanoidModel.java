// Stand-in for Minecraft's HumanoidModel (not the real class): head, hat, body, two arms and two legs; the head follows the
// look and the limbs swing with the walk.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.IArmPoseTransformer;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> implements ArmedModel {
	/** head */
	public final ModelPart f_102808_;
	/** hat */
	public final ModelPart f_102809_;
	/** body */
	public final ModelPart f_102810_;
	/** rightArm */
	public final ModelPart f_102811_;
	/** leftArm */
	public final ModelPart f_102812_;
	/** rightLeg */
	public final ModelPart f_102813_;
	/** leftLeg */
	public final ModelPart f_102814_;
	/** leftArmPose */
	public ArmPose f_102815_ = ArmPose.EMPTY;
	/** rightArmPose */
	public ArmPose f_102816_ = ArmPose.EMPTY;

	public HumanoidModel(ModelPart root) {
		this.f_102808_ = root.m_171324_("head");
		this.f_102809_ = root.m_171324_("hat");
		this.f_102810_ = root.m_171324_("body");
		this.f_102811_ = root.m_171324_("right_arm");
		this.f_102812_ = root.m_171324_("left_arm");
		this.f_102813_ = root.m_171324_("right_leg");
		this.f_102814_ = root.m_171324_("left_leg");
	}

	/** The humanoid mesh, each box grown by the deformation. */
	public static MeshDefinition createMesh(CubeDeformation grow) {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, grow), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, grow), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, grow), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, grow), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
		root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, grow), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
		root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, grow), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
		root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, grow), PartPose.m_171419_(1.9F, 12.0F, 0.0F));
		return mesh;
	}

	/** setupAnim: the head turns by the look angles (degrees); arms and legs swing against each other with the walk. */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
		f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180F);
		float swing = Mth.m_14089_(limbSwing * 0.6662F);
		f_102811_.f_104203_ = -swing * limbSwingAmount;
		f_102812_.f_104203_ = swing * limbSwingAmount;
		f_102813_.f_104203_ = swing * 1.4F * limbSwingAmount;
		f_102814_.f_104203_ = -swing * 1.4F * limbSwingAmount;
		f_102809_.m_104315_(f_102808_);
	}

	/** copyPropertiesTo: the other model takes this one's part poses. */
	public void m_102872_(HumanoidModel<T> other) {
		other.f_102808_.m_104315_(f_102808_);
		other.f_102809_.m_104315_(f_102809_);
		other.f_102810_.m_104315_(f_102810_);
		other.f_102811_.m_104315_(f_102811_);
		other.f_102812_.m_104315_(f_102812_);
		other.f_102813_.m_104315_(f_102813_);
		other.f_102814_.m_104315_(f_102814_);
	}

	/** setAllVisible */
	public void m_8009_(boolean visible) {
		for (ModelPart part : new ModelPart[]{f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_})
			part.f_104207_ = visible;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
		for (ModelPart part : new ModelPart[]{f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_})
			part.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
	}

	@Override
	public void translateToHand(HumanoidArm arm, PoseStack poseStack) {
		(arm == HumanoidArm.LEFT ? f_102812_ : f_102811_).m_104299_(poseStack);
	}

	/** How an arm holds an item; Forge's create adds poses of the mod's own, each posing the arm its own way. */
	public static final class ArmPose {
		public static final ArmPose EMPTY = new ArmPose("EMPTY", false, null);
		public static final ArmPose THROW_SPEAR = new ArmPose("THROW_SPEAR", false, null);
		private final String name;
		private final boolean twoHanded;
		private final IArmPoseTransformer transformer;

		private ArmPose(String name, boolean twoHanded, IArmPoseTransformer transformer) {
			this.name = name;
			this.twoHanded = twoHanded;
			this.transformer = transformer;
		}

		/** Forge's create: a new pose under the name, posed by the transformer. */
		public static ArmPose create(String name, boolean twoHanded, IArmPoseTransformer transformer) {
			return new ArmPose(name, twoHanded, transformer);
		}

		/** Forge's applyTransform: a pose of the mod's own poses the arm; the vanilla poses leave it as it is. */
		public void applyTransform(HumanoidModel<?> model, LivingEntity entity, HumanoidArm arm) {
			if (transformer != null)
				transformer.applyTransform(model, entity, arm);
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
