// Stand-in for Minecraft's Ingredient (not the real class): which stacks a recipe slot or a repair accepts.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
	private static final Ingredient EMPTY = new Ingredient(List.of(), null);
	private final List<Item> items;
	private final TagKey<Item> tag;

	/** For Forge's ingredient kinds, which test stacks their own way. */
	protected Ingredient() {
		this(List.of(), null);
	}

	private Ingredient(List<Item> items, TagKey<Item> tag) {
		this.items = items;
		this.tag = tag;
	}

	/** empty: accepts nothing but an empty stack. */
	public static Ingredient m_151265_() {
		return EMPTY;
	}

	/** of: any stack of one of these stacks' items. */
	public static Ingredient m_43927_(ItemStack... stacks) {
		List<Item> items = new ArrayList<>();
		for (ItemStack stack : stacks)
			if (!stack.m_41619_())
				items.add(stack.m_41720_());
		return items.isEmpty() ? EMPTY : new Ingredient(List.copyOf(items), null);
	}

	/** of: any stack whose item is in the tag. */
	public static Ingredient m_204132_(TagKey<Item> tag) {
		return new Ingredient(List.of(), tag);
	}

	@Override
	public boolean test(ItemStack stack) {
		if (stack == null)
			return false;
		if (this == EMPTY)
			return stack.m_41619_();
		if (stack.m_41619_())
			return false;
		return items.contains(stack.m_41720_()) || (tag != null && stack.m_204117_(tag));
	}
}
