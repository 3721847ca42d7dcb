/*
 * Holds one item tag key, under this mod's namespace, that held stacks can be tested against.
 */
package net.mcreator.themangonewadventmod.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class SpearArmPose {
	/** The items held and swung as spears. */
	public static final TagKey<Item> SPEARS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "spears"));
}
