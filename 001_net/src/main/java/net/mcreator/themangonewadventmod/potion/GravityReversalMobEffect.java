package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * While the local player has it, the camera is turned upside down by the client camera mixin.
 * The effect itself does nothing.
 */
public class GravityReversalMobEffect extends MobEffect {
	public GravityReversalMobEffect() {
		super(MobEffectCategory.HARMFUL, -10079284);
	}
}
