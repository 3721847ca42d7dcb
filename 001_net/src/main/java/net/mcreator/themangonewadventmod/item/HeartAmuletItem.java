/*
 * Curios necklace that adds no effect of its own but forwards its equip, unequip and per-tick
 * callbacks to HeartCrystalSystem. Each callback first checks that the slot identifier is
 * "necklace" and that the wearer is a ServerPlayer, so client copies and other slot types never
 * reach the system; canEquip applies the same slot check. The tooltip lines only describe behavior
 * kept elsewhere.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.mcreator.themangonewadventmod.heart.HeartCrystalSystem;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class HeartAmuletItem extends Item implements ICurioItem {

	public HeartAmuletItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(stack, level, list, flag);
		list.add(Component.m_237113_("Matches your max health, up to 10 crystal hearts.").m_130940_(ChatFormatting.WHITE));
		list.add(Component.m_237113_("Recharges 30s (600 ticks) after fully breaking.").m_130940_(ChatFormatting.WHITE));
	}

	@Override
	public boolean canEquip(SlotContext slotContext, ItemStack stack) {
		// Comparing from the literal side means a null identifier yields false instead of
		// throwing.
		return "necklace".equals(slotContext.identifier());
	}

	@Override
	public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
		if (!"necklace".equals(slotContext.identifier()))
			return;
		if (slotContext.entity() instanceof ServerPlayer player)
			HeartCrystalSystem.onCurioEquip(player);
	}

	@Override
	public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
		if (!"necklace".equals(slotContext.identifier()))
			return;
		if (slotContext.entity() instanceof ServerPlayer player)
			HeartCrystalSystem.onCurioUnequip(player);
	}

	@Override
	public void curioTick(SlotContext slotContext, ItemStack stack) {
		if (!"necklace".equals(slotContext.identifier()))
			return;
		// Only the tick passes the worn stack along; equip and unequip hand over just the player.
		if (slotContext.entity() instanceof ServerPlayer player)
			HeartCrystalSystem.curioTick(player, stack);
	}
}
