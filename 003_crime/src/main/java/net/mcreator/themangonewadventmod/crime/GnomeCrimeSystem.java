/*
 * Tracks a per-player wanted level from 0 to 5 against the gnome faction and drives police
 * behaviour from it, all through Forge event handlers that act only on the server. Crimes arrive
 * through damage, death and container events, each checked for gnome witnesses before addWanted
 * raises the level, which lives in the player capability and is synced after each write. The
 * player tick lowers the level one step at a time once no police detect the player, while the
 * police tick picks targets in priority order: five-star players anywhere in the level, remembered
 * direct targets, very close four-star players, then a watchful stare at three- and four-star
 * players. Reaching five also applies a long mob effect whose removal or expiry wipes the level,
 * and respawning clears all of it.
 */
package net.mcreator.themangonewadventmod.crime;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.entity.MangoGnomePoliceEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GnomeCrimeSystem {
	/**
	 * Entities count as gnome faction when their persistent data holds GNOME_TEAM under this key,
	 * in addition to every police entity.
	 */
	private static final String TEAM_KEY = "TMNTteam";
	private static final String GNOME_TEAM = "gnome";
	/**
	 * Upper bound for every stored and read wanted level; several checks derive tiers from it
	 * (MAX_WANTED - 1 is four stars, MAX_WANTED - 2 is three).
	 */
	private static final int MAX_WANTED = 5;
	private static final double WITNESS_RANGE = 24.0D;
	private static final double SUSPICION_RANGE = 24.0D;
	private static final double FOUR_STAR_HOSTILE_RANGE = 4.0D;
	private static final double DETECTION_RANGE = 48.0D;
	private static final double CLOSE_MEMORY_RANGE = 24.0D;
	/**
	 * Ticks a player must stay undetected after a crime or a sighting before the first decay step;
	 * later steps use DECAY_INTERVAL_TICKS. With no sightings, a five-star player drops to zero
	 * after about 240 + 4 * 160 = 880 ticks.
	 */
	private static final long HIDE_GRACE_TICKS = 240L;
	private static final long DECAY_INTERVAL_TICKS = 160L;
	/**
	 * Effect length in ticks; when it expires on its own, onCriminalEffectExpired clears the
	 * wanted level.
	 */
	private static final int CRIMINAL_EFFECT_DURATION = 72000;
	/**
	 * Number of door-handling calls a police entity must spend beside the Blocks.f_50166_ door
	 * before breaking it.
	 */
	private static final int IRON_DOOR_BREAK_TICKS = 40;

	/**
	 * UUID of a player a police entity chases after witnessing a crime; honoured while that
	 * player's wanted level is above 0.
	 */
	private static final String DIRECT_TARGET_KEY = "GnomeCrimeDirectTarget";
	/**
	 * UUID of a five-star player a police entity pursues from anywhere in the level; dropped as
	 * soon as that player falls below MAX_WANTED.
	 */
	private static final String GLOBAL_TARGET_KEY = "GnomeCrimeGlobalTarget";
	private static final String NEXT_DECAY_KEY = "GnomeCrimeNextDecay";
	private static final String SUPPRESS_EFFECT_CLEAR_KEY = "GnomeCrimeSuppressEffectClear";
	/**
	 * Per-police counter of consecutive door-handling calls beside a Blocks.f_50166_ door; reset
	 * when none is found or after a break.
	 */
	private static final String IRON_DOOR_BREAK_KEY = "GnomeCrimeIronDoorBreak";

	/**
	 * Keyed by player UUID and shared across all levels; each player holds at most one pending
	 * click, and a newer click replaces the older one.
	 */
	private static final Map<UUID, PendingContainer> PENDING_CONTAINERS = new HashMap<>();
	/**
	 * Holds the item snapshot taken when a witnessed container opened, consumed on close or
	 * discarded on respawn.
	 */
	private static final Map<UUID, TheftSession> THEFT_SESSIONS = new HashMap<>();

	private GnomeCrimeSystem() {
	}

	private static boolean isPolice(Entity entity) {
		return entity instanceof MangoGnomePoliceEntity;
	}

	private static boolean isGnomeFaction(Entity entity) {
		return entity != null && (isPolice(entity) || GNOME_TEAM.equals(entity.getPersistentData().m_128461_(TEAM_KEY)));
	}

	/**
	 * Gate used before any wanted change or chase: the player must be non-null, pass m_6084_, and
	 * fail both m_7500_ and m_5833_.
	 */
	private static boolean isValidCriminal(Player player) {
		return player != null && player.m_6084_() && !player.m_7500_() && !player.m_5833_();
	}

	/**
	 * Returns 0 for a null player or a missing capability; stored values outside 0..5 are clamped
	 * on read, so callers never see more than MAX_WANTED.
	 */
	public static int getWantedLevel(Player player) {
		if (player == null) {
			return 0;
		}
		return player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).map(cap -> clampWanted((int) cap.gnomeWantedLevel)).orElse(0);
	}

	private static int clampWanted(int value) {
		return Math.max(0, Math.min(MAX_WANTED, value));
	}

	/**
	 * Writes and syncs the level only, without sounds, the effect or the decay timer; does nothing
	 * if the capability is absent.
	 */
	private static void setWantedValueOnly(ServerPlayer player, int wanted) {
		int value = clampWanted(wanted);
		player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
			cap.gnomeWantedLevel = value;
			cap.syncPlayerVariables(player);
		});
	}

	/**
	 * Raises the level by a positive amount, clamped at MAX_WANTED. Example: 4 + 2 gives 5, so the
	 * grace timer restarts, the increase sound plays at pitch 0.8 + 5 * 0.08 = 1.2, and because
	 * the level just crossed into five the effect is applied with an extra hostile sound. Already
	 * at 5, only the effect is re-applied if missing; the timer is not reset.
	 */
	private static void addWanted(ServerPlayer player, int amount) {
		if (!isValidCriminal(player) || amount <= 0) {
			return;
		}

		int oldWanted = getWantedLevel(player);
		int newWanted = clampWanted(oldWanted + amount);

		if (newWanted == oldWanted) {
			ensureCriminalEffect(player, newWanted);
			return;
		}

		setWantedValueOnly(player, newWanted);

		// Every real increase restarts the hide grace, so decay cannot begin until
		// HIDE_GRACE_TICKS after the latest crime.
		long now = player.m_284548_().m_46467_();
		player.getPersistentData().m_128356_(NEXT_DECAY_KEY, now + HIDE_GRACE_TICKS);

		playWantedIncreaseSound(player, newWanted);

		if (oldWanted < MAX_WANTED && newWanted >= MAX_WANTED) {
			ensureCriminalEffect(player, newWanted);
			player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_12363_, SoundSource.HOSTILE, 0.9F, 1.0F);
		}
	}

	/**
	 * Lowers the level by exactly one. The criminal effect stays on through levels 4 to 1 and is
	 * only removed, along with the decay timer, when the level reaches 0.
	 */
	private static void decreaseWanted(ServerPlayer player) {
		int oldWanted = getWantedLevel(player);
		if (oldWanted <= 0) {
			return;
		}

		int newWanted = oldWanted - 1;
		setWantedValueOnly(player, newWanted);

		if (newWanted <= 0) {
			removeCriminalEffectInternally(player);
			clearWantedTimers(player);
			playWantedClearedSound(player);
		}
	}

	/**
	 * Applies the effect only at MAX_WANTED and only when the player lacks it, so repeated calls
	 * do not restart its duration.
	 */
	private static void ensureCriminalEffect(ServerPlayer player, int wanted) {
		if (wanted < MAX_WANTED) {
			return;
		}

		if (!player.m_21023_(TheMangoNewAdventModModMobEffects.GNOME_CRIMINAL.get())) {
			player.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.GNOME_CRIMINAL.get(), CRIMINAL_EFFECT_DURATION, 0, false, false, true));
		}
	}

	private static void removeCriminalEffectInternally(ServerPlayer player) {
		if (!player.m_21023_(TheMangoNewAdventModModMobEffects.GNOME_CRIMINAL.get())) {
			return;
		}

		// Prevents the effect-removed handler from clearing the wanted level during this internal removal
		player.getPersistentData().m_128379_(SUPPRESS_EFFECT_CLEAR_KEY, true);
		player.m_21195_(TheMangoNewAdventModModMobEffects.GNOME_CRIMINAL.get());
		player.getPersistentData().m_128473_(SUPPRESS_EFFECT_CLEAR_KEY);
	}

	/**
	 * Used when the effect leaves the player by other means, so it zeroes the level without
	 * touching the effect again; the cleared sound plays only if there was a level to clear.
	 */
	private static void clearWantedFromEffect(ServerPlayer player) {
		int oldWanted = getWantedLevel(player);
		setWantedValueOnly(player, 0);
		clearWantedTimers(player);

		if (oldWanted > 0) {
			playWantedClearedSound(player);
		}
	}

	/**
	 * Full reset used on respawn: zeroes the level, removes the effect under the suppress flag,
	 * and drops the decay timer.
	 */
	private static void clearWantedAndEffect(ServerPlayer player) {
		int oldWanted = getWantedLevel(player);
		setWantedValueOnly(player, 0);
		removeCriminalEffectInternally(player);
		clearWantedTimers(player);

		if (oldWanted > 0) {
			playWantedClearedSound(player);
		}
	}

	/**
	 * With the key gone, onPlayerTick sees no timer and starts a fresh grace period the next time
	 * the player is wanted.
	 */
	private static void clearWantedTimers(ServerPlayer player) {
		player.getPersistentData().m_128473_(NEXT_DECAY_KEY);
	}

	private static void playWantedIncreaseSound(ServerPlayer player, int wanted) {
		float pitch = 0.8F + wanted * 0.08F;
		player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_12216_.get(), SoundSource.PLAYERS, 0.75F, pitch);
	}

	private static void playWantedClearedSound(ServerPlayer player) {
		player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_12275_, SoundSource.PLAYERS, 0.65F, 0.65F);
	}

	/**
	 * Searches a box of WITNESS_RANGE around the crime position for any gnome-faction mob, other
	 * than excluded, that passes the m_6084_, m_213877_ and m_142582_ checks against the criminal.
	 */
	private static boolean hasGnomeWitness(ServerLevel level, BlockPos crimePos, ServerPlayer criminal, Entity excluded) {
		AABB area = new AABB(crimePos).m_82400_(WITNESS_RANGE);
		return !level.m_6443_(Mob.class, area, witness -> witness != excluded && witness.m_6084_() && !witness.m_213877_() && isGnomeFaction(witness) && witness.m_142582_(criminal)).isEmpty();
	}

	/**
	 * Same box and checks as hasGnomeWitness but limited to police, since only police are handed a
	 * chase target.
	 */
	private static List<MangoGnomePoliceEntity> getWitnessingPolice(ServerLevel level, BlockPos crimePos, ServerPlayer criminal, Entity excluded) {
		AABB area = new AABB(crimePos).m_82400_(WITNESS_RANGE);
		return level.m_6443_(MangoGnomePoliceEntity.class, area, police -> police != excluded && police.m_6084_() && !police.m_213877_() && police.m_142582_(criminal));
	}

	/**
	 * Marks each live witness with the criminal's UUID so onPoliceTick keeps chasing after this
	 * call, then sets the target at once.
	 */
	private static void startDirectChase(List<MangoGnomePoliceEntity> policeList, ServerPlayer criminal) {
		for (MangoGnomePoliceEntity police : policeList) {
			if (police.m_6084_() && !police.m_213877_()) {
				police.getPersistentData().m_128362_(DIRECT_TARGET_KEY, criminal.m_20148_());
				police.m_6710_(criminal);
			}
		}
	}

	/**
	 * Non-lethal hit on a gnome by a player: +2 when the victim is police (which always counts as
	 * its own witness), +1 otherwise and only with another gnome witness. The victim's assault
	 * cooldown is consumed before the witness check, so an unseen hit still starts the 60-tick
	 * window.
	 */
	@SubscribeEvent
	public static void onGnomeDamaged(LivingDamageEvent event) {
		LivingEntity victim = event.getEntity();
		boolean policeVictim = isPolice(victim);

		if (!policeVictim && !isGnomeFaction(victim)) {
			return;
		}
		if (!(victim.m_9236_() instanceof ServerLevel level)) {
			return;
		}

		Entity attacker = event.getSource().m_7639_();
		if (!(attacker instanceof ServerPlayer player)) {
			return;
		}

		if (!isValidCriminal(player)) {
			return;
		}

		// Lethal damage is handled by the death event instead
		if (event.getAmount() >= victim.m_21223_()) {
			return;
		}

		if (!useVictimAssaultCooldown(victim, player, 60L)) {
			return;
		}

		// Copied into a new list so the police victim can be appended below and join the chase.
		List<MangoGnomePoliceEntity> policeWitnesses = new ArrayList<>(getWitnessingPolice(level, victim.m_20183_(), player, victim));
		boolean witnessed = policeVictim || hasGnomeWitness(level, victim.m_20183_(), player, victim);
		if (!witnessed) {
			return;
		}

		int wantedIncrease = policeVictim ? 2 : 1;
		addWanted(player, wantedIncrease);

		if (policeVictim && victim instanceof MangoGnomePoliceEntity policeVictimEntity) {
			policeWitnesses.add(policeVictimEntity);
		}

		startDirectChase(policeWitnesses, player);
	}

	/**
	 * Kills score higher than hits: +3 for police, +2 for other gnomes, with the same witness
	 * rules as onGnomeDamaged.
	 */
	@SubscribeEvent
	public static void onGnomeKilled(LivingDeathEvent event) {
		LivingEntity victim = event.getEntity();
		boolean policeVictim = isPolice(victim);

		if (!policeVictim && !isGnomeFaction(victim)) {
			return;
		}
		if (!(victim.m_9236_() instanceof ServerLevel level)) {
			return;
		}

		Entity attacker = event.getSource().m_7639_();
		if (!(attacker instanceof ServerPlayer player)) {
			return;
		}

		if (!isValidCriminal(player)) {
			return;
		}

		List<MangoGnomePoliceEntity> policeWitnesses = getWitnessingPolice(level, victim.m_20183_(), player, victim);
		boolean witnessed = policeVictim || hasGnomeWitness(level, victim.m_20183_(), player, victim);
		if (!witnessed) {
			return;
		}

		addWanted(player, policeVictim ? 3 : 2);
		startDirectChase(policeWitnesses, player);
	}

	/**
	 * Keeps one timestamp per attacker on the victim, keyed by the attacker's UUID with dashes
	 * removed. Example: a hit at game time 1000 stores 1060, so further hits by that player until
	 * 1060 return false and add nothing.
	 */
	private static boolean useVictimAssaultCooldown(LivingEntity victim, ServerPlayer attacker, long cooldownTicks) {
		String key = "GnomeAssault_" + attacker.m_20148_().toString().replace("-", "");
		long now = attacker.m_284548_().m_46467_();
		long nextAllowed = victim.getPersistentData().m_128454_(key);

		if (now < nextAllowed) {
			return false;
		}

		victim.getPersistentData().m_128356_(key, now + cooldownTicks);
		return true;
	}

	/**
	 * First step of theft detection: a main-hand right-click on a chest, barrel or shulker box
	 * seen by a gnome records a pending container that expires 10 game ticks later. Witnesses are
	 * checked only here, not when the container closes.
	 */
	@SubscribeEvent
	public static void onTheftContainerClicked(PlayerInteractEvent.RightClickBlock event) {
		if (event.getHand() != InteractionHand.MAIN_HAND) {
			return;
		}
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		ServerLevel level = player.m_284548_();
		BlockPos pos = event.getPos();
		BlockEntity blockEntity = level.m_7702_(pos);

		if (!isTheftContainer(blockEntity)) {
			return;
		}
		if (!hasGnomeWitness(level, pos, player, null)) {
			return;
		}

		// The position is copied to an immutable one because the event's position may be reused.
		PENDING_CONTAINERS.put(player.m_20148_(), new PendingContainer(pos.m_7949_(), level.m_46467_() + 10L));
	}

	/**
	 * Second step: if the menu opens within the pending window, snapshots its non-player slots
	 * into a theft session; the pending entry is removed either way.
	 */
	@SubscribeEvent
	public static void onContainerOpened(PlayerContainerEvent.Open event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		PendingContainer pending = PENDING_CONTAINERS.remove(player.m_20148_());
		if (pending == null) {
			return;
		}
		if (player.m_284548_().m_46467_() > pending.expiresAt) {
			return;
		}

		THEFT_SESSIONS.put(player.m_20148_(), new TheftSession(pending.pos, snapshotContainerMenu(event.getContainer(), player)));
	}

	/**
	 * Final step: compares the snapshot at close with the one taken at open and adds one wanted
	 * level if any item kind ended with fewer items.
	 */
	@SubscribeEvent
	public static void onContainerClosed(PlayerContainerEvent.Close event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		TheftSession session = THEFT_SESSIONS.remove(player.m_20148_());
		if (session == null) {
			return;
		}

		Map<String, Integer> after = snapshotContainerMenu(event.getContainer(), player);

		if (!hasRemovedItem(session.before, after)) {
			return;
		}

		addWanted(player, 1);
	}

	private static boolean isTheftContainer(BlockEntity blockEntity) {
		return blockEntity instanceof ChestBlockEntity || blockEntity instanceof BarrelBlockEntity || blockEntity instanceof ShulkerBoxBlockEntity;
	}

	/**
	 * Sums counts per item key across every slot not backed by the player's own inventory, so
	 * moving items between container slots leaves the totals unchanged. Example: two stacks of 32
	 * of the same item give one entry of 64.
	 */
	private static Map<String, Integer> snapshotContainerMenu(AbstractContainerMenu menu, ServerPlayer player) {
		Map<String, Integer> result = new HashMap<>();

		for (Slot slot : menu.f_38839_) {
			if (slot.f_40218_ == player.m_150109_()) {
				continue;
			}

			ItemStack stack = slot.m_7993_();
			if (stack.m_41619_()) {
				continue;
			}

			String key = createItemKey(stack);
			result.merge(key, stack.m_41613_(), Integer::sum);
		}

		return result;
	}

	/**
	 * Items with the same id but different tag data get different keys, so they are counted
	 * separately.
	 */
	private static String createItemKey(ItemStack stack) {
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		String itemTag = stack.m_41782_() ? stack.m_41783_().toString() : "";
		return itemId + "|" + itemTag;
	}

	/**
	 * Only drops count; adding items or new kinds present only in after never triggers a theft.
	 */
	private static boolean hasRemovedItem(Map<String, Integer> before, Map<String, Integer> after) {
		for (Map.Entry<String, Integer> entry : before.entrySet()) {
			int newCount = after.getOrDefault(entry.getKey(), 0);
			if (newCount < entry.getValue()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs decay only for wanted players, and only when f_19797_ is a multiple of 10, so timings
	 * have ten-tick granularity. Any police detection pushes the next decay HIDE_GRACE_TICKS into
	 * the future.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		if (!(event.player instanceof ServerPlayer player)) {
			return;
		}
		if (player.f_19797_ % 10 != 0) {
			return;
		}

		int wanted = getWantedLevel(player);
		if (wanted <= 0) {
			return;
		}

		ServerLevel level = player.m_284548_();
		long now = level.m_46467_();

		if (isDetectedByPolice(level, player)) {
			player.getPersistentData().m_128356_(NEXT_DECAY_KEY, now + HIDE_GRACE_TICKS);
			return;
		}

		long nextDecay = player.getPersistentData().m_128454_(NEXT_DECAY_KEY);
		// A zero or negative value means no timer is stored, for example after clearWantedTimers;
		// start the grace period instead of decaying at once.
		if (nextDecay <= 0L) {
			player.getPersistentData().m_128356_(NEXT_DECAY_KEY, now + HIDE_GRACE_TICKS);
			return;
		}

		if (now < nextDecay) {
			return;
		}

		decreaseWanted(player);

		// After a step the next one comes DECAY_INTERVAL_TICKS later; at 0 the timer was already
		// cleared by decreaseWanted.
		if (getWantedLevel(player) > 0) {
			player.getPersistentData().m_128356_(NEXT_DECAY_KEY, now + DECAY_INTERVAL_TICKS);
		}
	}

	/**
	 * Police within DETECTION_RANGE detect the player by passing m_142582_, or by still targeting
	 * the player within CLOSE_MEMORY_RANGE (compared squared: 24 * 24 = 576).
	 */
	private static boolean isDetectedByPolice(ServerLevel level, ServerPlayer player) {
		AABB area = player.m_20191_().m_82400_(DETECTION_RANGE);
		List<MangoGnomePoliceEntity> policeList = level.m_6443_(MangoGnomePoliceEntity.class, area, police -> police.m_6084_() && !police.m_213877_());

		for (MangoGnomePoliceEntity police : policeList) {
			if (police.m_142582_(player)) {
				return true;
			}

			if (police.m_5448_() == player && police.m_20280_(player) <= CLOSE_MEMORY_RANGE * CLOSE_MEMORY_RANGE) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Decides the police target each tick in priority order, returning at the first match: a
	 * remembered global five-star target, a fresh scan for the nearest five-star player every
	 * tenth f_19797_, a remembered direct target, a four-star player within
	 * FOUR_STAR_HOSTILE_RANGE, and finally the suspicious stare.
	 */
	@SubscribeEvent
	public static void onPoliceTick(LivingEvent.LivingTickEvent event) {
		if (!(event.getEntity() instanceof MangoGnomePoliceEntity police)) {
			return;
		}
		if (!(police.m_9236_() instanceof ServerLevel level)) {
			return;
		}

		CompoundTag policeData = police.getPersistentData();
		clearInvalidCurrentTarget(police);

		if (policeData.m_128403_(GLOBAL_TARGET_KEY)) {
			UUID targetId = policeData.m_128342_(GLOBAL_TARGET_KEY);
			ServerPlayer target = findPlayerInLevel(level, targetId);

			if (target != null && isValidCriminal(target) && getWantedLevel(target) >= MAX_WANTED) {
				police.m_6710_(target);
				handleFiveStarDoors(level, police, target);
				return;
			}

			// The stored global target is no longer valid, so forget it and release the target
			// only if it is that player, leaving other targets alone.
			policeData.m_128473_(GLOBAL_TARGET_KEY);
			clearTargetIfMatches(police, targetId);
		}

		if (police.f_19797_ % 10 == 0) {
			ServerPlayer fiveStarTarget = level.m_6907_().stream().filter(player ->
				isValidCriminal(player) && getWantedLevel(player) >= MAX_WANTED
			).min(Comparator.comparingDouble(police::m_20280_)).orElse(null);

			if (fiveStarTarget != null) {
				policeData.m_128362_(GLOBAL_TARGET_KEY, fiveStarTarget.m_20148_());
				police.m_6710_(fiveStarTarget);
				handleFiveStarDoors(level, police, fiveStarTarget);
				return;
			}
		}

		if (policeData.m_128403_(DIRECT_TARGET_KEY)) {
			UUID targetId = policeData.m_128342_(DIRECT_TARGET_KEY);
			ServerPlayer target = findPlayerInLevel(level, targetId);

			if (target != null && isValidCriminal(target) && getWantedLevel(target) > 0) {
				police.m_6710_(target);
				return;
			}

			policeData.m_128473_(DIRECT_TARGET_KEY);
			clearTargetIfMatches(police, targetId);
		}

		// Four-star players are attacked only when closer than 4 blocks (squared distance at most
		// 16) and passing m_142582_; the match becomes a direct target so the chase continues
		// while the level stays above 0.
		ServerPlayer closeFourStar = level.m_6907_().stream().filter(player ->
			isValidCriminal(player) &&
			getWantedLevel(player) == MAX_WANTED - 1 &&
			police.m_20280_(player) <= FOUR_STAR_HOSTILE_RANGE * FOUR_STAR_HOSTILE_RANGE &&
			police.m_142582_(player)
		).min(Comparator.comparingDouble(police::m_20280_)).orElse(null);

		if (closeFourStar != null) {
			policeData.m_128362_(DIRECT_TARGET_KEY, closeFourStar.m_20148_());
			police.m_6710_(closeFourStar);
			level.m_6263_(null, police.m_20185_(), police.m_20186_(), police.m_20189_(),
					SoundEvents.f_12507_, SoundSource.HOSTILE, 1.0F, 0.75F);
			return;
		}

		updateSuspiciousLook(level, police);
	}

	/**
	 * Picks the nearest player at three or four stars within SUSPICION_RANGE that passes
	 * m_142582_, drops any non-player target, stops navigation and turns the head toward the
	 * suspect. On every hundredth f_19797_ there is a 35% chance of a sound with pitch 0.9 to 1.1.
	 */
	private static void updateSuspiciousLook(ServerLevel level, MangoGnomePoliceEntity police) {
		ServerPlayer suspect = level.m_6907_().stream().filter(player ->
			isValidCriminal(player) &&
			getWantedLevel(player) >= MAX_WANTED - 2 &&
			getWantedLevel(player) < MAX_WANTED &&
			police.m_20280_(player) <= SUSPICION_RANGE * SUSPICION_RANGE &&
			police.m_142582_(player)
		).min(Comparator.comparingDouble(police::m_20280_)).orElse(null);

		if (suspect == null) {
			return;
		}

		if (police.m_5448_() != null && !(police.m_5448_() instanceof Player)) {
			police.m_6710_(null);
		}

		police.m_21573_().m_26573_();
		police.m_21563_().m_24960_(suspect, 60.0F, 60.0F);

		if (police.f_19797_ % 100 == 0 && police.m_217043_().m_188501_() < 0.35F) {
			level.m_6263_(null, police.m_20185_(), police.m_20186_(), police.m_20189_(),
					SoundEvents.f_12582_, SoundSource.NEUTRAL, 0.8F, 0.9F + police.m_217043_().m_188501_() * 0.2F);
		}
	}

	/**
	 * Drops a player target, and the matching m_21188_ entry, once that player is no longer a
	 * valid criminal or has no wanted level.
	 */
	private static void clearInvalidCurrentTarget(MangoGnomePoliceEntity police) {
		LivingEntity target = police.m_5448_();
		if (target instanceof Player player && (!isValidCriminal(player) || getWantedLevel(player) <= 0)) {
			police.m_6710_(null);
			if (police.m_21188_() == player) {
				police.m_6703_(null);
			}
		}
	}

	/**
	 * Looks the UUID up through the server's player list and returns it only if that player is in
	 * the given level, so targets never cross dimensions.
	 */
	private static ServerPlayer findPlayerInLevel(ServerLevel level, UUID playerId) {
		ServerPlayer player = level.m_7654_().m_6846_().m_11259_(playerId);
		if (player != null && player.m_284548_() == level) {
			return player;
		}
		return null;
	}

	private static void clearTargetIfMatches(MangoGnomePoliceEntity police, UUID playerId) {
		LivingEntity target = police.m_5448_();
		if (target != null && target.m_20148_().equals(playerId)) {
			police.m_6710_(null);
		}

		LivingEntity lastAttacker = police.m_21188_();
		if (lastAttacker != null && lastAttacker.m_20148_().equals(playerId)) {
			police.m_6703_(null);
		}
	}

	/**
	 * While chasing a five-star target, adjusts ground navigation, then scans the 27 blocks from
	 * one below-left corner (-1, 0, -1) to (1, 2, 1) around the police. Doors other than
	 * Blocks.f_50166_ with f_52727_ false get m_153165_ called with true; the first
	 * Blocks.f_50166_ door stops the scan and advances the break counter.
	 */
	private static void handleFiveStarDoors(ServerLevel level, MangoGnomePoliceEntity police, ServerPlayer target) {
		if (getWantedLevel(target) < MAX_WANTED) {
			return;
		}

		if (police.m_21573_() instanceof GroundPathNavigation navigation) {
			navigation.m_26477_(true);
			navigation.m_148214_(true);
		}

		BlockPos center = police.m_20183_();
		BlockPos foundIronDoor = null;
		BlockState foundIronState = null;

		for (BlockPos mutablePos : BlockPos.m_121940_(center.m_7918_(-1, 0, -1), center.m_7918_(1, 2, 1))) {
			BlockPos pos = mutablePos.m_7949_();
			BlockState state = level.m_8055_(pos);

			if (!(state.m_60734_() instanceof DoorBlock door)) {
				continue;
			}

			if (state.m_60713_(Blocks.f_50166_)) {
				foundIronDoor = pos;
				foundIronState = state;
				break;
			}

			if (!state.m_61143_(DoorBlock.f_52727_)) {
				door.m_153165_(police, level, state, pos, true);
			}
		}

		if (foundIronDoor == null || foundIronState == null) {
			police.getPersistentData().m_128405_(IRON_DOOR_BREAK_KEY, 0);
			return;
		}

		// Counts consecutive calls; since the global-target branch calls this on each police tick,
		// 40 counts are roughly 40 ticks spent next to the door, with a sound on every tenth
		// count.
		int breakTicks = police.getPersistentData().m_128451_(IRON_DOOR_BREAK_KEY) + 1;
		police.getPersistentData().m_128405_(IRON_DOOR_BREAK_KEY, breakTicks);

		if (breakTicks % 10 == 0) {
			level.m_5594_(null, foundIronDoor, SoundEvents.f_12600_,
					SoundSource.HOSTILE, 0.8F, 0.9F);
		}

		if (breakTicks < IRON_DOOR_BREAK_TICKS) {
			return;
		}

		// Uses the door's half property to find the other half: if this is the LOWER half the
		// other is one step one way, otherwise one step the other.
		BlockPos otherHalf = foundIronState.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER ? foundIronDoor.m_7494_() : foundIronDoor.m_7495_();

		level.m_46953_(foundIronDoor, false, police);
		// The second half is destroyed only if it still matches the door block, in case it already
		// went with the first.
		if (level.m_8055_(otherHalf).m_60713_(Blocks.f_50166_)) {
			level.m_46953_(otherHalf, false, police);
		}

		police.getPersistentData().m_128405_(IRON_DOOR_BREAK_KEY, 0);
		// Counter reset and a new path at speed 1.2 toward the target after the door is gone.
		police.m_21573_().m_5624_(target, 1.2D);
	}

	/**
	 * While any valid five-star player is in the level, no police entity there may despawn.
	 */
	@SubscribeEvent
	public static void onPoliceAllowDespawn(MobSpawnEvent.AllowDespawn event) {
		if (!(event.getEntity() instanceof MangoGnomePoliceEntity police)) {
			return;
		}
		if (!(police.m_9236_() instanceof ServerLevel level)) {
			return;
		}

		boolean hasFiveStarPlayer = level.m_6907_().stream().anyMatch(player -> isValidCriminal(player) && getWantedLevel(player) >= MAX_WANTED);
		if (hasFiveStarPlayer) {
			event.setResult(Event.Result.DENY);
		}
	}

	/**
	 * Any removal of the criminal effect not marked with SUPPRESS_EFFECT_CLEAR_KEY clears the
	 * wanted level.
	 */
	@SubscribeEvent
	public static void onCriminalEffectRemoved(MobEffectEvent.Remove event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}
		if (event.getEffect() != TheMangoNewAdventModModMobEffects.GNOME_CRIMINAL.get()) {
			return;
		}
		if (player.getPersistentData().m_128471_(SUPPRESS_EFFECT_CLEAR_KEY)) {
			return;
		}

		clearWantedFromEffect(player);
	}

	/**
	 * Natural expiry after CRIMINAL_EFFECT_DURATION also clears the wanted level.
	 */
	@SubscribeEvent
	public static void onCriminalEffectExpired(MobEffectEvent.Expired event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		MobEffectInstance instance = event.getEffectInstance();
		if (instance == null || instance.m_19544_() != TheMangoNewAdventModModMobEffects.GNOME_CRIMINAL.get()) {
			return;
		}

		clearWantedFromEffect(player);
	}

	/**
	 * Death resets the wanted level and effect and drops any half-finished theft tracking;
	 * returning from the End keeps them.
	 */
	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (event.isEndConquered()) {
			return;
		}
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		clearWantedAndEffect(player);
		PENDING_CONTAINERS.remove(player.m_20148_());
		THEFT_SESSIONS.remove(player.m_20148_());
	}

	/**
	 * Open-time snapshot of a witnessed container, keyed by player in THEFT_SESSIONS.
	 */
	private static final class TheftSession {
		private final BlockPos pos;
		private final Map<String, Integer> before;

		private TheftSession(BlockPos pos, Map<String, Integer> before) {
			this.pos = pos;
			this.before = before;
		}
	}

	/**
	 * Container position plus the game time after which the opening no longer counts as a theft.
	 */
	private static final class PendingContainer {
		private final BlockPos pos;
		private final long expiresAt;

		private PendingContainer(BlockPos pos, long expiresAt) {
			this.pos = pos;
			this.expiresAt = expiresAt;
		}
	}
}
