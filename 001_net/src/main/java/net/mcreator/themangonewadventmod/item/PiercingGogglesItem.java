/*
 * A curio item of UNCOMMON rarity whose only logic is its tooltip. It adds the superclass lines
 * first, then three fixed descriptive lines.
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

public class PiercingGogglesItem extends Item implements ICurioItem {

    public PiercingGogglesItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Order matters for display: superclass lines, then two gray lines, then the dark-gray
        // boss note last.
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237113_("Reveals the health of creatures in sight.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Bar colors reflect remaining health.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Bosses with boss health bars are excluded.")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
