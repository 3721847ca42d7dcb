/*
 * Lets a mimic turn a boat it rides into a one-time trap for a player. While the mimic is riding,
 * the boat is broken and the dropped boat item is pulled back to it. The mimic saves that item in
 * its persistent data and holds it. Once the mimic is on foot, has a player target in range and
 * its cooldown has passed, it spawns the boat ahead of the player's predicted path. Per-mimic
 * progress lives in STATES and advances at most once per game tick. The player tick samples motion
 * into MOTION and seats a player who comes close to an untriggered trap boat.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Boat trap: the mimic breaks a boat it rides, keeps it, and places it ahead of a targeted player as a one-time trap. */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class MimicBoatTrapHandler {
	private static final String STORED = "MangoMimicTrapStoredBoat", VARIANT = "MangoMimicTrapBoatVariant", TRAP = "MangoMimicOneTimeBoatTrap", TRIGGERED = "MangoMimicBoatTrapTriggered";
	/**
	 * Weak keys let a mimic's state go once nothing else references the entity.
	 */
	private static final Map<VoidMimicEntity, State> STATES = new WeakHashMap<>();
	private static final Map<UUID, MotionSample> MOTION = new HashMap<>();

	private static final class MotionSample {
		Vec3 previous;
		Vec3 speed = Vec3.f_82478_;
		long tick = -1L;
	}

	/**
	 * True while a dropped boat is being pulled in, or while a boat is stored and the target is a
	 * player; a mimic with no State entry is never handling a boat.
	 */
	public static boolean isHandlingBoat(VoidMimicEntity mimic) {
		State state = STATES.get(mimic);
		return state != null && (state.droppedBoat != null
				|| mimic.getPersistentData().m_128425_(STORED, 10) && mimic.m_5448_() instanceof Player);
	}

	/**
	 * Horizontal offset ahead of the player where a trap boat should go. Uses the
	 * recently sampled speed when available, otherwise the current velocity;
	 * vertical motion is ignored.
	 */
	private static Vec3 estimateAhead(ServerLevel level, Player player) {
		Vec3 velocity = player.m_20184_();
		MotionSample sample = MOTION.get(player.m_20148_());
		// The sample is used only if taken within the last 3 ticks and faster than 0.05 blocks per
		// tick (0.0025 squared).
		if (sample != null && level.m_46467_() - sample.tick <= 3
				&& sample.speed.m_82556_() > 0.0025)
			velocity = sample.speed;
		Vec3 horizontal = new Vec3(velocity.f_82479_, 0.0, velocity.f_82481_);
		if (horizontal.m_82556_() > 1.0e-3) {
			// The offset is nine times the horizontal speed, clamped to 1.8–4 blocks: 0.1 per tick
			// gives 0.9, raised to 1.8; 0.3 gives 2.7; 0.5 gives 4.5, capped at 4.
			double projected = Math.min(4.0, Math.sqrt(horizontal.m_82556_()) * 9.0);
			return horizontal.m_82541_().m_82490_(Math.max(1.8, projected));
		}
		// At a standstill the offset follows the player's horizontal facing.
		Vec3 look = player.m_20154_();
		Vec3 horizontalLook = new Vec3(look.f_82479_, 0.0, look.f_82481_);
		if (horizontalLook.m_82556_() > 0.01)
			return horizontalLook.m_82541_().m_82490_(2.0);
		// Looking almost straight up or down leaves no usable horizontal facing, so a fixed offset
		// along +Z is used.
		return new Vec3(0, 0, 2.0);
	}

	private static final class State {
		ItemEntity droppedBoat;
		long nextPlacementTick;
		long escapedTick;
		long lastProcessedGameTick = -1L;
	}

	private MimicBoatTrapHandler() {
	}

	private static ItemStack recoveredBoat(VoidMimicEntity mimic) {
		CompoundTag persistent = mimic.getPersistentData();
		// The stored copy when present, otherwise an empty hand.
		return persistent.m_128425_(STORED, 10) ? ItemStack.m_41712_(persistent.m_128469_(STORED))
				: ItemStack.f_41583_;
	}

	public static void tick(VoidMimicEntity mimic) {
		if (!(mimic.m_9236_() instanceof ServerLevel level) || !mimic.m_6084_())
			return;
		State state = STATES.computeIfAbsent(mimic, key -> new State());
		long gameTime = level.m_46467_();
		// Several callers can reach this controller; run at most once per game tick.
		if (state.lastProcessedGameTick == gameTime)
			return;
		state.lastProcessedGameTick = gameTime;
		if (mimic.m_20202_() instanceof Boat seat && !seat.m_213877_()) {
			ItemStack exact = new ItemStack(seat.m_38369_());
			if (!exact.m_41619_()) {
				Vec3 position = seat.m_20182_();
				int variant = seat.m_28554_().ordinal();
				if (seat instanceof Container container) {
					for (int i = 0; i < container.m_6643_(); i++) {
						ItemStack inside = container.m_8016_(i);
						if (!inside.m_41619_())
							level.m_7967_(new ItemEntity(level, position.f_82479_, position.f_82480_ + 0.5, position.f_82481_, inside));
					}
				}
				mimic.swingMimicUtilityHand();
				seat.m_146870_();
				if (mimic.m_20159_())
					mimic.m_8127_();
				level.m_5594_(null, BlockPos.m_274446_(position), SoundEvents.f_12630_, SoundSource.NEUTRAL, 0.95F, 0.8F);
				ItemEntity dropped = new ItemEntity(level, position.f_82479_ + 0.4, position.f_82480_ + 0.45, position.f_82481_ + 0.4, exact);
				dropped.m_32010_(50);
				dropped.m_20334_(0, 0.12, 0);
				level.m_7967_(dropped);
				state.droppedBoat = dropped;
				state.escapedTick = gameTime;
				// After breaking, the pull phase starts and no placement may happen for 65 ticks;
				// the boat type ordinal is saved so the trap later matches it.
				state.nextPlacementTick = gameTime + 65L;
				mimic.getPersistentData().m_128405_(VARIANT, variant);
				return;
			}
		}
		if (state.droppedBoat != null) {
			ItemEntity dropped = state.droppedBoat;
			// A dropped item that is removed or no longer alive ends the pull without storing a
			// boat.
			if (dropped.m_213877_() || !dropped.m_6084_()) {
				state.droppedBoat = null;
				return;
			}
			Vec3 toward = mimic.m_20182_().m_82520_(0, 0.7, 0).m_82546_(dropped.m_20182_());
			// Recovery happens once the item is within about 1.5 blocks (squared distance 2.3) of
			// a point 0.7 above the mimic, or once 36 ticks have passed since breaking. Otherwise
			// the item is pushed toward that point at 0.13 plus 0.025 per block, capped at 0.35,
			// so 4 blocks away gives 0.23.
			if (toward.m_82556_() < 2.3 || gameTime - state.escapedTick > 36L) {
				ItemStack recovered = dropped.m_32055_().m_41777_();
				if (!recovered.m_41619_()) {
					recovered.m_41764_(1);
					mimic.getPersistentData().m_128365_(STORED, recovered.m_41739_(new CompoundTag()));
				}
				dropped.m_146870_();
				state.droppedBoat = null;
				// Keeps the earlier 65-tick wait but guarantees at least 28 ticks after recovery.
				state.nextPlacementTick = Math.max(state.nextPlacementTick, gameTime + 28L);
				// The recovered boat is held in the main hand.
				mimic.m_8061_(EquipmentSlot.MAINHAND, recoveredBoat(mimic));
				level.m_5594_(null, mimic.m_20183_(), SoundEvents.f_12019_, SoundSource.NEUTRAL, 0.65F, 1.2F);
			}
			else
				dropped.m_20256_(toward.m_82541_().m_82490_(Math.min(0.35, 0.13 + toward.m_82553_() * 0.025)));
			return;
		}
		if (mimic.m_20159_())
			return;
		CompoundTag data = mimic.getPersistentData();
		if (!data.m_128425_(STORED, 10))
			return;
		ItemStack held = ItemStack.m_41712_(data.m_128469_(STORED));
		// An empty stored stack is discarded so this branch stops running.
		if (held.m_41619_()) {
			data.m_128473_(STORED);
			return;
		}
		if (!ItemStack.m_41728_(mimic.m_21205_(), held))
			mimic.m_8061_(EquipmentSlot.MAINHAND, held.m_41777_());
		if (gameTime < state.nextPlacementTick || !mimic.m_20096_())
			return;
		LivingEntity hunted = mimic.m_5448_();
		// Targets must be players passing the state checks and between 1.3 and 17 blocks away (289
		// is 17 squared).
		if (!(hunted instanceof Player player) || !player.m_6084_() || player.m_7500_() || player.m_5833_()
				|| mimic.m_20280_(player) > 289.0 || mimic.m_20280_(player) < 1.3 * 1.3)
			return;
		Vec3 ahead = estimateAhead(level, player);
		Vec3 direction = ahead.m_82541_();
		// The predicted spot is tried first, then fixed distances along the same
		// direction. A spot needs a sturdy floor and free space for two blocks.
		Vec3[] candidates = new Vec3[]{
				player.m_20182_().m_82549_(ahead), player.m_20182_().m_82549_(direction.m_82490_(2.8)),
				player.m_20182_().m_82549_(direction.m_82490_(4.0)), player.m_20182_().m_82549_(direction.m_82490_(1.8))};
		for (Vec3 candidate : candidates) {
			BlockPos pos = BlockPos.m_274446_(candidate);
			// Candidates failing the level position check or more than 15 blocks from the mimic
			// (225 is 15 squared) are skipped.
			if (!level.m_46805_(pos) || mimic.m_20275_(candidate.f_82479_, candidate.f_82480_, candidate.f_82481_) > 225.0)
				continue;
			BlockPos bottom = pos.m_7495_();
			BlockState support = level.m_8055_(bottom);
			if (!support.m_60783_(level, bottom, Direction.UP)
					|| !level.m_8055_(pos).m_60812_(level, pos).m_83281_()
					|| !level.m_8055_(pos.m_7494_()).m_60812_(level, pos.m_7494_()).m_83281_())
				continue;
			Boat trap = new Boat(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.05, pos.m_123343_() + 0.5);
			int variant = data.m_128451_(VARIANT);
			Boat.Type[] types = Boat.Type.values();
			// The saved ordinal is clamped into the Boat.Type range, so a missing VARIANT key
			// reads as 0 and an out-of-range value picks the last type.
			trap.m_28464_(types[Math.max(0, Math.min(variant, types.length - 1))]);
			// Skip spots where the boat would collide with something.
			if (!level.m_45756_(trap, trap.m_20191_())) {
				continue;
			}
			trap.getPersistentData().m_128379_(TRAP, true);
			trap.getPersistentData().m_128379_(TRIGGERED, false);
			// If spawning fails, the next candidate is tried and the stored boat is kept.
			if (!level.m_7967_(trap)) {
				continue;
			}
			mimic.swingMimicUtilityHand();
			mimic.m_21563_().m_24946_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
			level.m_5594_(null, pos, SoundEvents.f_12635_, SoundSource.NEUTRAL, 1.0F, 1.0F);
			// Clearing the stored boat makes each recovered boat produce a single trap.
			data.m_128473_(STORED);
			// Cooldown before another placement.
			state.nextPlacementTick = gameTime + 100L;
			VoidMimicLearning.reconsiderWeapon(mimic);
			break;
		}
	}

	@SubscribeEvent
	public static void onMount(EntityMountEvent event) {
		// Registering state on mounting puts the mimic into the level-tick loop, so the break
		// phase can start.
		if (event.isMounting() && event.getEntityMounting() instanceof VoidMimicEntity mimic
				&& event.getEntityBeingMounted() instanceof Boat && !mimic.m_9236_().m_5776_())
			STATES.computeIfAbsent(mimic, key -> new State());
	}

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level))
			return;
		// A copy of the keys is iterated so the map can change during the loop.
		for (VoidMimicEntity mimic : new ArrayList<>(STATES.keySet()))
			if (mimic != null && mimic.m_9236_() == level && mimic.m_6084_())
				tick(mimic);
	}

	@SubscribeEvent
	public static void playerNearby(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.player.m_9236_() instanceof ServerLevel level))
			return;
		Player player = event.player;
		MotionSample sample = MOTION.computeIfAbsent(player.m_20148_(), unused -> new MotionSample());
		long gameTime = level.m_46467_();
		// Sampling runs once per game tick per player; a gap over 3 ticks only resets the previous
		// position.
		if (sample.tick != gameTime) {
			if (sample.previous != null && gameTime - sample.tick <= 3 && gameTime > sample.tick) {
				Vec3 instant = player.m_20182_().m_82546_(sample.previous).m_82490_(1.0 / (gameTime - sample.tick));
				// Per-tick displacement is blended 55/45 with the old speed, e.g. old 0.2 and new
				// 0.1 along X give 0.155. Near-zero motion decays the speed by 0.7, and jumps with
				// a squared length of 2 or more are ignored.
				if (instant.m_82556_() > 1.0e-5 && instant.m_82556_() < 2.0)
					sample.speed = sample.speed.m_82490_(0.55).m_82549_(instant.m_82490_(0.45));
				else if (instant.m_82556_() <= 1.0e-5)
					sample.speed = sample.speed.m_82490_(0.7);
			}
			sample.previous = player.m_20182_();
			sample.tick = gameTime;
		}
		if (!player.m_6084_() || player.m_7500_() || player.m_5833_() || player.m_20159_())
			return;
		// Only trap boats that are untriggered and have no passengers, within 2.4 blocks of the
		// player's box, are considered.
		List<Boat> boats = level.m_6443_(Boat.class, player.m_20191_().m_82400_(2.4),
				boat -> boat.getPersistentData().m_128471_(TRAP) && !boat.getPersistentData().m_128471_(TRIGGERED)
						&& boat.m_20197_().isEmpty());
		for (Boat boat : boats) {
			double dx = player.m_20185_() - boat.m_20185_(), dz = player.m_20189_() - boat.m_20189_();
			if (dx * dx + dz * dz > 1.65 * 1.65 || Math.abs(player.m_20186_() - boat.m_20186_()) > 1.8)
				continue;
			// A successful forced ride marks the boat triggered, so it seats a player only once.
			if (player.m_7998_(boat, true)) {
				boat.getPersistentData().m_128379_(TRIGGERED, true);
				level.m_5594_(null, boat.m_20183_(), SoundEvents.f_11706_, SoundSource.NEUTRAL, 0.65F, 1.0F);
			}
			// Only the first boat close enough is tried, whether or not the ride succeeded.
			break;
		}
	}
}
