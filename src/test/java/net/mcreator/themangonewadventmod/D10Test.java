/*
 * Tests a worn charm that, on a right click with an empty main hand, replaces nearby mobs with
 * other registered mobs, at most once per in-game day. Clicks go through the client player's use
 * path and then a host tick. This covers the client-side check that decides whether the use is
 * sent as well as the server's handling. The outcome is read from the server player's messages
 * list. The tests work at x 5000 and 5100 and discard every mob they spawn or roll.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

class D10Test {
	/** The local player's right click with empty hands, as the client makes it. */
	static void rightClick() {
		// startUseItem is the client's own right-click path, and the tick that follows lets the
		// host process what the client sent.
		TestWorld.host().client.f_91074_.startUseItem();
		TestWorld.host().tick();
	}

	static void holdInBothTwins(ItemStack stack) {
		// Both players are set because the client decides whether the use is sent and the server
		// acts on it. The client side gets the stack that m_41777_ returns.
		TestWorld.host().client.f_91074_.m_21008_(InteractionHand.MAIN_HAND, stack.m_41777_());
		TestWorld.host().player().m_21008_(InteractionHand.MAIN_HAND, stack);
	}

	static String lastMessage(ServerPlayer player) {
		// Text of the newest message the server player received, or "" when there is none.
		return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1).getString();
	}

	static List<Mob> mobsAround(double x, double z) {
		// Mobs in a 12 by 12 box centred on (x, z), between y 58 and 70, filtered by Mob::m_6084_.
		// For x 5000.5 the box spans 4994.5 to 5006.5, so a zombie at 5012.5 is outside it.
		return TestWorld.level().m_6443_(Mob.class, new AABB(x - 6, 58, z - 6, x + 6, 70, z + 6), Mob::m_6084_);
	}

	@Test
	void anEmptyHandedRightClickRerollsNearbyMobsOnceADay() {
		ServerPlayer player = TestWorld.host().player();
		TestWorld.level().m_46597_(BlockPos.m_274561_(5000, 63, 0), Blocks.f_50069_.m_49966_());
		player.m_6034_(5000.5, 64, 0.5);
		IDynamicStackHandler charm = CurioGearTest.slot(player, "charm");
		assertTrue(charm.insertItem(0, new ItemStack(TheMangoNewAdventModModItems.D10.get()), false).m_41619_());
		// Nothing to reroll: the day is not spent.
		rightClick();
		assertEquals("Nothing can be rerolled.", lastMessage(player));
		Zombie near = TestWorld.zombie(5002.5, 64, 0.5);
		Zombie alsoNear = TestWorld.zombie(5000.5, 64, 4.0);
		Zombie far = TestWorld.zombie(5012.5, 64, 0.5);
		// near is 2 blocks and alsoNear 3.5 blocks from the player. far is 12 blocks away and must
		// be left alone.
		rightClick();
		assertTrue(near.m_213877_() && alsoNear.m_213877_());
		assertFalse(far.m_213877_());
		// A replacement may be any registered mob, even one that leaves at once (a boomerang without a thrower).
		List<Mob> rerolled = mobsAround(5000.5, 0.5);
		assertFalse(rerolled.isEmpty());
		rerolled.forEach(m -> assertNotSame(EntityType.f_20501_, m.m_6095_()));
		// Each replacement stands exactly where one of the replaced zombies stood, within 1e-9 on
		// x and z.
		rerolled.forEach(m -> assertTrue(Math.abs(m.m_20185_() - 5002.5) < 1e-9 && Math.abs(m.m_20189_() - 0.5) < 1e-9 || Math.abs(m.m_20185_() - 5000.5) < 1e-9 && Math.abs(m.m_20189_() - 4.0) < 1e-9));
		// Discarded so they are not rerolled by the next use.
		rerolled.forEach(Mob::m_146870_);

		// A second use the same day does nothing; the next day it works again.
		Zombie later = TestWorld.zombie(5001.5, 64, 2.5);
		rightClick();
		assertEquals("D10 is spent for today.", lastMessage(player));
		assertFalse(later.m_213877_());
		// The day is the value from m_46468_ divided by 24000. Ticking until that quotient changes
		// crosses into the next day, for example from 30000 (day 1) up to 48000 (day 2).
		long day = TestWorld.level().m_46468_() / 24000L;
		while (TestWorld.level().m_46468_() / 24000L == day)
			TestWorld.level().tick();
		// Both are put back at their places so the next-day use sees the same layout as the spent
		// one.
		player.m_6034_(5000.5, 64, 0.5);
		later.m_6034_(5001.5, 64, 2.5);
		rightClick();
		assertTrue(later.m_213877_());
		mobsAround(5000.5, 0.5).forEach(Mob::m_146870_);
		// far lies outside the mobsAround box, so it has to be removed by itself.
		far.m_146870_();
		charm.setStackInSlot(0, ItemStack.f_41583_);
	}

	@Test
	void onlyAnEmptyMainHandWithTheD10WornSendsTheUse() {
		ServerPlayer player = TestWorld.host().player();
		player.m_6034_(5100.5, 64, 0.5);
		Zombie zombie = TestWorld.zombie(5102.5, 64, 0.5);
		rightClick();
		assertFalse(zombie.m_213877_(), "no D10 worn");
		IDynamicStackHandler charm = CurioGearTest.slot(player, "charm");
		assertTrue(charm.insertItem(0, new ItemStack(TheMangoNewAdventModModItems.D10.get()), false).m_41619_());
		holdInBothTwins(new ItemStack(TheMangoNewAdventModModItems.MANGO_INGOT.get()));
		rightClick();
		assertFalse(zombie.m_213877_(), "a held item blocks the D10");
		// With the hand emptied again, the same click now rerolls the zombie.
		holdInBothTwins(ItemStack.f_41583_);
		rightClick();
		assertTrue(zombie.m_213877_());
		mobsAround(5100.5, 0.5).forEach(Mob::m_146870_);
		charm.setStackInSlot(0, ItemStack.f_41583_);
	}
}
