/*
 * Gives void mimics that copy a player a chance to dodge-roll when hurt, then drives that roll
 * tick by tick. onDamage picks a safe direction and stores the roll state in the entity's
 * persistent data. onTick reads that state back each server tick, calls propel for velocity and
 * facing, and calls finish when the roll ends or its path turns unsafe. onTick also keeps a
 * multiplicative attribute bonus on player copies and strips both the bonus and the roll state
 * from other mimics.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import java.util.UUID;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class VoidMimicPlayerCombatDodge {
	/**
	 * A fixed id lets onTick find, skip re-adding and remove the same modifier on every tick.
	 */
	private static final UUID ATTACK_BONUS_ID = UUID.fromString("d0c44aa8-9c2a-4d0a-b637-a27b1a6f730e");
	private static final String ACTIVE = "MangoMimicDodgeActive";
	private static final String TICKS = "MangoMimicDodgeTicks";
	private static final String COOLDOWN = "MangoMimicDodgeCooldown";
	private static final String DIRECTION_X = "MangoMimicDodgeX";
	private static final String DIRECTION_Z = "MangoMimicDodgeZ";
	/**
	 * Roll length in ticks: propel runs for ticks 0 through 12, and the tick that reaches 13 calls
	 * finish.
	 */
	private static final int DURATION = 13;

	private VoidMimicPlayerCombatDodge() {
	}

	private static boolean isPlayerCopy(VoidMimicEntity mimic) {
		return !mimic.getMimickedPlayer().isEmpty();
	}

	@SubscribeEvent
	public static void onDamage(LivingDamageEvent event) {
		if (event.getEntity() instanceof VoidMimicEntity mimic && !mimic.m_9236_().m_5776_() && isPlayerCopy(mimic) && event.getAmount() > 0.0F && mimic.m_6084_()) {
			CompoundTag tag = mimic.getPersistentData();
			// No roll starts while one is active, during cooldown, off the ground or without a
			// living target; the other checks also veto it.
			if (tag.m_128471_(ACTIVE) || tag.m_128451_(COOLDOWN) > 0 || !mimic.m_20096_() || mimic.m_20072_() || mimic.m_20159_() || mimic.m_5448_() == null || !mimic.m_5448_().m_6084_()) {
				return;
			}
			// Only random floats below 0.48 pass, so about 48% of eligible hits trigger a roll.
			if (mimic.m_217043_().m_188501_() >= 0.48F) {
				return;
			}
			Vec3 away = mimic.m_20182_().m_82546_(mimic.m_5448_().m_20182_());
			away = new Vec3(away.f_82479_, 0.0, away.f_82481_);
			// A target almost straight above or below leaves no horizontal direction to flee in.
			if (away.m_82556_() < 0.01) {
				return;
			}
			away = away.m_82541_();
			// Rotating the away vector 90 degrees gives the sideways options; the diagonals blend
			// sideways and away and are renormalized to unit length.
			Vec3 left = new Vec3(-away.f_82481_, 0.0, away.f_82479_);
			Vec3 right = left.m_82490_(-1.0);
			Vec3[] choices = { left, right, away, left.m_82549_(away).m_82541_(), right.m_82549_(away).m_82541_() };
			// Shuffle the candidate directions
			for (int i = choices.length - 1; i > 0; i--) {
				// A Fisher-Yates swap, so the loop below takes the first safe direction in random
				// order rather than always favouring left.
				int j = mimic.m_217043_().m_188503_(i + 1);
				Vec3 temp = choices[i];
				choices[i] = choices[j];
				choices[j] = temp;
			}
			for (Vec3 direction : choices) {
				if (!safeLanding(mimic, direction)) {
					continue;
				}
				mimic.markMimicRollStarted(direction);
				tag.m_128379_(ACTIVE, true);
				tag.m_128405_(TICKS, 0);
				// Cooldown is 65 to 100 ticks because the random bound is exclusive; onTick counts
				// it down even when no roll is active.
				tag.m_128405_(COOLDOWN, 65 + mimic.m_217043_().m_188503_(36));
				tag.m_128347_(DIRECTION_X, direction.f_82479_);
				tag.m_128347_(DIRECTION_Z, direction.f_82481_);
				mimic.m_21573_().m_26573_();
				mimic.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.ROLLING.get(), 19, 1, false, false));
				SoundEvent rollSound = ForgeRegistries.SOUND_EVENTS
						.getValue(new ResourceLocation("the_mango_new_advent_mod", "rolling"));
				if (rollSound != null) {
					mimic.m_9236_().m_5594_(null, mimic.m_20183_(), rollSound, SoundSource.NEUTRAL, 1.3F, 1.0F);
				}
				propel(mimic, direction, 0);
				return;
			}
		}
	}

	// Each step along the path must be free of collisions and have ground beneath it
	private static boolean safeLanding(VoidMimicEntity mimic, Vec3 direction) {
		// Samples the path at three points up to 2.1 blocks out; a box 0.65 lower that still hits
		// nothing means a drop, so that direction is rejected.
		for (double distance : new double[] { 0.7, 1.4, 2.1 }) {
			AABB box = mimic.m_20191_().m_82386_(direction.f_82479_ * distance, 0.0, direction.f_82481_ * distance);
			if (!mimic.m_9236_().m_45756_(mimic, box))
				return false;
			AABB support = box.m_82386_(0.0, -0.65, 0.0);
			if (mimic.m_9236_().m_45756_(mimic, support))
				return false;
		}
		return true;
	}

	@SubscribeEvent
	public static void onTick(LivingEvent.LivingTickEvent event) {
		if (!(event.getEntity() instanceof VoidMimicEntity mimic) || mimic.m_9236_().m_5776_())
			return;
		CompoundTag tag = mimic.getPersistentData();
		AttributeInstance speed = mimic.m_21051_(Attributes.f_22283_);
		if (speed != null) {
			AttributeModifier modifier = speed.m_22111_(ATTACK_BONUS_ID);
			if (isPlayerCopy(mimic)) {
				if (modifier == null) {
					speed.m_22118_(new AttributeModifier(ATTACK_BONUS_ID, "Void mimic player aggression", 0.55,
							AttributeModifier.Operation.MULTIPLY_TOTAL));
				}
			} else if (modifier != null) {
				speed.m_22120_(ATTACK_BONUS_ID);
			}
		}
		// Clearing every key means a mimic that stops copying a player drops any roll in progress
		// and its cooldown.
		if (!isPlayerCopy(mimic)) {
			if (tag.m_128471_(ACTIVE))
				mimic.m_21195_(TheMangoNewAdventModModMobEffects.ROLLING.get());
			tag.m_128473_(ACTIVE);
			tag.m_128473_(TICKS);
			tag.m_128473_(DIRECTION_X);
			tag.m_128473_(DIRECTION_Z);
			tag.m_128473_(COOLDOWN);
			return;
		}
		if (tag.m_128451_(COOLDOWN) > 0) {
			tag.m_128405_(COOLDOWN, tag.m_128451_(COOLDOWN) - 1);
		}
		if (!tag.m_128471_(ACTIVE))
			return;
		int ticks = tag.m_128451_(TICKS) + 1;
		Vec3 direction = new Vec3(tag.m_128459_(DIRECTION_X), 0.0, tag.m_128459_(DIRECTION_Z));
		// Missing direction keys read back as zero, so the length check ends a roll that has no
		// stored heading.
		if (ticks >= DURATION || !mimic.m_20096_() || direction.m_82556_() < 0.5 || !safeShortStep(mimic, direction)) {
			finish(mimic, tag);
			return;
		}
		tag.m_128405_(TICKS, ticks);
		mimic.m_21573_().m_26573_();
		propel(mimic, direction, ticks);
	}

	private static boolean safeShortStep(VoidMimicEntity mimic, Vec3 direction) {
		// A one-tick lookahead of 0.45 blocks, using the same clear-space and ground-below test as
		// safeLanding.
		AABB next = mimic.m_20191_().m_82386_(direction.f_82479_ * 0.45, 0.0, direction.f_82481_ * 0.45);
		return mimic.m_9236_().m_45756_(mimic, next)
				&& !mimic.m_9236_().m_45756_(mimic, next.m_82386_(0.0, -0.65, 0.0));
	}

	private static void propel(VoidMimicEntity mimic, Vec3 direction, int ticks) {
		// Example: tick 1 gives progress 1/12, about 0.083, and a velocity near 0.43; tick 3 gives
		// a smoothed t near 0.011 and about 0.545; tick 12 gives 0.1.
		double progress = Mth.m_14008_(ticks / (DURATION - 1.0), 0.0, 1.0);
		double velocity;
		// Quick ramp-up over the first fifth, then a smoothstep slow-down
		if (progress < 0.2) {
			velocity = Mth.m_14139_(progress / 0.2, 0.34, 0.55);
		} else {
			double t = (progress - 0.2) / 0.8;
			t = t * t * (3.0 - 2.0 * t);
			velocity = Mth.m_14139_(t, 0.55, 0.1);
		}
		Vec3 old = mimic.m_20184_();
		// Yaw from atan2(-x, z) in degrees turns the mimic toward its roll direction; the previous
		// and body rotations are set too, so it snaps instead of turning.
		double yaw = Mth.m_14136_(-direction.f_82479_, direction.f_82481_) * 180.0 / Math.PI;
		mimic.m_146922_((float) yaw);
		mimic.f_19859_ = (float) yaw;
		mimic.m_5616_((float) yaw);
		mimic.f_20883_ = (float) yaw;
		mimic.f_20884_ = (float) yaw;
		// On the ground, upward motion is clamped to zero so the roll cannot hop; in the air,
		// vertical motion is kept.
		mimic.m_20334_(direction.f_82479_ * velocity,
				mimic.m_20096_() ? Math.min(old.f_82480_, 0.0) : old.f_82480_,
				direction.f_82481_ * velocity);
		mimic.f_19864_ = true;
	}

	private static void finish(VoidMimicEntity mimic, CompoundTag tag) {
		// ACTIVE is stored as false rather than removed, and COOLDOWN is left in place so its
		// countdown continues.
		tag.m_128379_(ACTIVE, false);
		tag.m_128473_(TICKS);
		tag.m_128473_(DIRECTION_X);
		tag.m_128473_(DIRECTION_Z);
		mimic.m_21195_(TheMangoNewAdventModModMobEffects.ROLLING.get());
		Vec3 old = mimic.m_20184_();
		// Horizontal motion is zeroed so the roll stops at once, while vertical motion is kept so
		// a fall continues.
		mimic.m_20334_(0.0, old.f_82480_, 0.0);
		mimic.f_19864_ = true;
	}
}
