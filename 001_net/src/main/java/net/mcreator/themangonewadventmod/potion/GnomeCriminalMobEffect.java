package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Marks a player at the top wanted level. The crime system adds and removes it, and its
 * removal or expiry clears the wanted level there; the effect itself does nothing.
 */
public class GnomeCriminalMobEffect extends MobEffect {
	public GnomeCriminalMobEffect() {
		super(MobEffectCategory.HARMFUL, -3407872);
	}
}
