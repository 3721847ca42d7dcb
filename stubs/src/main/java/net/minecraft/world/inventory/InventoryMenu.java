// Stand-in for Minecraft's InventoryMenu (not the real class): the menu of a player's own inventory, always open.
package net.minecraft.world.inventory;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
	/** BLOCK_ATLAS */
	public static final ResourceLocation f_39692_ = TextureAtlas.f_118259_;
	private final Inventory inventory;
	private final Container craftSlots = new SimpleContainer(4);

	public InventoryMenu(Inventory inventory) {
		this.inventory = inventory;
	}

	/** getCraftSlots: the 2x2 crafting grid. */
	public Container m_39730_() {
		return craftSlots;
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
