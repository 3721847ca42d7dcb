/*
 * A beneficial status effect with its own colour; the class adds no behaviour to it.
 */
package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class MobGuardingMobEffect extends MobEffect {
	public MobGuardingMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -10053172);
	}
}
