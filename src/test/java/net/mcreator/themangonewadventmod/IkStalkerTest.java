package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.IktestmobEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

class IkStalkerTest {
	/** A stalker at the west end of a stone floor 30 blocks long. */
	static IktestmobEntity stalker(double x) {
		for (int i = -2; i < 28; i++)
			for (int z = -2; z <= 2; z++)
				TestWorld.level().m_46597_(BlockPos.m_274561_(x + i, 63, z), Blocks.f_50069_.m_49966_());
		IktestmobEntity stalker = TheMangoNewAdventModModEntities.IKTESTMOB.get().m_20615_(TestWorld.level());
		stalker.m_6034_(x, 64, 0.5);
		TestWorld.level().m_7967_(stalker);
		return stalker;
	}

	@Test
	void itTargetsAPlayerInRangeWalksToItAndSlamsAtCloseRange() {
		ServerPlayer player = TestWorld.host().player();
		IktestmobEntity stalker = stalker(30000.5);
		player.m_6034_(30012.5, 64, 0.5);
		TestWorld.host().tick();
		assertSame(player, stalker.m_5448_());
		assertSame(player, stalker.getSyncedTargetEntity());
		int ticks = 0;
		while (player.m_21223_() == 20.0F && ticks++ < 150) {
			TestWorld.host().tick();
			if (stalker.getActionState() == IktestmobEntity.ACTION_CHASE)
				assertTrue(player.m_20280_(stalker) > 2.9D * 2.9D, "it slams as soon as it is within 3 blocks");
		}
		// It walked the 12 blocks and hit on the 16th tick of its slam: 5 damage and a push away.
		assertEquals(IktestmobEntity.ACTION_SLAM, stalker.getActionState());
		assertEquals(16, stalker.getActionTick());
		assertTrue(player.m_20280_(stalker) <= 3.5D * 3.5D);
		assertEquals(15.0F, player.m_21223_());
		assertTrue(player.m_20184_().f_82479_ > 0.0D);
		// A slam takes 30 ticks and the next may only start 34 ticks after it.
		TestWorld.host().tick(14);
		assertEquals(IktestmobEntity.ACTION_CHASE, stalker.getActionState());
		TestWorld.host().tick(30);
		assertEquals(15.0F, player.m_21223_());
		stalker.m_146870_();
		player.m_21153_(20.0F);
	}

	@Test
	void creativeAndFarPlayersAreLeftAlone() {
		ServerPlayer player = TestWorld.host().player();
		IktestmobEntity stalker = stalker(31000.5);
		player.m_6034_(31005.5, 64, 0.5);
		player.setCreative(true);
		TestWorld.host().tick(10);
		assertNull(stalker.m_5448_());
		player.setCreative(false);
		player.m_6034_(31000.5 + 193, 64, 0.5);
		TestWorld.host().tick(10);
		assertNull(stalker.m_5448_());
		player.m_6034_(31000.5 + 150, 64, 0.5);
		TestWorld.host().tick(10);
		assertSame(player, stalker.m_5448_());
		stalker.m_146870_();
	}

	@Test
	void itsPartHitboxesPassDamageToItUnderItsRage() {
		ServerPlayer player = TestWorld.host().player();
		player.setCreative(true);
		IktestmobEntity stalker = stalker(32000.5);
		stalker.m_21557_(true);
		TestWorld.host().tick();
		// A punch on the head, and an arrow flying into the body part well above the stalker's own small box.
		player.m_5706_(stalker.getHeadPart());
		assertEquals(99.0F, stalker.m_21223_());
		Vec3 body = stalker.getBodyPart().m_20191_().m_82399_();
		assertTrue(body.f_82480_ > stalker.m_20191_().f_82292_);
		Arrow arrow = new Arrow(TestWorld.level(), body.f_82479_, body.f_82480_, body.f_82481_ - 3.0D);
		arrow.m_20256_(new Vec3(0.0D, 0.0D, 1.0D));
		arrow.m_20242_(true);
		stalker.f_19802_ = 0;
		TestWorld.level().m_7967_(arrow);
		TestWorld.host().tick(4);
		assertTrue(arrow.m_213877_());
		assertEquals(97.0F, stalker.m_21223_());

		// Below 50 health its rage takes part of each hit: at 25 health, 0.5^0.68 * 88% of it.
		stalker.m_21153_(25.0F);
		stalker.f_19802_ = 0;
		assertTrue(stalker.getLeftFootPart().m_6469_(TestWorld.level().m_269111_().m_269264_(), 10.0F));
		assertEquals(25.0F - 10.0F * (1.0F - (float) Math.pow(0.5D, 0.68D) * 0.88F), stalker.m_21223_(), 1e-3);
		stalker.m_146870_();
		player.setCreative(false);
	}
}
