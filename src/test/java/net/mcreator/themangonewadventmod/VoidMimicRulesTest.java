/*
 * Checks limits on the mimic's behaviour, each scene on its own floor built with VoidMimicTest
 * helpers. A king-mango copy drops a ground slam it is casting once the king is gone, so a player
 * standing in range is never stunned. A zombie copy never rolls when hit, and a player copy's
 * shield guard does not stop a hit from behind. A player copy holding five copied foods, two
 * health below maximum, eats none in 80 ticks.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.KingMangoEntity;
import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.entity.voidmimic.VoidMimicLearning;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The rules the Void Mimic's skills, dodge, consumables and shield rest on. */
class VoidMimicRulesTest {
	@Test
	void aSlamBeingCastIsDroppedWhenTheKingIsGoneAndTheCopyWithIt() {
		VoidMimicTest.floor(9620, -7, 9660, 7);
		// The player starts far off, with 1000 health.
		ServerPlayer player = VoidMimicTest.player(9600.5, 0.5);
		VoidMimicEntity mimic = VoidMimicTest.mimic(9650.5, 64, 0.5);
		KingMangoEntity king = TheMangoNewAdventModModEntities.KING_MANGO.get().m_20615_(TestWorld.level());
		king.m_6034_(9655.5, 64, 0.5);
		TestWorld.level().m_7967_(king);
		VoidMimicTest.morphInto(mimic, "the_mango_new_advent_mod:king_mango");
		mimic.m_6710_(player);
		// the player keeps 4 blocks off, where only the slam is in range
		for (int i = 0; i < 200 && !"ground_slam".equals(mimic.getMimicSkillAnimation()); i++) {
			player.m_6034_(mimic.m_20185_() - 4.0D, 64, 0.5);
			TestWorld.host().tick();
		}
		assertEquals("ground_slam", mimic.getMimicSkillAnimation());
		// The king is removed mid-cast.
		king.m_146870_();
		// For 30 ticks the player stands 2 blocks off, in slam range, yet must not be stunned, so
		// the cast was dropped.
		for (int i = 0; i < 30; i++) {
			player.m_6034_(mimic.m_20185_() - 2.0D, 64, 0.5);
			TestWorld.host().tick();
		}
		assertNull(player.m_21124_(TheMangoNewAdventModModMobEffects.STUN.get()));
		mimic.m_146870_();
	}

	@Test
	void onlyAPlayerCopyRollsAndTheGuardCoversOnlyTheFront() {
		VoidMimicTest.floor(9943, -7, 9987, 7);
		ServerPlayer player = VoidMimicTest.player(9990.5, 60.5);
		// This is a tough zombie for the mimic to copy, 4 blocks away.
		Zombie zombie = MeleeItemsTest.tough(9954.5, 0.5);
		VoidMimicEntity mimic = VoidMimicTest.mimic(9950.5, 64, 0.5);
		VoidMimicTest.morphInto(mimic, "minecraft:zombie");
		// Over twenty hits from the player, the dodge flag stays off after every one while the
		// mimic is in zombie form.
		for (int i = 0; i < 20; i++) {
			MeleeItemsTest.hit(player, mimic);
			assertFalse(mimic.getPersistentData().m_128471_("MangoMimicDodgeActive"));
		}
		mimic.m_146870_();
		zombie.m_146870_();

		// A new player copy holds the sword, and the player then takes up the shield for the guard
		// to copy.
		VoidMimicEntity guard = VoidMimicTest.copying(9980.5, 3.5, new ItemStack(Items.f_42392_));
		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
		// The loop waits up to 60 ticks for the guard copied from the player's shield to go up.
		for (int i = 0; i < 60 && !guard.isMimicShieldGuarding(); i++)
			TestWorld.host().tick();
		assertTrue(guard.isMimicShieldGuarding());
		float health = guard.m_21223_();
		// from behind: the guard faces the player's old place
		player.m_6034_(guard.m_20185_(), 64, guard.m_20189_() - 3.0D);
		MeleeItemsTest.hit(player, guard);
		// The hit from behind hurts despite the raised guard.
		assertTrue(guard.m_21223_() < health);
		// The shield is taken off the shared player for later tests.
		player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
		guard.m_146870_();
	}

	@Test
	void itEatsOnlyWith3HealthMissing() {
		VoidMimicTest.floor(9995, -7, 10006, 7);
		VoidMimicEntity mimic = VoidMimicTest.copying(10000.5, 3.5, new ItemStack(Items.f_42580_, 5));
		// Health is set two below the maximum, one short of the three the test's name requires.
		float health = mimic.m_21233_() - 2.0F;
		mimic.m_21153_(health);
		TestWorld.host().tick(80);
		// Eighty ticks pass without healing.
		assertEquals(health, mimic.m_21223_());
		// All five are still consumable, so none was eaten.
		assertTrue(VoidMimicLearning.consume(mimic, Items.f_42580_, 5));
		mimic.m_146870_();
	}
}
