// Stand-in for Minecraft's RenderLayerParent (not the real class): the renderer a layer draws on top of.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
	/** getModel */
	M m_7200_();

	/** getTextureLocation */
	ResourceLocation m_5478_(T entity);
}
