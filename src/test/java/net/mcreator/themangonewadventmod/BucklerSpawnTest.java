/*
 * Tests the gold buckler that some mobs get when they join the level, and the buckler in use.
 * LISTED holds the twelve entity types that can get one, join places a mob on a row along x and
 * adds it to the level, and buckler checks the off-hand item. The first test runs 600 joins and
 * then joins the same mobs again, to show that each mob is rolled once and then carries a
 * persistent "checked" flag. The second raises a buckler against a zombie and hands the same
 * buckler to a void mimic.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.entity.voidmimic.VoidMimicLearning;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class BucklerSpawnTest {
	static final List<EntityType<? extends Mob>> LISTED = List.of(EntityType.f_20531_, EntityType.f_20511_, EntityType.f_20512_, EntityType.f_20497_,
			EntityType.f_20458_, EntityType.f_20562_, EntityType.f_20481_, EntityType.f_20501_, EntityType.f_20524_, EntityType.f_20493_,
			EntityType.f_20513_, EntityType.f_20568_);

	static boolean buckler(Mob mob) {
		return mob.m_21206_().m_41720_() == TheMangoNewAdventModModItems.GOLD_BUCKLER.get();
	}

	static <T extends Mob> T join(T mob, int i) {
		// Mobs are three blocks apart by index; the later loop starts at 600 and 700 to carry on
		// the same row.
		mob.m_6034_(6000 + i * 3, 64, 0);
		TestWorld.level().m_7967_(mob);
		return mob;
	}

	@Test
	void aFifthOfTheListedMobsGetABucklerOnceAndNoOtherMob() {
		List<Mob> mobs = new ArrayList<>();
		// Cycling i over the list size gives each of the twelve types 50 mobs.
		for (int i = 0; i < 600; i++)
			mobs.add(join(LISTED.get(i % LISTED.size()).m_20615_(TestWorld.level()), i));
		long withBuckler = mobs.stream().filter(BucklerSpawnTest::buckler).count();
		// A one-in-five roll on 600 mobs expects 120; the bounds from 75 to 165 leave room for
		// random spread.
		assertTrue(withBuckler > 75 && withBuckler < 165, "about 120 of 600: " + withBuckler);
		for (EntityType<? extends Mob> type : LISTED)
			assertTrue(mobs.stream().anyMatch(m -> m.m_6095_() == type && buckler(m)), type.toString());
		mobs.forEach(m -> assertTrue(m.getPersistentData().m_128471_("checked")));

		// Joining again (a chunk reloaded) rolls no more.
		for (Mob mob : mobs) {
			// Off hands are emptied before the mobs are added again, so a new buckler would show;
			// none may appear.
			mob.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
			TestWorld.level().removeEntity(mob);
			TestWorld.level().m_7967_(mob);
		}
		assertTrue(mobs.stream().noneMatch(BucklerSpawnTest::buckler));

		// A full off hand stays as it is, and a mob of a kind not on the list is never rolled.
		for (int i = 0; i < 100; i++) {
			Mob zombie = EntityType.f_20501_.m_20615_(TestWorld.level());
			// A mob that joins with something already in its off hand keeps that item.
			zombie.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42416_));
			assertSame(Items.f_42416_, join(zombie, 600 + i).m_21206_().m_41720_());
			// This anonymous PathfinderMob subclass uses a listed entity type, yet it is neither
			// rolled nor flagged, so being listed by type alone is not enough.
			Mob other = join(new PathfinderMob(EntityType.f_20501_, TestWorld.level()) {
			}, 700 + i);
			assertTrue(other.m_21206_().m_41619_());
			assertFalse(other.getPersistentData().m_128471_("checked"));
		}
	}

	@Test
	void aBucklerRaisedFiveTicksStopsAZombiesHitFromTheFrontAndTheVoidMimicCopiesItAsAShield() {
		ItemStack buckler = new ItemStack(TheMangoNewAdventModModItems.GOLD_BUCKLER.get());
		ServerPlayer player = BlackHoleBombTest.stand(10000.5, 0.5, 0.0F);
		player.m_21008_(InteractionHand.OFF_HAND, buckler);
		player.f_8941_.m_6261_(player, TestWorld.level(), buckler, InteractionHand.OFF_HAND);
		// The buckler is raised for five ticks, and then the zombie is placed 1.5 blocks ahead
		// along +z, the way the player faces.
		TestWorld.host().tick(5);
		Zombie zombie = TestWorld.zombie(10000.5, 64, 1.5);
		float health = player.m_21223_();
		zombie.m_7327_(player);
		assertEquals(health, player.m_21223_());
		// The player stops using the buckler and the zombie is removed before the mimic part.
		player.m_21253_();
		zombie.m_146870_();
		VoidMimicEntity mimic = VoidMimicTest.copying(10100.5, 6.5, buckler);
		// The items are compared, not the stacks.
		assertSame(buckler.m_41720_(), VoidMimicLearning.copiedShield(mimic).m_41720_());
		mimic.m_146870_();
	}
}
