/*
 * Declares a neutral mob effect with a fixed colour and no behaviour of its own.
 */
package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class FlintDaggerIgniteMobEffect extends MobEffect {
	public FlintDaggerIgniteMobEffect() {
		super(MobEffectCategory.NEUTRAL, -39424);
	}
}
