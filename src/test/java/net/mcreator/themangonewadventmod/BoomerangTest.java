/*
 * Tests boomerang flight through three helpers. thrown places a player at x, right-clicks the
 * boomerang and checks that the hand is empty. boomerangs finds boomerang entities in a box around
 * x. flight ticks until none are left and tracks the farthest z reached. flight only ends once the
 * entity is gone, so each case depends on the boomerang coming back within 60 ticks. Every case
 * uses its own x so the searches do not overlap.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.BoomerangEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

class BoomerangTest {
	/** The player at x throws the boomerang along +z with a right click. */
	static ServerPlayer thrown(double x, Supplier<? extends Item> item) {
		ServerPlayer player = CurioGearTest.playerAt(x, 0.5);
		player.m_36335_().m_41527_(item.get());
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
		player.f_8941_.m_6261_(player, TestWorld.level(), player.m_21205_(), InteractionHand.MAIN_HAND);
		assertTrue(player.m_21205_().m_41619_(), "the hand is empty while it flies");
		return player;
	}

	static List<BoomerangEntity> boomerangs(double x) {
		// The box reaches 32 blocks each way on x and on z and runs from height 0 to 128, so a
		// throw from z 0.5 is found wherever it flies.
		return TestWorld.level().m_45976_(BoomerangEntity.class, new AABB(x - 32, 0, -32, x + 32, 128, 32));
	}

	/** Ticks it until it is back (at most 60 ticks); how far out along z it got. */
	static double flight(double x) {
		double farthest = 0.0D;
		// The position is sampled before each tick, so the spawn point counts too. The 60-tick cap
		// ends a flight that never returns, and the assertion after the loop then fails.
		for (int i = 0; i < 60 && !boomerangs(x).isEmpty(); i++) {
			farthest = Math.max(farthest, boomerangs(x).get(0).m_20189_());
			TestWorld.host().tick();
		}
		assertTrue(boomerangs(x).isEmpty(), "it came back");
		return farthest;
	}

	@Test
	void aThrownBoomerangHitsOnceTurnsBackAndReturnsTheStackToItsThrower() {
		ServerPlayer player = thrown(6000.5, TheMangoNewAdventModModItems.WOODEN_BOOMERANG);
		Zombie zombie = TestWorld.zombie(6000.5, 64, 3.5);
		// Two ticks give the boomerang time to reach the zombie at z 3.5.
		TestWorld.host().tick(2);
		float hit = zombie.m_21223_();
		assertTrue(hit < 20.0F, "the zombie was hit");
		// Put back in the boomerang's path farther on, with no invulnerability left, it is not hit again.
		TestWorld.level().m_46597_(BlockPos.m_274561_(6000, 63, 7), Blocks.f_50069_.m_49966_());
		zombie.m_6034_(6000.5, 64, 7.0);
		// Velocity and the invulnerability field are zeroed, so health can only stay the same if
		// the boomerang does not strike a second time.
		zombie.m_20256_(Vec3.f_82478_);
		zombie.f_19802_ = 0;
		assertTrue(flight(6000.5) >= 7.0D);
		assertEquals(hit, zombie.m_21223_());
		ItemStack back = player.m_21205_();
		assertTrue(back.m_150930_(TheMangoNewAdventModModItems.WOODEN_BOOMERANG.get()));
		// A new stack has no damage, so one point after a full round trip is the cost of the
		// throw.
		assertEquals(1, back.m_41773_(), "a throw spends one point");
	}

	@Test
	void eachBoomerangTurnsBackAtItsOwnRange() {
		// Thrown from z 1.0 at 1.2 a tick, each turns once it is its range from there and takes one more step out.
		thrown(6100.5, TheMangoNewAdventModModItems.AQUA_BOOMERANG);
		double aqua = flight(6100.5);
		thrown(6200.5, TheMangoNewAdventModModItems.ZINK_BOOMERANG);
		double zink = flight(6200.5);
		thrown(6300.5, TheMangoNewAdventModModItems.WOODEN_BOOMERANG);
		double wooden = flight(6300.5);
		// Each upper bound is the range plus 2.4, two 1.2 steps beyond it; for example, the wooden
		// boomerang must peak between 8.0 and 10.4.
		assertTrue(aqua >= 1.0 + 3.0 && aqua < 1.0 + 3.0 + 2.4, "aqua " + aqua);
		assertTrue(zink >= 1.0 + 5.5 && zink < 1.0 + 5.5 + 2.4, "zink " + zink);
		assertTrue(wooden >= 1.0 + 7.0 && wooden < 1.0 + 7.0 + 2.4, "wooden " + wooden);
	}

	@Test
	void aBlockTurnsItBackAndACooldownStopsASecondThrow() {
		// A stone block at z 4, one above the floor level the player stands on, blocks the path,
		// so the zink boomerang turns back before its 5.5 range.
		TestWorld.level().m_46597_(BlockPos.m_274561_(6400, 65, 4), Blocks.f_50069_.m_49966_());
		ServerPlayer player = thrown(6400.5, TheMangoNewAdventModModItems.ZINK_BOOMERANG);
		assertTrue(flight(6400.5) < 5.0D, "it did not pass the wall");
		ItemStack back = player.m_21205_();
		assertTrue(back.m_150930_(TheMangoNewAdventModModItems.ZINK_BOOMERANG.get()));
		// The second click comes right after the return with no ticks between, while the first
		// throw's cooldown is still running.
		player.f_8941_.m_6261_(player, TestWorld.level(), back, InteractionHand.MAIN_HAND);
		// assertSame requires the very same stack object to be held, not just an equal one.
		assertSame(back, player.m_21205_(), "still cooling down: not thrown");
		assertTrue(boomerangs(6400.5).isEmpty());
	}
}
