// Stand-in for Minecraft's InventoryMenu (not the real class): the menu of a player's own inventory, always open.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
	private final Inventory inventory;

	public InventoryMenu(Inventory inventory) {
		this.inventory = inventory;
	}

	@Override
	protected int slotCount() {
		return inventory.m_6643_();
	}

	@Override
	protected ItemStack slotItem(int slot) {
		return inventory.m_8020_(slot);
	}
}
