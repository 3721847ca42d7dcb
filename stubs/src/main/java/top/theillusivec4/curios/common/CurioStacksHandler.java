// The Curios stand-in's slots of one slot type of one wearer (not a real Curios class). The number of slots is the
// type's size with the slot modifiers of worn curios applied (added, then multiplied, as attribute values are);
// slots that go away give their stack back at the wearer's feet. Each slot remembers what was in it last, so a
// change, made through the handler or to the stack itself, runs onUnequip for the stack that left, onEquip for the
// stack that came or changed count, and swaps the slot's attribute modifiers.
package top.theillusivec4.curios.common;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotAttribute;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CurioStacksHandler implements ICurioStacksHandler {
	/** The item registry's key, which item tags are read under. */
	private static final ResourceKey<Registry<Item>> ITEM_REGISTRY = ResourceKey.m_135788_(new ResourceLocation("item"));
	/** A slot holds at most this many of an item, and no more than the item's own stack size. */
	private static final int SLOT_LIMIT = 64;

	private final CuriosInventory inventory;
	private final String identifier;
	private final TagKey<Item> slotTag;
	private int baseSize;
	private final Map<UUID, AttributeModifier> slotModifiers = new LinkedHashMap<>();
	private final List<ItemStack> stacks = new ArrayList<>();
	/** What each slot held when its change last took effect (a copy). */
	private final List<ItemStack> last = new ArrayList<>();
	/** The attribute and slot modifiers each slot's curio has applied. */
	private final List<Multimap<Attribute, AttributeModifier>> applied = new ArrayList<>();
	private final Stacks handler = new Stacks();
	private boolean resizing;

	CurioStacksHandler(CuriosInventory inventory, String identifier, int baseSize) {
		this.inventory = inventory;
		this.identifier = identifier;
		this.slotTag = TagKey.m_203882_(ITEM_REGISTRY, new ResourceLocation("curios", identifier));
		this.baseSize = baseSize;
		for (int i = 0; i < baseSize; i++)
			addSlot();
	}

	@Override
	public IDynamicStackHandler getStacks() {
		return handler;
	}

	@Override
	public int getSlots() {
		return stacks.size();
	}

	@Override
	public void addTransientModifier(AttributeModifier modifier) {
		addSlotModifier(modifier);
		inventory.changed();
	}

	@Override
	public void removeModifier(UUID uuid) {
		removeSlotModifier(uuid);
		inventory.changed();
	}

	SlotContext context(int index) {
		return new SlotContext(identifier, inventory.wearer(), index, false, true);
	}

	/** The slot's own UUID, which the curio in it gets for its attribute modifiers. */
	private UUID uuid(int index) {
		return UUID.nameUUIDFromBytes((identifier + index).getBytes(StandardCharsets.UTF_8));
	}

	/** The slot type's item tag (curios:<identifier>) names the item, and the item's canEquip agrees. */
	private boolean accepts(int index, ItemStack stack) {
		if (stack.m_41619_() || !stack.m_204117_(slotTag))
			return false;
		return !(stack.m_41720_() instanceof ICurioItem curio) || curio.canEquip(context(index), stack);
	}

	void tickCurios() {
		for (int i = 0; i < stacks.size(); i++) {
			ItemStack stack = stacks.get(i);
			if (!stack.m_41619_() && stack.m_41720_() instanceof ICurioItem curio)
				curio.curioTick(context(i), stack);
		}
	}

	boolean updateAll() {
		boolean changed = false;
		for (int i = 0; i < stacks.size(); i++)
			changed |= update(i);
		return changed;
	}

	/** Makes the change in the slot take effect; returns whether there was one. */
	private boolean update(int index) {
		ItemStack now = stacks.get(index);
		if (now.m_41619_() && now != ItemStack.f_41583_) {
			now = ItemStack.f_41583_;
			stacks.set(index, now);
		}
		ItemStack before = last.get(index);
		boolean sameItem = now.m_41720_() == before.m_41720_();
		boolean sameCount = now.m_41613_() == before.m_41613_();
		if (sameItem && sameCount && Objects.equals(now.m_41783_(), before.m_41783_()))
			return false;
		last.set(index, now.m_41777_());
		if (!inventory.serverSide() || sameItem && sameCount)
			return true;
		SlotContext context = context(index);
		removeModifiers(index);
		if (!sameItem && before.m_41720_() instanceof ICurioItem curio)
			curio.onUnequip(context, now, before);
		// Taking the modifiers off may have removed this very slot (a curio adding slots of its own type).
		if (now.m_41619_() || index >= stacks.size() || stacks.get(index) != now)
			return true;
		if (now.m_41720_() instanceof ICurioItem curio) {
			// As Curios does: the new curio's modifiers are in place before its onEquip runs.
			applyModifiers(index, curio.getAttributeModifiers(context, uuid(index), now));
			curio.onEquip(context, before, now);
		}
		return true;
	}

	private void applyModifiers(int index, Multimap<Attribute, AttributeModifier> modifiers) {
		applied.set(index, modifiers);
		LivingEntity wearer = inventory.wearer();
		modifiers.forEach((attribute, modifier) -> {
			if (attribute instanceof SlotAttribute slot) {
				CurioStacksHandler target = inventory.handler(slot.getIdentifier());
				if (target != null)
					target.addSlotModifier(modifier);
			} else {
				AttributeInstance instance = wearer.m_21051_(attribute);
				if (instance != null) {
					instance.m_22120_(modifier.m_22209_());
					instance.m_22118_(modifier);
				}
			}
		});
	}

	private void removeModifiers(int index) {
		Multimap<Attribute, AttributeModifier> modifiers = applied.get(index);
		applied.set(index, ImmutableMultimap.of());
		LivingEntity wearer = inventory.wearer();
		modifiers.forEach((attribute, modifier) -> {
			if (attribute instanceof SlotAttribute slot) {
				CurioStacksHandler target = inventory.handler(slot.getIdentifier());
				if (target != null)
					target.removeSlotModifier(modifier.m_22209_());
			} else {
				AttributeInstance instance = wearer.m_21051_(attribute);
				if (instance != null)
					instance.m_22120_(modifier.m_22209_());
			}
		});
	}

	private void addSlotModifier(AttributeModifier modifier) {
		slotModifiers.put(modifier.m_22209_(), modifier);
		resize();
	}

	private void removeSlotModifier(UUID id) {
		if (slotModifiers.remove(id) != null)
			resize();
	}

	/** The base size with the slot modifiers, computed as an attribute value is; never below zero. */
	private int size() {
		double base = baseSize;
		for (AttributeModifier m : slotModifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.ADDITION)
				base += m.m_22218_();
		double value = base;
		for (AttributeModifier m : slotModifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE)
				value += base * m.m_22218_();
		for (AttributeModifier m : slotModifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL)
				value *= 1.0D + m.m_22218_();
		return Math.max(0, (int) value);
	}

	/** Removing a slot unequips what it held (which may change sizes again), so the size is checked after each step. */
	private void resize() {
		if (resizing)
			return;
		resizing = true;
		try {
			while (stacks.size() != size()) {
				if (stacks.size() < size()) {
					addSlot();
					continue;
				}
				int index = stacks.size() - 1;
				ItemStack removed = stacks.get(index);
				if (!removed.m_41619_()) {
					stacks.set(index, ItemStack.f_41583_);
					update(index);
					giveBack(removed);
				}
				if (index < stacks.size()) {
					stacks.remove(index);
					last.remove(index);
					applied.remove(index);
				}
			}
		} finally {
			resizing = false;
		}
	}

	private void addSlot() {
		stacks.add(ItemStack.f_41583_);
		last.add(ItemStack.f_41583_);
		applied.add(ImmutableMultimap.of());
	}

	/** A stack whose slot went away drops at the wearer's feet (on the server; the client's copy only mirrors). */
	private void giveBack(ItemStack stack) {
		LivingEntity wearer = inventory.wearer();
		if (inventory.serverSide())
			wearer.m_9236_().m_7967_(new ItemEntity(wearer.m_9236_(), wearer.m_20185_(), wearer.m_20186_(), wearer.m_20189_(), stack));
	}

	/** The client's copy of the server's slots: the same sizes and copies of the stacks, with nothing run. */
	void copyFrom(CurioStacksHandler source) {
		baseSize = source.baseSize;
		slotModifiers.clear();
		slotModifiers.putAll(source.slotModifiers);
		stacks.clear();
		last.clear();
		applied.clear();
		for (ItemStack stack : source.stacks) {
			stacks.add(stack.m_41777_());
			last.add(stack.m_41777_());
			applied.add(ImmutableMultimap.of());
		}
	}

	private static ItemStack withCount(ItemStack stack, int count) {
		ItemStack copy = stack.m_41777_();
		copy.m_41764_(count);
		return copy;
	}

	private final class Stacks implements IDynamicStackHandler {
		@Override
		public int getSlots() {
			return stacks.size();
		}

		@Override
		public ItemStack getStackInSlot(int slot) {
			return stacks.get(slot);
		}

		@Override
		public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
			if (stack.m_41619_() || !accepts(slot, stack))
				return stack;
			ItemStack existing = stacks.get(slot);
			int limit = Math.min(SLOT_LIMIT, stack.m_41720_().m_41459_());
			if (!existing.m_41619_()) {
				if (existing.m_41720_() != stack.m_41720_() || !Objects.equals(existing.m_41783_(), stack.m_41783_()))
					return stack;
				limit -= existing.m_41613_();
			}
			if (limit <= 0)
				return stack;
			int moved = Math.min(limit, stack.m_41613_());
			if (!simulate) {
				if (existing.m_41619_())
					stacks.set(slot, withCount(stack, moved));
				else
					existing.m_41769_(moved);
				update(slot);
				inventory.changed();
			}
			return moved < stack.m_41613_() ? withCount(stack, stack.m_41613_() - moved) : ItemStack.f_41583_;
		}

		@Override
		public ItemStack extractItem(int slot, int amount, boolean simulate) {
			ItemStack existing = stacks.get(slot);
			if (amount <= 0 || existing.m_41619_())
				return ItemStack.f_41583_;
			int taken = Math.min(amount, existing.m_41613_());
			if (!simulate) {
				stacks.set(slot, taken < existing.m_41613_() ? withCount(existing, existing.m_41613_() - taken) : ItemStack.f_41583_);
				update(slot);
				inventory.changed();
			}
			return withCount(existing, taken);
		}

		@Override
		public void setStackInSlot(int slot, ItemStack stack) {
			stacks.set(slot, stack);
			update(slot);
			inventory.changed();
		}
	}
}
