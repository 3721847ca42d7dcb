/*
 * Builds a sword from an anonymous Tier that differs from the pickaxe and shovel tiers only in
 * m_6604_ returning 0 instead of 2; the constructor also passes 3 rather than 1.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class FrozenSwordItem extends SwordItem {
	public FrozenSwordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 216;
			}

			public float m_6624_() {
				return 5f;
			}

			public float m_6631_() {
				return 1f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 12;
			}

			// The frozen iron ingot entry is fetched whenever this method runs, so it must be
			// registered before anything asks the tier for this ingredient.
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.FROZEN_IRON_INGOT.get()));
			}
		}, 3, -3f, new Item.Properties());
	}
}
