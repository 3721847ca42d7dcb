package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.client.ragdoll.RagdollClientState;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.ragdoll.RagdollServerManager;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

class PlayerRagdollTest {
	/** A stone floor at y 63 around x; the player stands at the given height, holding the test item in both twins. */
	static ServerPlayer ragdollReady(double x, double y) {
		for (int i = -8; i <= 8; i++)
			for (int z = -8; z <= 8; z++)
				TestWorld.level().m_46597_(BlockPos.m_274561_(x + i, 63, z), Blocks.f_50069_.m_49966_());
		ServerPlayer player = TestWorld.host().player();
		player.m_6034_(x, y, 0.5D);
		TestWorld.host().client.f_91074_.m_6034_(x, y, 0.5D);
		D10Test.holdInBothTwins(new ItemStack(TheMangoNewAdventModModItems.RAGDOLL_TEST_ITEM.get()));
		return player;
	}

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
		assertEquals(100, player.m_21124_(TheMangoNewAdventModModMobEffects.RAGDOLL_PHYSICS.get()).m_19557_() + 1);
		assertTrue(RagdollServerManager.isActive(player));
		assertTrue(player.f_19794_);
		assertTrue(RagdollClientState.isActive(player.m_20148_()));
		int slot = player.m_150109_().f_35977_;
		player.m_150109_().f_35977_ = (slot + 1) % 9;
		TestWorld.host().tick(40);
		assertEquals(slot, player.m_150109_().f_35977_, "the hotbar slot is locked");
		// Lying down, the body's feet position is under the floor's top, never through the floor.
		assertTrue(player.m_20186_() > 63.0D && player.m_20186_() < 64.0D, "it lies on the floor: " + player.m_20186_());
		assertTrue(player.f_19794_);
		TestWorld.host().tick(60);
		assertFalse(RagdollServerManager.isActive(player));
		assertFalse(player.f_19794_);
		assertFalse(RagdollClientState.isActive(player.m_20148_()));
		assertTrue(TestWorld.level().m_45756_(player, player.m_20191_()), "it stands on a free spot");
		cleanUp(player);
	}

	@Test
	void theBodyFallsHurtsOnLandingAndAZombiesHitPushesIt() {
		ServerPlayer player = ragdollReady(51000.5D, 74.0D);
		D10Test.rightClick();
		// In the air, a zombie's blow of 10 from the west sends the falling body east.
		Zombie zombie = TestWorld.zombie(51000.5D - 1.5D, 74, 0.5D);
		zombie.m_21557_(true);
		double before = player.m_20185_();
		player.m_6469_(TestWorld.level().m_269111_().m_269333_(zombie), 10.0F);
		TestWorld.host().tick(8);
		double pushed = player.m_20185_() - before;
		assertTrue(pushed > 0.03D, "pushed away from the zombie: " + pushed);
		player.m_21153_(20.0F);
		int ticks = 0;
		while (player.m_21223_() == 20.0F && ticks++ < 60)
			TestWorld.host().tick();
		assertTrue(player.m_21223_() < 20.0F, "hurt when the body lands");
		assertTrue(player.m_20186_() < 65.0D);
		zombie.m_146870_();
		cleanUp(player);
	}
}
