/*
 * A beneficial status effect with its own colour; the class adds no behaviour to it.
 */
package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class PlayerGuardMobEffect extends MobEffect {
	public PlayerGuardMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -13395457);
	}
}
