/*
 * Defines a beneficial effect with two MULTIPLY_TOTAL modifiers, on f_22283_ and f_22279_. m_7048_
 * derives their amounts from the amplifier.
 */
package net.mcreator.themangonewadventmod.potion;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MushroomizedMobEffect extends MobEffect {
	public MushroomizedMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
		m_19472_(Attributes.f_22283_, "b8dbe185-a155-4baf-8a1d-4ef6ba0cc101", 1.0D, AttributeModifier.Operation.MULTIPLY_TOTAL);
		m_19472_(Attributes.f_22279_, "b8dbe185-a155-4baf-8a1d-4ef6ba0cc102", 0.2D, AttributeModifier.Operation.MULTIPLY_TOTAL);
	}

	/**
	 * The amplifier is clamped to 0..4 and the modifier is matched by UUID. The first grows from
	 * 1.0 by 0.15 per level, and the second from 0.2 by 0.2. Amplifier 2 gives 1.3 and 0.6,
	 * scaling by 2.3 and 1.6, and amplifier 9 counts as 4. Any other modifier falls back to super.
	 */
	@Override
	public double m_7048_(int amplifier, AttributeModifier modifier) {
		int level = Math.min(Math.max(amplifier, 0), 4);
		if (modifier.m_22209_().equals(UUID.fromString("b8dbe185-a155-4baf-8a1d-4ef6ba0cc101")))
			return 1.0D + level * 0.15D;
		if (modifier.m_22209_().equals(UUID.fromString("b8dbe185-a155-4baf-8a1d-4ef6ba0cc102")))
			return 0.2D + level * 0.2D;
		return super.m_7048_(amplifier, modifier);
	}

	/**
	 * True for every duration and amplifier. This class defines no m_6742_ override.
	 */
	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
