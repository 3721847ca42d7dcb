// Stand-in for Minecraft's Items (not the real class): the vanilla items this mod names, as plain items registered under
// ids made from the field names (the game's id where it is known). f_42386_ and f_42393_, which the tests tag as weapons,
// are tools that deal 2 at the bare hand's attack speed.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
	public static final Item f_41829_ = register("f_41829_");
	/** AIR */
	public static final Item f_41852_ = register("air");
	public static final Item f_41905_ = register("f_41905_");
	public static final Item f_41996_ = register("f_41996_");
	public static final Item f_42083_ = register("f_42083_");
	public static final Item f_42084_ = register("f_42084_");
	public static final Item f_42386_ = register("f_42386_", new ShovelItem(Tiers.IRON, -1.0F, 0.0F, new Item.Properties()));
	public static final Item f_42389_ = register("f_42389_", new Item(new Item.Properties().m_41503_(250)));
	public static final Item f_42391_ = register("f_42391_", new Item(new Item.Properties().m_41503_(250)));
	public static final Item f_42392_ = register("f_42392_", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
	public static final Item f_42393_ = register("f_42393_", new ShovelItem(Tiers.IRON, -1.0F, 0.0F, new Item.Properties()));
	public static final Item f_42396_ = register("f_42396_", new Item(new Item.Properties().m_41503_(250)));
	public static final Item f_42398_ = register("f_42398_");
	public static final Item f_42411_ = register("f_42411_", new BowItem(new Item.Properties()));
	public static final Item f_42412_ = register("f_42412_");
	/** IRON_INGOT */
	public static final Item f_42416_ = register("iron_ingot");
	/** WHEAT_SEEDS */
	public static final Item f_42404_ = register("wheat_seeds");
	/** WHEAT */
	public static final Item f_42405_ = register("wheat");
	public static final Item f_42447_ = register("f_42447_");
	public static final Item f_42583_ = register("f_42583_");
	public static final Item f_42584_ = register("f_42584_");
	public static final Item f_42585_ = register("f_42585_");
	/** POTION */
	public static final Item f_42589_ = register("potion", new PotionItem(new Item.Properties().m_41487_(1)));
	public static final Item f_42647_ = register("f_42647_");
	public static final Item f_42688_ = register("f_42688_");
	/** TRIDENT */
	public static final Item f_42713_ = register("trident", new TridentItem(new Item.Properties().m_41503_(250)));
	public static final Item f_42717_ = register("f_42717_");
	public static final Item f_42736_ = register("f_42736_");
	public static final Item f_42737_ = register("f_42737_");
	public static final Item f_42738_ = register("f_42738_");
	/** ELYTRA */
	public static final Item f_42741_ = register("elytra", new ElytraItem(new Item.Properties().m_41503_(432)));
	/** SHIELD */
	public static final Item f_42740_ = register("shield", new ShieldItem(new Item.Properties().m_41503_(336)));
	/** SNOWBALL */
	public static final Item f_42452_ = register("snowball");
	/** OAK_BOAT */
	public static final Item f_42453_ = register("oak_boat", new Item(new Item.Properties().m_41487_(1)));
	/** COOKED_BEEF */
	public static final Item f_42580_ = register("cooked_beef", new Item(new Item.Properties().m_41489_(new net.minecraft.world.food.FoodProperties(8, java.util.List.of()))));
	public static final Item f_42747_ = register("f_42747_");

	private static Item register(String id) {
		return register(id, new Item(new Item.Properties()));
	}

	/** A vanilla item with its own properties (the tools wear out). */
	private static Item register(String id, Item item) {
		ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
		return item;
	}
}
