/*
 * Checks the gnome police crime system. Hitting or killing police, and taking from a chest while
 * one sees it, raise a player's wanted stars. The stars decay while the player is unseen and are
 * cleared on respawn. At five stars every police chases the player, opening wooden doors, breaking
 * iron ones and not despawning. Stars are read through GnomeCrimeSystem.getWantedLevel. Removing
 * the GNOME_CRIMINAL effect is shown to clear the stars and end chases. Each test runs at its own
 * x.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.crime.GnomeCrimeSystem;
import net.mcreator.themangonewadventmod.entity.MangoGnomePoliceEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

class GnomeCrimeTest {
	/** The player on a stone block, in survival, standing, with no stars. */
	static ServerPlayer suspect(double x) {
		// The same player object carries its state between tests, so the calls after placing it
		// reset game mode, stance, health, the criminal effect and the stars.
		ServerPlayer player = CurioGearTest.playerAt(x, 0.5);
		player.setCreative(false);
		player.m_20260_(false);
		player.m_21153_(20.0F);
		player.m_21195_(TheMangoNewAdventModModMobEffects.GNOME_CRIMINAL.get());
		PlayerVariablesTest.vars(player).gnomeWantedLevel = 0;
		return player;
	}

	static MangoGnomePoliceEntity police(double x, double z) {
		// Each police gets a stone block under it.
		TestWorld.level().m_46597_(BlockPos.m_274561_(x, 63, z), Blocks.f_50069_.m_49966_());
		MangoGnomePoliceEntity police = TheMangoNewAdventModModEntities.MANGO_GNOME_POLICE.get().m_20615_(TestWorld.level());
		police.m_6034_(x, 64, z);
		TestWorld.level().m_7967_(police);
		return police;
	}

	static int stars(ServerPlayer player) {
		return GnomeCrimeSystem.getWantedLevel(player);
	}

	/** Host ticks until the condition holds (at most 1000), counted. */
	static int ticksUntil(BooleanSupplier condition) {
		// If the condition never holds, this returns 1000, which is outside every caller's bounds,
		// so the test fails instead of hanging.
		int ticks = 0;
		while (!condition.getAsBoolean() && ticks < 1000) {
			TestWorld.host().tick();
			ticks++;
		}
		return ticks;
	}

	/** Right-clicks the container open, shift-clicks the slot's stack out and closes it. */
	static void takeFrom(ServerPlayer player, BlockPos pos, int slot) {
		// Uses the main-hand stack on the top face at the block's centre, which opens the chest
		// menu; the cast needs that menu to be a ChestMenu. A chest menu lists the chest's own
		// slots first, so the slot index is also the container index.
		player.f_8941_.m_7179_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
		((ChestMenu) player.f_36096_).m_7648_(player, slot);
		player.m_6915_();
	}

	/**
	 * The lower half keeps the block's default state and the upper half is set to UPPER, so
	 * together they form one door.
	 */
	static void door(Block block, int x, int z) {
		TestWorld.level().m_46597_(new BlockPos(x, 64, z), block.m_49966_());
		TestWorld.level().m_46597_(new BlockPos(x, 65, z), block.m_49966_().m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER));
	}

	@Test
	void hittingPoliceGivesTwoStarsAndAChaseKillingOneThreeAndFiveBringTheCriminalEffect() {
		ServerPlayer player = suspect(80000.5);
		MangoGnomePoliceEntity hit = police(80003.5, 0.5);
		// This police stands 4 blocks off on z, near enough to see the hit and join the chase.
		MangoGnomePoliceEntity killed = police(80000.5, 4.5);
		player.m_5706_(hit);
		assertEquals(2, stars(player));
		assertSame(player, hit.m_5448_());
		assertSame(player, killed.m_5448_(), "a police that saw it joins the chase");
		// The same police hit again within 60 ticks counts no more.
		TestWorld.host().tick(11);
		player.m_5706_(hit);
		// Health below 19 shows that the second hit did land, even though the stars stay at 2.
		assertTrue(hit.m_21223_() < 19.0F);
		assertEquals(2, stars(player));
		// One hundred damage kills the police, which takes the stars from 2 to 5 and brings on the
		// criminal effect.
		killed.m_6469_(player.m_269291_().m_269075_(player), 100.0F);
		assertEquals(5, stars(player));
		assertTrue(player.m_21023_(TheMangoNewAdventModModMobEffects.GNOME_CRIMINAL.get()));
		// Taking the effect away ends it all: no stars, and the police drop the chase.
		player.m_21195_(TheMangoNewAdventModModMobEffects.GNOME_CRIMINAL.get());
		assertEquals(0, stars(player));
		// One tick gives the police a chance to drop the player as target.
		TestWorld.host().tick();
		assertNull(hit.m_5448_());
		hit.m_146870_();
	}

	@Test
	void takingFromAChestAddsAStarOnlyWhenAPoliceSees() {
		ServerPlayer player = suspect(81000.5);
		BlockPos chest = new BlockPos(81002, 64, 0);
		TestWorld.level().m_46597_(chest, Blocks.f_50087_.m_49966_());
		Container slots = (Container) TestWorld.level().m_7702_(chest);
		slots.m_6836_(0, new ItemStack(Items.f_42416_, 5));
		slots.m_6836_(1, new ItemStack(Items.f_42416_, 5));
		// With no police near, the take still empties the slot but adds no star.
		takeFrom(player, chest, 0);
		assertEquals(0, stars(player), "no police saw it");
		assertTrue(slots.m_8020_(0).m_41619_());
		// This police is 12 blocks east of the player, close enough to see the second take.
		MangoGnomePoliceEntity police = police(81012.5, 0.5);
		takeFrom(player, chest, 1);
		assertEquals(1, stars(player));
		assertTrue(slots.m_8020_(1).m_41619_());
		police.m_146870_();
	}

	@Test
	void unseenAStarGoesAfter240TicksThenEvery160AndRespawnClears() {
		ServerPlayer player = suspect(82000.5);
		MangoGnomePoliceEntity police = police(82002.5, 0.5);
		player.m_5706_(police);
		// Moving the same player 100 blocks off leaves it unseen, so the stars from the hit start
		// to decay.
		CurioGearTest.playerAt(82100.5, 0.5);
		int first = ticksUntil(() -> stars(player) < 2);
		// The first star goes after 240 to 249 ticks, which allows slack for when the countdown
		// starts; the next goes exactly 160 ticks later.
		assertTrue(first >= 240 && first < 250, "first star gone after " + first);
		assertEquals(160, ticksUntil(() -> stars(player) < 1));
		player.m_5706_(police);
		assertEquals(2, stars(player));
		// Respawning through the player list returns a new player object, whose stars read 0.
		ServerPlayer respawned = TestWorld.host().server.m_6846_().m_11236_(player, false);
		assertEquals(0, stars(respawned));
		police.m_146870_();
	}

	@Test
	void everyPoliceChasesAFiveStarPlayerOpensWoodenDoorsBreaksIronOnesAndStays() {
		ServerPlayer player = suspect(83000.5);
		player.m_5706_(police(83003.5, 0.5));
		police(83000.5, 4.5).m_6469_(player.m_269291_().m_269075_(player), 100.0F);
		assertEquals(5, stars(player));
		// The far police stands 300 blocks off and the jailer 400, each with a door one block east
		// of it.
		MangoGnomePoliceEntity far = police(83300.5, 0.5);
		MangoGnomePoliceEntity jailer = police(83400.5, 0.5);
		door(Blocks.f_50154_, 83301, 0);
		door(Blocks.f_50166_, 83401, 0);
		// A police 300 blocks away takes the player as target within 10 ticks, since five stars
		// call every police.
		assertTrue(ticksUntil(() -> far.m_5448_() == player) <= 10);
		assertSame(player, jailer.m_5448_());
		// Both halves of the first door are checked, since a door's halves are separate block
		// states.
		assertTrue(TestWorld.level().m_8055_(new BlockPos(83301, 64, 0)).m_61143_(DoorBlock.f_52727_));
		assertTrue(TestWorld.level().m_8055_(new BlockPos(83301, 65, 0)).m_61143_(DoorBlock.f_52727_));
		// After 38 ticks the upper half of the second door still stands, and one tick later both
		// halves are air, which pins the break to that tick.
		TestWorld.host().tick(38);
		assertTrue(TestWorld.level().m_8055_(new BlockPos(83401, 65, 0)).m_60713_(Blocks.f_50166_));
		TestWorld.host().tick();
		assertTrue(TestWorld.level().m_8055_(new BlockPos(83401, 64, 0)).m_60795_());
		assertTrue(TestWorld.level().m_8055_(new BlockPos(83401, 65, 0)).m_60795_());
		// 300 blocks from the player it would despawn, but not while a five-star player is in the level.
		far.m_6043_();
		assertFalse(far.m_213877_());
		player.m_21195_(TheMangoNewAdventModModMobEffects.GNOME_CRIMINAL.get());
		// Once the effect is gone, the same call removes the far police.
		far.m_6043_();
		assertTrue(far.m_213877_());
		jailer.m_146870_();
	}
}
