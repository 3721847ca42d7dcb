/*
 * Defines a beneficial effect with two attribute modifiers: a -0.3 MULTIPLY_TOTAL on f_22284_,
 * which scales it by 0.7 at amplifier 0, and a +0.5 ADDITION on f_22278_. It also plays a sound on
 * the server whenever its modifiers are added.
 */
package net.mcreator.themangonewadventmod.potion;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class BerserkMobEffect extends MobEffect {

	public BerserkMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -10092544);

		m_19472_(Attributes.f_22284_, "af2ae167-1c11-4dc5-9798-a61b90d45501", -0.3D, AttributeModifier.Operation.MULTIPLY_TOTAL);
		m_19472_(Attributes.f_22278_, "af2ae167-1c11-4dc5-9798-a61b90d45502", 0.5D, AttributeModifier.Operation.ADDITION);
	}

	/**
	 * super runs first, so the modifiers are in place before the sound. The m_5776_() check keeps
	 * the sound call on the server side.
	 */
	@Override
	public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6385_(entity, attributeMap, amplifier);
		if (!entity.m_9236_().m_5776_()) {
			entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12363_, SoundSource.HOSTILE, 1.0F, 0.85F);
		}
	}

	/**
	 * Answers true for every duration and amplifier. This class adds no m_6742_ of its own, so the
	 * answer gates no per-tick work here.
	 */
	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
