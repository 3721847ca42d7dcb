/*
 * Makes a ShovelItem from an inline Tier returning 121, 5, -0.9, 1 and 2, with 1 and -2.4f passed
 * to the ShovelItem constructor.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class ZinkShovelItem extends ShovelItem {
	public ZinkShovelItem() {
		super(new Tier() {
			public int m_6609_() {
				return 121;
			}

			public float m_6624_() {
				return 5f;
			}

			public float m_6631_() {
				return -0.9f;
			}

			public int m_6604_() {
				return 1;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				// Only the ZINK_INGOT item matches; the 121 above equals ZinkBoomerangItem's
				// DURABILITY.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.ZINK_INGOT.get()));
			}
		}, 1, -2.4f, new Item.Properties());
	}
}
