/*
 * Drives the ragdoll feature end to end through the test host. ragdollReady builds a stone floor
 * and places both the server player and its client twin holding the test item. Each test
 * right-clicks the item, ticks the host, and checks server state, client state or the physics
 * body. cleanUp undoes all of it. Each test uses its own distant x, so floors and bodies from
 * different tests never overlap, and every test ends with cleanUp because they all share the
 * host's player.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.client.ragdoll.RagdollClientState;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.ragdoll.RagdollServerManager;
import net.mcreator.themangonewadventmod.ragdoll.physics.RagdollBody;
import net.minecraft.client.Options;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

class PlayerRagdollTest {
	/** A stone floor at y 63 around x; the player stands at the given height, holding the test item in both twins. */
	static ServerPlayer ragdollReady(double x, double y) {
		// Lays a 17 by 17 stone floor at y 63, from x-8 to x+8 and z -8 to 8, around the player's
		// z of 0.5.
		for (int i = -8; i <= 8; i++)
			for (int z = -8; z <= 8; z++)
				TestWorld.level().m_46597_(BlockPos.m_274561_(x + i, 63, z), Blocks.f_50069_.m_49966_());
		ServerPlayer player = TestWorld.host().player();
		// Both the server player and the client's local player are moved, so the client side
		// starts where the server does.
		player.m_6034_(x, y, 0.5D);
		TestWorld.host().client.f_91074_.m_6034_(x, y, 0.5D);
		D10Test.holdInBothTwins(new ItemStack(TheMangoNewAdventModModItems.RAGDOLL_TEST_ITEM.get()));
		return player;
	}

	/**
	 * Empties both hands, drops the ragdoll effect, and ticks once so the removal takes hold. It
	 * then sets m_21153_ back to 20.0, the value the landing test reads as unhurt.
	 */
	static void cleanUp(ServerPlayer player) {
		D10Test.holdInBothTwins(ItemStack.f_41583_);
		player.m_21195_(TheMangoNewAdventModModMobEffects.RAGDOLL_PHYSICS.get());
		TestWorld.host().tick();
		player.m_21153_(20.0F);
	}

	@Test
	void rightClickingTheTestItemRagdollsThePlayerUntilTheEffectEnds() {
		ServerPlayer player = ragdollReady(50000.5D, 64.0D);
		D10Test.rightClick();
		// The effect read back right after the click must give 100 once one is added to it.
		assertEquals(100, player.m_21124_(TheMangoNewAdventModModMobEffects.RAGDOLL_PHYSICS.get()).m_19557_() + 1);
		assertTrue(RagdollServerManager.isActive(player));
		// f_19794_ stays true for as long as the ragdoll lasts and is false again once it ends.
		assertTrue(player.f_19794_);
		assertTrue(RagdollClientState.isActive(player.m_20148_()));
		// Moves the selected hotbar slot one to the right, wrapping 8 to 0. After 40 ticks the old
		// slot must be back, which shows the ragdoll locks the slot.
		int slot = player.m_150109_().f_35977_;
		player.m_150109_().f_35977_ = (slot + 1) % 9;
		TestWorld.host().tick(40);
		assertEquals(slot, player.m_150109_().f_35977_, "the hotbar slot is locked");
		// Lying down, the body's feet position is under the floor's top, never through the floor.
		assertTrue(player.m_20186_() > 63.0D && player.m_20186_() < 64.0D, "it lies on the floor: " + player.m_20186_());
		assertTrue(player.f_19794_);
		// 40 plus 60 ticks covers the 100 of the effect, so by now it has ended and every flag
		// must have cleared.
		TestWorld.host().tick(60);
		assertFalse(RagdollServerManager.isActive(player));
		assertFalse(player.f_19794_);
		assertFalse(RagdollClientState.isActive(player.m_20148_()));
		// The player must have been put where its bounding box collides with nothing, rather than
		// left inside the floor.
		assertTrue(TestWorld.level().m_45756_(player, player.m_20191_()), "it stands on a free spot");
		cleanUp(player);
	}

	@Test
	void whileRagdolledTheClientsInputIsZeroedAndAHeldStrafeKeyRollsTheBody() {
		// Starting 20 blocks above the floor keeps the body falling while the keys are tested, as
		// the roll comment below needs.
		ServerPlayer player = ragdollReady(52000.5D, 84.0D);
		// Both twins face yaw 0, the south facing the roll check relies on.
		player.m_146922_(0.0F);
		TestWorld.host().client.f_91074_.m_146922_(0.0F);
		D10Test.rightClick();
		Options options = TestWorld.host().client.f_91066_;
		// Holds f_92085_ and the jump key f_92089_. After one tick the client's movement input
		// must read zero and the jump key must have been released.
		options.f_92085_.m_7249_(true);
		options.f_92089_.m_7249_(true);
		TestWorld.host().tick();
		assertEquals(0.0F, TestWorld.host().client.f_91074_.f_108618_.f_108567_);
		assertFalse(options.f_92089_.m_90857_(), "the jump key is released");
		// handDrawn goes false while ragdolled and must be true again after cleanUp.
		assertFalse(TestWorld.host().handDrawn);
		options.f_92085_.m_7249_(false);
		// Facing south (+z), a held right key tips the falling body's upper half west, as the client's pose shows.
		double before = neckX(player);
		// Holds the right key for 8 ticks; the neck x must then have dropped by more than 0.15,
		// which is westward.
		options.f_92088_.m_7249_(true);
		TestWorld.host().tick(8);
		options.f_92088_.m_7249_(false);
		assertTrue(neckX(player) < before - 0.15D, "rolled west: " + before + " -> " + neckX(player));
		cleanUp(player);
		assertTrue(TestWorld.host().handDrawn);
	}

	static double neckX(ServerPlayer player) {
		// Uses the x of the client's ragdoll camera pose at partial tick 1, with zero yaw and
		// pitch, as the neck position.
		return RagdollClientState.cameraPose(player.m_20148_(), 1.0F, 0.0F, 0.0F).position().f_82479_;
	}

	@Test
	void theBodyFallsAndHurtsOnLanding() {
		ServerPlayer player = ragdollReady(51000.5D, 74.0D);
		D10Test.rightClick();
		// Ticks until health falls below 20 or 60 ticks pass; from y 74 the body falls about 10
		// blocks onto the floor at 63.
		int ticks = 0;
		while (player.m_21223_() == 20.0F && ticks++ < 60)
			TestWorld.host().tick();
		assertTrue(player.m_21223_() < 20.0F, "hurt when the body lands");
		// Staying under 65 shows the body ended up down on the floor and not in the air.
		assertTrue(player.m_20186_() < 65.0D);
		cleanUp(player);
	}

	@Test
	void aZombiesHitPushesTheFallingBodyAway() throws ReflectiveOperationException {
		ServerPlayer player = ragdollReady(53000.5D, 84.0D);
		player.m_20256_(Vec3.f_82478_);
		D10Test.rightClick();
		// The body itself, read from the manager's state: the hit's impulse is small, so its centre of mass, moving
		// across only as pushed while it falls, shows it.
		Field states = RagdollServerManager.class.getDeclaredField("STATES");
		states.setAccessible(true);
		Object state = ((Map<?, ?>) states.get(null)).get(player.m_20148_());
		Field field = state.getClass().getDeclaredField("body");
		field.setAccessible(true);
		RagdollBody body = (RagdollBody) field.get(state);
		Vec3 center = body.bodyCenter();
		// The zombie stands 2 blocks west of the centre of mass, so its hit should push the body
		// east, toward +x.
		Zombie zombie = TestWorld.zombie(center.f_82479_ - 2.0D, center.f_82480_, center.f_82481_);
		// Drift is measured over one tick before the hit and one tick after it. The push must add
		// more than 1e-4 to the eastward movement per tick, which separates it from the body's own
		// motion.
		double drift = driftX(body);
		assertTrue(zombie.m_7327_(player));
		double pushed = driftX(body);
		assertTrue(pushed > drift + 1.0E-4D, "pushed east, away from the zombie: " + drift + " -> " + pushed);
		zombie.m_146870_();
		cleanUp(player);
	}

	/** How far east the body's centre of mass moves in a tick. */
	static double driftX(RagdollBody body) {
		double x = body.bodyCenter().f_82479_;
		// Each call advances the game by one host tick.
		TestWorld.host().tick();
		return body.bodyCenter().f_82479_ - x;
	}
}
