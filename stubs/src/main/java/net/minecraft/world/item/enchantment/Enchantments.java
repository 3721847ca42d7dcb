// Stand-in for Minecraft's Enchantments (not the real class): the vanilla enchantments this mod reads, registered under their ids.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
	/** BLOCK_EFFICIENCY */
	public static final Enchantment f_44984_ = register("efficiency", new Enchantment(5));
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
		ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(id), enchantment);
		return enchantment;
	}
}
