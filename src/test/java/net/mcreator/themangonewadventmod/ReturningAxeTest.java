/*
 * Tests the returning throw that the throwing-axe talisman curio gives to held axes. holdingAxe
 * places a player with a lead axe at a given damage, wearTalisman puts the talisman into the
 * talismanslot curio slot, and rightClick uses the held item through the player's game mode.
 * axesInFlight and untilBack count and wait out thrown axe entities near x. Each test uses its own
 * x and empties the talisman slot at the end so later tests start without it.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.ReturningThrowingAxeProjectileEntityEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

class ReturningAxeTest {
	static ServerPlayer holdingAxe(double x, int damage) {
		ServerPlayer player = CurioGearTest.playerAt(x, 0.5);
		ItemStack axe = new ItemStack(TheMangoNewAdventModModItems.LEAD_AXE.get());
		// The tests pass 0 for a fresh axe, or the maximum minus one to leave a single point.
		axe.m_41721_(damage);
		player.m_21008_(InteractionHand.MAIN_HAND, axe);
		return player;
	}

	static InteractionResult rightClick(ServerPlayer player) {
		return player.f_8941_.m_6261_(player, TestWorld.level(), player.m_21205_(), InteractionHand.MAIN_HAND);
	}

	static int axesInFlight(double x) {
		// Counts axe entities in a 128 by 128 box around x and z 0, from y 0 to 128; tests 100
		// blocks apart can still see each other's axes, so every test waits for its own to return.
		return TestWorld.level().m_45976_(ReturningThrowingAxeProjectileEntityEntity.class, new AABB(x - 64, 0, -64, x + 64, 128, 64)).size();
	}

	/** Ticks until no thrown axe is left near x (at most 80 ticks). */
	static void untilBack(double x) {
		// Capped at 80 ticks, so an axe that never returns fails the assertion instead of hanging
		// the test.
		for (int i = 0; i < 80 && axesInFlight(x) > 0; i++)
			TestWorld.host().tick();
		assertEquals(0, axesInFlight(x), "the axe came back");
	}

	static IDynamicStackHandler wearTalisman(ServerPlayer player) {
		IDynamicStackHandler slot = CurioGearTest.slot(player, "talismanslot");
		// insertItem without simulating returns the leftover, and m_41619_ on it must be true, so
		// the whole talisman went in.
		assertTrue(slot.insertItem(0, new ItemStack(TheMangoNewAdventModModItems.THROWING_AXE_TALISMAN_EX.get()), false).m_41619_());
		return slot;
	}

	@Test
	void withTheTalismanARightClickThrowsTheAxeWhichHitsAndComesBackOneDurabilityDown() {
		ServerPlayer player = holdingAxe(5000.5, 0);
		IDynamicStackHandler talisman = wearTalisman(player);
		// The zombie stands 6 blocks ahead of the player's z of 0.5.
		Zombie zombie = TestWorld.zombie(5000.5, 64, 6.5);
		assertEquals(InteractionResult.SUCCESS, rightClick(player));
		assertTrue(player.m_21205_().m_41619_(), "the axe left the hand");
		assertEquals(1, axesInFlight(5000.5));
		// The axe is given three ticks to reach the zombie 6 blocks away.
		TestWorld.host().tick(3);
		// 1 + the lead axe's 7.5 attack damage, less what the zombie's armor takes.
		assertTrue(zombie.m_21223_() < 12.0F, "the axe hit");
		untilBack(5000.5);
		ItemStack back = player.m_21205_();
		assertTrue(back.m_150930_(TheMangoNewAdventModModItems.LEAD_AXE.get()));
		// The returned axe must carry damage 1, one more than the 0 it was thrown with.
		assertEquals(1, back.m_41773_());
		talisman.setStackInSlot(0, ItemStack.f_41583_);
	}

	@Test
	void onlyAnAxeWithTheTalismanWornAndNoOtherAxeOutIsThrown() {
		ServerPlayer player = holdingAxe(5100.5, 0);
		// Without the talisman, a right click throws nothing.
		rightClick(player);
		assertEquals(0, axesInFlight(5100.5), "no talisman, no throw");
		IDynamicStackHandler talisman = wearTalisman(player);
		// Holding the talisman itself is not holding an axe, so again nothing is thrown.
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.THROWING_AXE_TALISMAN_EX.get()));
		rightClick(player);
		assertEquals(0, axesInFlight(5100.5), "not an axe");
		// The lead axe is thrown. The frozen axe then stays in hand, because an axe is already
		// out.
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.LEAD_AXE.get()));
		rightClick(player);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.FROZEN_AXE.get()));
		rightClick(player);
		assertEquals(1, axesInFlight(5100.5), "one axe out at a time");
		assertTrue(player.m_21205_().m_150930_(TheMangoNewAdventModModItems.FROZEN_AXE.get()));
		// A miss turns back on its own; with the hand full the axe goes into the inventory.
		untilBack(5100.5);
		// The returning lead axe lands at index 1 of f_35974_, which the test then clears.
		assertTrue(player.m_150109_().f_35974_.get(1).m_150930_(TheMangoNewAdventModModItems.LEAD_AXE.get()));
		player.m_150109_().f_35974_.set(1, ItemStack.f_41583_);
		talisman.setStackInSlot(0, ItemStack.f_41583_);
	}

	@Test
	void aBlockTurnsTheAxeBackAndAnAxeWornThroughIsNotReturned() {
		// Damage set to the maximum minus one leaves a single point, so the point a return costs
		// breaks the axe.
		ServerPlayer player = holdingAxe(5200.5, TheMangoNewAdventModModItems.LEAD_AXE.get().m_41462_() - 1);
		IDynamicStackHandler talisman = wearTalisman(player);
		// A stone block at z 4 stands in the axe's path toward +z.
		TestWorld.level().m_46597_(BlockPos.m_274561_(5200, 65, 4), Blocks.f_50069_.m_49966_());
		rightClick(player);
		TestWorld.host().tick(3);
		// The first axe found near x must already be returning and must have stopped at or before
		// z 4, the wall's block.
		ReturningThrowingAxeProjectileEntityEntity axe = TestWorld.level().m_45976_(ReturningThrowingAxeProjectileEntityEntity.class, new AABB(5190, 0, -10, 5210, 128, 10)).get(0);
		assertTrue(axe.isReturning());
		assertTrue(axe.m_20189_() <= 4.0D, "stopped at the wall");
		untilBack(5200.5);
		assertTrue(player.m_21205_().m_41619_(), "the last point of durability broke it");
		talisman.setStackInSlot(0, ItemStack.f_41583_);
	}
}
