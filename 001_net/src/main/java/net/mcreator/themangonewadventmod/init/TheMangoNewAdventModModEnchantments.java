/*
 * Registers the mod's two enchantments, multi_throw and lunge, under its namespace; each lambda
 * creates its instance only during the enchantment registry event.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.enchantment.LungeEnchantment;
import net.mcreator.themangonewadventmod.enchantment.MultiThrowEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TheMangoNewAdventModModEnchantments {
	/**
	 * Like the other registries, this takes effect only once REGISTRY is attached to the mod event
	 * bus.
	 */
	public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "the_mango_new_advent_mod");
	public static final RegistryObject<Enchantment> MULTI_THROW = REGISTRY.register("multi_throw", () -> new MultiThrowEnchantment());
	public static final RegistryObject<Enchantment> LUNGE = REGISTRY.register("lunge", () -> new LungeEnchantment());
}
