/*
 * Defines an enchantment that goes only on main-hand items in the SPEARS tag, with levels up to
 * three.
 */
package net.mcreator.themangonewadventmod.enchantment;

import net.mcreator.themangonewadventmod.client.SpearArmPose;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Spear swings push the holder forward (MixinLivingEntityMixin), 0.6 more per level.
 */
public class LungeEnchantment extends Enchantment {
	/**
	 * The category builds a new stack from each item and checks that stack against the SPEARS tag,
	 * so only tagged items can take the enchantment.
	 */
	private static final EnchantmentCategory ENCHANTMENT_CATEGORY = EnchantmentCategory.create("the_mango_new_advent_mod_lunge", item -> new ItemStack(item).m_204117_(SpearArmPose.SPEARS));

	public LungeEnchantment() {
		super(Enchantment.Rarity.COMMON, ENCHANTMENT_CATEGORY, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
	}

	@Override
	public int m_6586_() {
		// Three is the highest level this enchantment can reach.
		return 3;
	}
}
