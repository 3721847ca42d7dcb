// Stand-in for Forge's CompoundIngredient (not the real class): accepts what any of its parts accepts.
package net.minecraftforge.common.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class CompoundIngredient extends Ingredient {
	private final List<Ingredient> children;

	private CompoundIngredient(List<Ingredient> children) {
		this.children = children;
	}

	public static Ingredient of(Ingredient... children) {
		return new CompoundIngredient(List.of(children));
	}

	@Override
	public boolean test(ItemStack stack) {
		return children.stream().anyMatch(child -> child.test(stack));
	}
}
