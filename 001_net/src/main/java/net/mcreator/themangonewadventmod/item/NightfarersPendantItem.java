/*
 * Curio item shown with an aqua name and a tooltip that adds two gray lines after whatever the
 * base class adds. Building an instance also calls NightfarersPendantNetwork.init(), so that setup
 * is tied to item construction rather than to a separate startup step.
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

public class NightfarersPendantItem extends Item implements ICurioItem {

	public NightfarersPendantItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
		// If more than one instance is built, init() runs once for each of them.
		NightfarersPendantNetwork.init();
	}

	@Override
	public Component m_7626_(ItemStack ground) {
		return Component.m_237113_("Nightfarer's Pendant")
				.m_130940_(ChatFormatting.AQUA);
	}

	@Override
	public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
		// The base class lines come first, so the two pendant lines always appear after them.
		super.m_7373_(itemstack, world, list, flag);

		list.add(
				Component.m_237113_("Fatal damage knocks the wearer down instead of killing them.")
						.m_130940_(ChatFormatting.GRAY)
		);
		list.add(
				Component.m_237113_("Attack a downed wearer to revive them.")
						.m_130940_(ChatFormatting.GRAY)
		);
	}
}
