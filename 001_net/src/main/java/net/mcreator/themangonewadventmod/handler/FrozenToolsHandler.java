/*
 * Builds a per-attacker combo in which every third consecutive direct hit on the same target, made
 * with a weapon from the frozen_tools tag, extends that target's freezing effect. The attacker's
 * persistent data holds the last target UUID and the running hit count. A hit with an empty or
 * untagged weapon clears both. The effect is looked up by id in the Forge registry, and nothing is
 * applied if it is not registered.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FrozenToolsHandler {
	private static final TagKey<Item> FROZEN_TOOLS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "frozen_tools"));
	private static final ResourceLocation FREEZING_EFFECT = new ResourceLocation("the_mango_new_advent_mod", "freezing");
	private static final String TARGET_UUID_KEY = "MangoFrozenToolsTarget";
	private static final String HIT_COUNT_KEY = "MangoFrozenToolsHits";
	/**
	 * Durations are in ticks: each freeze adds 40 ticks, and the total is capped at 120.
	 */
	private static final int HITS_PER_FREEZE = 3;
	private static final int FREEZE_ADD_TICKS = 40;
	private static final int FREEZE_MAX_TICKS = 120;

	private FrozenToolsHandler() {
	}

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		LivingEntity target = event.getEntity();
		if (target.m_9236_().m_5776_()) {
			return;
		}
		// Zero or negative damage neither advances nor resets the combo.
		if (event.getAmount() <= 0.0F) {
			return;
		}
		Entity sourceEntity = event.getSource().m_7639_();
		Entity directEntity = event.getSource().m_7640_();
		if (!(sourceEntity instanceof LivingEntity attacker)) {
			return;
		}
		// A projectile is its own direct entity, so only hits delivered by the attacker itself
		// count.
		if (directEntity != attacker) {
			return;
		}
		CompoundTag data = attacker.getPersistentData();
		ItemStack weapon = attacker.m_21205_();
		// Switching to an untagged or empty weapon mid-combo clears the count, so the next tagged
		// hit starts again at 1.
		if (weapon.m_41619_() || !weapon.m_204117_(FROZEN_TOOLS)) {
			clearCombo(data);
			return;
		}

		// Count consecutive hits on the same target
		UUID targetUuid = target.m_20148_();
		int hitCount;
		// Hitting a different target stores its UUID and restarts at 1; the old count does not
		// need clearing because it is overwritten below.
		if (data.m_128403_(TARGET_UUID_KEY) && targetUuid.equals(data.m_128342_(TARGET_UUID_KEY))) {
			hitCount = data.m_128451_(HIT_COUNT_KEY) + 1;
		} else {
			data.m_128362_(TARGET_UUID_KEY, targetUuid);
			hitCount = 1;
		}

		// Hits 1 and 2 only store the count; hit 3 falls through to the freeze.
		if (hitCount < HITS_PER_FREEZE) {
			data.m_128405_(HIT_COUNT_KEY, hitCount);
			return;
		}

		data.m_128362_(TARGET_UUID_KEY, targetUuid);
		// Resetting to 0 makes the next hit on the same target count as 1, so each further freeze
		// needs three more hits.
		data.m_128405_(HIT_COUNT_KEY, 0);
		MobEffect freezing = ForgeRegistries.MOB_EFFECTS.getValue(FREEZING_EFFECT);
		if (freezing == null) {
			return;
		}
		// Extend the existing freezing effect, capped at the maximum duration
		MobEffectInstance current = target.m_21124_(freezing);
		int currentDuration = current == null ? 0 : current.m_19557_();
		// With 100 ticks left, the new duration is min(120, 140) = 120; with no current effect, it
		// is 40.
		int nextDuration = Math.min(FREEZE_MAX_TICKS, currentDuration + FREEZE_ADD_TICKS);
		// Keeps the existing amplifier, so reapplying the effect does not lower a stronger level.
		int amplifier = current == null ? 0 : current.m_19564_();
		target.m_147207_(new MobEffectInstance(freezing, nextDuration, amplifier, false, true, true), attacker);
	}

	/**
	 * Removing both keys means the next tagged hit on any target starts a fresh combo at 1.
	 */
	private static void clearCombo(CompoundTag data) {
		data.m_128473_(TARGET_UUID_KEY);
		data.m_128473_(HIT_COUNT_KEY);
	}
}
