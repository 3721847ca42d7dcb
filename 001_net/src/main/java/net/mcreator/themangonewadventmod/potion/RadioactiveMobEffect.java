/*
 * A harmful status effect with its own colour; the class adds no behaviour to it.
 */
package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class RadioactiveMobEffect extends MobEffect {
	public RadioactiveMobEffect() {
		super(MobEffectCategory.HARMFUL, -10027264);
	}
}
