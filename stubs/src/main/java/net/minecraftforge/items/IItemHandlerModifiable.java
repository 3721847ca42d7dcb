// Stand-in for Forge's IItemHandlerModifiable (not the real class): an item handler whose slots can be set outright.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler {
	/** Replaces the slot's stack, with no check of what the slot accepts. */
	void setStackInSlot(int slot, ItemStack stack);
}
