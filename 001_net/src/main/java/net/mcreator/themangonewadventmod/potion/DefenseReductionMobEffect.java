/*
 * Defines a harmful effect that subtracts a flat amount from f_22284_. m_7048_ sets the size of
 * that amount from the amplifier.
 */
package net.mcreator.themangonewadventmod.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class DefenseReductionMobEffect extends MobEffect {
	public DefenseReductionMobEffect() {
		super(MobEffectCategory.HARMFUL, -6710887);
		m_19472_(Attributes.f_22284_, "a1b2c3d4-e5f6-7890-abcd-ef1234567890",
				-4, AttributeModifier.Operation.ADDITION);
	}

	/**
	 * Returns a new list on each call, holding a single f_42747_ stack.
	 */
	public List<ItemStack> getCurativeItems() {
		ArrayList<ItemStack> cures = new ArrayList<>();
		cures.add(new ItemStack(Items.f_42747_));
		return cures;
	}

	/**
	 * Ignores the modifier's own amount and returns -4 per level instead. Amplifier 0 gives -4,
	 * and amplifier 2 gives -12.
	 */
	@Override
	public double m_7048_(int amplifier, AttributeModifier modifier) {
		return (double) (-4 * (amplifier + 1));
	}
}
