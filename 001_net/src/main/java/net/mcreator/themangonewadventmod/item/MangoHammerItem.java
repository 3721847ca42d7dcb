/*
 * Defines a sword-type weapon whose inline Tier matches the lead sword's numbers except 55 in
 * m_6609_, with the ordinary mango fruit as its ingredient.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class MangoHammerItem extends SwordItem {
    public MangoHammerItem() {
        super(new Tier() {
				  public int m_6609_() {
					  return 55;
				  }

				  public float m_6624_() {
					  return 4;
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
					  // The fruit item is looked up from its registry holder each time this is
					  // called.
					  return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.ORDINARYMANGO_FRUIT.get()));
				  }
              }, 3, -3f,
                new Item.Properties());
    }
}
