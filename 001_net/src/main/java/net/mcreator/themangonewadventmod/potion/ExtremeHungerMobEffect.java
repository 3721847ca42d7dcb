/*
 * Declares a harmful mob effect with a fixed colour and no behaviour of its own.
 */
package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ExtremeHungerMobEffect extends MobEffect {
	public ExtremeHungerMobEffect() {
		super(MobEffectCategory.HARMFUL, -7644629);
	}
}
