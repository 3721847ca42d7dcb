// Stand-in for Forge's EntityRenderersEvent (not the real class): the mod-bus events that register model layers and entity
// renderers; the host reads what was registered.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
	/** Model layers: each location with the definition it bakes from. */
	public static class RegisterLayerDefinitions extends EntityRenderersEvent {
		private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();

		public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier) {
			layers.put(layer, supplier);
		}

		public Map<ModelLayerLocation, Supplier<LayerDefinition>> layers() {
			return layers;
		}
	}

	/** Entity renderers: each entity type with the provider that makes its renderer (a later one replaces an earlier). */
	public static class RegisterRenderers extends EntityRenderersEvent {
		private final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();

		public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
			renderers.put(type, provider);
		}

		public Map<EntityType<?>, EntityRendererProvider<?>> renderers() {
			return renderers;
		}
	}

	/** Fired once the renderers exist, so layers can be added to them. */
	public static class AddLayers extends EntityRenderersEvent {
		private final Map<String, ? extends EntityRenderer<?>> skins;

		public AddLayers(Map<String, ? extends EntityRenderer<?>> skins) {
			this.skins = skins;
		}

		/** The player renderer of a skin model ("default", "slim"), or null. */
		@SuppressWarnings("unchecked")
		public <R extends LivingEntityRenderer<?, ?>> R getSkin(String skinName) {
			return (R) skins.get(skinName);
		}
	}
}
