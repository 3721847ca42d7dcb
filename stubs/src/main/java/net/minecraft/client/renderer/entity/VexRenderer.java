// Stand-in for Minecraft's VexRenderer (not the real class): a vex drawn with a humanoid model and its texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Vex;

public class VexRenderer extends MobRenderer<Vex, HumanoidModel<Vex>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/illager/vex.png");

	public VexRenderer(EntityRendererProvider.Context context) {
		super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.VEX)), 0.3F);
	}

	@Override
	public ResourceLocation m_5478_(Vex vex) {
		return TEXTURE;
	}
}
