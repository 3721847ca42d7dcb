// Stand-in for Minecraft's ZombieRenderer (not the real class): a zombie drawn with the humanoid model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieRenderer extends MobRenderer<Zombie, HumanoidModel<Zombie>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/zombie/zombie.png");

	public ZombieRenderer(EntityRendererProvider.Context context) {
		super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5F);
	}

	@Override
	public ResourceLocation m_5478_(Zombie zombie) {
		return TEXTURE;
	}
}
