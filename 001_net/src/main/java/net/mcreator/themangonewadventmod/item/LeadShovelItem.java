/*
 * Defines a shovel whose anonymous Tier returns the same constants and lead-ingot ingredient as
 * the lead pickaxe and differs only in extending ShovelItem. The two tiers are separate copies, so
 * changing one does not change the other.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class LeadShovelItem extends ShovelItem {
    public LeadShovelItem() {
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
                      // The lead ingot is fetched from its registry holder on each call to this
                      // method, not once at construction.
                      return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.LEAD_INGOT.get()));
                  }
              }, 1, -3f,
                new Item.Properties());
    }
}
