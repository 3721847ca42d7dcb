/*
 * Defines a sword with an inline Tier using the lead ingot as its ingredient. Its 4F, 1.5f, 0 and
 * 2 differ from the lead pickaxe's 6F, -1f, 2 and 6, and it passes 3 and -3f to SwordItem.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class LeadswordItem extends SwordItem {
    public LeadswordItem() {
        super(new Tier() {
				  public int m_6609_() {
					  return 415;
				  }

				  public float m_6624_() {
					  return 4F;
				  }

				  public float m_6631_() {
					  return 1.5f;
				  }

				  public int m_6604_() {
					  return 0;
				  }

				  public int m_6601_() {
					  return 2;
				  }

				  public Ingredient m_6282_() {
					  // Resolved per call through the registry holder, as in the other lead tools.
					  return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.LEAD_INGOT.get()));
				  }
              }, 3, -3f,
                new Item.Properties());
    }
}
