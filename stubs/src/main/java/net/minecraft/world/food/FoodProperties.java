// Stand-in for Minecraft's FoodProperties (not the real class): the nutrition and the effects (each with its chance) of a food.
package net.minecraft.world.food;

import java.util.List;

import com.mojang.datafixers.util.Pair;

import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
	private final int nutrition;
	private final List<Pair<MobEffectInstance, Float>> effects;

	public FoodProperties(int nutrition, List<Pair<MobEffectInstance, Float>> effects) {
		this.nutrition = nutrition;
		this.effects = List.copyOf(effects);
	}

	/** getNutrition */
	public int m_38744_() {
		return nutrition;
	}

	/** getEffects */
	public List<Pair<MobEffectInstance, Float>> m_38749_() {
		return effects;
	}
}
