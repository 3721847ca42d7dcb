/*
 * Gives void mimics that copy the "minecraft:player" type a set of ways past terrain: towering up,
 * bridging gaps, detouring, working doors, mining through blocks and throwing ender pearls. Each
 * mimic's progress and timers live in a State object in a weak map. tick is the main per-tick
 * entry: it samples whether the mimic is closing on its target and, once it counts as stuck,
 * escalates from door use to towering, bridging, mining and detours. startRangedTower and
 * throwPearl are separate entry points on the same State, and maintain releases any button the
 * mimic has pressed. The two event handlers admit only pearls made by throwPearl and turn their
 * impact into a custom teleport.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Terrain tactics for player-mimicking void mimics: towering, gap bridging, detours, door handling,
 * mining and ender pearl throws.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class MimicTerrainTactics {
	private MimicTerrainTactics() {
	}

	/**
	 * Weak keys let an entry go once nothing else references the mimic. Entries are created lazily
	 * by tick, startRangedTower and throwPearl, and reset removes one explicitly.
	 */
	private static final Map<VoidMimicEntity, State> STATES = new WeakHashMap<>();

	/**
	 * Every int deadline or tick field here is compared against the mimic's own tick counter
	 * f_19797_, never against world time.
	 */
	private static final class State {
		int nextAction;
		int miningTicks;
		int buildingTicks;
		int towerBlocks;
		int towerUntil;
		/**
		 * -1 marks "no target yet", so the first tick with a target runs the target-change reset
		 * in tick.
		 */
		int lastTargetId = -1;
		int lastProgressTick;
		int lastMotionSampleTick;
		int rangedStandUntil;
		/**
		 * Any real distance is smaller than this, so the first motion sample after a reset always
		 * counts as progress.
		 */
		double priorDistance = Double.MAX_VALUE;

		int detourUntil;
		int lastDoorTick;
		int lastDetourAttempt;
		int doorSeekUntil;
		int doorAvoidUntil;
		BlockPos doorSeekPos;
		BlockPos doorAvoidPos;
		BlockPos detourPos;
		double lastX;
		double lastZ;
		double lastY;
		BlockPos miningPos;
		BlockPos towerBase;
		/**
		 * Starts as the same empty stack that clearMining restores.
		 */
		net.minecraft.world.item.ItemStack miningTool = net.minecraft.world.item.ItemStack.f_41583_;

		boolean towerMode;
		/**
		 * Default only; each tower start overwrites it, with 4 for ranged towers or 3 to 10 for
		 * climbing towers.
		 */
		int towerMaxBlocks = 4;
		int towerStarted;
		int pearlHandUntil = -1;
		/**
		 * Far in the past, so the 110-tick cooldown in throwPearl passes on the first throw even
		 * when the tick counter is still small.
		 */
		int lastPearlThrowTick = -10000;

		/**
		 * A pending button release exists only while buttonPos is non-null; maintain acts on it
		 * once this tick is reached.
		 */
		int buttonReleaseTick = -1;
		net.minecraft.core.BlockPos buttonPos;
	}

	/**
	 * Drops the mimic's State. If a block was being mined, it first sends stage -1 for that
	 * position under the mimic's id, which clears the crack overlay that continueMining drew.
	 */
	public static void reset(VoidMimicEntity mimic) {
		State old = STATES.remove(mimic);
		if (old != null && old.miningPos != null && mimic.m_9236_() instanceof ServerLevel level)
			level.m_6801_(mimic.m_19879_(), old.miningPos, -1);
	}

	/**
	 * True while a tower is being built, a block is being mined, a detour is running or the pearl
	 * throw pose is held. A mimic without State is never busy.
	 */
	public static boolean isBusy(VoidMimicEntity mimic) {
		State state = STATES.get(mimic);
		return state != null && (state.towerMode || state.miningPos != null
				|| state.detourUntil > mimic.f_19797_ || state.pearlHandUntil > mimic.f_19797_);
	}

	/**
	 * Same test as isPreparingRangedTower: towering, or still inside the ranged standing window.
	 */
	public static boolean isRangedPosition(VoidMimicEntity mimic) {
		State state = STATES.get(mimic);
		return state != null && (state.towerMode || state.rangedStandUntil > mimic.f_19797_);
	}

	/**
	 * Measures ticks since the last recorded progress. For example, with lastProgressTick 100 at
	 * tick 160, a query for 54 ticks returns true.
	 */
	public static boolean hasBeenStuck(VoidMimicEntity mimic, int ticks) {
		State state = STATES.get(mimic);
		return state != null && mimic.f_19797_ - state.lastProgressTick >= ticks;
	}

	public static boolean isPreparingRangedTower(VoidMimicEntity mimic) {
		State state = STATES.get(mimic);
		return state != null && (state.towerMode || state.rangedStandUntil > mimic.f_19797_);
	}

	public static boolean isThrowingPearl(VoidMimicEntity mimic) {
		State state = STATES.get(mimic);
		return state != null && state.pearlHandUntil > mimic.f_19797_;
	}

	/**
	 * A mimic with no State may always throw. Otherwise it needs no tower, no ranged stand, no
	 * mining and no pearl pose in progress.
	 */
	public static boolean canThrowPearlWhileChasing(VoidMimicEntity mimic) {
		State state = STATES.get(mimic);
		return state == null || (!state.towerMode && state.rangedStandUntil <= mimic.f_19797_
				&& state.miningPos == null && state.pearlHandUntil <= mimic.f_19797_);
	}

	/**
	 * Releases the button placed by placeIronDoorButton once buttonReleaseTick is reached. It sets
	 * the button's powered property false and notifies the neighbours of the block the button
	 * hangs on, so the door sees the power change.
	 */
	public static void maintain(VoidMimicEntity mimic) {
		State state = STATES.get(mimic);
		if (state == null || !(mimic.m_9236_() instanceof ServerLevel level))
			return;
		if (state.buttonPos != null && mimic.f_19797_ >= state.buttonReleaseTick) {
			var buttonState = level.m_8055_(state.buttonPos);
			if (buttonState.m_60734_() instanceof net.minecraft.world.level.block.ButtonBlock
					&& buttonState.m_61138_(net.minecraft.world.level.block.ButtonBlock.f_51045_)) {
				level.m_7731_(state.buttonPos, buttonState
						.m_61124_(net.minecraft.world.level.block.ButtonBlock.f_51045_, false), 3);
				// The button's facing points away from its support, so the opposite of the facing
				// leads back to it. A button placed with supportSide NORTH faces SOUTH, and the
				// opposite of SOUTH returns the north block.
				BlockPos support = state.buttonPos.m_121945_(
						buttonState.m_61143_(FaceAttachedHorizontalDirectionalBlock.f_54117_).m_122424_());
				level.m_46672_(support, buttonState.m_60734_());
			}
			// Cleared even if the block is no longer a powered button, so each release is tried
			// only once.
			state.buttonPos = null;
		}
	}

	/**
	 * Returns true when one of these tactics has taken over the mimic for this tick. It returns
	 * false when the caller's normal chase should run, including for every mimic not copying a
	 * player or not on a server level.
	 */
	public static boolean tick(VoidMimicEntity mimic) {
		if (!(mimic.m_9236_() instanceof ServerLevel level) || !"minecraft:player".equals(mimic.getMimickedType()))
			return false;
		LivingEntity target = mimic.m_5448_();
		// Without a live target, the tower and ranged stand are cancelled and any mining is
		// abandoned, but a pending button release is still serviced.
		if (target == null || !target.m_6084_()) {
			State old = STATES.get(mimic);
			if (old != null) {
				old.towerMode = false;
				old.rangedStandUntil = 0;
				clearMining(mimic, old);
			}
			maintain(mimic);
			return false;
		}

		State state = STATES.computeIfAbsent(mimic, unused -> new State());
		maintain(mimic);
		// For 9 ticks after a throw the mimic stays under this class's control and does nothing
		// else.
		if (state.pearlHandUntil > mimic.f_19797_)
			return true;
		// A new target restarts all progress tracking, so the stuck timer counts from now and any
		// mining, tower or detour from the old chase is dropped.
		if (state.lastTargetId != target.m_19879_()) {
			state.lastTargetId = target.m_19879_();
			clearMining(mimic, state);
			state.towerMode = false;
			state.towerBlocks = 0;
			state.priorDistance = Double.MAX_VALUE;
			state.lastProgressTick = mimic.f_19797_;
			state.lastMotionSampleTick = mimic.f_19797_;
			state.lastX = mimic.m_20185_();
			state.lastZ = mimic.m_20189_();
			state.lastY = mimic.m_20186_();
			state.detourUntil = 0;
			state.detourPos = null;
		}
		// Gliding, flight, swimming chases, eating, shield guarding and dodging take precedence
		// over every tactic here, and they end any mining.
		if (mimic.isMimicElytraGliding() || mimic.isMimickingFlight()
				|| MimicAquaticMovement.isSwimmingChase(mimic) || MimicConsumableHandler.isConsuming(mimic)
				|| mimic.isMimicShieldGuarding() || mimic.getPersistentData().m_128471_("MangoMimicDodgeActive")) {
			clearMining(mimic, state);
			return false;
		}
		// With the game rule read here turned off, no blocks are placed or broken, so towering and
		// mining stop.
		if (!level.m_46469_().m_46207_(GameRules.f_46132_)) {
			state.towerMode = false;
			clearMining(mimic, state);
			return false;
		}
		// Mining that is under way is resolved before any distance or stuck test, and
		// continueMining's result decides this tick.
		if (state.miningPos != null)
			return continueMining(mimic, state, level);
		double distance = mimic.m_20270_(target);
		boolean direct = mimic.m_142582_(target);
		double verticalGap = target.m_20186_() - mimic.m_20186_();
		// A tower keeps control until towerUntil; after that, or if towerStep ended it, towerMode
		// is cleared below.
		if (state.towerMode && mimic.f_19797_ <= state.towerUntil)
			return towerStep(mimic, target, state);
		state.towerMode = false;

		if (state.detourUntil > mimic.f_19797_) {
			// m_123331_ is a squared block distance, so the detour counts as reached once the
			// mimic is within about 1.7 blocks of detourPos.
			if (state.detourPos != null && mimic.m_20183_().m_123331_(state.detourPos) > 3.0) {
				if (mimic.f_19797_ - Math.max(state.lastProgressTick, state.detourUntil - 18) <= 32) {
					// Re-path toward the detour point only every few ticks.
					if (mimic.f_19797_ % 8 == 0)
						mimic.m_21573_().m_26519_(state.detourPos.m_123341_() + 0.5, state.detourPos.m_123342_(),
								state.detourPos.m_123343_() + 0.5, 1.14);
					return true;
				}
				state.detourUntil = 0;
				state.detourPos = null;
			} else {
				state.detourUntil = 0;
				state.detourPos = null;
			}
		}

		// Samples movement every 10 ticks. movedHorizontalSq holds the plain horizontal distance
		// that hypot returns, not a square.
		if (mimic.f_19797_ - state.lastMotionSampleTick >= 10) {
			double movedHorizontalSq = Math.hypot(mimic.m_20185_() - state.lastX, mimic.m_20189_() - state.lastZ);
			double movedVerticalSq = Math.abs(mimic.m_20186_() - state.lastY);
			// Count as progress only a clear approach, or a real climb while the target is above.
			if (distance < state.priorDistance - 0.4
					|| movedHorizontalSq >= 0.55 && distance < state.priorDistance - 0.15
					|| movedVerticalSq >= 0.65 && movedHorizontalSq >= 0.25
							&& target.m_20186_() > mimic.m_20186_() + 1.0)
				state.lastProgressTick = mimic.f_19797_;
			// The baseline is reset on every sample, whether or not progress was found, so each
			// window is judged on its own 10 ticks.
			state.lastX = mimic.m_20185_();
			state.lastZ = mimic.m_20189_();
			state.lastY = mimic.m_20186_();
			state.priorDistance = distance;
			state.lastMotionSampleTick = mimic.f_19797_;
		}
		// Stuck means more than 1.3 blocks away, 54 or more ticks without progress, and either no
		// line of sight or more than 4 blocks of distance.
		boolean stuck = distance > 1.3 && mimic.f_19797_ - state.lastProgressTick >= 54
				&& (!direct || distance > 4.0);
		// The ranged stand holds the mimic still and facing the target. It ends as soon as the
		// target is within 5 blocks, beyond 32, or no ranged weapon has been copied.
		if (state.rangedStandUntil > mimic.f_19797_) {
			if (distance <= 5.0 || distance > 32.0 || VoidMimicLearning.copiedRangedWeapon(mimic).m_41619_())
				state.rangedStandUntil = 0;
			else {
				mimic.m_21573_().m_26573_();
				mimic.m_21563_().m_24960_(target, 85.0F, 65.0F);
				return false;
			}
		}
		// Close enough with a clear view: leave the fight to the normal melee logic.
		if (direct && distance < 3.2)
			return false;
		// nextAction is the shared cooldown that towering, bridging, doors and mining set after
		// acting.
		if (mimic.f_19797_ < state.nextAction)
			return false;

		// Try nearby doors early, before the stuck timer triggers the heavier tactics.
		if (!direct && distance > 1.25 && mimic.f_19797_ - state.lastDoorTick >= 14
				&& mimic.f_19797_ - state.lastProgressTick >= 25) {
			// Stamped before the attempt, so a failed door search also waits 14 ticks before the
			// next one.
			state.lastDoorTick = mimic.f_19797_;
			if (openNearbyDoor(mimic, target, state, level))
				return true;
		}
		if (!stuck)
			return false;
		// Towering needs the target more than 2.2 blocks higher and within 29 blocks, the mimic on
		// the ground, and a copied placeable block. A gap of 4.3 gives ceil 5 plus 1, so 6 blocks;
		// any result is clamped to 3 through 10.
		if (verticalGap > 2.2 && distance < 29.0 && mimic.m_20096_()
				&& !VoidMimicLearning.copiedPlaceableBlock(mimic).m_41619_()) {
			state.towerMode = true;
			state.towerUntil = mimic.f_19797_ + 230;
			state.towerBlocks = 0;
			state.towerMaxBlocks = Math.min(10, Math.max(3, (int) Math.ceil(verticalGap) + 1));
			state.towerBase = mimic.m_20183_();
			state.towerStarted = mimic.f_19797_;
			state.buildingTicks = mimic.f_19797_;
			return towerStep(mimic, target, state);
		}
		// Bridging is tried only toward a target 3 to 27 blocks away that is not more than a block
		// below the mimic.
		if (distance > 3.0 && distance < 27.0 && target.m_20186_() >= mimic.m_20186_() - 1.0
				&& mimic.m_20096_() && bridgeGap(mimic, target, state, level))
			return true;
		// The longer the mimic stays blocked, the more it escalates. Mining without line of sight
		// starts at 86 ticks. Detours run from 65 to 109 ticks, at most once per 100 ticks. From
		// 125 ticks on it tries a door along the sight line and then mining regardless of sight.
		int blockedTicks = mimic.f_19797_ - state.lastProgressTick;
		if (blockedTicks >= 86 && !direct && mineObstruction(mimic, target, state, level))
			return true;
		if (blockedTicks >= 65 && blockedTicks < 110 && mimic.f_19797_ - state.lastDetourAttempt >= 100) {
			state.lastDetourAttempt = mimic.f_19797_;
			if (detour(mimic, target, state, level))
				return true;
		}
		if (blockedTicks >= 125) {
			if (openDoor(mimic, target, state, level))
				return true;
			if (mineObstruction(mimic, target, state, level))
				return true;
		}
		return false;
	}

	/**
	 * Starts a short tower to shoot from. It needs the game rule on, the mimic grounded, the
	 * target at a squared distance of 75 to 625 (about 8.7 to 25 blocks), and both a copied ranged
	 * weapon and a placeable block. It then allows 4 blocks within 220 ticks, keeps the ranged
	 * stand for 260 ticks and blocks new actions for 200.
	 */
	public static boolean startRangedTower(VoidMimicEntity mimic) {
		if (!(mimic.m_9236_() instanceof ServerLevel level) || !level.m_46469_().m_46207_(GameRules.f_46132_))
			return false;
		LivingEntity target = mimic.m_5448_();
		if (target == null || !target.m_6084_() || !mimic.m_20096_() || mimic.m_20280_(target) < 75.0
				|| mimic.m_20280_(target) > 625.0)
			return false;
		net.minecraft.world.item.ItemStack ranged = VoidMimicLearning.copiedRangedWeapon(mimic);
		if (ranged.m_41619_() || VoidMimicLearning.copiedPlaceableBlock(mimic).m_41619_())
			return false;
		State state = STATES.computeIfAbsent(mimic, x -> new State());
		if (mimic.f_19797_ < state.nextAction || state.towerMode)
			return false;
		state.towerMode = true;
		state.rangedStandUntil = mimic.f_19797_ + 260;
		state.towerUntil = mimic.f_19797_ + 220;
		state.towerBlocks = 0;
		state.towerMaxBlocks = 4;
		state.towerBase = mimic.m_20183_();
		state.towerStarted = mimic.f_19797_;
		state.buildingTicks = mimic.f_19797_;
		state.nextAction = mimic.f_19797_ + 200;
		// A copy of the learned weapon goes into the main hand, so the mimic can fire from the
		// top.
		mimic.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, ranged.m_41777_());
		return true;
	}

	/**
	 * Runs one tick of a tower. On the ground the mimic jumps; in the air it places a block under
	 * itself once it has risen high enough. Each placed block counts as progress for the stuck
	 * timer.
	 */
	private static boolean towerStep(VoidMimicEntity mimic, LivingEntity target, State state) {
		ServerLevel level = (ServerLevel) mimic.m_9236_();
		// The tower ends when the block limit is reached, 65 ticks pass without a placed block,
		// blocks run out, the deadline passes, or the mimic drifts more than about 11.8 blocks
		// from the base (squared 140).
		if (state.towerBlocks >= state.towerMaxBlocks || mimic.f_19797_ - state.buildingTicks > 65
				|| VoidMimicLearning.copiedPlaceableBlock(mimic).m_41619_()
				|| mimic.f_19797_ >= state.towerUntil
				|| state.towerBase != null && mimic.m_20183_().m_123331_(state.towerBase) > 140.0) {
			state.towerMode = false;
			// After a ranged tower the stand lasts at least 110 more ticks, giving time to shoot
			// from the top.
			if (state.rangedStandUntil > 0)
				state.rangedStandUntil = Math.max(state.rangedStandUntil, mimic.f_19797_ + 110);
			state.nextAction = mimic.f_19797_ + 35;
			return false;
		}
		mimic.m_21573_().m_26573_();
		mimic.m_21563_().m_24960_(target, 85.0F, 65.0F);
		if (mimic.m_20096_()) {
			Vec3 motion = mimic.m_20184_();
			// The jump uses at least 0.43 upward speed and a quarter of the horizontal speed, so
			// the mimic rises almost straight up over its own cell.
			mimic.m_20334_(motion.f_82479_ * .25, Math.max(.43, motion.f_82480_), motion.f_82481_ * .25);
			mimic.f_19812_ = true;
			mimic.m_21569_().m_24901_();
			return true;
		}
		// Worked example: standing on block y 63 with feet at 64.0, the mimic jumps. At feet 65.1,
		// 65.1 − 0.94 gives block 64, and 65.1 lies between 65.04 and 65.38, so a block goes into
		// cell 64, which needs a sturdy top on cell 63.
		BlockPos newBlock = BlockPos.m_274561_(mimic.m_20185_(), mimic.m_20186_() - .94, mimic.m_20189_());
		if (mimic.m_20186_() >= newBlock.m_123342_() + 1.04 && mimic.m_20186_() <= newBlock.m_123342_() + 1.38
				&& level.m_8055_(newBlock).m_247087_()
				&& level.m_6425_(newBlock).m_76178_()
				&& level.m_8055_(newBlock.m_7495_()).m_60783_(level, newBlock.m_7495_(), Direction.UP)
				&& putBlock(mimic, level, newBlock)) {
			state.towerBlocks++;
			state.buildingTicks = mimic.f_19797_;
			state.lastProgressTick = mimic.f_19797_;
		}
		return true;
	}

	/**
	 * Places one block in the floor slot in front of the mimic, on whichever horizontal axis
	 * separates it more from the target. A difference of (5, ·, −2) picks EAST. It then keeps
	 * navigating at 1.1 so the mimic walks onto the new block.
	 */
	private static boolean bridgeGap(VoidMimicEntity mimic, LivingEntity target, State state, ServerLevel level) {
		Vec3 diff = target.m_20182_().m_82546_(mimic.m_20182_());
		Direction dir = Math.abs(diff.f_82479_) > Math.abs(diff.f_82481_)
				? (diff.f_82479_ > 0 ? Direction.EAST : Direction.WEST)
				: (diff.f_82481_ > 0 ? Direction.SOUTH : Direction.NORTH);
		BlockPos front = mimic.m_20183_().m_121945_(dir);
		BlockPos floor = front.m_7495_();
		// Bridging needs free space in front and below it, and the mimic itself standing on a
		// block with a sturdy top.
		if (!level.m_8055_(front).m_247087_()
				|| !level.m_8055_(floor).m_247087_()
				|| !level.m_8055_(mimic.m_20183_().m_7495_()).m_60783_(level, mimic.m_20183_().m_7495_(), Direction.UP))
			return false;
		if (putBlock(mimic, level, floor)) {
			state.nextAction = mimic.f_19797_ + 10;
			mimic.m_21573_().m_5624_(target, 1.1);
			return true;
		}
		return false;
	}

	/**
	 * Places the default state of the copied block item, and only where the cell is replaceable,
	 * fluid-free, within squared distance 12 of the mimic, and passes both level checks. The cast
	 * assumes copiedPlaceableBlock only returns block items.
	 */
	private static boolean putBlock(VoidMimicEntity mimic, ServerLevel level, BlockPos pos) {
		net.minecraft.world.item.ItemStack stack = VoidMimicLearning.copiedPlaceableBlock(mimic);
		if (stack.m_41619_() || !level.m_8055_(pos).m_247087_()
				|| !level.m_6425_(pos).m_76178_() || pos.m_123331_(mimic.m_20183_()) > 12.0
				|| !level.m_46739_(pos) || !level.m_46805_(pos))
			return false;
		BlockState placed = ((net.minecraft.world.item.BlockItem) stack.m_41720_()).m_40614_().m_49966_();
		if (!placed.m_60710_(level, pos) || !placed.m_60819_().m_76178_() || !level.m_7731_(pos, placed, 3))
			return false;
		// The block is placed before the item is consumed; if consumption fails, the block is
		// removed again so nothing is created for free.
		if (!VoidMimicLearning.consumeMatching(mimic, stack)) {
			level.m_7471_(pos, false);
			return false;
		}
		mimic.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, stack.m_41777_());
		mimic.m_6674_(InteractionHand.MAIN_HAND);
		level.m_5594_(null, pos, placed.getSoundType(level, pos, mimic).m_56777_(),
				net.minecraft.sounds.SoundSource.BLOCKS, .9F, 1.0F);
		return true;
	}

	/**
	 * Searches a radius-9 circle, from one block below to two above, for a closed door that is not
	 * being avoided. It either operates that door when close, or walks toward it with a 46-tick
	 * limit before avoiding it for 90 ticks.
	 */
	private static boolean openNearbyDoor(VoidMimicEntity mimic, LivingEntity target, State state, ServerLevel level) {
		BlockPos center = mimic.m_20183_();
		Vec3 toward = target.m_20182_().m_82546_(mimic.m_20182_());
		BlockPos nearest = null;
		double bestScore = Double.MAX_VALUE;
		for (int dx = -9; dx <= 9; dx++)
			for (int dz = -9; dz <= 9; dz++) {
				if (dx * dx + dz * dz > 81) continue;
				for (int dy = -1; dy <= 2; dy++) {
					BlockPos pos = center.m_7918_(dx, dy, dz);
					if (!level.m_46805_(pos)) continue;
					BlockState block = level.m_8055_(pos);
					if (!(block.m_60734_() instanceof DoorBlock) || block.m_61143_(DoorBlock.f_52727_))
						continue;
					if (pos.equals(state.doorAvoidPos) && mimic.f_19797_ < state.doorAvoidUntil) continue;
					if (Math.abs(pos.m_123342_() - center.m_123342_()) > 2) continue;
					// The offset is projected on the unnormalised direction to the target, so
					// doors slightly behind the mimic still pass and only those clearly behind are
					// skipped.
					double towardDot = dx * toward.f_82479_ + dz * toward.f_82481_;
					if (towardDot < -3.0) continue;
					// The horizontal offset outweighs closeness to the target. A door 3 blocks
					// east with squared distance 100 to the target scores 9 + 12 = 21.
					double score = dx * dx + dz * dz + pos.m_123331_(target.m_20183_()) * .12;
					if (score < bestScore) {
						bestScore = score;
						nearest = pos;
					}
				}
			}
		if (nearest == null)
			return false;
		// Squared distance, so the door can be operated directly from within about 3.3 blocks.
		double doorDistance = mimic.m_20275_(nearest.m_123341_() + .5, nearest.m_123342_() + .5, nearest.m_123343_() + .5);
		// Close enough to operate the door directly; otherwise walk to it for a limited time.
		if (doorDistance < 11.0) {
			state.doorSeekPos = null;
			state.doorSeekUntil = 0;
			return operateDoor(mimic, state, level, nearest, level.m_8055_(nearest));
		}
		// The same door was sought until its deadline passed without being reached, so it is
		// avoided for 90 ticks and another door can be chosen.
		if (state.doorSeekPos != null && state.doorSeekPos.equals(nearest)
				&& state.doorSeekUntil > 0 && mimic.f_19797_ >= state.doorSeekUntil) {
			state.doorAvoidPos = nearest;
			state.doorAvoidUntil = mimic.f_19797_ + 90;
			state.doorSeekPos = null;
			return false;
		}
		if (!nearest.equals(state.doorSeekPos)) {
			state.doorSeekPos = nearest;
			state.doorSeekUntil = mimic.f_19797_ + 46;
		}
		// A successful path to the door cancels any detour, so the detour logic in tick does not
		// pull the mimic away.
		if (mimic.m_21573_().m_26519_(nearest.m_123341_() + .5, nearest.m_123342_(), nearest.m_123343_() + .5, 1.23)) {
			state.detourUntil = 0;
			state.detourPos = null;
			return true;
		}
		state.doorAvoidPos = nearest;
		state.doorAvoidUntil = mimic.f_19797_ + 90;
		return false;
	}

	/**
	 * Picks a side point to walk around an obstacle. Candidates lie 4 then 6 blocks to one side,
	 * then the other, each 2 blocks forward toward the target. The first one with room for two
	 * blocks of height and a complete path wins and gets an 18-tick detour window.
	 */
	private static boolean detour(VoidMimicEntity mimic, LivingEntity target, State state, ServerLevel level) {
		Vec3 delta = target.m_20182_().m_82546_(mimic.m_20182_());
		Vec3 forward = new Vec3(delta.f_82479_, 0.0, delta.f_82481_);
		if (forward.m_82556_() < 0.1)
			return false;
		forward = forward.m_82541_();
		// Rotates the flat forward vector a quarter turn: forward (1,0,0) gives side (0,0,1), so
		// turn 1 at distance 4 is offset (2,0,4).
		Vec3 side = new Vec3(-forward.f_82481_, 0.0, forward.f_82479_);
		for (int turn : new int[] { 1, -1 }) {
			for (int dist : new int[] { 4, 6 }) {
				BlockPos place = BlockPos.m_274561_(
						mimic.m_20185_() + side.f_82479_ * dist * turn + forward.f_82479_ * 2.0,
						mimic.m_20186_(),
						mimic.m_20189_() + side.f_82481_ * dist * turn + forward.f_82481_ * 2.0);
				if (!level.m_46805_(place)
						|| !level.m_8055_(place).m_60812_(level, place).m_83281_()
						|| !level.m_8055_(place.m_7494_()).m_60812_(level, place.m_7494_()).m_83281_())
					continue;
				Path path = mimic.m_21573_().m_7864_(place, 1);
				if (path != null && path.m_77403_() && mimic.m_21573_().m_26536_(path, 1.12)) {
					state.detourUntil = mimic.f_19797_ + 18;
					state.detourPos = place;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Opens any closed door directly, except the block type checked at 466, which goes to
	 * placeIronDoorButton instead. Non-door blocks and open doors return false.
	 */
	private static boolean operateDoor(VoidMimicEntity mimic, State state, ServerLevel level, BlockPos at, BlockState doorState) {
		if (!(doorState.m_60734_() instanceof DoorBlock door)
				|| doorState.m_61143_(DoorBlock.f_52727_))
			return false;
		if (!doorState.m_60713_(Blocks.f_50166_)) {
			door.m_153165_(mimic, level, doorState, at, true);
			state.nextAction = mimic.f_19797_ + 10;
			return true;
		}
		return placeIronDoorButton(mimic, state, level, at);
	}

	/**
	 * Powers a door it can't open by hand, by placing a pressed wall button within reach. It needs
	 * one of four items (stoneButton, oakButton, stoneMaterial, woodMaterial). The button stays
	 * pressed until maintain releases it 25 ticks later.
	 */
	private static boolean placeIronDoorButton(VoidMimicEntity mimic, State state, ServerLevel level, BlockPos at) {
		boolean stoneButton = VoidMimicLearning.has(mimic, Items.f_42083_);
		boolean oakButton = VoidMimicLearning.has(mimic, Items.f_42084_);
		boolean stoneMaterial = VoidMimicLearning.has(mimic, Items.f_41905_);
		boolean woodMaterial = VoidMimicLearning.has(mimic, Items.f_42647_);
		if (!stoneButton && !oakButton && !stoneMaterial && !woodMaterial)
			return false;
		for (int dy = 0; dy <= 1; dy++) {
			for (int ox = -2; ox <= 2; ox++) {
				for (int oz = -2; oz <= 2; oz++) {
					// Button cells are at most √5 horizontally from the door, on its level or one
					// above, and within 4 blocks of the mimic.
					if (ox * ox + oz * oz > 5)
						continue;
					BlockPos buttonPos = at.m_7918_(ox, dy, oz);
					if (!level.m_46805_(buttonPos)
							|| !level.m_8055_(buttonPos).m_247087_()
							|| buttonPos.m_123331_(mimic.m_20183_()) > 16.0)
						continue;
					for (Direction supportSide : Direction.Plane.HORIZONTAL) {
						BlockPos support = buttonPos.m_121945_(supportSide);
						// The support must not be the door itself, must have a sturdy face toward
						// the button, and must lie within √2.1 of the door, so that powering it
						// reaches the door.
						if (support.equals(at)
								|| !level.m_8055_(support).m_60783_(level, support, supportSide.m_122424_())
								|| support.m_123331_(at) > 2.1)
							continue;
						// The stone button is chosen if one is held, or if only stone material and
						// no oak button are held. The consumed item below follows the same choice.
						boolean stone = stoneButton || !oakButton && stoneMaterial;
						BlockState button = (stone ? Blocks.f_50124_ : Blocks.f_50251_).m_49966_()
								.m_61124_(FaceAttachedHorizontalDirectionalBlock.f_53179_, AttachFace.WALL)
								.m_61124_(FaceAttachedHorizontalDirectionalBlock.f_54117_, supportSide.m_122424_())
								.m_61124_(ButtonBlock.f_51045_, true);
						if (!button.m_60710_(level, buttonPos) || !level.m_7731_(buttonPos, button, 3))
							continue;
						if (!VoidMimicLearning.consume(mimic, stone
								? (stoneButton ? Items.f_42083_ : Items.f_41905_)
								: (oakButton ? Items.f_42084_ : Items.f_42647_), 1)) {
							level.m_7471_(buttonPos, false);
							return false;
						}
						// Both the button cell and its support get neighbour updates, so the door
						// sees power right away.
						level.m_46672_(buttonPos, button.m_60734_());
						level.m_46672_(support, level.m_8055_(support).m_60734_());
						state.buttonPos = buttonPos;
						state.buttonReleaseTick = mimic.f_19797_ + 25;
						state.nextAction = mimic.f_19797_ + 25;
						level.m_5594_(null, buttonPos, SoundEvents.f_12444_,
								net.minecraft.sounds.SoundSource.BLOCKS, .65F, 1.0F);
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Casts from eye to eye, capped at 7 blocks when the target is more than 10 blocks away.
	 * Whatever block is hit goes to operateDoor, which ignores anything but a closed door.
	 */
	private static boolean openDoor(VoidMimicEntity mimic, LivingEntity target, State state, ServerLevel level) {
		Vec3 start = mimic.m_146892_();
		Vec3 end = target.m_146892_();
		Vec3 dir = end.m_82546_(start);
		if (dir.m_82556_() > 100.0)
			end = start.m_82549_(dir.m_82541_().m_82490_(7.0));
		BlockHitResult hit = level.m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER,
				ClipContext.Fluid.NONE, mimic));
		if (hit.m_6662_() != HitResult.Type.BLOCK)
			return false;
		BlockPos at = hit.m_82425_();
		BlockState doorState = level.m_8055_(at);
		return operateDoor(mimic, state, level, at, doorState);
	}

	/**
	 * Clears the crack overlay with stage -1 before forgetting the position; otherwise the overlay
	 * would stay on the block.
	 */
	private static void clearMining(VoidMimicEntity mimic, State state) {
		if (state.miningPos != null && mimic.m_9236_() instanceof ServerLevel level)
			level.m_6801_(mimic.m_19879_(), state.miningPos, -1);
		state.miningPos = null;
		state.miningTicks = 0;
		state.miningTool = net.minecraft.world.item.ItemStack.f_41583_;
	}

	/**
	 * Casts two rays toward the target, at 0.75 and 1.55 above the feet, each capped at 3.5 blocks
	 * (squared 12.25). It keeps the closest hit that can be mined and has a copied tool for it,
	 * then starts mining that block at once.
	 */
	private static boolean mineObstruction(VoidMimicEntity mimic, LivingEntity target, State state, ServerLevel level) {
		BlockPos pos = null;
		double nearest = Double.MAX_VALUE;
		for (double height : new double[] { .75, 1.55 }) {
			Vec3 eye = mimic.m_20182_().m_82520_(0.0, height, 0.0);
			Vec3 direction = target.m_20182_().m_82520_(0.0, height, 0.0).m_82546_(eye);
			if (direction.m_82556_() > 12.25)
				direction = direction.m_82541_().m_82490_(3.5);
			BlockHitResult ray = level.m_45547_(new ClipContext(eye, eye.m_82549_(direction),
					ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, mimic));
			if (ray.m_6662_() != HitResult.Type.BLOCK)
				continue;
			BlockPos hitPos = ray.m_82425_();
			if (canMine(mimic, level, hitPos)
					&& !VoidMimicLearning.copiedMiningTool(mimic, level.m_8055_(hitPos)).m_41619_()) {
				double measured = eye.m_82557_(ray.m_82450_());
				if (measured < nearest) {
					nearest = measured;
					pos = hitPos;
				}
			}
		}
		if (pos == null)
			return false;
		var tool = VoidMimicLearning.copiedMiningTool(mimic, level.m_8055_(pos));
		if (tool.m_41619_())
			return false;
		state.miningPos = pos;
		state.miningTool = tool.m_41777_();
		state.miningTicks = 0;
		return continueMining(mimic, state, level);
	}

	/**
	 * A block is mineable if it is loaded, within about 4.24 blocks (squared 18), not air, has no
	 * block entity, is outside the tag, and is allowed for this entity. Its hardness must be 0 to
	 * 50, which excludes negative hardness.
	 */
	private static boolean canMine(VoidMimicEntity mimic, ServerLevel level, net.minecraft.core.BlockPos pos) {
		if (!level.m_46805_(pos) || pos.m_123331_(mimic.m_20183_()) > 18.0)
			return false;
		var block = level.m_8055_(pos);
		if (block.m_60795_() || block.m_155947_() || block.m_204336_(net.minecraft.tags.BlockTags.f_13070_)
				|| !block.canEntityDestroy(level, pos, mimic))
			return false;
		float hardness = block.m_60800_(level, pos);
		return hardness >= 0 && hardness <= 50.0F;
	}

	/**
	 * Advances the mining of miningPos by one tick and breaks the block when enough ticks have
	 * passed. Mining stops if the block is no longer mineable or the copied tool is not a pickaxe.
	 */
	private static boolean continueMining(VoidMimicEntity mimic, State state, ServerLevel level) {
		net.minecraft.core.BlockPos pos = state.miningPos;
		if (pos == null)
			return false;
		if (!canMine(mimic, level, pos)) {
			clearMining(mimic, state);
			return false;
		}
		var block = level.m_8055_(pos);
		var tool = VoidMimicLearning.copiedMiningTool(mimic, block);
		if (tool.m_41619_() || !(tool.m_41720_() instanceof net.minecraft.world.item.PickaxeItem)) {
			clearMining(mimic, state);
			return false;
		}
		mimic.m_21573_().m_26573_();
		if (!net.minecraft.world.item.ItemStack.m_41728_(mimic.m_21205_(), tool))
			mimic.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, tool.m_41777_());
		mimic.m_21563_().m_24946_(pos.m_123341_() + .5, pos.m_123342_() + .5, pos.m_123343_() + .5);
		float hardness = block.m_60800_(level, pos);
		float speed = Math.max(.01F, tool.m_41691_(block));
		// Approximate vanilla break speed: tool speed, Efficiency, Haste and Mining Fatigue.
		int efficiency = net.minecraft.world.item.enchantment.EnchantmentHelper.m_44843_(
				net.minecraft.world.item.enchantment.Enchantments.f_44984_, tool);
		// Efficiency applies only when the base speed is above 1; level 2 adds 2² + 1 = 5. Haste
		// adds 20% per level, and Mining Fatigue multiplies by 0.3 per level.
		if (efficiency > 0 && speed > 1.0F)
			speed += efficiency * efficiency + 1;
		if (mimic.m_21023_(net.minecraft.world.effect.MobEffects.f_19598_))
			speed *= 1.0F + (mimic.m_21124_(net.minecraft.world.effect.MobEffects.f_19598_).m_19564_() + 1) * .2F;
		if (mimic.m_21023_(net.minecraft.world.effect.MobEffects.f_19599_))
			speed *= (float) Math.pow(.3, mimic.m_21124_(net.minecraft.world.effect.MobEffects.f_19599_)
					.m_19564_() + 1);
		// Worked example: hardness 1.5 with speed 6 and the right tool gives 1.5 × 30 / 6 = 7.5,
		// rounded up to 8 ticks, which also equals the 8-tick floor. Blocks that need a correct
		// tool use divisor 100 when the tool is wrong.
		int divisor = block.m_60834_() && !tool.m_41735_(block) ? 100 : 30;
		int required = Math.max(8, (int) Math.ceil(hardness * divisor / speed));
		state.miningTicks++;
		// The stage runs 0 to 9 in proportion to progress; with 8 required ticks, tick 4 gives 40
		// / 8 = 5.
		int stage = Math.min(9, (int) (state.miningTicks * 10L / required));
		level.m_6801_(mimic.m_19879_(), pos, stage);
		// Swing and hit sound come on ticks 1, 7, 13 and so on; the level event comes on ticks 1,
		// 13, 25 and so on.
		if (state.miningTicks == 1 || state.miningTicks % 6 == 1) {
			mimic.swingMimicUtilityHand();
			level.m_5594_(null, pos, block.getSoundType(level, pos, mimic).m_56778_(),
					net.minecraft.sounds.SoundSource.BLOCKS, .38F,
					.82F + mimic.m_217043_().m_188501_() * .18F);
			if (state.miningTicks % 12 == 1)
				level.m_46796_(2001, pos, net.minecraft.world.level.block.Block.m_49956_(block));
		}
		if (state.miningTicks < required)
			return true;
		level.m_6801_(mimic.m_19879_(), pos, -1);
		// The drops go into the mimic's learned store rather than the world, and the block is then
		// removed with its drop flag false, so nothing is dropped twice.
		for (net.minecraft.world.item.ItemStack loot
				: net.minecraft.world.level.block.Block.m_49874_(block, level, pos,
						level.m_7702_(pos), mimic, tool))
			VoidMimicLearning.storeMined(mimic, loot);
		level.m_7471_(pos, false);
		level.m_46796_(2001, pos, net.minecraft.world.level.block.Block.m_49956_(block));
		VoidMimicLearning.damageCopiedTool(mimic, tool, 1);
		clearMining(mimic, state);
		state.nextAction = mimic.f_19797_ + 9;
		return true;
	}

	/**
	 * Aims at where the target will be after three ticks at its current velocity. Within dx² + dz²
	 * ≤ 10 and two below to three above, it picks the cell with a sturdy floor, two free blocks
	 * and room for the mimic's box. The score is squared distance plus 0.25 per block of height
	 * difference. It returns null if no cell fits.
	 */
	private static Vec3 safePearlDestination(VoidMimicEntity mimic, LivingEntity target, ServerLevel level) {
		Vec3 predicted = target.m_20182_().m_82549_(target.m_20184_().m_82490_(3.0));
		BlockPos origin = BlockPos.m_274446_(predicted);
		Vec3 best = null;
		double bestDistance = Double.MAX_VALUE;
		for (int dy = -2; dy <= 3; dy++) for (int dx = -3; dx <= 3; dx++) for (int dz = -3; dz <= 3; dz++) {
			if (dx * dx + dz * dz > 10) continue;
			BlockPos feet = origin.m_7918_(dx, dy, dz);
			if (!level.m_46805_(feet)) continue;
			BlockPos floor = feet.m_7495_();
			if (!level.m_8055_(floor).m_60783_(level, floor, Direction.UP)
					|| !level.m_8055_(feet).m_60812_(level, feet).m_83281_()
					|| !level.m_8055_(feet.m_7494_()).m_60812_(level, feet.m_7494_()).m_83281_())
				continue;
			Vec3 candidate = new Vec3(feet.m_123341_() + .5, feet.m_123342_(), feet.m_123343_() + .5);
			if (!level.m_45756_(mimic, mimic.m_20191_().m_82383_(candidate.m_82546_(mimic.m_20182_()))))
				continue;
			double score = candidate.m_82557_(predicted) + Math.abs(dy) * .25;
			if (score < bestDistance) { bestDistance = score; best = candidate; }
		}
		return best;
	}

	/**
	 * Throws only at a squared distance of 140 to 3600 (about 11.8 to 60 blocks), with at least
	 * one pearl held, 110 ticks since the last throw and no pose in progress. The pearl is
	 * consumed only after it has spawned.
	 */
	public static boolean throwPearl(VoidMimicEntity mimic, LivingEntity target) {
		if (!(mimic.m_9236_() instanceof ServerLevel level) || target == null || !target.m_6084_()
				|| !VoidMimicLearning.has(mimic, Items.f_42584_)
				|| mimic.m_20280_(target) < 140.0 || mimic.m_20280_(target) > 3600.0)
			return false;
		State state = STATES.computeIfAbsent(mimic, x -> new State());
		if (mimic.f_19797_ - state.lastPearlThrowTick < 110 || state.pearlHandUntil > mimic.f_19797_)
			return false;
		// Pick a standable spot near where the target is expected to be a few ticks from now.
		Vec3 dest = safePearlDestination(mimic, target, level);
		if (dest == null) return false;
		Vec3 origin = mimic.m_146892_().m_82520_(0.0, -.18, 0.0);
		Vec3 delta = dest.m_82520_(0.0, .7, 0.0).m_82546_(origin);
		double horizontal = delta.m_165924_();
		if (horizontal < .5) return false;
		double flightTicks = Math.max(4.0, horizontal / 1.35);
		// Rough aim: spread the height difference over the estimated flight time and add a gravity allowance.
		double verticalAim = delta.f_82480_ / flightTicks + .015 * flightTicks;
		Vec3 shot = new Vec3(delta.f_82479_ / horizontal,
				Math.max(-.6, Math.min(.9, verticalAim / 1.35)), delta.f_82481_ / horizontal);
		ThrownEnderpearl pearl = new ThrownEnderpearl(level, mimic);
		// The tag lets rejectDuplicateMimicPearls admit this pearl; without it the join event
		// would cancel the spawn.
		pearl.getPersistentData().m_128379_("MangoMimicManagedPearl", true);
		pearl.m_6034_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
		pearl.m_6686_(shot.f_82479_, shot.f_82480_, shot.f_82481_, 1.5F, .15F);
		if (!level.m_7967_(pearl))
			return false;
		VoidMimicLearning.consume(mimic, Items.f_42584_, 1);
		mimic.markMimicPearlThrow();
		state.lastPearlThrowTick = mimic.f_19797_;
		// Starts the 9-tick pose during which tick returns true early and isBusy reports the mimic
		// as busy.
		state.pearlHandUntil = mimic.f_19797_ + 9;
		mimic.m_21573_().m_26573_();
		level.m_5594_(null, mimic.m_20183_(), SoundEvents.f_11857_,
				net.minecraft.sounds.SoundSource.HOSTILE, .85F, 1.0F);
		return true;
	}


	/**
	 * Runs first on the server side and cancels any ender pearl owned by a mimic that lacks the
	 * managed tag, so only pearls from throwPearl enter the world.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void rejectDuplicateMimicPearls(EntityJoinLevelEvent event) {
		if (!event.getLevel().m_5776_() && event.getEntity() instanceof ThrownEnderpearl pearl) {
			if (pearl.m_19749_() instanceof VoidMimicEntity
					&& !pearl.getPersistentData().m_128471_("MangoMimicManagedPearl"))
				event.setCanceled(true);
		}
	}
	/**
	 * Replaces the normal pearl landing for every pearl owned by a mimic. Candidates are tried at
	 * heights 0 to 2 above the hit block, north, east, south, west and then up. For a hit at
	 * (10,64,10) the first candidate is (10,64,9). The mimic moves to the first cell with a sturdy
	 * floor and room for its box, and f_19789_ is zeroed after the move.
	 */
	@SubscribeEvent
	public static void onMimicPearlHit(ProjectileImpactEvent event) {
		if (!(event.getProjectile() instanceof ThrownEnderpearl pearl)
				|| !(pearl.m_19749_() instanceof VoidMimicEntity mimic)
				|| !(mimic.m_9236_() instanceof ServerLevel level))
			return;
		event.setCanceled(true);
		Vec3 hit = event.getRayTraceResult().m_82450_();
		// Show the impact, then warp the mimic next to it if a safe spot exists; the pearl is always removed.
		level.m_8767_(ParticleTypes.f_123760_, hit.f_82479_, hit.f_82480_, hit.f_82481_, 46, .22, .30, .22, .17);
		level.m_8767_(ParticleTypes.f_123789_, hit.f_82479_, hit.f_82480_, hit.f_82481_, 12, .20, .25, .20, .06);
		if (!mimic.m_6084_()) { pearl.m_146870_(); return; }
		BlockPos base = BlockPos.m_274446_(hit);
		for (int dy = 0; dy <= 2; dy++) for (Direction side : new Direction[] {
				Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP }) {
			BlockPos candidate = base.m_6630_(dy).m_121945_(side);
			BlockPos floor = candidate.m_7495_();
			double x = candidate.m_123341_() + .5, y = candidate.m_123342_(), z = candidate.m_123343_() + .5;
			if (!level.m_8055_(floor).m_60783_(level, floor, Direction.UP)
					|| !level.m_45756_(mimic, mimic.m_20191_().m_82386_(x - mimic.m_20185_(), y - mimic.m_20186_(), z - mimic.m_20189_())))
				continue;
			level.m_8767_(ParticleTypes.f_123760_, mimic.m_20185_(), mimic.m_20186_() + 1.0, mimic.m_20189_(),
					20, .30, .60, .30, .1);
			mimic.m_6021_(x, y, z); mimic.f_19789_ = 0;
			level.m_5594_(null, candidate, SoundEvents.f_11852_,
					net.minecraft.sounds.SoundSource.HOSTILE, 1.0F, 1.0F);
			level.m_8767_(ParticleTypes.f_123760_, x, y + 1.0, z, 20, .30, .60, .30, .1);
			pearl.m_146870_();
			return;
		}
		pearl.m_146870_();
	}

}
