// Stand-in for Minecraft's EntityRendererProvider (not the real class): makes an entity type's renderer from the context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T> create(Context context);

	/** What a renderer is made with. */
	class Context {
		private final EntityRenderDispatcher dispatcher;
		private final ItemRenderer itemRenderer;
		private final ItemInHandRenderer itemInHandRenderer;
		private final ModelManager modelManager;
		private final EntityModelSet modelSet;

		/**
		 * Minecraft's Context also carries a block render dispatcher, a resource manager and a
		 * font; this stub's holds only these five, so it offers no getters for those three.
		 */
		public Context(EntityRenderDispatcher dispatcher, ItemRenderer itemRenderer, ItemInHandRenderer itemInHandRenderer, ModelManager modelManager, EntityModelSet modelSet) {
			this.dispatcher = dispatcher;
			this.itemRenderer = itemRenderer;
			this.itemInHandRenderer = itemInHandRenderer;
			this.modelManager = modelManager;
			this.modelSet = modelSet;
		}

		/** getEntityRenderDispatcher */
		public EntityRenderDispatcher m_174022_() {
			return dispatcher;
		}

		/** getItemRenderer */
		public ItemRenderer m_174025_() {
			return itemRenderer;
		}

		/** getItemInHandRenderer */
		public ItemInHandRenderer m_234598_() {
			return itemInHandRenderer;
		}

		/** getModelManager */
		public ModelManager m_266367_() {
			return modelManager;
		}

		/** bakeLayer */
		public ModelPart m_174023_(ModelLayerLocation layer) {
			return modelSet.m_171103_(layer);
		}
	}
}
