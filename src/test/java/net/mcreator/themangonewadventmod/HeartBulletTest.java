/*
 * Heart bullets from HeartBulletTest.fire are resolved along their ray as they join the level and
 * never stay in it. Each type's damage and effect are checked on pillagers in rows far apart in x.
 * The ray stops at the first entity or at a block, and without a shooter nothing is hit. pillager
 * is also reused by GunsServerTest.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.HeartBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.HeartBulletType;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.level.block.Blocks;

class HeartBulletTest {
	static Pillager pillager(double x) {
		// Placed on z 0.5 and y 64, the same row the fired bullets follow.
		Pillager pillager = EntityType.f_20513_.m_20615_(TestWorld.level());
		pillager.m_6034_(x, 64, 0.5);
		pillager.m_21557_(true);
		TestWorld.level().m_7967_(pillager);
		return pillager;
	}

	/** Fires a bullet of the type from the player at x, looking east along z 0.5, as the Heart Buster does. */
	static boolean fire(double x, HeartBulletType type, boolean owned) {
		ServerPlayer player = TestWorld.host().player();
		player.m_6034_(x, 64, 0.5);
		HeartBulletProjectileEntity bullet = owned ? new HeartBulletProjectileEntity(TheMangoNewAdventModModEntities.HEART_BULLET_PROJECTILE.get(), player, TestWorld.level())
				: TheMangoNewAdventModModEntities.HEART_BULLET_PROJECTILE.get().m_20615_(TestWorld.level());
		bullet.m_6034_(x, player.m_20188_() - 0.1D, 0.5);
		bullet.setHeartBulletType(type);
		bullet.m_20225_(true);
		// ABSORPTION gets 2 here where every other type gets 1.
		bullet.m_36735_(type == HeartBulletType.ABSORPTION ? 2 : 1);
		bullet.m_6686_(1.0D, 0.0D, 0.0D, 1.0F, 0.0F);
		// The return value tells whether the add succeeded; the assertion that follows shows the
		// bullet never remains among the level's entities.
		boolean joined = TestWorld.level().m_7967_(bullet);
		assertFalse(TestWorld.level().allEntities().contains(bullet));
		return joined;
	}

	@Test
	void aBulletThatJoinsIsResolvedAtOnceAlongItsRayAndHurtsTheFirstEntity() {
		Pillager near = pillager(40020.5);
		Pillager far = pillager(40030.5);
		assertFalse(fire(40000.5, HeartBulletType.NORMAL, true));
		// The near pillager 20 blocks along takes 4, and the one 10 blocks behind it takes
		// nothing.
		assertEquals(24.0F - 4.0F, near.m_21223_());
		assertEquals(24.0F, far.m_21223_());
		assertTrue(near.f_19802_ > 0);
		// The invulnerable time left by that hit does not stop the next bullet.
		fire(40000.5, HeartBulletType.NORMAL, true);
		assertEquals(24.0F - 8.0F, near.m_21223_());
		near.m_146870_();
		far.m_146870_();
	}

	@Test
	void eachTypeHasItsDamageAndEffectAndRaysStopAtBlocksOrWithoutAShooter() {
		// Each pillager stands 5 blocks ahead of its own shot, in a row 1000 blocks from the
		// others.
		Pillager poisoned = pillager(41005.5), withered = pillager(42005.5), frozen = pillager(43005.5), absorbed = pillager(44005.5);
		fire(41000.5, HeartBulletType.POISON, true);
		fire(42000.5, HeartBulletType.WITHER, true);
		fire(43000.5, HeartBulletType.FROZEN, true);
		fire(44000.5, HeartBulletType.ABSORPTION, true);
		assertEquals(24.0F - 3.0F, poisoned.m_21223_());
		assertEquals(120, poisoned.m_21124_(MobEffects.f_19614_).m_19557_());
		// Poison lasts 120 ticks at amplifier 1; wither lasts 100 at amplifier 1.
		assertEquals(1, poisoned.m_21124_(MobEffects.f_19614_).m_19564_());
		assertEquals(24.0F - 3.0F, withered.m_21223_());
		assertEquals(100, withered.m_21124_(MobEffects.f_19615_).m_19557_());
		assertEquals(1, withered.m_21124_(MobEffects.f_19615_).m_19564_());
		// 3.5 at speed 1 rounds up to 4.
		assertEquals(24.0F - 4.0F, frozen.m_21223_());
		// Frozen also sets 180 and slows for 60 ticks.
		assertEquals(180, frozen.m_146888_());
		assertEquals(60, frozen.m_21124_(MobEffects.f_19597_).m_19557_());
		assertEquals(24.0F - 5.0F, absorbed.m_21223_());
		// Absorption takes 5 and is knocked further along +x than the wither target.
		assertTrue(absorbed.m_20184_().f_82479_ > withered.m_20184_().f_82479_);

		// A wall in the way stops the ray; a bullet without a shooter is dropped without a hit.
		Pillager walled = pillager(45010.5);
		// A single stone block halfway along the shot's row.
		TestWorld.level().m_46597_(new BlockPos(45005, 65, 0), Blocks.f_50069_.m_49966_());
		fire(45000.5, HeartBulletType.NORMAL, true);
		assertEquals(24.0F, walled.m_21223_());
		Pillager unowned = pillager(46005.5);
		fire(46000.5, HeartBulletType.NORMAL, false);
		assertEquals(24.0F, unowned.m_21223_());
	}
}
