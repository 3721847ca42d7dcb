// Stand-in for Minecraft's EnchantmentCategory (not the real class): the items an enchantment fits, as Forge's create makes them.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.Item;

public class EnchantmentCategory {
	private final String name;
	private final Predicate<Item> delegate;

	private EnchantmentCategory(String name, Predicate<Item> delegate) {
		this.name = name;
		this.delegate = delegate;
	}

	/** Forge's create: a category named name that takes the items the predicate accepts. */
	public static EnchantmentCategory create(String name, Predicate<Item> delegate) {
		return new EnchantmentCategory(name, delegate);
	}

	/** canEnchant */
	public boolean m_7454_(Item item) {
		return delegate.test(item);
	}
}
