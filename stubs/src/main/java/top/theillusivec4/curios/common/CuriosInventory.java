// The Curios stand-in's curio inventory of one wearer (not a real Curios class): its slot types by identifier.
// Changes on the server side run the curios' hooks and move their attribute modifiers; the server then sends the
// slots to the wearer's twin on the client (the same entity id in the client level), which gets copies and no hooks,
// as Curios syncs worn curios to the client.
package top.theillusivec4.curios.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import top.theillusivec4.curios.CuriosStandIn;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public final class CuriosInventory implements ICuriosItemHandler {
	private final LivingEntity wearer;
	private final Map<String, CurioStacksHandler> curios = new TreeMap<>();
	private final Map<String, ICurioStacksHandler> view = Collections.unmodifiableMap(curios);
	private final EquippedCurios equipped = new EquippedCurios();

	public CuriosInventory(LivingEntity wearer, Map<String, Integer> slotSizes) {
		this.wearer = wearer;
		slotSizes.forEach((identifier, size) -> curios.put(identifier, new CurioStacksHandler(this, identifier, size)));
	}

	LivingEntity wearer() {
		return wearer;
	}

	/** Hooks and attribute modifiers follow changes on the server side only. */
	boolean serverSide() {
		return !wearer.m_9236_().m_5776_();
	}

	CurioStacksHandler handler(String identifier) {
		return curios.get(identifier);
	}

	@Override
	public Map<String, ICurioStacksHandler> getCurios() {
		return view;
	}

	@Override
	public Optional<ICurioStacksHandler> getStacksHandler(String identifier) {
		return Optional.ofNullable(curios.get(identifier));
	}

	@Override
	public IItemHandlerModifiable getEquippedCurios() {
		return equipped;
	}

	@Override
	public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
		for (CurioStacksHandler handler : curios.values())
			for (int i = 0; i < handler.getSlots(); i++) {
				ItemStack stack = handler.getStacks().getStackInSlot(i);
				if (!stack.m_41619_() && filter.test(stack))
					return Optional.of(new SlotResult(handler.context(i), stack));
			}
		return Optional.empty();
	}

	@Override
	public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
		List<SlotResult> found = new ArrayList<>();
		for (CurioStacksHandler handler : curios.values())
			for (int i = 0; i < handler.getSlots(); i++) {
				ItemStack stack = handler.getStacks().getStackInSlot(i);
				if (!stack.m_41619_() && filter.test(stack))
					found.add(new SlotResult(handler.context(i), stack));
			}
		return found;
	}

	/** The wearer's tick: each worn curio's curioTick, then the changes it made to worn stacks take effect. */
	public void tick() {
		for (CurioStacksHandler handler : new ArrayList<>(curios.values()))
			handler.tickCurios();
		boolean changed = false;
		for (CurioStacksHandler handler : new ArrayList<>(curios.values()))
			changed |= handler.updateAll();
		if (changed)
			sendToClient();
	}

	/** Called after each change made through a handler. */
	void changed() {
		sendToClient();
	}

	private void sendToClient() {
		if (!serverSide())
			return;
		ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
		if (clientLevel == null)
			return;
		Entity twin = clientLevel.m_6815_(wearer.m_19879_());
		if (twin == wearer || !(twin instanceof LivingEntity living) || !twin.m_20148_().equals(wearer.m_20148_()))
			return;
		CuriosInventory copy = CuriosStandIn.inventory(living);
		if (copy != null)
			copy.copyFrom(this);
	}

	private void copyFrom(CuriosInventory source) {
		curios.keySet().retainAll(source.curios.keySet());
		source.curios.forEach((identifier, handler) -> curios.computeIfAbsent(identifier, id -> new CurioStacksHandler(this, id, 0)).copyFrom(handler));
	}

	/** All slots of every type as one list, in getCurios order. */
	private final class EquippedCurios implements IItemHandlerModifiable {
		private record At(CurioStacksHandler handler, int index) {
		}

		private At at(int slot) {
			int rest = slot;
			for (CurioStacksHandler handler : curios.values()) {
				if (rest < handler.getSlots())
					return new At(handler, rest);
				rest -= handler.getSlots();
			}
			throw new IndexOutOfBoundsException("Slot " + slot + " not in a curio inventory of " + getSlots() + " slots");
		}

		@Override
		public int getSlots() {
			int slots = 0;
			for (CurioStacksHandler handler : curios.values())
				slots += handler.getSlots();
			return slots;
		}

		@Override
		public ItemStack getStackInSlot(int slot) {
			At at = at(slot);
			return at.handler().getStacks().getStackInSlot(at.index());
		}

		@Override
		public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
			At at = at(slot);
			return at.handler().getStacks().insertItem(at.index(), stack, simulate);
		}

		@Override
		public ItemStack extractItem(int slot, int amount, boolean simulate) {
			At at = at(slot);
			return at.handler().getStacks().extractItem(at.index(), amount, simulate);
		}

		@Override
		public void setStackInSlot(int slot, ItemStack stack) {
			At at = at(slot);
			at.handler().getStacks().setStackInSlot(at.index(), stack);
		}
	}
}
