/*
 * Axe built on an inline Tier whose repair ingredient is a lead ingot, with 1 and -3.2 passed
 * after the tier.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class LeadAxeItem extends AxeItem {
	public LeadAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 415;
			}

			public float m_6624_() {
				return 6f;
			}

			public float m_6631_() {
				return 6.5f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 6;
			}

			public Ingredient m_6282_() {
				// The ingot is fetched through its registry object's get() each time this method
				// runs, not when the tier is built.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.LEAD_INGOT.get()));
			}
		}, 1f, -3.2f, new Item.Properties());
	}
}
