/*
 * Builds a spear on BaseSpearItem from an inline Tier whose methods return 59, 4, 0, 0 and 2, plus
 * the values 0 and -2.55f and default Item.Properties. It also overrides two BaseSpearItem hooks:
 * getEngagedTicks gives 100 and getChargeDamageMultiplier gives 0.7.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.crafting.CompoundIngredient;

public class WoodenSpearItem extends BaseSpearItem {

    public WoodenSpearItem() {
        super(new Tier() {
            @Override
            public int m_6609_() {
                // This is the same 59 that WoodenBoomerangItem passes as its DURABILITY.
                return 59;
            }

            @Override
            public float m_6624_() {
                return 4f;
            }

            @Override
            public float m_6631_() {
                return 0.0f;
            }

            @Override
            public int m_6604_() {
                return 0;
            }

            @Override
            public int m_6601_() {
                return 2;
            }

            @Override
            public Ingredient m_6282_() {
                // Any one of three sources matches: an item in the minecraft:planks tag, or a
                // stack of either of the two listed blocks.
                return CompoundIngredient.of(
                        Ingredient.m_204132_(ItemTags.create(new ResourceLocation("minecraft:planks"))),
                        Ingredient.m_43927_(new ItemStack(Blocks.f_50656_)),
                        Ingredient.m_43927_(new ItemStack(Blocks.f_220865_))
                );
            }
        }, 0, -2.55f, new Item.Properties());
    }

    @Override
    public int getEngagedTicks() {
        return 100;
    }

    @Override
    public float getChargeDamageMultiplier() {
        return 0.7f;
    }
}
