/*
 * Checks the ice ball as thrown by a Frostbite at its target and by a player from the item. It
 * also checks that a thrown ball puts out fire in its path and that an empty-handed Frostbite
 * first picks a ball up from the ground. The helpers lay a stone strip with a zombie target, spawn
 * a Frostbite aimed at it, and tick the host until the freeze timer appears in the zombie's
 * persistent data. That timer, not the damage, is how a hit is detected, since the damage varies
 * between 3 and 4. Each test runs at its own x, far from the others.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.FrostbiteEntity;
import net.mcreator.themangonewadventmod.entity.IceballProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

class FrostbiteIceBallTest {
	/**
	 * Persistent-data key for the freeze timer on a struck entity; a reading of 0 means no freeze
	 * has started, and the first test checks that the key is gone once the freeze ends.
	 */
	static final String TIMER = "MangoIceballFreezeTimer";

	/** An unarmored zombie without AI on a stone floor that runs 16 blocks along x. */
	static Zombie target(double x) {
		// With i running from -12 to 3, this lays 16 stone blocks at y 63 from x-12 to x+3, so a
		// Frostbite 10 blocks west of the target still stands on floor.
		for (int i = -12; i < 4; i++)
			TestWorld.level().m_46597_(BlockPos.m_274561_(x + i, 63, 0.5), Blocks.f_50069_.m_49966_());
		Zombie zombie = TestWorld.zombie(x, 64, 0.5);
		zombie.m_21557_(true);
		// With zero armor the ball's damage is not reduced, which the 16 to 17 health windows rely
		// on.
		zombie.m_21051_(Attributes.f_22284_).m_22100_(0.0D);
		return zombie;
	}

	static FrostbiteEntity frostbite(double x, boolean iceBall, Zombie target) {
		// The Frostbite is placed, armed and added to the level first, and only then given its
		// target.
		FrostbiteEntity frostbite = TheMangoNewAdventModModEntities.FROSTBITE.get().m_20615_(TestWorld.level());
		frostbite.m_6034_(x, 64, 0.5);
		// Without a ball the main hand stays empty, which the pickup case needs.
		if (iceBall)
			frostbite.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(TheMangoNewAdventModModItems.ICE_BALL.get()));
		TestWorld.level().m_7967_(frostbite);
		frostbite.m_6710_(target);
		return frostbite;
	}

	/** The player at x on the floor, looking east, uses the ice balls. */
	static void throwBall(double x, ItemStack stack) {
		ServerPlayer player = TestWorld.host().player();
		player.m_6034_(x, 64, 0.5);
		// A yaw of -90 faces +x, where every target lies, and a pitch of 0 keeps the throw level.
		player.m_146922_(-90.0F);
		player.m_146926_(0.0F);
		// Uses the stack through the player's game-mode handler, so the item's own use code throws
		// the ball and spends it.
		player.f_8941_.m_6261_(player, TestWorld.level(), stack, InteractionHand.MAIN_HAND);
	}

	static long iceBalls() {
		// A ball that has struck is removed, so this reads 0 again after a hit.
		return TestWorld.level().allEntities().stream().filter(IceballProjectileEntity.class::isInstance).count();
	}

	/** Whether an ice ball's freeze starts on the zombie within the ticks. */
	static boolean hitWithin(Zombie zombie, int max) {
		// The loop stops as soon as the timer is non-zero, so max is an upper bound on the wait,
		// not a fixed wait.
		for (int i = 0; i < max && zombie.getPersistentData().m_128451_(TIMER) == 0; i++)
			TestWorld.host().tick();
		return zombie.getPersistentData().m_128451_(TIMER) > 0;
	}

	@Test
	void frostbiteThrowsAnIceBallThatHurtsAndFreezesUntilItWearsOff() {
		Zombie zombie = target(20010.5);
		FrostbiteEntity frostbite = frostbite(20000.5, true, zombie);
		// Seeing no ball after 39 ticks and one on the 40th pins the Frostbite's throw interval at
		// 40 ticks.
		TestWorld.host().tick(39);
		assertEquals(0, iceBalls());
		TestWorld.host().tick();
		assertEquals(1, iceBalls());
		assertTrue(hitWithin(zombie, 10));
		frostbite.m_146870_();
		float afterHit = zombie.m_21223_();
		// From 20 health, a hit of 3 to 4 damage leaves between 16 and 17.
		assertTrue(afterHit <= 17.0F && afterHit >= 16.0F, "3 to 4 damage: " + afterHit);

		// The frozen ticks climb to the full 140 over 40 ticks (the body thaws 2 of them each tick), then hold;
		// the hold hurts twice by 1.
		TestWorld.host().tick(40);
		assertEquals(138, zombie.m_146888_());
		TestWorld.host().tick(40);
		// Eighty ticks after the hit, the hold has dealt its two points and the timer key has been
		// removed.
		assertEquals(afterHit - 2.0F, zombie.m_21223_(), 1e-4);
		assertFalse(zombie.getPersistentData().m_128441_(TIMER));
		// Seventy more ticks thaw the frozen ticks to 0 with no further damage.
		TestWorld.host().tick(70);
		assertEquals(0, zombie.m_146888_());
		assertEquals(afterHit - 2.0F, zombie.m_21223_(), 1e-4);
	}

	@Test
	void theIceBallItemThrowsOneAndSpendsIt() {
		Zombie zombie = target(21006.5);
		ItemStack stack = new ItemStack(TheMangoNewAdventModModItems.ICE_BALL.get(), 2);
		// The same stack object goes into the hand and into throwBall, so the shrink from 2 to 1
		// can be read straight from it.
		TestWorld.host().player().m_21008_(InteractionHand.MAIN_HAND, stack);
		throwBall(21000.5, stack);
		assertEquals(1, stack.m_41613_());
		assertEquals(1, iceBalls());
		assertTrue(hitWithin(zombie, 10));
		assertTrue(zombie.m_21223_() <= 17.0F && zombie.m_21223_() >= 16.0F);
		assertEquals(0, iceBalls());
		TestWorld.host().player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
	}

	@Test
	void fireOnTheWayIsPutOutAndAnEmptyHandedFrostbitePicksABallUpFirst() {
		Zombie behindFire = target(22006.5);
		// The fire sits at x 22003, between the thrower at 22000.5 and the zombie at 22006.5, in
		// the ball's path.
		BlockPos fire = new BlockPos(22003, 65, 0);
		TestWorld.level().m_46597_(fire, Blocks.f_50083_.m_49966_());
		ItemStack stack = new ItemStack(TheMangoNewAdventModModItems.ICE_BALL.get(), 2);
		throwBall(22000.5, stack);
		TestWorld.host().tick(10);
		// Ten ticks later the fire block is air, no ball remains, and the zombie behind it is
		// still at 20 health, so the ball was spent on the fire.
		assertTrue(TestWorld.level().m_8055_(fire).m_60795_());
		assertEquals(0, iceBalls());
		assertEquals(20.0F, behindFire.m_21223_());

		// No ball in hand, no throw; one lying beside it is taken (one of the three) and thrown a full interval later
		// (over a low wall that keeps the Frostbite from walking up to its target).
		Zombie zombie = target(23010.5);
		// A single stone block at y 64 forms the low wall between the Frostbite and its target.
		TestWorld.level().m_46597_(new BlockPos(23006, 64, 0), Blocks.f_50069_.m_49966_());
		FrostbiteEntity frostbite = frostbite(23000.5, false, zombie);
		// Sixty empty-handed ticks, longer than the 40-tick interval, pass with no throw.
		TestWorld.host().tick(60);
		assertEquals(0, iceBalls());
		ItemEntity ground = new ItemEntity(TestWorld.level(), frostbite.m_20185_() + 1.0D, 64, 0.5D, new ItemStack(TheMangoNewAdventModModItems.ICE_BALL.get(), 3));
		TestWorld.level().m_7967_(ground);
		TestWorld.host().tick(10);
		assertTrue(frostbite.m_21205_().m_150930_(TheMangoNewAdventModModItems.ICE_BALL.get()));
		assertEquals(1, frostbite.m_21205_().m_41613_());
		// Of the three on the ground, one is now in hand and two remain.
		assertEquals(2, ground.m_32055_().m_41613_());
		assertEquals(0, iceBalls());
		// The 45-tick budget covers the full 40-tick interval that follows the pickup.
		assertTrue(hitWithin(zombie, 45));
		frostbite.m_146870_();
		ground.m_146870_();
	}
}
