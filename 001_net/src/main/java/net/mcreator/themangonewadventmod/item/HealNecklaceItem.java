/*
 * Curios item whose only code builds a display name in which the letters of "Heal" are tinted by a
 * moving highlight, plus two fixed gray tooltip lines; the name is rebuilt from the clock on every
 * call, so it animates without any stored state.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * This class only builds the animated name and the tooltip; the healing itself is done by
 * handler/HealNecklaceHandler.
 */
public class HealNecklaceItem extends Item implements ICurioItem {
    /**
     * Three tints chosen by each letter's distance from the moving shine: BASE_GREEN far from it,
     * LIGHT_GREEN next to it, SHINE_COLOR at its centre.
     */
    private static final int BASE_GREEN = 0x4FB978;
    private static final int LIGHT_GREEN = 0x9CE8B5;
    private static final int SHINE_COLOR = 0xE8FFF0;
    public HealNecklaceItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }
    @Override
    public Component m_7626_(ItemStack itemStack) {
        String text = "Heal";
        MutableComponent name = Component.m_237119_();
        // A shine sweeps across the letters every 1.4 seconds
        double time = (Util.m_137550_() % 1400L) / 1400.0D;
        // Maps the 0..1 cycle fraction onto -2..6 for the four letters, so the shine enters and
        // leaves beyond the ends and the name stays fully green for part of each cycle; at
        // fraction 0.5 it is 2.0, so index 2 shines, 1 and 3 are light and 0 is base.
        double shinePosition = (time * (text.length() + 4D)) - 2D;
        for (int i = 0; i < text.length(); i++) {
            double distance = Math.abs(i - shinePosition);
            int color;
            if (distance < 0.45D) {
                color = SHINE_COLOR;
            } else if (distance < 1.15D) {
                color = LIGHT_GREEN;
            } else {
                color = BASE_GREEN;
            }
            name.m_7220_(Component.m_237113_(String.valueOf(text.charAt(i)))
                    .m_130938_(style -> style.m_178520_(color)));
        }
        name.m_7220_(Component.m_237113_(" Necklace").m_130940_(ChatFormatting.WHITE));
        return name;
    }
    @Override
    public void m_7373_(ItemStack itemstack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(itemstack, level, tooltip, flag);
        tooltip.add(Component.m_237113_("Regenerates health while below 50% health.")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Additional necklaces increase the regeneration rate.")
                .m_130940_(ChatFormatting.GRAY));
    }
}
