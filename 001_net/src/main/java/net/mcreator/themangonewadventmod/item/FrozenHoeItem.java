/*
 * Hoe built on an anonymous Tier of constants, with an attack bonus of 0, a speed modifier of -3
 * and FROZEN_IRON_INGOT as its repair ingredient.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class FrozenHoeItem extends HoeItem {
	public FrozenHoeItem() {
		// A new tier object is created for each hoe; it returns the same constants as
		// FrozenAxeItem's tier except for 2.5 from m_6631_.
		super(new Tier() {
			public int m_6609_() {
				return 216;
			}

			public float m_6624_() {
				return 5f;
			}

			public float m_6631_() {
				return 2.5f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 12;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.FROZEN_IRON_INGOT.get()));
			}
		}, 0, -3f, new Item.Properties());
	}
}
