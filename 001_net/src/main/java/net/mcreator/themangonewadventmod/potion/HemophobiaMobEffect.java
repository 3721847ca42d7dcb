/*
 * A harmful status effect with its own colour; the class adds no behaviour to it.
 */
package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class HemophobiaMobEffect extends MobEffect {
	public HemophobiaMobEffect() {
		super(MobEffectCategory.HARMFUL, -6750208);
	}
}
