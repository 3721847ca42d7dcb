/*
 * Curio item limited to a stack of one that shows its name in a fixed colour and adds a blue
 * "Ricochet +4" line to its tooltip. It holds no state and defines no behaviour beyond display.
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

public class TungstenBulletRicochetItem extends Item implements ICurioItem {
	public TungstenBulletRicochetItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	/**
	 * The name text still comes from the item's translation key via m_5671_, so only its colour is
	 * overridden here.
	 */
	public Component m_7626_(ItemStack ItemStack) {
		return Component.m_237115_(this.m_5671_(ItemStack)).m_130938_((style) -> {
			return style.m_178520_(13565789);
		});
	}
	@Override
	public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> liste, TooltipFlag flag){
		// Calling super first keeps the default tooltip lines above the added one.
		super.m_7373_(itemstack, world, liste, flag);

		liste.add(Component.m_237113_("Ricochet +4").m_130940_(ChatFormatting.BLUE));
	}

}
