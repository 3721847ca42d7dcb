/*
 * A COMMON curio item that only changes presentation. Its name is the translated description id
 * wrapped by ItemTierNameHelper.withTier with tier number 2. Its tooltip adds four fixed lines
 * after the superclass ones.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.util.ItemTierNameHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class Technology2Item extends Item implements ICurioItem {

    public Technology2Item() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The id from m_5671_ is turned into a translatable component first, so withTier receives
        // translated text, not the raw key.
        return ItemTierNameHelper.withTier(Component.m_237115_(this.m_5671_(stack)), 2);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237113_("Replaces right-eye tears with a continuous laser.")
                .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("The other eye continues firing normal tears.").m_130940_(ChatFormatting.GRAY));
        // Reads as 0.2 damage fifteen times a second, 3.0 per second in total. It is a literal
        // string, not computed from any field.
        tooltip.add(Component.m_237113_("Laser Damage 0.2 x 15/s").m_130940_(ChatFormatting.RED));
        tooltip.add(Component.m_237113_("Pierces enemies").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
