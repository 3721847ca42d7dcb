/*
 * Declares a beneficial mob effect with a fixed colour and no behaviour of its own.
 */
package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class BlockingMobEffect extends MobEffect {
	public BlockingMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -7566196);
	}
}
