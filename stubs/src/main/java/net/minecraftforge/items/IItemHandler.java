// Stand-in for Forge's IItemHandler (not the real class): only what this mod calls.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
	int getSlots();

	/** The stack in the slot itself (not a copy); the empty stack when the slot holds nothing. */
	ItemStack getStackInSlot(int slot);

	/** Puts the stack into the slot as far as it fits and returns what is left (empty when all went in); simulate changes nothing. */
	ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

	/** Takes up to amount from the slot and returns what was taken; simulate changes nothing. */
	ItemStack extractItem(int slot, int amount, boolean simulate);
}
