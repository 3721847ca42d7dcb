package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Shown on a void mimic while it dodge-rolls. The dodge code adds it when the roll starts and
 * removes it when the roll ends; the movement lives there, so the effect itself does nothing.
 */
public class RollingMobEffect extends MobEffect {
	public RollingMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -3355444);
	}
}
