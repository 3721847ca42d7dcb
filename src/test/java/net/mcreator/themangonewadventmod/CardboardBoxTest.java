/*
 * Tests the cardboard box mob through box, which spawns one at x and z 0.5, owned by a player's
 * UUID unless owner is null. The first test takes an owned box through riding its owner, the hide
 * and hide-out animation states, passing hits to the owner, and removal once ownerless. The second
 * checks that hide-out waits for the hide to finish and that a box made in the client level passes
 * no hit on. Both use the host's one shared player, so each sets the player's health itself.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.CardboardMobEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

class CardboardBoxTest {
	static CardboardMobEntity box(ServerPlayer owner, double x) {
		CardboardMobEntity box = TheMangoNewAdventModModEntities.CARDBOARD_MOB.get().m_20615_(TestWorld.level());
		box.m_6034_(x, 64, 0.5);
		if (owner != null)
			box.setOwnerUUID(owner.m_20148_());
		TestWorld.level().m_7967_(box);
		return box;
	}

	@Test
	void anOwnedBoxRidesOnItsPlayerHidesOnCueAndPassesOthersHitsToThePlayer() {
		ServerPlayer player = TestWorld.host().player();
		// A stone block under the player gives it a floor at height 64.
		TestWorld.level().m_46597_(BlockPos.m_274561_(82000, 63, 0), Blocks.f_50069_.m_49966_());
		player.m_6034_(82000.5, 64, 0.5);
		player.m_20256_(Vec3.f_82478_);
		player.m_146922_(45.0F);
		player.m_6858_(true);
		player.m_21153_(20.0F);
		CardboardMobEntity box = box(player, 82005.5);
		TestWorld.host().tick();
		// The box starts five blocks away; after one tick it must share the player's position and
		// the yaw of 45, and report the flag set on the player by m_6858_.
		assertEquals(player.m_20182_(), box.m_20182_());
		assertEquals(45.0F, box.m_146908_());
		assertTrue(box.m_20142_());

		box.beginHide(player);
		// Hide-start lasts 25 ticks: after 24 the state is still hide-start, and the 25th tick
		// moves it to hide.
		TestWorld.host().tick(24);
		assertEquals(CardboardMobEntity.STATE_HIDE_START, box.getAnimationStateName());
		TestWorld.host().tick();
		assertEquals(CardboardMobEntity.STATE_HIDE, box.getAnimationStateName());
		box.beginHideOut();
		// Hiding out takes 25 ticks to get back to the normal state.
		TestWorld.host().tick(25);
		assertEquals(CardboardMobEntity.STATE_NORMAL, box.getAnimationStateName());

		// A hit from the owner is rejected and costs the owner nothing.
		assertFalse(box.m_6469_(TestWorld.level().m_269111_().m_269075_(player), 3.0F));
		assertEquals(20.0F, player.m_21223_());
		Zombie zombie = TestWorld.zombie(82003.5, 64, 0.5);
		assertTrue(box.m_6469_(TestWorld.level().m_269111_().m_269333_(zombie), 3.0F));
		// The zombie's 3.0 hit is accepted but lands on the owner, 20 to 17, while the box stays
		// at its maximum health.
		assertEquals(17.0F, player.m_21223_());
		assertEquals(box.m_21233_(), box.m_21223_());
		zombie.m_146870_();

		CardboardMobEntity ownerless = box(null, 82010.5);
		TestWorld.host().tick();
		// A box with no owner is removed within one tick, and so is an owned box whose owner is
		// cleared.
		assertTrue(ownerless.m_213877_());
		box.setOwnerUUID(null);
		TestWorld.host().tick();
		assertTrue(box.m_213877_());
		// The flag and health are reset because the host player is shared.
		player.m_6858_(false);
		player.m_21153_(20.0F);
	}

	@Test
	void hidingOutWaitsForTheFullHideAndTheClientsBoxPassesNoHitOn() {
		ServerPlayer player = TestWorld.host().player();
		player.m_6034_(82100.5, 64, 0.5);
		player.m_21153_(20.0F);
		CardboardMobEntity box = box(player, 82100.5);
		box.beginHide(player);
		TestWorld.host().tick(10);
		box.beginHideOut();
		// Ten ticks into the 25-tick hide-start, the hide-out call does not change the state; 15
		// ticks later, at tick 25, the box has moved on to hide.
		assertEquals(CardboardMobEntity.STATE_HIDE_START, box.getAnimationStateName());
		TestWorld.host().tick(15);
		assertEquals(CardboardMobEntity.STATE_HIDE, box.getAnimationStateName());
		box.m_146870_();

		// This box is made in the client level and never added. Its hit is accepted, yet the
		// player stays at 20.
		CardboardMobEntity seen = TheMangoNewAdventModModEntities.CARDBOARD_MOB.get().m_20615_(TestWorld.host().client.f_91073_);
		seen.setOwnerUUID(player.m_20148_());
		Zombie zombie = TestWorld.zombie(82103.5, 64, 0.5);
		assertTrue(seen.m_6469_(TestWorld.level().m_269111_().m_269333_(zombie), 3.0F));
		assertEquals(20.0F, player.m_21223_());
		zombie.m_146870_();
	}
}
