/*
 * Drives the mob ragdoll feature through the test world. A hit with the test item ragdolls a live
 * zombie for a fixed time, and a kill turns it into a corpse with a tick countdown. Explosions and
 * a missing floor move the body, and the mango_ragdoll command changes the corpse time, the limit
 * and the on/off switch. zombieOnFloor builds the floor and places the player for each test at its
 * own x. Server state is read through GeckoMobRagdollServerManager and the client copy through
 * GeckoMobRagdollClientState, keyed by the zombie's UUID.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.mcreator.themangonewadventmod.client.mobragdoll.GeckoMobRagdollClientState;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.mobragdoll.GeckoMobRagdollServerManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

class MobRagdollTest {
	/** A zombie on a stone floor, the player beside it. */
	static Zombie zombieOnFloor(double x) {
		// Lays 13 by 13 stone blocks at y 63 around x, so a zombie at y 64 stands on it. The z
		// range of −6 to 6 covers the zombie and the player placed at x − 2.
		for (int i = -6; i <= 6; i++)
			for (int z = -6; z <= 6; z++)
				TestWorld.level().m_46597_(BlockPos.m_274561_(x + i, 63, z), Blocks.f_50069_.m_49966_());
		TestWorld.host().player().m_6034_(x - 2.0D, 64, 0.5D);
		return TestWorld.zombie(x, 64, 0.5D);
	}

	static int command(String line) throws CommandSyntaxException {
		ServerPlayer player = TestWorld.host().player();
		// Runs through the server's dispatcher with the host player's own command source, so
		// permission is the player's. Parse and permission failures come out as
		// CommandSyntaxException.
		return TestWorld.host().server.m_129892_().m_82094_().execute(line, player.m_20203_());
	}

	@Test
	void hittingAZombieWithTheTestItemRagdollsItForAHundredTicks() {
		Zombie zombie = zombieOnFloor(40000.5D);
		ServerPlayer player = TestWorld.host().player();
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.RAGDOLL_TEST_ITEM.get()));
		player.m_5706_(zombie);
		assertTrue(GeckoMobRagdollServerManager.isActive(zombie));
		// Both flags are set for the length of the ragdoll and cleared when it ends, as the
		// asserts after the wait check.
		assertTrue(zombie.m_21525_());
		assertTrue(zombie.f_19794_);
		// Three ticks let the server's ragdoll start reach the client state.
		TestWorld.host().tick(3);
		assertTrue(GeckoMobRagdollClientState.isActive(zombie.m_20148_()));
		assertNotNull(GeckoMobRagdollClientState.pose(zombie.m_20148_(), 0.5F));
		// 3 + 97 = 100 ticks after the hit, the ragdoll has ended on both sides.
		TestWorld.host().tick(97);
		assertFalse(GeckoMobRagdollServerManager.isActive(zombie));
		assertFalse(zombie.m_21525_());
		assertFalse(zombie.f_19794_);
		assertFalse(GeckoMobRagdollClientState.isActive(zombie.m_20148_()));
		assertTrue(Math.abs(zombie.m_20186_() - 64.0D) < 0.5D, "it lies on the floor: " + zombie.m_20186_());
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		zombie.m_146870_();
	}

	@Test
	void aKilledZombieBecomesACorpseThatAnExplosionPushes() {
		Zombie zombie = zombieOnFloor(41000.5D);
		zombie.m_6469_(TestWorld.level().m_269111_().m_269264_(), 100.0F);
		assertTrue(zombie.m_21224_());
		assertTrue(GeckoMobRagdollServerManager.isCorpse(zombie));
		// 200 ticks is 10 s at 20 ticks per second, the default corpse time that the command test
		// restores in its finally block.
		assertEquals(200, GeckoMobRagdollServerManager.remainingTicks(zombie));
		assertTrue(GeckoMobRagdollClientState.isActive(zombie.m_20148_()));
		TestWorld.host().tick(4);
		double before = zombie.m_20185_();
		// The blast is 2 blocks on the low-x side of the corpse, near floor height, so a push
		// shows as x growing by more than 0.45.
		TestWorld.level().m_254849_(null, before - 2.0D, 64.5D, 0.5D, 2.0F, Level.ExplosionInteraction.NONE);
		TestWorld.host().tick(8);
		assertTrue(zombie.m_20185_() > before + 0.45D, "pushed away from the blast: " + before + " -> " + zombie.m_20185_());
		zombie.m_146870_();
	}

	@Test
	void aRestingRagdollFallsWhenTheFloorUnderItIsBroken() {
		Zombie zombie = zombieOnFloor(43000.5D);
		ServerPlayer player = TestWorld.host().player();
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.RAGDOLL_TEST_ITEM.get()));
		player.m_5706_(zombie);
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		// Fifty ticks let the ragdoll come to rest on the floor before the floor is removed.
		TestWorld.host().tick(50);
		assertTrue(Math.abs(zombie.m_20186_() - 64.0D) < 0.5D, "it rests on the floor: " + zombie.m_20186_());
		for (int i = -6; i <= 6; i++)
			for (int z = -6; z <= 6; z++)
				TestWorld.level().m_46597_(BlockPos.m_274561_(43000.5D + i, 63, z), Blocks.f_50016_.m_49966_());
		TestWorld.host().tick(10);
		assertTrue(zombie.m_20186_() < 63.0D, "it falls through the gap: " + zombie.m_20186_());
		zombie.m_146870_();
	}

	@Test
	void theCommandSetsTheCorpseTimeLimitAndSwitch() throws CommandSyntaxException {
		// The finally block puts back corpses on, 10 s and limit 30, even when an assert fails, so
		// later tests see the defaults.
		try {
			command("mango_ragdoll corpse_time 30");
			command("mango_ragdoll status");
			assertEquals("Ragdoll corpses: ON, time: 30.0s, limit: 30", D10Test.lastMessage(TestWorld.host().player()));
			Zombie timed = zombieOnFloor(42000.5D);
			timed.m_6469_(TestWorld.level().m_269111_().m_269264_(), 100.0F);
			// 30 s × 20 ticks per second = 600 ticks.
			assertEquals(600, GeckoMobRagdollServerManager.remainingTicks(timed));
			// A time of 0 is rejected by the argument's range.
			assertThrows(CommandSyntaxException.class, () -> command("mango_ragdoll corpse_time 0"));
			// Below permission level 2 the command is not there at all.
			CommandSourceStack guest = new CommandSourceStack(TestWorld.host().player(), TestWorld.host().server, 0);
			assertThrows(CommandSyntaxException.class, () -> TestWorld.host().server.m_129892_().m_82094_().execute("mango_ragdoll status", guest));

			command("mango_ragdoll corpse_limit 1");
			TestWorld.host().tick();
			Zombie second = TestWorld.zombie(42002.5D, 64, 0.5D);
			second.m_6469_(TestWorld.level().m_269111_().m_269264_(), 100.0F);
			// With the limit at 1, a second corpse pushes out the first one.
			assertTrue(timed.m_213877_(), "the older corpse is discarded");
			assertTrue(GeckoMobRagdollServerManager.isCorpse(second));

			command("mango_ragdoll corpses false");
			Zombie plain = TestWorld.zombie(42004.5D, 64, 0.5D);
			plain.m_6469_(TestWorld.level().m_269111_().m_269264_(), 100.0F);
			// With corpses switched off, a killed zombie gets no ragdoll at all.
			assertFalse(GeckoMobRagdollServerManager.isActive(plain));
			second.m_146870_();
			plain.m_146870_();
		} finally {
			command("mango_ragdoll corpses true");
			command("mango_ragdoll corpse_time 10");
			command("mango_ragdoll corpse_limit 30");
		}
	}
}
