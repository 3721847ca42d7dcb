/*
 * Defines a Curios accessory with uncommon rarity whose display name is recoloured character by
 * character from a cycling colour table, and whose tooltip lists fixed text lines. The name is
 * rebuilt on every call from the system clock, so the colours shift as time passes.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class MagmaFistItem extends Item implements ICurioItem {

    public MagmaFistItem() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The translated base name is flattened to a plain string so it can be split into single
        // characters.
        String text = Component.m_237115_(m_5671_(stack)).getString();

        // The table rises to its middle entry and then mirrors back down, so when the index wraps
        // from the last entry to the first the sequence continues without a jump.
        int[] colors = {
                0x2B0900, 0x5A0E00, 0x8C1600, 0xC42500, 0xFF4D00,
                0xFF7A00, 0xFFB000, 0xFFD34D, 0xFFB000, 0xFF7A00,
                0xFF4D00, 0xC42500, 0x8C1600, 0x5A0E00
        };

        // The clock in tenths of a second, modulo 14, gives the offset. For example, at 1234567 ms
        // the offset is 12345 % 14 = 11, so character 0 takes colors[11] and character 3 takes
        // colors[0].
        int shift = (int) ((System.currentTimeMillis() / 100) % colors.length);

        MutableComponent result = Component.m_237119_();

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // floorMod keeps the index inside the table once i + shift passes its length.
            int color = colors[Math.floorMod(i + shift, colors.length)];

            // Each character becomes its own literal component with the chosen colour and the two
            // style flags, appended in order to the empty root.
            result.m_7220_(
                    Component.m_237113_(String.valueOf(c))
                            .m_6270_(Style.f_131099_
                                    .m_178520_(color)
                                    .m_131136_(true)
                                    .m_131155_(false))
            );
        }

        return result;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        // Tooltip lines are literal strings, not translation keys, so they show the same text in
        // every language.
        list.add(Component.m_237113_("Magma Eruption").m_130940_(ChatFormatting.GOLD));
        list.add(Component.m_237113_("Melee hits have a low chance to").m_130940_(ChatFormatting.GRAY));
        list.add(Component.m_237113_("erupt a burning magma trail toward the target.").m_130940_(ChatFormatting.GRAY));
        list.add(Component.m_237113_("Ignites enemies standing near the eruption.").m_130940_(ChatFormatting.DARK_RED));
        list.add(Component.m_237113_("Eruption Duration: 2s").m_130940_(ChatFormatting.RED));
    }
}
