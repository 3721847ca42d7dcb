/*
 * Keeps, for each mimic, a working copy of a mimicked player's inventory and drives the mimic's
 * hands and armor from it. Callers reach synchronize through observe or chooseEquipment. On first
 * sight it captures the player's 36 slots, offhand and armor, then on every call re-diffs them,
 * picks a main-hand slot from the copy and sets a matching offhand. The other public methods read
 * that copy for combat and building decisions and spend from it through consume, consumeMatching,
 * damageCopiedTool, storeMined and the totem handler, so what the mimic uses up stays gone until
 * the player's own slot changes. A non-player target clears the stored state and is mirrored slot
 * for slot instead.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.event.entity.living.LivingUseTotemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class VoidMimicLearning {
	private VoidMimicLearning() {
	}

	/**
	 * Weak keys mean an entry does not keep its mimic reachable; reset and a non-player target
	 * also remove entries explicitly.
	 */
	private static final Map<VoidMimicEntity, PlayerLoadout> LOADOUTS = new WeakHashMap<>();

	/**
	 * items is the working copy that the consume and store methods change, while observedItems
	 * holds the last seen player slots and is used only to detect changes, so the mimic's own
	 * spending survives until that player slot differs.
	 */
	private static final class PlayerLoadout {
		UUID playerUuid = null;
		boolean captured = false;
		ItemStack offhand = ItemStack.f_41583_;
		final ItemStack[] items = new ItemStack[36];
		final ItemStack[] observedItems = new ItemStack[36];
		ItemStack observedOffhand = ItemStack.f_41583_;
		/**
		 * -1 means no slot is chosen, and every index use is guarded by a >= 0 check.
		 */
		int selectedSlot = -1;
		/**
		 * A value of 0 makes the next synchronize rerun chooseSlot, because the tick counter is
		 * never below it.
		 */
		int nextDecisionTick = 0;
		/**
		 * The slot held before switching away from a melee item, penalised in chooseSlot so
		 * close-range picks rotate between melee weapons.
		 */
		int lastMeleeSlot = -1;
		/**
		 * Tick until which an auxiliary item chosen by chooseAuxiliary stays selected; -1 means
		 * none is active.
		 */
		int auxiliaryUntil = -1;
		int nextAuxiliaryTick = 145;

		/**
		 * Every slot starts as f_41583_ rather than null, because each loop below calls methods on
		 * every element without null checks.
		 */
		PlayerLoadout() {
			for (int i = 0; i < this.items.length; i++) {
				this.items[i] = ItemStack.f_41583_;
				this.observedItems[i] = ItemStack.f_41583_;
			}
		}
	}

	public static void observe(VoidMimicEntity mimic, LivingEntity observed) {
		// The observed != mimic test stops a mimic from copying itself, and only the entity whose
		// id equals getMimickedEntityId is synchronized.
		if (!mimic.m_9236_().m_5776_() && observed != mimic) {
			if (observed.m_19879_() != mimic.getMimickedEntityId())
				return;
			synchronize(mimic, observed);
		}
	}

	public static void observeActions(VoidMimicEntity mimic, LivingEntity observed) {
		observe(mimic, observed);
	}

	public static void learn(VoidMimicEntity mimic, ItemStack item, EquipmentSlot slot) {
	}

	public static void chooseEquipment(VoidMimicEntity mimic) {
		if (mimic.m_9236_().m_5776_())
			return;
		// A negative mimicked id means nothing is being copied, so the stored loadout is dropped.
		if (mimic.getMimickedEntityId() < 0) {
			LOADOUTS.remove(mimic);
			return;
		}

		// The target is looked up by id each call and only synchronized when the result is a
		// LivingEntity for which m_6084_ holds.
		if (mimic.m_9236_().m_6815_(mimic.getMimickedEntityId()) instanceof LivingEntity observed && observed.m_6084_())
			synchronize(mimic, observed);
	}

	public static void reset(VoidMimicEntity mimic) {
		LOADOUTS.remove(mimic);
	}

	public static void reconsiderWeapon(VoidMimicEntity mimic) {
		PlayerLoadout state = LOADOUTS.get(mimic);
		// Zeroing the timer makes the next synchronize run chooseSlot at once.
		if (state != null)
			state.nextDecisionTick = 0;
	}

	public static ItemStack copiedShield(VoidMimicEntity mimic) {
		PlayerLoadout state = LOADOUTS.get(mimic);
		if (state == null || !state.captured)
			return ItemStack.f_41583_;
		// The offhand is checked before the 36 slots, so a shield held there wins over one in the
		// inventory.
		if (state.offhand.m_41720_() instanceof ShieldItem)
			return state.offhand.m_41777_();

		for (ItemStack stack : state.items) {
			if (stack.m_41720_() instanceof ShieldItem)
				return stack.m_41777_();
		}

		return ItemStack.f_41583_;
	}

	/**
	 * Unlike most readers here, this does not require captured, only that a loadout exists.
	 */
	public static boolean hasCopiedMeleeWeapon(VoidMimicEntity mimic) {
		PlayerLoadout state = LOADOUTS.get(mimic);
		if (state == null)
			return false;

		for (ItemStack stack : state.items) {
			// Stacks in the mod's guns tag are skipped, so a gun with f_22281_ modifiers never
			// counts as a melee weapon.
			if (stack.m_41619_()
					|| stack.m_204117_(net.minecraft.tags.ItemTags.create(new net.minecraft.resources.ResourceLocation("the_mango_new_advent_mod", "guns"))))
				continue;
			if (stack.m_41720_() instanceof SwordItem || stack.m_41720_() instanceof AxeItem)
				return true;
			if (!stack.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_).isEmpty())
				return true;
		}
		return false;
	}

	public static ItemStack copiedRangedWeapon(VoidMimicEntity mimic) {
		PlayerLoadout state = LOADOUTS.get(mimic);
		if (state == null || !state.captured)
			return ItemStack.f_41583_;
		for (ItemStack stack : state.items) {
			if (stack.m_41619_())
				continue;
			boolean gun = stack.m_204117_(net.minecraft.tags.ItemTags.create(
					new net.minecraft.resources.ResourceLocation("the_mango_new_advent_mod", "guns")));
			// A gun qualifies with no ammo check; a bow or crossbow qualifies only with matching
			// ammo or when CrossbowItem.m_40932_ holds for it. The first qualifying slot in index
			// order is returned.
			if ((stack.m_41720_() instanceof BowItem || stack.m_41720_() instanceof CrossbowItem || gun)
					&& (gun || hasCopiedAmmoFor(mimic, stack) || CrossbowItem.m_40932_(stack)))
				return stack.m_41777_();
		}
		return ItemStack.f_41583_;
	}

	public static boolean hasCopiedAmmoFor(VoidMimicEntity mimic, ItemStack weapon) {
		PlayerLoadout state = LOADOUTS.get(mimic);
		if (state == null || weapon.m_41619_())
			return false;
		// Tridents need no ammo.
		if (weapon.m_41720_() instanceof TridentItem)
			return true;
		// Weapons implementing MimicCrossbowProjectile name their own ammo item; every other
		// weapon looks for f_42412_.
		net.minecraft.world.item.Item ammo = weapon.m_41720_() instanceof MimicCrossbowProjectile special
				? special.mimicAmmo(weapon)
				: net.minecraft.world.item.Items.f_42412_;
		if (state.offhand.m_150930_(ammo))
			return true;
		for (ItemStack stack : state.items) {
			if (stack.m_150930_(ammo))
				return true;
			// When the ammo is f_42412_, an f_42737_ or f_42738_ stack in a slot also counts.
			if (ammo == net.minecraft.world.item.Items.f_42412_ && (stack.m_150930_(Items.f_42737_) || stack.m_150930_(Items.f_42738_)))
				return true;
		}
		return false;
	}

	public static boolean hasCopiedAmmo(VoidMimicEntity mimic) {
		PlayerLoadout state = LOADOUTS.get(mimic);
		if (state == null)
			return false;
		if (state.offhand.m_150930_(Items.f_42412_) || state.offhand.m_150930_(Items.f_42738_) || state.offhand.m_150930_(Items.f_42737_))
			return true;

		for (ItemStack s : state.items)
			if (s.m_150930_(Items.f_42412_) || s.m_150930_(Items.f_42738_) || s.m_150930_(Items.f_42737_))
				return true;
		return false;
	}

	private static void synchronize(VoidMimicEntity mimic, LivingEntity observed) {
		if (observed instanceof Player player) {
			PlayerLoadout state = LOADOUTS.computeIfAbsent(mimic, ignored -> new PlayerLoadout());
			// The UUID comparison means a fresh capture happens only on first sight or when the
			// mimic switches to a different player; returning to the same player keeps the spent
			// copy and its timers.
			if (!state.captured || !player.m_20148_().equals(state.playerUuid)) {
				state.playerUuid = player.m_20148_();
				state.captured = true;
				state.selectedSlot = -1;
				state.nextDecisionTick = 0;
				state.lastMeleeSlot = -1;
				state.auxiliaryUntil = -1;
				// The first auxiliary use cannot come sooner than 90 ticks after capture.
				state.nextAuxiliaryTick = mimic.f_19797_ + 90;
				for (int i = 0; i < 36; i++) {
					state.observedItems[i] = player.m_150109_().m_8020_(i).m_41777_();
					state.items[i] = state.observedItems[i].m_41777_();
				}
				state.observedOffhand = player.m_21206_().m_41777_();
				state.offhand = state.observedOffhand.m_41777_();
				for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
					mimic.m_8061_(slot, player.m_6844_(slot).m_41777_());
				}
			}

			// Armor is mirrored straight from the player on every call and is not stored in the
			// loadout, so it is never spent.
			for (EquipmentSlot armorSlot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
				ItemStack armor = player.m_6844_(armorSlot);
				if (!ItemStack.m_41728_(mimic.m_6844_(armorSlot), armor))
					mimic.m_8061_(armorSlot, armor.m_41777_());
			}

			boolean inventoryChanged = false;
			// Only slots whose stack differs from the last snapshot are overwritten, leaving
			// consumed or damaged copies of unchanged slots as they are.
			for (int i = 0; i < state.items.length; i++) {
				ItemStack current = player.m_150109_().m_8020_(i);
				if (!ItemStack.m_41728_(state.observedItems[i], current)) {
					state.observedItems[i] = current.m_41777_();
					state.items[i] = current.m_41777_();
					inventoryChanged = true;
				}
			}
			if (!ItemStack.m_41728_(state.observedOffhand, player.m_21206_())) {
				state.observedOffhand = player.m_21206_().m_41777_();
				state.offhand = state.observedOffhand.m_41777_();
				inventoryChanged = true;
			}
			// Any change forces a new weapon choice; if the held slot is now empty, m_5810_ is
			// called on the mimic before a new slot is picked.
			if (inventoryChanged) {
				state.nextDecisionTick = 0;
				if (state.selectedSlot >= 0 && state.items[state.selectedSlot].m_41619_())
					mimic.m_5810_();
			}
			// When another controller is busy, armor and the inventory copy are already updated
			// but hand selection is left untouched for this call.
			if (MimicConsumableHandler.isConsuming(mimic) || MimicTerrainTactics.isBusy(mimic)
					|| MimicBoatTrapHandler.isHandlingBoat(mimic))
				return;

			// An auxiliary pick counts only while its deadline is ahead and its slot still holds
			// something.
			boolean usingAuxiliary = state.auxiliaryUntil > mimic.f_19797_
					&& state.selectedSlot >= 0 && !state.items[state.selectedSlot].m_41619_();
			// Once the deadline passes, auxiliaryUntil is cleared and an immediate weapon choice
			// is forced.
			if (!usingAuxiliary && state.auxiliaryUntil > 0 && mimic.f_19797_ >= state.auxiliaryUntil) {
				state.auxiliaryUntil = -1;
				state.nextDecisionTick = 0;
			}
			// Auxiliary use waits while the mimic is using an item (m_6117_), guarding with a
			// shield, running an exclusive attack or busy in MimicWeaponActionController.
			if (!usingAuxiliary && mimic.f_19797_ >= state.nextAuxiliaryTick && !mimic.m_6117_()
					&& !mimic.isMimicShieldGuarding() && !mimic.isExclusiveMimicAttackActive()
					&& !MimicWeaponActionController.busy(mimic)) {
				int utility = chooseAuxiliary(state, mimic);
				// The retry is rescheduled even when no auxiliary item is found; at tick 1000 the
				// next attempt is at 1185 plus m_188503_(90).
				state.nextAuxiliaryTick = mimic.f_19797_ + 185 + mimic.m_217043_().m_188503_(90);
				if (utility >= 0) {
					state.selectedSlot = utility;
					// The item is held for 42 ticks, and nextDecisionTick is set to the same tick
					// so chooseSlot cannot replace it early.
					state.auxiliaryUntil = mimic.f_19797_ + 42;
					state.nextDecisionTick = state.auxiliaryUntil;
					usingAuxiliary = true;
				}
			}
			// A new choice is made when the timer expires, nothing is selected, or the selected
			// slot is empty, but never while m_6117_ holds.
			if (!usingAuxiliary && !mimic.m_6117_() && (mimic.f_19797_ >= state.nextDecisionTick
					|| state.selectedSlot < 0 || state.items[state.selectedSlot].m_41619_())) {
				int chosen = chooseSlot(mimic, state);
				// When switching away from a sword, axe or any stack with f_22281_ modifiers, that
				// slot is remembered as lastMeleeSlot.
				if (chosen != state.selectedSlot && chosen >= 0) {
					ItemStack previous = state.selectedSlot >= 0
							? state.items[state.selectedSlot] : ItemStack.f_41583_;
					if (previous.m_41720_() instanceof SwordItem
							|| previous.m_41720_() instanceof AxeItem || (!previous.m_41619_()
									&& !previous.m_41638_(EquipmentSlot.MAINHAND)
											.get(Attributes.f_22281_).isEmpty()))
						state.lastMeleeSlot = state.selectedSlot;
				}
				state.selectedSlot = chosen;
				// The next regular choice comes 70 ticks later plus m_188503_(45).
				state.nextDecisionTick = mimic.f_19797_ + 70 + mimic.m_217043_().m_188503_(45);
			}

			ItemStack selected = state.selectedSlot < 0 ? ItemStack.f_41583_
					: state.items[state.selectedSlot];
			// With an empty main slot, an offhand item that requires a matching pair is moved into
			// the main hand instead.
			if (selected.m_41619_()
					&& MimicDualHandEquipment.requiresMatchingPair(state.offhand))
				selected = state.offhand;
			// Only the item and m_41613_ are compared, so a stack differing in other data alone is
			// not re-equipped; m_5810_ is called before the swap.
			if (mimic.m_21205_().m_41720_() != selected.m_41720_()
					|| mimic.m_21205_().m_41613_() != selected.m_41613_()) {
				mimic.m_5810_();
				mimic.m_8061_(EquipmentSlot.MAINHAND, selected.m_41777_());
			}
			ItemStack desiredOffhand = state.offhand;
			// The offhand follows the main hand: a paired item gets a one-count twin, an item
			// needing an empty offhand clears it, and otherwise a copied shield replaces the
			// stored offhand when one exists.
			if (MimicDualHandEquipment.requiresMatchingPair(selected)) {
				desiredOffhand = selected.m_41777_();
				desiredOffhand.m_41764_(1);
			} else if (MimicDualHandEquipment.requiresEmptyOffhand(selected)) {
				desiredOffhand = ItemStack.f_41583_;
			} else {
				ItemStack shield = copiedShield(mimic);
				if (!shield.m_41619_()) {
					shield.m_41764_(1);
					desiredOffhand = shield;
				}
			}
			if (!ItemStack.m_41728_(mimic.m_21206_(), desiredOffhand)) {
				// If the mimic is using its offhand, m_5810_ is called before that hand is
				// replaced.
				if (mimic.m_6117_() && mimic.m_7655_() == InteractionHand.OFF_HAND)
					mimic.m_5810_();
				mimic.m_8061_(EquipmentSlot.OFFHAND, desiredOffhand.m_41777_());
			}
			mimic.getPersistentData().m_128473_("VoidMimicLearned");
			return;
		}

		// A non-player target has no inventory to copy, so the loadout is dropped and each
		// equipment slot is mirrored directly, with the same paired and empty-offhand rules
		// applied to the offhand.
		LOADOUTS.remove(mimic);
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack stack = observed.m_6844_(slot);
			if (slot == EquipmentSlot.OFFHAND) {
				if (MimicDualHandEquipment.requiresMatchingPair(observed.m_21205_())) {
					stack = observed.m_21205_().m_41777_();
					stack.m_41764_(1);
				} else if (MimicDualHandEquipment.requiresEmptyOffhand(observed.m_21205_()))
					stack = ItemStack.f_41583_;
			}
			if (!ItemStack.m_41728_(mimic.m_6844_(slot), stack))
				mimic.m_8061_(slot, stack.m_41777_());
		}
	}

	@SubscribeEvent
	public static void onTotemUse(LivingUseTotemEvent event) {
		// Only mimics matter, and nothing is done when m_5776_ holds for the level.
		if (!(event.getEntity() instanceof VoidMimicEntity mimic) || mimic.m_9236_().m_5776_())
			return;
		// The handler acts only when the mimic holds f_42747_ in either hand.
		if (!mimic.m_21205_().m_150930_(Items.f_42747_) && !mimic.m_21206_().m_150930_(Items.f_42747_))
			return;
		PlayerLoadout state = LOADOUTS.get(mimic);
		if (state == null || !state.captured) {
			// Without a copied inventory there is no totem to spend, so the save is blocked.
			event.setCanceled(true);
			return;
		}
		boolean consumed = false;
		// The totem is taken from the copy of the hand the event reports: the stored offhand, or
		// the currently selected slot for the main hand.
		if (event.getHandHolding() == InteractionHand.OFF_HAND) {
			if (state.offhand.m_150930_(Items.f_42747_) && !state.offhand.m_41619_()) {
				state.offhand.m_41774_(1);
				consumed = true;
			}
		} else if (event.getHandHolding() == InteractionHand.MAIN_HAND
				&& state.selectedSlot >= 0 && state.selectedSlot < state.items.length) {
			ItemStack selected = state.items[state.selectedSlot];
			if (selected.m_150930_(Items.f_42747_) && !selected.m_41619_()) {
				selected.m_41774_(1);
				consumed = true;
			}
		}
		if (!consumed) {
			// No copied totem was taken from the loadout, so the save is blocked.
			event.setCanceled(true);
			return;
		}
		// Spending the totem changes the loadout, so a new hand choice is forced.
		state.nextDecisionTick = 0;
	}

	public static List<ItemStack> copiedConsumables(VoidMimicEntity mimic) {
		PlayerLoadout state = LOADOUTS.get(mimic);
		if (state == null || !state.captured)
			return Collections.emptyList();
		// Every non-empty slot is returned, followed by the offhand, in slot order.
		List<ItemStack> result = new ArrayList<>();
		for (ItemStack stack : state.items)
			if (!stack.m_41619_())
				result.add(stack.m_41777_());
		if (!state.offhand.m_41619_())
			result.add(state.offhand.m_41777_());
		return result;
	}

	public static boolean consumeMatching(VoidMimicEntity mimic, ItemStack sample) {
		PlayerLoadout state = LOADOUTS.get(mimic);
		if (state == null || !state.captured || sample.m_41619_())
			return false;
		for (int i = 0; i < state.items.length; i++) {
			// Only the first slot that passes m_150942_ against the sample loses one item; if that
			// slot was selected and is now empty, the selection is cleared. The offhand is tried
			// only after all 36 slots fail.
			if (ItemStack.m_150942_(state.items[i], sample)) {
				state.items[i].m_41774_(1);
				state.nextDecisionTick = 0;
				if (state.selectedSlot == i && state.items[i].m_41619_())
					state.selectedSlot = -1;
				return true;
			}
		}
		if (ItemStack.m_150942_(state.offhand, sample)) {
			state.offhand.m_41774_(1);
			state.nextDecisionTick = 0;
			return true;
		}
		return false;
	}

	public static boolean consume(VoidMimicEntity mimic, net.minecraft.world.item.Item item, int amount) {
		PlayerLoadout state = LOADOUTS.get(mimic);
		if (state == null || amount <= 0)
			return false;
		// Spending is all-or-nothing: the total across slots and offhand is counted first, and
		// nothing is taken if it falls short of amount.
		int available = 0;
		for (ItemStack stack : state.items)
			if (stack.m_150930_(item))
				available += stack.m_41613_();
		if (state.offhand.m_150930_(item))
			available += state.offhand.m_41613_();
		if (available < amount)
			return false;
		// The offhand is drained first, then slots in index order; with amount 5, an offhand of 2
		// and a matching slot of 4, the offhand ends at 0 and the slot at 1.
		if (state.offhand.m_150930_(item)) {
			int taken = Math.min(amount, state.offhand.m_41613_());
			state.offhand.m_41774_(taken);
			amount -= taken;
		}
		for (int i = 0; i < state.items.length && amount > 0; i++) {
			ItemStack stack = state.items[i];
			if (stack.m_150930_(item)) {
				int taken = Math.min(amount, stack.m_41613_());
				stack.m_41774_(taken);
				amount -= taken;
			}
		}
		state.nextDecisionTick = 0;
		// Equipment that was drained to nothing is cleared on the mimic, and the selection reset,
		// so the mimic does not keep holding it.
		if (state.selectedSlot >= 0 && state.items[state.selectedSlot].m_41619_()) {
			mimic.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
			state.selectedSlot = -1;
		}
		if (state.offhand.m_41619_())
			mimic.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
		return true;
	}

	public static boolean has(VoidMimicEntity mimic, net.minecraft.world.item.Item item) {
		PlayerLoadout state = LOADOUTS.get(mimic);
		if (state == null)
			return false;
		if (state.offhand.m_150930_(item))
			return true;
		for (ItemStack stack : state.items)
			if (stack.m_150930_(item))
				return true;
		return false;
	}

	public static ItemStack copiedPlaceableBlock(VoidMimicEntity mimic) {
		PlayerLoadout state = LOADOUTS.get(mimic);
		if (state == null)
			return ItemStack.f_41583_;
		// Inventory slots are searched before the offhand, and the first buildable stack wins.
		for (ItemStack s : state.items)
			if (canBuildWith(s))
				return s.m_41777_();
		if (canBuildWith(state.offhand))
			return state.offhand.m_41777_();
		return ItemStack.f_41583_;
	}

	private static boolean canBuildWith(ItemStack stack) {
		// Only BlockItems qualify, and their block's default state must pass the m_60838_ check at
		// f_121853_ of EmptyBlockGetter, have m_60819_ satisfying m_76178_, fail m_155947_, and be
		// neither f_41996_ nor f_41829_.
		if (stack.m_41619_() || !(stack.m_41720_() instanceof BlockItem bi))
			return false;
		net.minecraft.world.level.block.state.BlockState block = bi.m_40614_().m_49966_();
		return block.m_60838_(net.minecraft.world.level.EmptyBlockGetter.INSTANCE,
				net.minecraft.core.BlockPos.f_121853_)
				&& block.m_60819_().m_76178_() && !block.m_155947_() && !stack.m_150930_(Items.f_41996_)
				&& !stack.m_150930_(Items.f_41829_);
	}

	public static ItemStack copiedMiningTool(VoidMimicEntity mimic, net.minecraft.world.level.block.state.BlockState block) {
		PlayerLoadout state = LOADOUTS.get(mimic);
		if (state == null)
			return ItemStack.f_41583_;
		ItemStack best = ItemStack.f_41583_;
		float bestSpeed = -1f;
		for (ItemStack stack : state.items) {
			// Only PickaxeItems count; when m_60834_ holds for the block, the stack must also pass
			// m_41735_ for it. The highest m_41691_ wins, and ties keep the earlier slot.
			if (!stack.m_41619_() && stack.m_41720_() instanceof PickaxeItem
					&& (!block.m_60834_() || stack.m_41735_(block))) {
				float speed = stack.m_41691_(block);
				if (speed > bestSpeed) {
					best = stack;
					bestSpeed = speed;
				}
			}
		}
		// The offhand replaces the best slot only with a strictly higher m_41691_.
		if (!state.offhand.m_41619_() && state.offhand.m_41720_() instanceof PickaxeItem
				&& (!block.m_60834_() || state.offhand.m_41735_(block))
				&& state.offhand.m_41691_(block) > bestSpeed)
			best = state.offhand;
		// With no match, best is still f_41583_, so the result is m_41777_ of that.
		return best.m_41777_();
	}

	public static void damageCopiedTool(VoidMimicEntity mimic, ItemStack sample, int damage) {
		PlayerLoadout state = LOADOUTS.get(mimic);
		if (state == null || sample.m_41619_() || damage <= 0)
			return;
		// Only the first slot passing m_150942_ is touched, and the loop returns after it even
		// when m_41763_ is false for that stack.
		for (ItemStack stack : state.items) {
			if (ItemStack.m_150942_(stack, sample)) {
				if (stack.m_41763_()) {
					stack.m_41721_(stack.m_41773_() + damage);
					// When m_41773_ reaches m_41776_, one item is removed from the stack.
					if (stack.m_41773_() >= stack.m_41776_())
						stack.m_41774_(1);
				}
				return;
			}
		}
	}

	public static void storeMined(VoidMimicEntity mimic, ItemStack loot) {
		PlayerLoadout state = LOADOUTS.get(mimic);
		if (state == null || loot.m_41619_())
			return;
		ItemStack remaining = loot.m_41777_();
		// The first pass tops up matching stacks to m_41741_; the second fills empty slots. With
		// 70 loot and one matching stack of 60 under a limit of 64, 4 merge, one empty slot gets
		// 64 and the next gets 2.
		for (ItemStack stack : state.items) {
			if (remaining.m_41619_())
				return;
			if (ItemStack.m_150942_(stack, remaining)) {
				int move = Math.min(remaining.m_41613_(), stack.m_41741_() - stack.m_41613_());
				if (move > 0) {
					stack.m_41769_(move);
					remaining.m_41774_(move);
				}
			}
		}
		for (int i = 0; i < state.items.length && !remaining.m_41619_(); i++) {
			if (state.items[i].m_41619_()) {
				int move = Math.min(remaining.m_41613_(), remaining.m_41741_());
				state.items[i] = remaining.m_41777_();
				state.items[i].m_41764_(move);
				remaining.m_41774_(move);
			}
		}
		// Anything left after both passes is dropped at the mimic's position through
		// Block.m_49840_.
		if (!remaining.m_41619_() && !mimic.m_9236_().m_5776_())
			net.minecraft.world.level.block.Block.m_49840_(mimic.m_9236_(), mimic.m_20183_(), remaining);
	}

	public static void consumeArrow(VoidMimicEntity mimic) {
		// Items are tried in order f_42412_, f_42737_, f_42738_, and one is taken from the first
		// kind the loadout holds.
		if (!consume(mimic, Items.f_42412_, 1))
			if (!consume(mimic, Items.f_42737_, 1))
				consume(mimic, Items.f_42738_, 1);
	}

	private static int chooseAuxiliary(PlayerLoadout state, VoidMimicEntity mimic) {
		if (mimic.m_5448_() == null || !mimic.m_5448_().m_6084_())
			return -1;
		// The scan starts at a random offset and wraps around; with offset 30 it checks slots 30
		// to 35, then 0 to 29, so the same slot is not always favoured.
		int offset = mimic.m_217043_().m_188503_(state.items.length);
		for (int n = 0; n < state.items.length; n++) {
			int i = (n + offset) % state.items.length;
			ItemStack stack = state.items[i];
			// Weapons, shields, blocks, potions, f_42584_ and stacks for which m_41614_ holds are
			// excluded, so only other usable items qualify.
			if (stack.m_41619_() || stack.m_41614_() || stack.m_41720_() instanceof BlockItem
					|| stack.m_41720_() instanceof BowItem
					|| stack.m_41720_() instanceof CrossbowItem
					|| stack.m_41720_() instanceof ShieldItem
					|| stack.m_41720_() instanceof PotionItem || stack.m_150930_(Items.f_42584_)
					|| stack.m_41720_() instanceof SwordItem || stack.m_41720_() instanceof AxeItem)
				continue;
			var kind = net.mcreator.themangonewadventmod.mobitem.MobItemClassifier
					.classifyForAi(stack);
			if (kind == net.mcreator.themangonewadventmod.mobitem.MobItemClassifier.UseKind.INSTANT
					|| kind == net.mcreator.themangonewadventmod.mobitem.MobItemClassifier.UseKind.CHARGED)
				return i;
			// EXTERNAL items qualify only when their use animation is not UseAnim.NONE.
			if (kind == net.mcreator.themangonewadventmod.mobitem.MobItemClassifier.UseKind.EXTERNAL
					&& stack.m_41780_() != UseAnim.NONE)
				return i;
		}
		return -1;
	}

	private static int chooseSlot(VoidMimicEntity mimic, PlayerLoadout state) {
		LivingEntity enemy = mimic.m_5448_();
		// A target counts as far when m_20280_ to it exceeds 64.0; with no target, far stays
		// false.
		boolean far = enemy != null && mimic.m_20280_(enemy) > 64.0D;
		boolean towerRanged = MimicTerrainTactics.isRangedPosition(mimic);
		// Melee pursuit covers two of every three 150-tick windows: with a sum of 150 floorDiv
		// gives 1 and 1 % 3 is not 0, so melee is used, while with a sum of 0 it gives 0 and
		// ranged is used.
		boolean pursueWithMelee = far && !towerRanged
				&& Math.floorDiv(mimic.f_19797_ + mimic.m_19879_() * 29, 150) % 3 != 0;
		int best = -1; double bestScore = -999.0D;
		for (int i = 0; i < state.items.length; i++) {
			ItemStack stack = state.items[i]; if (stack.m_41619_()) continue;
			net.minecraft.world.item.Item item = stack.m_41720_();
			boolean gun = stack.m_204117_(net.minecraft.tags.ItemTags.create(new net.minecraft.resources.ResourceLocation("the_mango_new_advent_mod", "guns")));
			boolean ranged = item instanceof BowItem || item instanceof CrossbowItem || item instanceof TridentItem || gun;
			double damage = 0.0;
			for (AttributeModifier modifier : stack.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_))
				damage += modifier.m_22218_();
			boolean melee = item instanceof SwordItem || item instanceof AxeItem || damage > 0.0;
			if (!ranged && !melee) continue;
			// A bow or crossbow with no usable ammo is skipped unless CrossbowItem.m_40932_ holds
			// for it.
			if ((item instanceof BowItem || item instanceof CrossbowItem) && !hasCopiedAmmoFor(mimic, stack) && !CrossbowItem.m_40932_(stack)) continue;
			// Ranged weapons win at distance, except in the phases where the mimic
			// pursues with melee; up close melee is preferred.
			double score = ranged ? (far ? (pursueWithMelee ? 6.0 : 17.0) : 4.0)
					: (far ? (pursueWithMelee ? 18.0 : 5.0) : 13.0);
			// At range guns get a further 2.5, so a gun scoring 17 beats a bow scoring 17.
			if (gun && far) score += 2.5;
			// The ±85 swing from a tower position outweighs every other term, forcing a ranged
			// weapon whenever one qualifies.
			if (towerRanged) score += ranged ? 85.0 : -85.0;
			if (MimicGunCombatCycle.preferMelee(mimic)) {
				if (ranged)
					score -= 30.0;
				else if (melee)
					score += 30.0;
			}
			// Melee weapons gain a quarter of their summed f_22281_ modifiers, capped at 4; a
			// total of 7 adds 1.75.
			if (melee) score += Math.min(4.0, Math.max(0.0, damage) * 0.25);
			// Up close, the last and current melee slots are penalised and a m_188500_-scaled
			// bonus of up to 3.5 is added so melee picks vary; otherwise the current slot gets a
			// 1.0 bonus to avoid needless switching.
			if (!far && melee) {
				if (i == state.lastMeleeSlot) score -= 2.5;
				if (i == state.selectedSlot) score -= 1.5;
				score += mimic.m_217043_().m_188500_() * 3.5;
			} else if (i == state.selectedSlot) score += 1.0;
			// A strict comparison keeps the lowest slot index on equal scores.
			if (score > bestScore) { bestScore = score; best = i; }
		}
		return best;
	}

	private static boolean hasCopiedAmmo(VoidMimicEntity mimic, PlayerLoadout state) {
		for (ItemStack s : state.items)
			if (s.m_150930_(Items.f_42412_) || s.m_150930_(Items.f_42738_) || s.m_150930_(Items.f_42737_))
				return true;
		return false;
	}
}
