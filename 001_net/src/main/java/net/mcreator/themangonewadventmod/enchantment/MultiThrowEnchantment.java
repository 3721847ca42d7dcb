/*
 * Defines an enchantment that can only be applied to a fixed set of mod and vanilla weapon items
 * and uses the main-hand slot. Its category test builds an Ingredient from those item stacks and
 * checks a new stack of the given item against it. The overrides return constant values or values
 * scaled by level.
 */
package net.mcreator.themangonewadventmod.enchantment;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.ItemLike;

public class MultiThrowEnchantment extends Enchantment {
	/**
	 * The Ingredient is rebuilt inside the lambda on each test, so the get() calls on the mod's
	 * item holders run when an item is checked, not when the class loads.
	 */
	private static final EnchantmentCategory ENCHANTMENT_CATEGORY = EnchantmentCategory.create("the_mango_new_advent_mod_multi_throw",
			item -> Ingredient.m_43927_(new ItemStack((ItemLike) TheMangoNewAdventModModItems.AQUA_DAGGER.get()),
					new ItemStack((ItemLike) TheMangoNewAdventModModItems.MANGO_DAGGER.get())
					
					
					, new ItemStack((ItemLike) TheMangoNewAdventModModItems.STEEL_DAGGER.get()), new ItemStack((ItemLike) TheMangoNewAdventModModItems.KORASKUNAI_ITEM.get()),
					new ItemStack(Items.f_42717_), new ItemStack(Items.f_42411_), new ItemStack((ItemLike) TheMangoNewAdventModModItems.IGLOO_SPEAR.get()),
					new ItemStack(Items.f_42713_)

					, new ItemStack((ItemLike) TheMangoNewAdventModModItems.SCORPIMANGO_SHORT_DAGGER.get()),
					new ItemStack((ItemLike) TheMangoNewAdventModModItems.SWAMP_SPEAR.get()), new ItemStack((ItemLike) TheMangoNewAdventModModItems.TWISTED_FIST_MACE.get()),
					new ItemStack((ItemLike) TheMangoNewAdventModModItems.BONE_BOWW.get()),new ItemStack((ItemLike) TheMangoNewAdventModModItems.MANGO_BOW.get()),new ItemStack((ItemLike) TheMangoNewAdventModModItems.CORAL_BOW.get()),new ItemStack((ItemLike) TheMangoNewAdventModModItems.HUNTSMANSBOW.get()),new ItemStack((ItemLike) TheMangoNewAdventModModItems.AMETHYST_CROSSBOW.get()),new ItemStack((ItemLike) TheMangoNewAdventModModItems.PRIDE_OF_THE_NETHER.get())
					).test(new ItemStack(item)));

	public MultiThrowEnchantment() {
		super(Enchantment.Rarity.COMMON, ENCHANTMENT_CATEGORY, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
	}

	@Override
	public int m_6183_(int level) {
		// Level 1 gives 11 and level 5 gives 51, and m_6175_ is always this value plus 5 (16 and
		// 56).
		return 1 + level * 10;
	}

	@Override
	public int m_6175_(int level) {
		return 6 + level * 10;
	}

	@Override
	public int m_6586_() {
		return 5;
	}

	@Override
	public boolean m_6592_() {
		return false;
	}

	@Override
	public boolean m_6594_() {
		return false;
	}

}
