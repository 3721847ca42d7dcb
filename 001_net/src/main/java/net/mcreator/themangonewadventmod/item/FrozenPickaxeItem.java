/*
 * Builds a pickaxe from an anonymous Tier with fixed values and passes 1, -3f and default
 * properties to PickaxeItem.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class FrozenPickaxeItem extends PickaxeItem {
	public FrozenPickaxeItem() {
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
				return 2;
			}

			public int m_6601_() {
				return 12;
			}

			// The frozen iron ingot registry entry is read each time this method runs, not when
			// the pickaxe is constructed, so that entry must already be registered when this is
			// called.
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.FROZEN_IRON_INGOT.get()));
			}
		}, 1, -3f, new Item.Properties());
	}
}
