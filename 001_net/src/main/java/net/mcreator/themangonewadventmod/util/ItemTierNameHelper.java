package net.mcreator.themangonewadventmod.util;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

/**
 * Appends a tier glyph to an item name.
 *
 * The glyph is added as a separate white component that uses the mod's item_tier font;
 * tiers without a glyph leave the name unchanged.
 */
public final class ItemTierNameHelper {
	private static final ResourceLocation ITEM_TIER_FONT = new ResourceLocation("the_mango_new_advent_mod", "item_tier");

	private ItemTierNameHelper() {
	}

	public static Component withTier(Component itemName, int tier) {
		String icon = getTierIcon(tier);
		if (icon.isEmpty()) {
			return itemName;
		}
		// The space and the glyph are appended as separate siblings, and only the glyph gets the
		// item_tier font and the 0xFFFFFF colour.
		MutableComponent result = itemName.m_6881_();
		result.m_7220_(Component.m_237113_(" "));
		result.m_7220_(Component.m_237113_(icon).m_130938_(style -> style.m_131150_(ITEM_TIER_FONT).m_178520_(0xFFFFFF)));
		return result;
	}

	public static Component withTier(String translationKey, int tier) {
		return withTier(Component.m_237115_(translationKey), tier);
	}

	/**
	 * Only tiers 0 to 4 have a glyph. Any other value, including negatives, gives "", and withTier
	 * then returns the name unchanged.
	 */
	public static String getTierIcon(int tier) {
		return switch (tier) {
			case 0 -> "\ue100";
			case 1 -> "\ue101";
			case 2 -> "\ue102";
			case 3 -> "\ue103";
			case 4 -> "\ue104";
			default -> "";
		};
	}
}
