/*
 * A sword whose tier is an anonymous class of fixed numbers: 1090, 5, 6, 0 and 4. Its ingredient
 * is built from a STEEL_INGOT stack. 3 and -3.4f go to SwordItem as attack damage and attack
 * speed.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class SteelHammerItem extends SwordItem {

    public SteelHammerItem() {
        super(new Tier() {
            public int m_6609_() {
                return 1090;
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
                // The registry entry is looked up with get() on each m_6282_ call, not when the
                // tier object is created.
                return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.STEEL_INGOT.get()));
            }
        }, 3, -3.4f, new Item.Properties());
    }
}
