/*
 * Defines a curio mesh of two arm parts on a 64 by 64 texture, with one 4x4x4 box on the right arm
 * and two on the left. It draws the mesh by rendering the root part it was built with, passing the
 * given light, overlay and colour on to every box.
 */
package custom.mangoadvent.curios.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

/** A test's curio model for the Gunner's Glove, as art would ship one: one box on the right arm, two on the left. */
public class Modelgunners_glove<T extends Entity> extends EntityModel<T> {
	private final ModelPart root;

	public Modelgunners_glove(ModelPart root) {
		this.root = root;
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		// The pivots at x -5 and 5 mirror each other: placed at its pivot, the right box spans x
		// -8 to -4, and the left boxes span 4 to 8.
		root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171488_(-3.0F, 6.0F, -2.0F, 4.0F, 4.0F, 4.0F, new net.minecraft.client.model.geom.builders.CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
		// The two left boxes start at y 2 and 6 from the pivot, so at height 4 they meet at y 6
		// and form one stack 8 tall.
		root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171488_(-1.0F, 6.0F, -2.0F, 4.0F, 4.0F, 4.0F, new net.minecraft.client.model.geom.builders.CubeDeformation(0.0F)).m_171488_(-1.0F, 2.0F, -2.0F, 4.0F, 4.0F, 4.0F, new net.minecraft.client.model.geom.builders.CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
		return LayerDefinition.m_171565_(mesh, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
		root.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
	}
}
