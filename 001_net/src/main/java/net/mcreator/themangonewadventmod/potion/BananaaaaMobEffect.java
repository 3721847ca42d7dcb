/*
 * Declares a neutral mob effect with a fixed colour and no behaviour of its own.
 */
package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class BananaaaaMobEffect extends MobEffect {
	public BananaaaaMobEffect() {
		super(MobEffectCategory.NEUTRAL, -7883);
	}
}
