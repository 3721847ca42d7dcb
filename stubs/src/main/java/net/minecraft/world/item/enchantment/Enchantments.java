// Stand-in for Minecraft's Enchantments (not the real class): the vanilla enchantments this mod reads, under their ids.
package net.minecraft.world.item.enchantment;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Enchantments {
	private static final Map<ResourceLocation, Enchantment> BY_ID = new HashMap<>();
	private static final Map<Enchantment, ResourceLocation> IDS = new IdentityHashMap<>();
	/** MULTISHOT */
	public static final Enchantment f_44959_ = register("multishot", new Enchantment(1));
	/** QUICK_CHARGE */
	public static final Enchantment f_44960_ = register("quick_charge", new Enchantment(3));
	/** PIERCING */
	public static final Enchantment f_44961_ = register("piercing", new Enchantment(4));
	/** KNOCKBACK */
	public static final Enchantment f_44980_ = register("knockback", new Enchantment(2));
	/** FIRE_ASPECT */
	public static final Enchantment f_44981_ = register("fire_aspect", new Enchantment(2));

	private static Enchantment register(String id, Enchantment enchantment) {
		ResourceLocation key = new ResourceLocation(id);
		BY_ID.put(key, enchantment);
		IDS.put(enchantment, key);
		return enchantment;
	}

	/** The enchantment known by an id, or null. */
	static Enchantment byId(ResourceLocation id) {
		return BY_ID.get(id);
	}

	/** The id an enchantment is known by, or null. */
	static ResourceLocation idOf(Enchantment enchantment) {
		return IDS.get(enchantment);
	}
}
