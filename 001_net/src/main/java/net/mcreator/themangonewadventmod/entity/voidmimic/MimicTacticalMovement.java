/*
 * Steers a VoidMimic that copies a player through combat once per tick. It tries its options in a
 * fixed order: yield to other controllers, crouch taunt, ranged tower, short retreat with a ranged
 * weapon, ender pearl throw, terrain tactics, holding a ranged position, and finally a sprint-hop
 * chase. Timers and hop counts for each mimic live in a weak map keyed by the entity. Speed is
 * shaped by two attribute modifiers with fixed UUIDs: a lasting walking slowdown, and a sprint
 * boost that stopSprint and reset remove. tick returns true on the taunt, tower, retreat, pearl
 * and terrain branches, and false otherwise, including while chasing.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class MimicTacticalMovement {
	/**
	 * A fixed UUID lets later ticks find and replace the same modifier instead of stacking copies.
	 */
	private static final UUID SPRINT_SPEED_ID = UUID.fromString("69137731-e4f0-42be-a064-f27ef3935985");
	private static final UUID WALK_SPEED_ID = UUID.fromString("15d7e0b9-303a-44c6-9df6-2f1dd2cb27b5");
	/**
	 * Keys are held weakly, so an entry never keeps its mimic alive; reset also removes the entry
	 * explicitly.
	 */
	private static final Map<VoidMimicEntity, State> STATES = new WeakHashMap<>();

	/**
	 * Fields named next* and retreatUntil hold absolute f_19797_ values that a branch waits for.
	 * tauntStart is -1 when no taunt runs. The initial values delay the first taunt, pearl,
	 * retreat and tower of a fresh State.
	 */
	private static final class State {
		int hops;
		int lastGroundTick;
		int tauntStart = -1;
		int nextTaunt = 220;
		int nextPearl = 28;
		int retreatUntil;
		int nextRetreat = 260;
		int nextTower = 105;
		boolean previousOnGround;
		boolean sprintActive;
	}

	private MimicTacticalMovement() {
	}

	/**
	 * Restores navigation speed 1.04 only if a sprint was active, then strips both speed
	 * modifiers. Dropping the map entry makes the next tick start from fresh State defaults,
	 * including their initial delays.
	 */
	public static void reset(VoidMimicEntity mimic) {
		State old = STATES.remove(mimic);
		if (old != null && old.sprintActive)
			mimic.m_21573_().m_26517_(1.04D);
		mimic.m_6858_(false);
		mimic.setMimicTauntCrouching(false);
		AttributeInstance speed = mimic.m_21051_(Attributes.f_22279_);
		if (speed != null && speed.m_22111_(SPRINT_SPEED_ID) != null)
			speed.m_22120_(SPRINT_SPEED_ID);
		if (speed != null && speed.m_22111_(WALK_SPEED_ID) != null)
			speed.m_22120_(WALK_SPEED_ID);
		MimicTerrainTactics.reset(mimic);
	}

	/**
	 * HIGHEST priority makes the cancel happen before normal-priority listeners, which Forge skips
	 * for canceled events unless they opt in to receive them. tick reads the same persistent flag
	 * as a movement lock.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void rollInvulnerability(LivingAttackEvent event) {
		// cancel incoming attacks while a player mimic's dodge roll is active
		if (event.getEntity() instanceof VoidMimicEntity mimic && !mimic.m_9236_().m_5776_()
				&& "minecraft:player".equals(mimic.getMimickedType())
				&& mimic.getPersistentData().m_128471_("MangoMimicDodgeActive"))
			event.setCanceled(true);
	}

	/**
	 * A mimic with no State yet counts as busy only when terrain tactics say so.
	 */
	public static boolean isBusy(VoidMimicEntity mimic) {
		State state = STATES.get(mimic);
		return MimicTerrainTactics.isBusy(mimic) || state != null && (state.tauntStart >= 0 || mimic.f_19797_ < state.retreatUntil);
	}

	public static boolean tick(VoidMimicEntity mimic) {
		if (mimic.m_9236_().m_5776_())
			return false;
		// This path runs reset every tick, so a mimic that stops copying a player loses the sprint
		// boost and walking slowdown at once.
		if (!mimic.m_6084_() || !"minecraft:player".equals(mimic.getMimickedType())) {
			reset(mimic);
			return false;
		}
		MimicTerrainTactics.maintain(mimic);
		AttributeInstance walking = mimic.m_21051_(Attributes.f_22279_);
		// MULTIPLY_TOTAL with -0.30 scales the final speed by 0.7. The walking modifier is added
		// once and stays while the mimic copies a player.
		if (walking != null && walking.m_22111_(WALK_SPEED_ID) == null)
			walking.m_22118_(new AttributeModifier(WALK_SPEED_ID, "Mimic player walking pace", -0.30D, AttributeModifier.Operation.MULTIPLY_TOTAL));
		State state = STATES.computeIfAbsent(mimic, ignored -> new State());
		LivingEntity foe = mimic.m_5448_();
		boolean combat = foe != null && foe.m_6084_() && !foe.m_213877_();
		// A weapon action near the foe and in sight counts as a lock, so movement yields to it.
		boolean closeWeaponAction = combat && mimic.m_20280_(foe) < 36.0D && mimic.m_142582_(foe)
				&& (mimic.hasNativeWeaponAction() || MimicWeaponActionController.busy(mimic));
		// not mid-swim: let the aquatic controller own the stroke fully
		boolean aquaticSteering = MimicAquaticMovement.isSwimmingChase(mimic);
		boolean locked = aquaticSteering || MimicConsumableHandler.isConsuming(mimic) || mimic.isMimicShieldGuarding()
				|| mimic.isMimicElytraGliding() || mimic.isMimickingFlight() || mimic.isHammerSpinning()
				|| closeWeaponAction
				|| mimic.getPersistentData().m_128471_("MangoMimicDodgeActive");
		// Cancels a running taunt without rescheduling nextTaunt, so a new taunt may begin as soon
		// as the lock lifts.
		if (!combat || locked) {
			stopSprint(mimic, state);
			state.tauntStart = -1;
			mimic.setMimicTauntCrouching(false);
			return false;
		}
		// While terrain tactics are throwing a pearl, the tick is claimed but neither sprint nor
		// crouch is kept.
		if (MimicTerrainTactics.isThrowingPearl(mimic)) {
			stopSprint(mimic, state);
			mimic.setMimicTauntCrouching(false);
			return true;
		}
		double distance = mimic.m_20270_(foe);
		boolean canSee = mimic.m_142582_(foe);
		// Taunt: tip-tap crouch in place while the foe is in sight
		if (!MimicTerrainTactics.isBusy(mimic) && state.tauntStart >= 0) {
			// A taunt lasts under 24 ticks and ends early if the foe is nearer than 5 or out of
			// sight. The crouch flips every 4 ticks: ages 0-3 crouch, 4-7 stand, 8-11 crouch.
			int age = mimic.f_19797_ - state.tauntStart;
			if (age < 24 && !(distance < 5.0D) && canSee) {
				stopSprint(mimic, state);
				mimic.m_21573_().m_26573_();
				mimic.m_21563_().m_24960_(foe, 80.0F, 65.0F);
				mimic.setMimicTauntCrouching(age / 4 % 2 == 0);
				return true;
			}
			// Every ended taunt sets the next one 230 ticks ahead, plus a random amount bounded by
			// 165.
			state.tauntStart = -1;
			mimic.setMimicTauntCrouching(false);
			state.nextTaunt = mimic.f_19797_ + 230 + mimic.m_217043_().m_188503_(165);
		}
		// Starting only records tauntStart; the crouch timing above runs from the following tick.
		if (!MimicTerrainTactics.isBusy(mimic) && distance > 8.0D && distance < 18.0D && canSee
				&& mimic.m_20096_() && mimic.f_19797_ >= state.nextTaunt) {
			state.tauntStart = mimic.f_19797_;
			mimic.setMimicTauntCrouching(true);
			return true;
		}
		mimic.setMimicTauntCrouching(false);
		// occasionally start a ranged tower at mid range
		if (distance > 12.0D && distance < 26.0D && canSee && mimic.f_19797_ >= state.nextTower
				&& mimic.m_217043_().m_188503_(5) == 0) {
			// The cooldown is pushed back 440 ticks plus a random amount before the attempt, so a
			// failed startRangedTower still costs it.
			state.nextTower = mimic.f_19797_ + 440 + mimic.m_217043_().m_188503_(160);
			if (MimicTerrainTactics.startRangedTower(mimic))
				return true;
		}
		// ranged weapon: briefly back away from a close foe
		if (distance > 3.0D && distance < 12.0D && canSee && mimic.f_19797_ >= state.nextRetreat
				&& isRanged(mimic) && mimic.m_217043_().m_188503_(12) == 0) {
			// The retreat aims 5 blocks straight away from the foe on the horizontal plane. The
			// length check skips normalizing when both share nearly the same x and z.
			Vec3 away = mimic.m_20182_().m_82546_(foe.m_20182_());
			away = new Vec3(away.f_82479_, 0.0D, away.f_82481_);
			if (away.m_82556_() > 0.01D) {
				away = away.m_82541_();
				// The retreat window is 14 ticks; the next retreat waits at least 310 ticks.
				state.retreatUntil = mimic.f_19797_ + 14;
				state.nextRetreat = mimic.f_19797_ + 310 + mimic.m_217043_().m_188503_(160);
				mimic.m_21573_().m_26519_(mimic.m_20185_() + away.f_82479_ * 5.0D, mimic.m_20186_(),
						mimic.m_20189_() + away.f_82481_ * 5.0D, 1.32D);
			}
		}
		// During the window the mimic keeps facing the foe while backing off. It stops once
		// navigation reports done or the foe is within 3.
		if (mimic.f_19797_ < state.retreatUntil && isRanged(mimic) && !mimic.m_21573_().m_26571_()
				&& distance > 3.0D) {
			faceTargetWhileSprinting(mimic, foe);
			mimic.m_6858_(true);
			return true;
		}
		// ender pearl when far away, or when out of sight and stuck
		if (MimicTerrainTactics.canThrowPearlWhileChasing(mimic) && mimic.f_19797_ >= state.nextPearl
				&& distance > 25.0D && (distance > 35.0D || (!canSee
				&& MimicTerrainTactics.hasBeenStuck(mimic, 85)))
				&& VoidMimicLearning.has(mimic, Items.f_42584_)) {
			// Reached with the foe over 25 away and either over 35 away, or out of sight after 85
			// stuck ticks. So at 30 in sight no pearl is thrown. A failed throw retries after 35
			// ticks instead of the full cooldown.
			if (MimicTerrainTactics.throwPearl(mimic, foe)) {
				state.nextPearl = mimic.f_19797_ + 115 + mimic.m_217043_().m_188503_(55);
				stopSprint(mimic, state);
				return true;
			}
			state.nextPearl = mimic.f_19797_ + 35;
		}
		if (MimicTerrainTactics.tick(mimic)) {
			stopSprint(mimic, state);
			return true;
		}
		// Holding a ranged position stops the mimic and turns its head toward the foe, but returns
		// false.
		if (MimicTerrainTactics.isRangedPosition(mimic)) {
			stopSprint(mimic, state);
			mimic.m_21573_().m_26573_();
			mimic.m_21563_().m_24960_(foe, 80.0F, 60.0F);
			return false;
		}
		// sprint and bunny-hop toward the foe until close
		boolean sprinting = distance > 3.0D && distance < 72.0D && !MimicTerrainTactics.isBusy(mimic)
				&& !mimic.m_20159_() && !mimic.m_20072_() && !mimic.m_20077_();
		// The chase needs a distance between 3 and 72 and idle terrain tactics, so a foe within 3
		// ends the sprint and resets hops.
		if (!sprinting) {
			stopSprint(mimic, state);
			return false;
		}
		faceTargetWhileSprinting(mimic, foe);
		state.sprintActive = true;
		// Hops stay within 0 to 5, which bounds every hop-scaled value below.
		state.hops = Mth.m_14045_(state.hops, 0, 5);
		mimic.m_6858_(true);
		// sprint speed ramps up with consecutive hops
		AttributeInstance speed = mimic.m_21051_(Attributes.f_22279_);
		if (speed != null) {
			// The boost grows from 0.47 at 0 hops to 0.65 at 5. Combined with the walking
			// modifier, the factor is 0.7 × 1.47 ≈ 1.03 up to 0.7 × 1.65 ≈ 1.16.
			double boost = 0.47D + state.hops * 0.036D;
			AttributeModifier existing = speed.m_22111_(SPRINT_SPEED_ID);
			// The modifier is swapped only when its amount changed, and it is removed first
			// because the same UUID is added again.
			if (existing == null || Math.abs(existing.m_22218_() - boost) > 0.001D) {
				if (existing != null)
					speed.m_22120_(SPRINT_SPEED_ID);
				speed.m_22118_(new AttributeModifier(SPRINT_SPEED_ID, "Mimic sprint-jump chase", boost, AttributeModifier.Operation.MULTIPLY_TOTAL));
			}
		}
		// Navigation speed rises from 1.52 to 1.82 across 0 to 5 hops.
		double chaseSpeed = 1.52D + state.hops * 0.060D;
		// The path toward the foe is renewed every third tick once navigation is done, or every
		// 14th tick while the foe is visible and over 7 away, not on every tick.
		if ((mimic.m_21573_().m_26571_() && mimic.f_19797_ % 3 == 0)
				|| (mimic.f_19797_ % 14 == 0 && distance > 7.0D && canSee))
			mimic.m_21573_().m_5624_(foe, chaseSpeed);
		mimic.m_21573_().m_26517_(chaseSpeed);
		Vec3 destination = foe.m_20182_();
		// Out of sight, the push aims at the navigation target node so it follows the path rather
		// than cutting through walls.
		if (!canSee && mimic.m_21573_().m_26567_() != null)
			destination = Vec3.m_82512_(mimic.m_21573_().m_26567_());
		Vec3 front = destination.m_82546_(mimic.m_20182_());
		front = new Vec3(front.f_82479_, 0.0D, front.f_82481_);
		// The push is skipped when the destination is almost directly above or below, where the
		// horizontal direction is undefined.
		if (front.m_82556_() > 0.04D) {
			front = front.m_82541_();
			Vec3 previous = mimic.m_20184_();
			boolean grounded = mimic.m_20096_();
			// Adds 0.082 to the velocity along the direction when grounded and 0.040 when not.
			// Horizontal speed is then capped at 0.34 + 0.014 × hops. For example, 0.30 plus 0.082
			// gives 0.382, which is scaled to 0.34 at 0 hops.
			double accel = grounded ? 0.082D : 0.040D;
			Vec3 next = new Vec3(previous.f_82479_ + front.f_82479_ * accel,
					previous.f_82480_, previous.f_82481_ + front.f_82481_ * accel);
			double maxHorizontal = 0.34D + state.hops * 0.014D;
			double horizontal = Math.hypot(next.f_82479_, next.f_82481_);
			if (horizontal > maxHorizontal) {
				next = new Vec3(next.f_82479_ * maxHorizontal / horizontal, next.f_82480_,
						next.f_82481_ * maxHorizontal / horizontal);
			}
			// A hop needs at least 8 ticks since the last one, a distance over 3.8 and f_19862_
			// false. Vertical speed becomes at least 0.42, and each hop raises hops, so unbroken
			// hopping lifts every speed cap.
			if (grounded && mimic.f_19797_ - state.lastGroundTick >= 8 && distance > 3.8D && !mimic.f_19862_) {
				mimic.m_21569_().m_24901_();
				next = new Vec3(next.f_82479_, Math.max(0.42D, next.f_82480_),
						next.f_82481_);
				state.hops = Math.min(5, state.hops + 1);
				state.lastGroundTick = mimic.f_19797_;
			}
			mimic.m_20256_(next);
			mimic.f_19864_ = true;
		}
		// Facing is applied again after the velocity change.
		faceTargetWhileSprinting(mimic, foe);
		return false;
	}

	/**
	 * Turns body and head toward the foe by blending with factors 0.55 and 0.70. It returns early
	 * when the two stand almost at the same x and z, where the angle is undefined.
	 */
	private static void faceTargetWhileSprinting(VoidMimicEntity mimic, LivingEntity foe) {
		double dx = foe.m_20185_() - mimic.m_20185_();
		double dz = foe.m_20189_() - mimic.m_20189_();
		if (dx * dx + dz * dz < 0.0001D)
			return;
		// The angle from m_14136_(dz, dx) is turned from radians to degrees and shifted by -90.
		// For example, dx 0 and dz 1 give 90 - 90 = 0.
		float facing = (float) (Mth.m_14136_(dz, dx) * 180.0D / Math.PI) - 90.0F;
		float body = Mth.m_14189_(0.55F, mimic.f_20883_, facing);
		float head = Mth.m_14189_(0.70F, mimic.m_6080_(), facing);
		mimic.m_146922_(body);
		mimic.m_5618_(body);
		mimic.m_5616_(head);
		mimic.m_21563_().m_24960_(foe, 85.0F, 65.0F);
	}

	/**
	 * Counts bows, crossbows and any main-hand item in the mod's guns tag as ranged.
	 */
	private static boolean isRanged(VoidMimicEntity mimic) {
		ItemStack weapon = mimic.m_21205_();
		return weapon.m_41720_() instanceof BowItem || weapon.m_41720_() instanceof CrossbowItem
				|| weapon.m_204117_(ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns")));
	}

	/**
	 * Can be called every tick. Navigation speed returns to 1.04 only once per sprint, while hops,
	 * the m_6858_ flag and the sprint modifier are reset on every call. The walking modifier is
	 * left in place.
	 */
	private static void stopSprint(VoidMimicEntity mimic, State state) {
		if (state.sprintActive) {
			mimic.m_21573_().m_26517_(1.04D);
			state.sprintActive = false;
		}
		mimic.m_6858_(false);
		state.hops = 0;
		AttributeInstance speed = mimic.m_21051_(Attributes.f_22279_);
		if (speed != null && speed.m_22111_(SPRINT_SPEED_ID) != null)
			speed.m_22120_(SPRINT_SPEED_ID);
	}
}
