/*
 * A RARE curio item with a static isEquipped check, so other code can ask whether an entity wears
 * it. Its tooltip adds one gray line after the superclass lines.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class TracerLensItem extends Item implements ICurioItem {

    public TracerLensItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.RARE));
    }

    /**
     * A null entity gives false. Otherwise the result is true only when findCurios returns a
     * non-empty list of TracerLensItem stacks, and false when the entity has no curios inventory.
     */
    public static boolean isEquipped(LivingEntity entity) {
        if (entity == null) return false;

        return CuriosApi.getCuriosInventory(entity)
                .map(handler -> !handler.findCurios(stack ->
                        stack.m_41720_() instanceof TracerLensItem).isEmpty())
                .orElse(false);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // A single fixed gray line, added after whatever the superclass contributed.
        tooltip.add(
                Component.m_237113_("Reveals the path of hitscan bullets")
                        .m_130940_(ChatFormatting.GRAY)
        );
    }
}
