/*
 * A sword whose tier is an anonymous class of fixed numbers: 50, 4, 0, 0 and 2. Its ingredient is
 * built from an AQUA_SHARD stack. 3 and -3f go to SwordItem as attack damage and attack speed.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class TheAquaHammerItem extends SwordItem {

    public TheAquaHammerItem() {
        super(new Tier() {
            public int m_6609_() {
                return 50;
            }

            public float m_6624_() {
                return 4f;
            }

            public float m_6631_() {
                return 0f;
            }

            public int m_6604_() {
                return 0;
            }

            public int m_6601_() {
                return 2;
            }

            public Ingredient m_6282_() {
                // The AQUA_SHARD entry is resolved with get() each time m_6282_ runs, not when the
                // tier is built.
                return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.AQUA_SHARD.get()));
            }
        }, 3, -3f, new Item.Properties());
    }
}
