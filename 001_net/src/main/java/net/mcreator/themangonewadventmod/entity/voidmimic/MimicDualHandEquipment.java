/*
 * Answers two equipment questions about a stack by tag membership in this mod's item tags: whether
 * it requires an empty offhand (daggers and sickles) and whether it requires a matching pair in
 * both hands. An empty stack requires neither.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class MimicDualHandEquipment {
	private static final TagKey<Item> MATCHING_PAIR = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "mimic_dual_wield_required"));

	private static final TagKey<Item> DAGGER = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "dagger"));

	private static final TagKey<Item> SICKLE = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "sickle"));

	private MimicDualHandEquipment() {
	}

	public static boolean requiresEmptyOffhand(ItemStack stack) {
		return !stack.m_41619_() && (stack.m_204117_(DAGGER) || stack.m_204117_(SICKLE));
	}

	public static boolean requiresMatchingPair(ItemStack stack) {
		return !stack.m_41619_() && stack.m_204117_(MATCHING_PAIR);
	}
}
