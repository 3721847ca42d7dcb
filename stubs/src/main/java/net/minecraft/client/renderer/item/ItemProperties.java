// Stand-in for Minecraft's ItemProperties (not the real class): the item model properties by item and name, the
// crossbow's pull, pulling and charged among them.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ItemProperties {
	private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

	static {
		// The crossbow: how far it is drawn (0 to 1 over its charge), whether it is being drawn, whether it is loaded.
		register(Items.f_42717_, new ResourceLocation("pull"), (stack, level, entity, seed) -> entity == null || CrossbowItem.m_40932_(stack) ? 0.0F
				: (float) (stack.m_41779_() - entity.m_21212_()) / CrossbowItem.m_40939_(stack));
		register(Items.f_42717_, new ResourceLocation("pulling"), (stack, level, entity, seed) -> entity != null && entity.m_6117_() && entity.m_21211_() == stack && !CrossbowItem.m_40932_(stack) ? 1.0F : 0.0F);
		register(Items.f_42717_, new ResourceLocation("charged"), (stack, level, entity, seed) -> entity != null && CrossbowItem.m_40932_(stack) ? 1.0F : 0.0F);
	}

	public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
		PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, property);
	}

	/** getProperty: the item's own, or null. */
	public static ItemPropertyFunction m_117829_(Item item, ResourceLocation name) {
		return PROPERTIES.getOrDefault(item, Map.of()).get(name);
	}
}
