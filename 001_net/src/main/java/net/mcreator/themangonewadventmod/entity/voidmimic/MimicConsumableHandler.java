/*
 * Drives a player-mimicking void mimic to eat or drink items it has copied. A weak map keeps one
 * UseState per mimic, so entries do not keep dead entities alive. Each server tick, tick() either
 * advances an active use or scores the copied consumables and starts using the best one. A use
 * ends through an interruption or through completion. On completion the matching copied item is
 * consumed, its effects are applied, and VoidMimicLearning is asked to reconsider the weapon.
 * reset() drops the state and stops a main-hand use that was active.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;

public final class MimicConsumableHandler {
	private static final Map<VoidMimicEntity, UseState> STATES = new WeakHashMap<>();

	/**
	 * Holds a single-count copy of the chosen item, its kind, start tick and length, the tick
	 * before which no new use may start, and whether a use is running.
	 */
	private static final class UseState {
		ItemStack stack = ItemStack.f_41583_;

		boolean potion;

		int startTick;

		int duration;

		int nextTryTick;

		boolean active;
	}

	private MimicConsumableHandler() {
	}

	public static boolean isConsuming(VoidMimicEntity mimic) {
		UseState state = STATES.get(mimic);
		return state != null && state.active;
	}

	public static void reset(VoidMimicEntity mimic) {
		UseState state = STATES.remove(mimic);
		if (state != null && state.active && mimic.m_6117_() && mimic.m_7655_() == InteractionHand.MAIN_HAND)
			mimic.m_5810_();
	}

	public static boolean tick(VoidMimicEntity mimic) {
		if (!(mimic.m_9236_() instanceof ServerLevel level))
			return false;
		if (!mimic.m_6084_() || !"minecraft:player".equals(mimic.getMimickedType())) {
			reset(mimic);
			return false;
		}
		UseState state = STATES.computeIfAbsent(mimic, ignored -> new UseState());
		if (state.active) {
			// The use counts as interrupted when the mimic stops using, switches hands, or holds a
			// different item. A new attempt then waits 35 ticks.
			if (!mimic.m_6117_() || mimic.m_7655_() != InteractionHand.MAIN_HAND || !ItemStack.m_150942_(mimic.m_21211_(), state.stack)) {
				state.active = false;
				state.nextTryTick = mimic.f_19797_ + 35;
				VoidMimicLearning.reconsiderWeapon(mimic);
				return false;
			}
			mimic.m_21573_().m_26573_();
			if (mimic.m_5448_() != null && mimic.m_5448_().m_6084_())
				mimic.m_21563_().m_24960_(mimic.m_5448_(), 35, 35);
			int age = mimic.f_19797_ - state.startTick;
			// Effects play every 4 ticks starting at age 8 (8, 12, 16 and so on).
			if (age >= 7 && age % 4 == 0) {
				if (state.potion) {
					mimic.m_9236_().m_5594_(null, mimic.m_20183_(), SoundEvents.f_11911_, SoundSource.HOSTILE, 0.3f, 0.91f + mimic.m_217043_().m_188501_() * 0.17f);
				} else {
					level.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, state.stack), mimic.m_20185_(), mimic.m_20188_() - 0.18, mimic.m_20189_(), 5, 0.18, 0.12, 0.18, 0.04);
					mimic.m_9236_().m_5594_(null, mimic.m_20183_(), SoundEvents.f_11912_, SoundSource.HOSTILE, 0.6f, 0.86f + mimic.m_217043_().m_188501_() * 0.24f);
				}
			}
			// The use finishes at age duration - 1, so a 32-tick item completes after 31 ticks.
			if (age < state.duration - 1)
				return true;
			mimic.m_5810_();
			state.active = false;
			ItemStack consumed = state.stack.m_41777_();
			// The retry delay is 100 ticks after a potion and 58 after food. It is set even if the
			// copied item turns out to be gone.
			state.nextTryTick = mimic.f_19797_ + (state.potion ? 100 : 58);
			// Effects are applied only when a matching copied item was actually removed.
			if (VoidMimicLearning.consumeMatching(mimic, consumed)) {
				if (state.potion)
					applyPotion(mimic, consumed);
				else
					applyFood(mimic, consumed);
				if (!state.potion)
					mimic.m_9236_().m_5594_(null, mimic.m_20183_(), SoundEvents.f_12321_, SoundSource.HOSTILE, 0.7f, 1);
			}
			state.stack = ItemStack.f_41583_;
			VoidMimicLearning.reconsiderWeapon(mimic);
			return false;
		}
		// No new use starts during the retry delay, while the mimic already uses an item, or while
		// any other listed action or state is in progress.
		if (mimic.f_19797_ < state.nextTryTick || mimic.m_6117_() || mimic.isMimicShieldGuarding() || mimic.isMimicElytraGliding() || mimic.isMimickingFlight() || mimic.isHammerSpinning() || mimic.hasNativeWeaponAction() || MimicWeaponActionController.busy(mimic) || mimic.getPersistentData().m_128471_("MangoMimicDodgeActive"))
			return false;
		List<ItemStack> stock = VoidMimicLearning.copiedConsumables(mimic);
		if (stock.isEmpty())
			return false;
		// missing is max health minus current health, so 0 at full health.
		float missing = mimic.m_21233_() - mimic.m_21223_();
		ItemStack chosen = ItemStack.f_41583_;
		boolean drink = false;
		// Scoring works as follows. A useful potion scores 60, or 200 when it includes instant
		// healing. Eligible food scores 90 plus the smaller of its nutrition and the rounded-up
		// missing health: nutrition 8 with 5.5 missing gives 96. Ties keep the earlier stack
		// because the comparison is strict.
		int score = Integer.MIN_VALUE;
		for (ItemStack stack : stock) {
			if (stack.m_41619_())
				continue;
			int candidate = Integer.MIN_VALUE;
			boolean potion = stack.m_150930_(Items.f_42589_);
			if (potion && usefulPotion(mimic, stack, missing)) {
				candidate = 60 + (hasInstantHealing(stack) ? 140 : 0);
			} else if (!potion) {
				FoodProperties food = stack.getFoodProperties(mimic);
				if (food != null && food.m_38744_() > 0 && missing >= 3 && safeFood(food))
					candidate = 90 + Math.min(food.m_38744_(), (int) Math.ceil(missing));
			}
			if (candidate > score) {
				score = candidate;
				chosen = stack;
				drink = potion;
			}
		}
		// When nothing qualifies, the next check waits 20 ticks.
		if (chosen.m_41619_() || score == Integer.MIN_VALUE) {
			state.nextTryTick = mimic.f_19797_ + 20;
			return false;
		}
		state.stack = chosen.m_41777_();
		state.stack.m_41764_(1);
		state.potion = drink;
		state.startTick = mimic.f_19797_;
		// The use length comes from the item's use duration, clamped to 8–72 ticks.
		state.duration = Math.max(8, Math.min(72, state.stack.m_41779_()));
		state.active = true;
		mimic.m_8061_(EquipmentSlot.MAINHAND, state.stack.m_41777_());
		mimic.m_6672_(InteractionHand.MAIN_HAND);
		// If starting the use did not take effect, the state is cleared and a retry waits 30
		// ticks.
		if (!mimic.m_6117_()) {
			state.active = false;
			state.nextTryTick = mimic.f_19797_ + 30;
			VoidMimicLearning.reconsiderWeapon(mimic);
			return false;
		}
		mimic.m_21573_().m_26573_();
		return true;
	}

	/**
	 * A food is rejected if any of its possible effects is harmful, regardless of that effect's
	 * chance.
	 */
	private static boolean safeFood(FoodProperties food) {
		for (Pair<MobEffectInstance, Float> chance : food.m_38749_()) {
			MobEffectInstance effect = chance.getFirst();
			if (effect != null && effect.m_19544_().m_19483_() == MobEffectCategory.HARMFUL)
				return false;
		}
		return true;
	}

	private static void applyFood(VoidMimicEntity mimic, ItemStack stack) {
		FoodProperties food = stack.getFoodProperties(mimic);
		if (food == null)
			return;
		// Healing equals the food's nutrition value, with a minimum of 1. Beneficial effects then
		// roll against their listed probabilities.
		mimic.m_5634_(Math.max(1, food.m_38744_()));
		for (Pair<MobEffectInstance, Float> possible : food.m_38749_()) {
			MobEffectInstance effect = possible.getFirst();
			if (effect != null && effect.m_19544_().m_19483_() == MobEffectCategory.BENEFICIAL && mimic.m_217043_().m_188501_() < possible.getSecond())
				mimic.m_7292_(new MobEffectInstance(effect));
		}
	}

	private static boolean hasInstantHealing(ItemStack potion) {
		for (MobEffectInstance instance : PotionUtils.m_43547_(potion))
			if (instance.m_19544_() == MobEffects.f_19601_)
				return true;
		return false;
	}

	/**
	 * A single harmful, excluded or non-healing instant effect rejects the whole potion. Instant
	 * healing counts only with at least 4 health missing. Other effects count when they are
	 * absent, have under 100 ticks left or are weaker than the potion's. Even then, the mimic must
	 * also have a target or meet one of the two other listed conditions.
	 */
	private static boolean usefulPotion(VoidMimicEntity mimic, ItemStack potion, float missing) {
		List<MobEffectInstance> effects = PotionUtils.m_43547_(potion);
		if (effects.isEmpty())
			return false;
		boolean useful = false;
		for (MobEffectInstance effect : effects) {
			MobEffect type = effect.m_19544_();
			if (type.m_19483_() != MobEffectCategory.BENEFICIAL || type == MobEffects.f_19618_)
				return false;
			if (type == MobEffects.f_19601_) {
				if (missing >= 4)
					useful = true;
				continue;
			}
			if (type.m_8093_())
				return false;
			MobEffectInstance existing = mimic.m_21124_(type);
			if ((existing == null || existing.m_19557_() < 100 || existing.m_19564_() < effect.m_19564_()) && (mimic.m_5448_() != null || mimic.m_6060_() || mimic.m_20069_()))
				useful = true;
		}
		return useful;
	}

	private static void applyPotion(VoidMimicEntity mimic, ItemStack potion) {
		for (MobEffectInstance effect : PotionUtils.m_43547_(potion)) {
			if (effect.m_19544_().m_19483_() != MobEffectCategory.BENEFICIAL)
				continue;
			// Instant effects fire once at the potion's amplifier; lasting effects are added as
			// new instances.
			if (effect.m_19544_().m_8093_())
				effect.m_19544_().m_19461_(mimic, mimic, mimic, effect.m_19564_(), 1);
			else
				mimic.m_7292_(new MobEffectInstance(effect));
		}
	}
}
