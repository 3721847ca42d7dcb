/*
 * Turns a sustained full freeze into the freezing effect. Each living tick counts how long the
 * entity has stayed fully frozen; after REQUIRED_TICKS it applies the effect for EFFECT_DURATION
 * ticks and sets a triggered flag. While the effect lasts, the frozen ticks are pinned at the
 * maximum. Leaving the fully frozen state resets both the timer and the flag.
 */
package net.mcreator.themangonewadventmod.handler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FullFreezeTriggerHandler {
	private static final String FREEZE_TIMER = "MangoFullFreezeTimer";
	private static final String FREEZE_TRIGGERED = "MangoFullFreezeTriggered";
	private static final int REQUIRED_TICKS = 100;
	private static final int EFFECT_DURATION = 100;

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		if (entity.m_9236_().m_5776_()) {
			return;
		}

		CompoundTag data = entity.getPersistentData();
		// The effect is looked up on every tick; if the id is not registered, the handler does
		// nothing for any entity.
		MobEffect freezingEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "freezing"));
		if (freezingEffect == null) {
			return;
		}
		// Keep the entity fully frozen while the effect is active
		if (entity.m_21023_(freezingEffect)) {
			entity.m_146917_(entity.m_146891_());
			return;
		}
		// The timer is reset on any tick that is not fully frozen, so the required ticks must be
		// consecutive.
		if (!entity.m_146890_()) {
			data.m_128405_(FREEZE_TIMER, 0);
			data.m_128379_(FREEZE_TRIGGERED, false);
			return;
		}
		// The flag blocks a second application while the entity stays fully frozen after the
		// effect ends; it clears only once the entity leaves the fully frozen state.
		if (data.m_128471_(FREEZE_TRIGGERED)) {
			return;
		}

		// Apply the effect once the entity has stayed fully frozen long enough
		int timer = data.m_128451_(FREEZE_TIMER) + 1;
		data.m_128405_(FREEZE_TIMER, timer);
		// The timer reaches 100 on the hundredth consecutive fully frozen tick, which is five
		// seconds at 20 ticks per second.
		if (timer < REQUIRED_TICKS) {
			return;
		}

		entity.m_7292_(new MobEffectInstance(freezingEffect, EFFECT_DURATION, 0, false, true, true));
		entity.m_146917_(entity.m_146891_());
		data.m_128379_(FREEZE_TRIGGERED, true);
	}
}
