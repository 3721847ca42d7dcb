// Stand-in for Minecraft's Inventory (not the real class): a player's 36 item slots (the first 9 the hotbar), 4 armor
// slots and the off hand, numbered in that order.
package net.minecraft.world.entity.player;

import java.util.function.Predicate;

import net.minecraft.world.Container;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	private static final int HOTBAR = 9;
	/** items */
	public final List<ItemStack> f_35974_ = slots(36);
	/** armor: feet, legs, chest, head */
	public final List<ItemStack> f_35975_ = slots(4);
	/** offhand */
	public final List<ItemStack> f_35976_ = slots(1);
	/** selected: the hotbar slot in the main hand. */
	public int f_35977_;
	private final Player player;
	private final List<List<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);

	public Inventory(Player player) {
		this.player = player;
	}

	/** A fixed-size list of empty slots: slots are replaced, never added or removed. */
	private static List<ItemStack> slots(int size) {
		ItemStack[] stacks = new ItemStack[size];
		Arrays.fill(stacks, ItemStack.f_41583_);
		return Arrays.asList(stacks);
	}

	/** getSelected: the stack in the main hand. */
	public ItemStack m_36056_() {
		return f_35977_ >= 0 && f_35977_ < HOTBAR ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
	}

	/** getContainerSize */
	@Override
	public int m_6643_() {
		return f_35974_.size() + f_35975_.size() + f_35976_.size();
	}

	/**
	 * clearOrCountMatchingItems: takes up to max matching items from the slots, then from the crafting slots (all of
	 * them when max is negative; none when it is 0, which only counts) and returns how many were taken or counted.
	 */
	public int m_36022_(Predicate<ItemStack> matches, int max, Container craftSlots) {
		int done = 0;
		for (Container container : new Container[] {this, craftSlots})
			for (int i = 0; i < container.m_6643_(); i++) {
				ItemStack stack = container.m_8020_(i);
				if (stack.m_41619_() || !matches.test(stack))
					continue;
				int take = max < 0 ? stack.m_41613_() : Math.min(max - done, stack.m_41613_());
				done += take;
				if (max != 0)
					stack.m_41774_(take);
				if (max > 0 && done >= max)
					return done;
			}
		return done;
	}

	/** getItem: by the slot number across items, armor and off hand. */
	@Override
	public ItemStack m_8020_(int slot) {
		for (List<ItemStack> compartment : compartments) {
			if (slot < compartment.size())
				return compartment.get(slot);
			slot -= compartment.size();
		}
		return ItemStack.f_41583_;
	}

	/** removeItemNoUpdate */
	@Override
	public ItemStack m_8016_(int slot) {
		for (List<ItemStack> compartment : compartments) {
			if (slot < compartment.size())
				return compartment.set(slot, ItemStack.f_41583_);
			slot -= compartment.size();
		}
		return ItemStack.f_41583_;
	}

	/** setItem: by the slot number across items, armor and off hand. */
	@Override
	public void m_6836_(int slot, ItemStack stack) {
		for (List<ItemStack> compartment : compartments) {
			if (slot < compartment.size()) {
				compartment.set(slot, stack);
				return;
			}
			slot -= compartment.size();
		}
	}

	/** setChanged: no open menu mirrors the slots here, so nothing has to be told. */
	public void m_6596_() {
	}

	/**
	 * add: the stack tops up slots holding the same item and tag (the selected one first), then fills empty item slots;
	 * the given stack shrinks by what went in. True when any of it went in.
	 */
	public boolean m_36054_(ItemStack stack) {
		if (stack.m_41619_())
			return false;
		int before = stack.m_41613_();
		int limit = Math.min(64, stack.m_41741_());
		if (limit > 1) {
			topUp(f_35977_, stack, limit);
			for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++)
				topUp(i, stack, limit);
		}
		for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
			if (!f_35974_.get(i).m_41619_())
				continue;
			ItemStack placed = stack.m_41777_();
			int moved = Math.min(limit, stack.m_41613_());
			placed.m_41764_(moved);
			f_35974_.set(i, placed);
			stack.m_41774_(moved);
		}
		return stack.m_41613_() < before;
	}

	private void topUp(int slot, ItemStack stack, int limit) {
		if (slot < 0 || slot >= f_35974_.size())
			return;
		ItemStack existing = f_35974_.get(slot);
		if (existing.m_41619_() || !ItemStack.m_150942_(existing, stack))
			return;
		int moved = Math.min(limit - existing.m_41613_(), stack.m_41613_());
		if (moved <= 0)
			return;
		existing.m_41769_(moved);
		stack.m_41774_(moved);
	}

	/** tick: each stack's inventoryTick, the hotbar slot in the main hand told it is selected. */
	public void tick() {
		for (List<ItemStack> compartment : compartments)
			for (int i = 0; i < compartment.size(); i++) {
				ItemStack stack = compartment.get(i);
				if (!stack.m_41619_())
					stack.m_41720_().m_6883_(stack, player.m_9236_(), player, i, compartment == f_35974_ && i == f_35977_);
			}
	}
}
