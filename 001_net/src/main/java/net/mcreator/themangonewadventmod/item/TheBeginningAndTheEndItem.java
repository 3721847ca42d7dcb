/*
 * A sword built from an anonymous tier of fixed numbers, whose only override adds four translated
 * tooltip lines. It has no hit or use logic of its own, so combat behaviour comes from SwordItem
 * with these values.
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

public class TheBeginningAndTheEndItem extends SwordItem {

    public TheBeginningAndTheEndItem() {
        // Tier values 562, 4, 1, 0 and 14, with the ingredient from Ingredient.m_151265_. The 3
        // and -1.5f after it are SwordItem's attack damage and attack speed.
        super(new Tier() {
            public int m_6609_() {
                return 562;
            }

            public float m_6624_() {
                return 4f;
            }

            public float m_6631_() {
                return 1f;
            }

            public int m_6604_() {
                return 0;
            }

            public int m_6601_() {
                return 14;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_151265_();
            }
        }, 3, -1.5f, new Item.Properties());
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, level, list, flag);
        // Four translation keys suffixed 0 to 3, added in order after the superclass lines. The
        // language files must hold every key, or the raw key shows.
        list.add(Component.m_237115_("item.the_mango_new_advent_mod.the_beginning_and_the_end.description_0"));
        list.add(Component.m_237115_("item.the_mango_new_advent_mod.the_beginning_and_the_end.description_1"));
        list.add(Component.m_237115_("item.the_mango_new_advent_mod.the_beginning_and_the_end.description_2"));
        list.add(Component.m_237115_("item.the_mango_new_advent_mod.the_beginning_and_the_end.description_3"));
    }
}
