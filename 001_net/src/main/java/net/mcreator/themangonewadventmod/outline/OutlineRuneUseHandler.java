package net.mcreator.themangonewadventmod.outline;

import net.mcreator.themangonewadventmod.item.OutLineRuneItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The Outline Rune's colour and its use: held in the off hand, a right-click with another item in the main hand writes
 * the rune's colour onto that item as its outline, or, while sneaking, removes the outline.
 */
@Mod.EventBusSubscriber
public class OutlineRuneUseHandler {
	// The rune keeps its colour as a packed 0xRRGGBB int under this key.
	public static final String RUNE_COLOR_TAG = "MangoRuneColor";
	// An outlined item keeps a compound under this key: "Color" (0xRRGGBB) and, optionally, "Scale".
	public static final String OUTLINE_TAG = "MangoOutline";

	/**
	 * The rune's colour; white (0xFFFFFF) until one was stored.
	 */
	public static int getRuneColor(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		if (tag == null || !tag.m_128441_(RUNE_COLOR_TAG)) {
			return 0xFFFFFF;
		}
		return tag.m_128451_(RUNE_COLOR_TAG) & 0xFFFFFF;
	}

	/**
	 * Stores the colour sent from the rune screen on the rune in that hand. A hand that no longer holds a rune is left
	 * alone.
	 */
	public static void storeRuneColor(Player player, InteractionHand hand, int color) {
		ItemStack rune = player.m_21120_(hand);
		if (rune.m_41720_() instanceof OutLineRuneItem) {
			rune.m_41784_().m_128405_(RUNE_COLOR_TAG, color & 0xFFFFFF);
		}
	}

	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		if (event.getHand() != InteractionHand.MAIN_HAND) {
			return;
		}
		Player player = event.getEntity();
		ItemStack rune = player.m_21206_();
		ItemStack held = event.getItemStack();
		// A rune in the main hand opens its own screen instead.
		if (!(rune.m_41720_() instanceof OutLineRuneItem) || held.m_41619_() || held.m_41720_() instanceof OutLineRuneItem) {
			return;
		}
		if (player.m_6144_()) {
			held.m_41749_(OUTLINE_TAG);
		} else {
			CompoundTag outline = new CompoundTag();
			outline.m_128405_("Color", getRuneColor(rune));
			held.m_41784_().m_128365_(OUTLINE_TAG, outline);
		}
		// Cancelled, so neither the held item's use nor the rune's runs.
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
	}
}
