// Stand-in for Minecraft's Slot (not the real class): one numbered slot of a container, shown in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
	/** container */
	public final Container f_40218_;
	private final int slot;

	public Slot(Container container, int slot) {
		this.f_40218_ = container;
		this.slot = slot;
	}

	/** getItem */
	public ItemStack m_7993_() {
		return f_40218_.m_8020_(slot);
	}

	/** set */
	public void m_5852_(ItemStack stack) {
		f_40218_.m_6836_(slot, stack);
	}
}
