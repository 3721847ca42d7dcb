// Stand-in for Minecraft's EvokerFangsRenderer (not the real class): the fangs' renderer; their jaw model is not part of
// the stand-in, so only what every entity renderer draws is drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.EvokerFangs;

public class EvokerFangsRenderer extends EntityRenderer<EvokerFangs> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/illager/evoker_fangs.png");

	public EvokerFangsRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public ResourceLocation m_5478_(EvokerFangs fangs) {
		return TEXTURE;
	}
}
