// Stand-in for Minecraft's Potions (not the real class): the potions this mod names, registered under their ids.
package net.minecraft.world.item.alchemy;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class Potions {
	static final Map<ResourceLocation, Potion> BY_ID = new LinkedHashMap<>();
	/** HARMING: no effect the stand-in has (instant damage is not among them). */
	public static final Potion f_43582_ = register("harming", new Potion());
	/** POISON */
	public static final Potion f_43584_ = register("poison", new Potion(new MobEffectInstance(MobEffects.f_19614_, 900)));
	/** SLOWNESS */
	public static final Potion f_43615_ = register("slowness", new Potion(new MobEffectInstance(MobEffects.f_19597_, 3600)));

	private static Potion register(String id, Potion potion) {
		BY_ID.put(new ResourceLocation(id), potion);
		return potion;
	}
}
