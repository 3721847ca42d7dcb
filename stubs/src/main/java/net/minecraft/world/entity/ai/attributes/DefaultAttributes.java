// Stand-in for Minecraft's DefaultAttributes (not the real class): the attribute supplier of each kind of living entity, as
// mods give them on EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class DefaultAttributes {
	private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

	/** getSupplier: null for a kind nobody gave a supplier (the vanilla kinds here set their own values). */
	public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
		return SUPPLIERS.get(type);
	}

	/** hasSupplier */
	public static boolean m_22301_(EntityType<?> type) {
		return SUPPLIERS.containsKey(type);
	}

	/** The host keeps what EntityAttributeCreationEvent collected; a kind can be given only one supplier. */
	public static void putAll(Map<EntityType<? extends LivingEntity>, AttributeSupplier> suppliers) {
		suppliers.forEach((type, supplier) -> {
			if (SUPPLIERS.putIfAbsent(type, supplier) != null)
				throw new IllegalStateException("Duplicate DefaultAttributes entry: " + type);
		});
	}

	/** How many kinds have a supplier. */
	public static int count() {
		return SUPPLIERS.size();
	}
}
