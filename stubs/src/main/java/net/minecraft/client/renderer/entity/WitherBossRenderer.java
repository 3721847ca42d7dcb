// Stand-in for Minecraft's WitherBossRenderer (not the real class): the Wither's renderer; its three-headed model is not
// part of the stand-in, so only what every entity renderer draws is drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.boss.wither.WitherBoss;

public class WitherBossRenderer extends EntityRenderer<WitherBoss> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/wither/wither.png");

	public WitherBossRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public ResourceLocation m_5478_(WitherBoss wither) {
		return TEXTURE;
	}
}
