/*
 * Hoe on an inline Tier holding the same values as the lead axe's, except that m_6631_ returns 0;
 * 0 and -3 follow the tier in the constructor call.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class LeadHoeItem extends HoeItem {
	public LeadHoeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 415;
			}

			public float m_6624_() {
				return 6f;
			}

			public float m_6631_() {
				return 0f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 6;
			}

			public Ingredient m_6282_() {
				// Repair ingredient is the lead ingot, read from its registry object on each call.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.LEAD_INGOT.get()));
			}
		}, 0, -3f, new Item.Properties());
	}
}
