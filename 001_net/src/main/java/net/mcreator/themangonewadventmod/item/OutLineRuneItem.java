/*
 * Rune item whose name and last tooltip line are tinted with the color OutlineRuneUseHandler reads
 * from the stack, and whose use opens an RGB control screen on the client. The color is treated as
 * 0xRRGGBB throughout, and the tooltip also prints it as a hex string.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.client.outline.OutlineRuneClientHooks;
import net.mcreator.themangonewadventmod.outline.OutlineRuneUseHandler;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class OutLineRuneItem extends Item {

	public OutLineRuneItem() {
		super(new Item.Properties()
				.m_41487_(1)
				.m_41497_(Rarity.RARE));
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		int color = OutlineRuneUseHandler.getRuneColor(stack);

		return Component.m_237113_("Outline Rune")
				.m_130948_(Style.f_131099_.m_131148_(
						TextColor.m_131266_(color)
				));
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		int color = OutlineRuneUseHandler.getRuneColor(stack);

		// Splits the packed color into its three bytes; the masks drop anything above 24 bits.
		// Example: 0x12AB34 gives r=18, g=171, b=52 and the string "#12AB34".
		int r = (color >> 16) & 255;
		int g = (color >> 8) & 255;
		int b = color & 255;

		String hex = String.format(
				"#%02X%02X%02X",
				r,
				g,
				b
		);

		tooltip.add(Component.m_237113_("Right-click to open the RGB control.")
				.m_130948_(Style.f_131099_.m_131148_(
						TextColor.m_131266_(0xAAAAAA)
				)));

		tooltip.add(Component.m_237113_("Hold in offhand and right-click an item to apply an outline.")
				.m_130948_(Style.f_131099_.m_131148_(
						TextColor.m_131266_(0xAAAAAA)
				)));

		tooltip.add(Component.m_237113_("Shift + right-click to remove the outline.")
				.m_130948_(Style.f_131099_.m_131148_(
						TextColor.m_131266_(0x777777)
				)));

		tooltip.add(Component.m_237113_("Current Color: " + hex)
				.m_130948_(Style.f_131099_.m_131148_(
						TextColor.m_131266_(color)
				)));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);

		// The screen opens only on the client side; the server side does nothing but return the
		// stack.
		if (level.m_5776_()) {
			OutlineRuneClientHooks.openRuneScreen(hand);
		}

		// Whether this is the client is passed as the second argument, so the returned result
		// differs by side while the stack itself is returned unchanged.
		return InteractionResultHolder.m_19092_(stack, level.m_5776_());
	}
}
