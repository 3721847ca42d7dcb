/*
 * Declares a beneficial mob effect with a fixed colour and no behaviour of its own.
 */
package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class DesertPredatorRiposteWorkedMobEffect extends MobEffect {
	public DesertPredatorRiposteWorkedMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -2047888);
	}
}
