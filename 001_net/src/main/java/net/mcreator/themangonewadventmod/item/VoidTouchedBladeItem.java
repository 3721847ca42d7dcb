/*
 * Sword built on an anonymous tier: 321 durability, mining speed 3.5, damage bonus 0.5, mining
 * level 0 and enchantability 12. Its repair ingredient is empty, so no material repairs it. The
 * sword adds 3 damage and an attack speed modifier of -1.2 on top of the tier, and its tooltip
 * appends four translated description lines.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class VoidTouchedBladeItem extends SwordItem {
	public VoidTouchedBladeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 321;
			}

			public float m_6624_() {
				return 3.5f;
			}

			public float m_6631_() {
				return 0.5f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 12;
			}

			// Ingredient.m_151265_() with no arguments yields an ingredient that matches no item.
			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -1.2f, new Item.Properties());
	}
	@Override
		public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
			super.m_7373_(itemstack, world, list, flag);
			// Each line is a translation key, so the wording lives in the language files.
			list.add(Component.m_237115_("item.the_mango_new_advent_mod.void_touched_blade.description_0"));
			list.add(Component.m_237115_("item.the_mango_new_advent_mod.void_touched_blade.description_1"));
			list.add(Component.m_237115_("item.the_mango_new_advent_mod.void_touched_blade.description_2"));
			list.add(Component.m_237115_("item.the_mango_new_advent_mod.void_touched_blade.description_3"));
		}
}
