/*
 * Declares a beneficial mob effect with a fixed colour and no behaviour of its own.
 */
package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class FallDamageIgnoreMobEffect extends MobEffect {
	public FallDamageIgnoreMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1641729);
	}
}
