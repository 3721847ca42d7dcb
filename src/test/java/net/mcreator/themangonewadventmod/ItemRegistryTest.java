/*
 * Resolves every public static RegistryObject field of the mod's item holder by reflection and
 * checks that each resolved item and its id map to each other both ways in the Forge item
 * registry, always under the mod's namespace. The field count must then equal both the register's
 * entry count and the number of registry keys in the mod's namespace. Together these mean every
 * field is registered and every registered item in that namespace has a field.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

class ItemRegistryTest {
	@Test
	void everyItemIsFoundByItsIdAndEveryFieldResolves() throws Exception {
		TestWorld.host();
		int fields = 0;
		for (Field field : TheMangoNewAdventModModItems.class.getFields()) {
			// Skipping these keeps the register field and any non-item members out of the count
			// compared below.
			if (!Modifier.isStatic(field.getModifiers()) || field.getType() != RegistryObject.class)
				continue;
			RegistryObject<?> entry = (RegistryObject<?>) field.get(null);
			Item item = (Item) entry.get();
			ResourceLocation id = entry.getId();
			assertEquals("the_mango_new_advent_mod", id.m_135827_());
			// The field name is the failure message, so a mismatch names the field.
			assertSame(item, ForgeRegistries.ITEMS.getValue(id), field.getName());
			assertEquals(id, ForgeRegistries.ITEMS.getKey(item));
			// An item with a class of the mod's own is registered under the class name in snake case, less "Item".
			String name = item.getClass().getSimpleName();
			if (item.getClass().getName().startsWith("net.mcreator."))
				assertEquals(name.substring(0, name.length() - 4).replaceAll("(?<=.)([A-Z])", "_$1").toLowerCase(), id.m_135815_());
			fields++;
		}
		long mine = ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.m_135827_().equals("the_mango_new_advent_mod")).count();
		assertEquals(TheMangoNewAdventModModItems.REGISTRY.getEntries().size(), fields);
		assertEquals(fields, mine);
	}
}
