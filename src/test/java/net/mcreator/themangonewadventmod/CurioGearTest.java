/*
 * Checks three worn curios against the shared test level and its one host player. The first is a
 * charm that spreads a shock from the wearer's arrow hit. The second is a belt item that keeps a
 * light block at its wearer. The third is a head item that adds head slots. Each test moves the
 * player to its own x coordinate so its blocks and mobs stay apart from the other tests. Each test
 * also empties the slot it filled, so the next test meets a player with nothing worn. Other test
 * classes reuse the static helpers.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

class CurioGearTest {
	/**
	 * Looks up the player's curios inventory and then the named slot group. Either orElseThrow
	 * fails the test if the player has no curios inventory or if the identifier names no slot
	 * group.
	 */
	static IDynamicStackHandler slot(ServerPlayer player, String identifier) {
		return CuriosApi.getCuriosInventory(player).resolve().orElseThrow().getStacksHandler(identifier).orElseThrow().getStacks();
	}

	/**
	 * Writes a block state at y 63 under (x, z) and moves the one host player to y 64 there. Every
	 * caller gets that same player moved, not a new player.
	 */
	static ServerPlayer playerAt(double x, double z) {
		ServerPlayer player = TestWorld.host().player();
		TestWorld.level().m_46597_(BlockPos.m_274561_(x, 63, z), Blocks.f_50069_.m_49966_());
		player.m_6034_(x, 64, z);
		return player;
	}

	static boolean shocked(Zombie zombie) {
		return zombie.m_21023_(TheMangoNewAdventModModMobEffects.ELECTRIC_SHOCK.get());
	}

	/** The player's arrow, flying along +z from its eyes, added to the level and given time to land. */
	static void shoot(ServerPlayer player) {
		Arrow arrow = new Arrow(TestWorld.level(), player);
		// At 2 blocks per tick along +z, the arrow starting near z 0.5 covers the 6 blocks to a
		// zombie at z 6.5 within the 6 ticks below.
		arrow.m_20334_(0.0D, 0.0D, 2.0D);
		TestWorld.level().m_7967_(arrow);
		TestWorld.host().tick(6);
	}

	@Test
	void jacobsLadderChainsShockFromTheWearersProjectileHitToMobsInRange() {
		// Distances in this layout: first to second is 3, second to third is 3, first to third is
		// about 4.24 and third to tooFar is 5. With a 4-block hop, third is reached only through
		// second, and tooFar is out of reach from every shocked mob.
		ServerPlayer player = playerAt(4000.5, 0.5);
		Zombie first = TestWorld.zombie(4000.5, 64, 6.5);
		Zombie second = TestWorld.zombie(4003.5, 64, 6.5);
		Zombie third = TestWorld.zombie(4003.5, 64, 9.5);
		Zombie tooFar = TestWorld.zombie(4008.5, 64, 9.5);
		// Without the ladder, and with it on a melee hit, nothing is shocked.
		shoot(player);
		// Shows that the arrow's path reaches first, so a missing shock later cannot come from a
		// miss.
		assertTrue(first.m_21223_() < 20.0F, "the arrow hit");
		IDynamicStackHandler charm = slot(player, "charm");
		// With simulate false, insertItem returns the part that did not fit, and the assertion is
		// made on that returned stack.
		assertTrue(charm.insertItem(0, new ItemStack(TheMangoNewAdventModModItems.JACOBS_LADDER.get()), false).m_41619_());
		// Zeroed before each further hit on first: once before the melee hit and once before the
		// second shot.
		first.f_19802_ = 0;
		player.m_5706_(first);
		assertFalse(shocked(first) || shocked(second));
		first.f_19802_ = 0;
		// This second shot is the wearer's projectile hit, and the chain assertions follow it.
		shoot(player);
		// Each hop reaches 4 blocks from the last mob shocked.
		assertTrue(shocked(first) && shocked(second) && shocked(third) && !shocked(tooFar));
		// Empties the charm slot so later tests that share this player start with no charm.
		charm.setStackInSlot(0, ItemStack.f_41583_);
	}

	@Test
	void minersLanternKeepsALightAtItsWearerAndRemovesItWhenTakenOff() {
		ServerPlayer player = playerAt(4100.5, 0.5);
		// A second floor block at x 4103, for the spot the player is moved to below.
		TestWorld.level().m_46597_(BlockPos.m_274561_(4103, 63, 0), Blocks.f_50069_.m_49966_());
		BlockPos feet = BlockPos.m_274561_(4100, 64, 0);
		IDynamicStackHandler belt = slot(player, "belt");
		assertTrue(belt.insertItem(0, new ItemStack(TheMangoNewAdventModModItems.MINERS_LANTERN.get()), false).m_41619_());
		// One tick after equipping is enough for a light block with level 10 to appear at the feet
		// position.
		TestWorld.host().tick();
		BlockState light = TestWorld.level().m_8055_(feet);
		assertTrue(light.m_60713_(Blocks.f_152480_));
		assertEquals(10, light.m_61143_(LightBlock.f_153657_));
		// The light follows the wearer; a filled feet block sends it to the head.
		player.m_6034_(4103.5, 64, 0.5);
		TestWorld.level().m_46597_(BlockPos.m_274561_(4103, 64, 0), Blocks.f_50069_.m_49966_());
		TestWorld.host().tick();
		// The old feet position at x 4100 no longer holds the light once it has moved.
		assertTrue(TestWorld.level().m_8055_(feet).m_60795_());
		assertTrue(TestWorld.level().m_8055_(BlockPos.m_274561_(4103, 65, 0)).m_60713_(Blocks.f_152480_));
		belt.setStackInSlot(0, ItemStack.f_41583_);
		// Checked with no tick in between, so the light is removed as part of taking the lantern
		// off.
		assertTrue(TestWorld.level().m_8055_(BlockPos.m_274561_(4103, 65, 0)).m_60795_());
		// Resets the block that filled the feet position so it does not stay in the shared level.
		TestWorld.level().m_46597_(BlockPos.m_274561_(4103, 64, 0), Blocks.f_50016_.m_49966_());
	}

	@Test
	void twinHeadsAddTwoHeadSlotsWhileWorn() {
		ServerPlayer player = playerAt(4200.5, 0.5);
		IDynamicStackHandler head = slot(player, "head");
		// There is one head slot before the heads are worn, and wearing them in slot 0 raises the
		// count to 3.
		assertEquals(1, head.getSlots());
		assertTrue(head.insertItem(0, new ItemStack(TheMangoNewAdventModModItems.TWIN_HEADS.get()), false).m_41619_());
		assertEquals(3, head.getSlots());
		// Slot 2 exists only while the heads are worn, and the insert there must succeed.
		assertTrue(head.insertItem(2, new ItemStack(TheMangoNewAdventModModItems.TRACER_LENS.get()), false).m_41619_());
		// The lens leaves the added slot first, so the count returning to 1 is checked with the
		// added slots empty.
		head.setStackInSlot(2, ItemStack.f_41583_);
		head.setStackInSlot(0, ItemStack.f_41583_);
		assertEquals(1, head.getSlots());
	}
}
