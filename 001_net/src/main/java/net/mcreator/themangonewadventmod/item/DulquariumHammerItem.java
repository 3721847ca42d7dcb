/*
 * Sword-class weapon built on an anonymous Tier that returns constants, with an attack bonus of 3,
 * a speed modifier of -3.3 and DULQUARIUM as its repair ingredient.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class DulquariumHammerItem extends SwordItem {
	public DulquariumHammerItem() {
		// A new tier object is created for each constructed hammer; its methods return 515, 5, 6,
		// 0 and 4 and a one-item ingredient.
		super(new Tier() {
			public int m_6609_() {
				return 515;
			}

			public float m_6624_() {
				return 5f;
			}

			public float m_6631_() {
				return 6f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 4;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.DULQUARIUM.get()));
			}
		}, 3, -3.3f, new Item.Properties());
	}
}
