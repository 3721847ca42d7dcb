/*
 * A beneficial status effect with its own colour; the class itself adds no behaviour to it.
 */
package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class RangedResistanceMobEffect extends MobEffect {
	public RangedResistanceMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -6724045);
	}
}
