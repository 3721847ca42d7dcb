/*
 * Defines a sword-type weapon with an inline Tier using the mango ingot as its ingredient.
 * Compared with the mango hammer, m_6609_ rises to 702, m_6631_ to 6.2f, and the last float
 * argument drops to -3.3f.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class MangoIngotHammerItem extends SwordItem {
    public MangoIngotHammerItem() {
        super(new Tier() {
				  public int m_6609_() {
					  return 702;
				  }

				  public float m_6624_() {
					  return 4;
				  }

				  public float m_6631_() {
					  return 6.2f;
				  }

				  public int m_6604_() {
					  return 0;
				  }

				  public int m_6601_() {
					  return 2;
				  }

				  public Ingredient m_6282_() {
					  // Resolved per call through the registry holder, so nothing is captured at
					  // construction.
					  return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.MANGO_INGOT.get()));
				  }
              }, 3, -3.3f,
                new Item.Properties());
    }
}
