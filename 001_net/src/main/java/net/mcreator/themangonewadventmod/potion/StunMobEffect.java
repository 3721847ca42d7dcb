package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Put on what a heavy smash hits (the big hammer's smash, the void mimic's hammer and ground
 * slam), for 20 to 40 ticks. The stunned entity cannot walk while it lasts.
 */
public class StunMobEffect extends MobEffect {
	public StunMobEffect() {
		super(MobEffectCategory.HARMFUL, -154);
		// MULTIPLY_TOTAL by -1.0 scales movement speed to zero while the effect lasts.
		m_19472_(Attributes.f_22279_, "5d0b8a4e-3f61-4c1e-9a27-6b1f0d2c7e91", -1.0D, AttributeModifier.Operation.MULTIPLY_TOTAL);
	}
}
