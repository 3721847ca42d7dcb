/*
 * Walks every entry of the mod's entity registry. For each entry it checks that the Forge registry
 * holds the same type under its id, that the type creates an entity in the test level, and that
 * living entities have default attributes and start at full health. Entities that join the level
 * are ticked once and then discarded. The Frostbite's own attribute values are checked last.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.FrostbiteEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

class EntityRegistryTest {
	@Test
	void everyEntityTypeSpawnsFromItsEntryAndTheLivingOnesHaveTheirAttributes() {
		TestWorld.host();
		List<Entity> joined = new ArrayList<>();
		for (RegistryObject<EntityType<?>> entry : TheMangoNewAdventModModEntities.REGISTRY.getEntries()) {
			EntityType<?> type = entry.get();
			// The entry id in each failure message names the failing entry.
			assertSame(type, ForgeRegistries.ENTITY_TYPES.getValue(entry.getId()), entry.getId().toString());
			Entity entity = type.m_20615_(TestWorld.level());
			assertNotNull(entity, entry.getId().toString());
			assertSame(type, entity.m_6095_());
			if (entity instanceof LivingEntity living)
				assertTrue(DefaultAttributes.m_22301_(type) && living.m_21223_() == living.m_21233_(), entry.getId().toString());
			// Each entity goes 4 blocks further along x than the last one that joined, starting
			// from x 9000, so they do not overlap.
			entity.m_6034_(9000 + 4 * joined.size(), 64, 0);
			// Only entities the level accepted are kept for the tick and the cleanup.
			if (TestWorld.level().m_7967_(entity))
				joined.add(entity);
		}
		// Each one that joined (a heart bullet without a shooter never does) runs its tick.
		assertEquals(TheMangoNewAdventModModEntities.REGISTRY.getEntries().size() - 1, joined.size());
		// One tick runs each joined entity's tick, and the test fails if any of them throws.
		TestWorld.host().tick();
		joined.forEach(Entity::m_146870_);

		// The Frostbite takes its own builder's values over the zombie's.
		FrostbiteEntity frostbite = TheMangoNewAdventModModEntities.FROSTBITE.get().m_20615_(TestWorld.level());
		assertEquals(24.0F, frostbite.m_21223_());
		assertEquals(24.0D, frostbite.m_21133_(Attributes.f_22276_));
		assertEquals(0.2D, frostbite.m_21133_(Attributes.f_22279_), 1e-9);
		assertEquals(3.0D, frostbite.m_21133_(Attributes.f_22281_));
		assertEquals(0.0D, frostbite.m_21133_(Attributes.f_22284_));
		assertEquals(32.0D, frostbite.m_21133_(Attributes.f_22277_));
	}
}
