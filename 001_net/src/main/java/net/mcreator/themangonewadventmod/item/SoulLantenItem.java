package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The Soul Lantern. The souls it holds are the stack's int tag "souls" (0 when it has none); the hotbar shows them as a fill.
 */
public class SoulLantenItem extends Item {
	public SoulLantenItem() {
		super(new Item.Properties());
	}

	public static int getSouls(ItemStack stack) {
		return stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("souls");
	}
}
