/*
 * Defines a pickaxe whose tier is an anonymous Tier that returns fixed numbers, with the lead
 * ingot as its ingredient. The constructor takes no arguments, so every instance is built with the
 * same values, plus the extra 1 and -3f passed to PickaxeItem.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class LeadPickaxeItem extends PickaxeItem {
    public LeadPickaxeItem() {
        super(new Tier() {
                  public int m_6609_() {
                      return 415;
                  }

                  public float m_6624_() {
                      return 6F;
                  }

                  public float m_6631_() {
                      return -1f;
                  }

                  public int m_6604_() {
                      return 2;
                  }

                  public int m_6601_() {
                      return 6;
                  }

                  public Ingredient m_6282_() {
                      // LEAD_INGOT.get() runs inside the method, so the registered item is looked
                      // up each time the ingredient is requested, not once when this pickaxe is
                      // constructed.
                      return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.LEAD_INGOT.get()));
                  }
              }, 1, -3f,
                new Item.Properties());
    }
}
