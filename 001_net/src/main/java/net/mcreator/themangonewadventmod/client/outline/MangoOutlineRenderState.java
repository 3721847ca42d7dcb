package net.mcreator.themangonewadventmod.client.outline;

import net.mcreator.themangonewadventmod.outline.OutlineRuneUseHandler;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * Reads the outline an Outline Rune wrote onto a stack.
 */
public class MangoOutlineRenderState {
	private static CompoundTag outline(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		return tag == null || !tag.m_128441_(OutlineRuneUseHandler.OUTLINE_TAG) ? null : tag.m_128469_(OutlineRuneUseHandler.OUTLINE_TAG);
	}

	public static boolean hasOutline(ItemStack stack) {
		return !stack.m_41619_() && outline(stack) != null;
	}

	/**
	 * The outline's 0xRRGGBB colour; white when none is stored.
	 */
	public static int getColor(ItemStack stack) {
		CompoundTag outline = outline(stack);
		return outline == null || !outline.m_128441_("Color") ? 0xFFFFFF : outline.m_128451_("Color") & 0xFFFFFF;
	}

	/**
	 * The stored outline scale; 1.0 when none is stored.
	 */
	public static float getScale(ItemStack stack) {
		CompoundTag outline = outline(stack);
		return outline == null || !outline.m_128441_("Scale") ? 1.0F : outline.m_128457_("Scale");
	}
}
