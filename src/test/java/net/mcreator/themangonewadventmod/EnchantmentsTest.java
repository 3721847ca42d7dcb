/*
 * Checks the two mod enchantments through the Forge registry. It confirms that lookup by id
 * returns the registered objects, checks their m_6586_ values and which items each accepts, and
 * reads a level put on a stack back through EnchantmentHelper.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEnchantments;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;

class EnchantmentsTest {
	@Test
	void multiThrowAndLungeAreFoundByIdAndFitTheirItems() {
		// The host is started before the registry is read; its return value is not needed.
		TestWorld.host();
		Enchantment multiThrow = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "multi_throw"));
		Enchantment lunge = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "lunge"));
		assertSame(TheMangoNewAdventModModEnchantments.MULTI_THROW.get(), multiThrow);
		assertSame(TheMangoNewAdventModModEnchantments.LUNGE.get(), lunge);
		assertEquals(5, multiThrow.m_6586_());
		// Multi throw fits the aqua dagger and not the lead ingot. Lunge fits the wooden spear and
		// not the katana.
		assertTrue(multiThrow.m_6081_(new ItemStack(TheMangoNewAdventModModItems.AQUA_DAGGER.get())));
		assertFalse(multiThrow.m_6081_(new ItemStack(TheMangoNewAdventModModItems.LEAD_INGOT.get())));
		assertEquals(3, lunge.m_6586_());
		ItemStack spear = new ItemStack(TheMangoNewAdventModModItems.WOODEN_SPEAR.get());
		assertTrue(lunge.m_6081_(spear));
		assertFalse(lunge.m_6081_(new ItemStack(TheMangoNewAdventModModItems.PARRY_MANS_KATANA.get())));
		// A stack's enchantments are kept by id, and the level is read back through the registry.
		spear.m_41663_(lunge, 2);
		assertEquals(2, EnchantmentHelper.m_44843_(lunge, spear));
		// An enchantment that the stack never received reads 0.
		assertEquals(0, EnchantmentHelper.m_44843_(multiThrow, spear));
	}
}
