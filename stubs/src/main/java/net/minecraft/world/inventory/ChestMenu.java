// Stand-in for Minecraft's ChestMenu (not the real class): a container's slots, then the player's 27 inventory slots and
// its hotbar; shift-clicking moves a stack between the two sides. The barrel and shulker box menus are laid out the same.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
	private final int containerSlots;

	public ChestMenu(Container container, Inventory inventory) {
		containerSlots = container.m_6643_();
		for (int i = 0; i < containerSlots; i++)
			m_38897_(new Slot(container, i));
		for (int i = 9; i < 36; i++)
			m_38897_(new Slot(inventory, i));
		for (int i = 0; i < 9; i++)
			m_38897_(new Slot(inventory, i));
	}

	/**
	 * quickMoveStack: a container slot's stack goes into the player's inventory, an inventory slot's into the
	 * container's free slots; what does not fit stays. Returns a copy of the stack as it was, or empty when none moved.
	 */
	public ItemStack m_7648_(Player player, int index) {
		Slot from = f_38839_.get(index);
		ItemStack stack = from.m_7993_();
		if (stack.m_41619_())
			return ItemStack.f_41583_;
		ItemStack before = stack.m_41777_();
		if (index < containerSlots)
			player.m_150109_().m_36054_(stack);
		else
			for (int i = 0; i < containerSlots && !stack.m_41619_(); i++)
				if (f_38839_.get(i).m_7993_().m_41619_()) {
					f_38839_.get(i).m_5852_(stack.m_41777_());
					stack.m_41764_(0);
				}
		from.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
		return stack.m_41613_() == before.m_41613_() ? ItemStack.f_41583_ : before;
	}

	@Override
	protected int slotCount() {
		return f_38839_.size();
	}

	@Override
	protected ItemStack slotItem(int slot) {
		return f_38839_.get(slot).m_7993_();
	}
}
