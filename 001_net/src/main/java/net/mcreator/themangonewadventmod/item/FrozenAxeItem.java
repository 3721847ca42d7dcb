/*
 * Axe built on an anonymous Tier of constants, with an attack bonus of 1, a speed modifier of -3
 * and FROZEN_IRON_INGOT as its repair ingredient.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class FrozenAxeItem extends AxeItem {
	public FrozenAxeItem() {
		// A new tier object is created for each axe; its values match FrozenHoeItem's tier except
		// the third, which is 6 here and 2.5 there.
		super(new Tier() {
			public int m_6609_() {
				return 216;
			}

			public float m_6624_() {
				return 5f;
			}

			public float m_6631_() {
				return 6f;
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
		}, 1f, -3f, new Item.Properties());
	}
}
