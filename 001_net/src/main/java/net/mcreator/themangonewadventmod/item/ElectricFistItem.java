/*
 * Curios-wearable item in stacks of one that adds two fixed tooltip lines; this class holds no hit
 * or effect logic.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class ElectricFistItem extends Item implements ICurioItem {

    public ElectricFistItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.COMMON));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // super.m_7373_ is not called, so this class adds only these two lines.
        tooltip.add(Component.m_237113_("Electrifies enemies when hit.")
                .m_130940_(ChatFormatting.GRAY));

        tooltip.add(Component.m_237113_("Electric Shock: 3s")
                .m_130940_(ChatFormatting.AQUA));
    }
}
