// Stand-in for Minecraft's AbstractContainerMenu (not the real class): a menu's slots; broadcasting its changes sends each
// slot that changed since the last broadcast (here: counted, as there is no connection to send them on).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	/** slots: the slots the menu shows, in order. */
	public final List<Slot> f_38839_ = new ArrayList<>();
	private final List<ItemStack> lastSlots = new ArrayList<>();
	private int slotChangesSent;

	/** addSlot */
	protected Slot m_38897_(Slot slot) {
		f_38839_.add(slot);
		return slot;
	}

	/** How many slots the menu shows. */
	protected abstract int slotCount();

	/** The stack in a slot now. */
	protected abstract ItemStack slotItem(int slot);

	/** broadcastChanges */
	public void m_38946_() {
		for (int i = 0; i < slotCount(); i++) {
			ItemStack now = slotItem(i);
			if (i >= lastSlots.size()) {
				lastSlots.add(now.m_41777_());
				slotChangesSent++;
			} else if (!ItemStack.m_41728_(lastSlots.get(i), now)) {
				lastSlots.set(i, now.m_41777_());
				slotChangesSent++;
			}
		}
	}

	/** How many slot changes the broadcasts sent so far. */
	public int slotChangesSent() {
		return slotChangesSent;
	}
}
