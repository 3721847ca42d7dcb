/*
 * Builds the model for a curio from one part under the root. createBodyLayer makes the mesh, and
 * the constructor finds the part again by the same name. Rendering draws only that part, and
 * nothing animates it between frames.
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

// Isaac's Head curio model: a blank placeholder (no cubes; the art ships separately), one part, main, found by AutoCuriosVisualSystem.
public class Modelisaacs_head<T extends Entity> extends EntityModel<T> {
	/**
	 * The single drawn part, posed only by createBodyLayer since m_6973_ does nothing.
	 */
	public final ModelPart main;

	public Modelisaacs_head(ModelPart root) {
		// Relies on the root having been baked from createBodyLayer, whose child is also named
		// "main".
		this.main = root.m_171324_("main");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// No offset or rotation is given, and the texture size below is 64 by 64.
		partdefinition.m_171599_("main", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Empty, so the model looks the same whatever the entity is doing.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Passes the caller's pose, light, overlay and tint straight through to main.
		main.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
