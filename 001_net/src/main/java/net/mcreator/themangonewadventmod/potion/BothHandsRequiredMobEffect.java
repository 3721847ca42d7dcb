/*
 * Declares a harmful mob effect with a fixed colour and no behaviour of its own.
 */
package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class BothHandsRequiredMobEffect extends MobEffect {
	public BothHandsRequiredMobEffect() {
		super(MobEffectCategory.HARMFUL, -3368602);
	}
}
