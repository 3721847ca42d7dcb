package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.BlackholeBombProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

class BlackHoleBombTest {
	/** The player on a stone block at (x, 64, z), looking along +z, tilted down by pitch. */
	static ServerPlayer stand(double x, double z, float pitch) {
		ServerPlayer player = TestWorld.host().player();
		TestWorld.level().m_46597_(BlockPos.m_274561_(x, 63, z), Blocks.f_50069_.m_49966_());
		player.m_6034_(x, 64, z);
		player.m_20256_(Vec3.f_82478_);
		player.m_146922_(0.0F);
		player.m_146926_(pitch);
		return player;
	}

	/** Holds the right click with the bombs for the ticks, then lets go; the bomb thrown, if any. */
	static BlackholeBombProjectileEntity throwBomb(ServerPlayer player, ItemStack bombs, int ticks) {
		player.m_21008_(InteractionHand.MAIN_HAND, bombs);
		player.f_8941_.m_6261_(player, TestWorld.level(), bombs, InteractionHand.MAIN_HAND);
		TestWorld.host().tick(ticks);
		player.m_21253_();
		return CrossbowsTest.near(BlackholeBombProjectileEntity.class, player).stream().findFirst().orElse(null);
	}

	static double distance(Entity entity, Vec3 center) {
		return entity.m_20191_().m_82399_().m_82554_(center);
	}

	@Test
	void thrownBombPinsItselfPullsAndHurtsMobsButNotItsThrowerAndBurstsAtTheEnd() {
		ServerPlayer player = stand(0.5, 0.5, 0.0F);
		Zombie struck = MeleeItemsTest.tough(0.5, 6.5), beside = MeleeItemsTest.tough(3.5, 6.5);
		ItemStack bombs = new ItemStack(TheMangoNewAdventModModItems.BLACK_HOLE_BOMB.get(), 2);
		BlackholeBombProjectileEntity bomb = throwBomb(player, bombs, 20);
		assertEquals(1, bombs.m_41613_());
		TestWorld.host().tick(4);
		// It struck the zombie in its way: it stops there and stays put.
		assertTrue(bomb.isBlackHoleActive());
		Vec3 center = bomb.m_20182_();
		assertEquals(6.5D, center.f_82481_, 1.0D);
		double besideBefore = distance(beside, center);
		TestWorld.host().tick(30);
		assertEquals(center, bomb.m_20182_());
		assertTrue(distance(beside, center) < besideBefore - 1.0D, "pulled in");
		assertTrue(struck.m_21223_() < 200.0F);
		// The thrower stands within the burst's reach at the end: only the mobs take it.
		stand(0.5, 4.5, 0.0F);
		int played = TestWorld.level().sounds.size();
		TestWorld.host().tick(BlackholeBombProjectileEntity.BLACK_HOLE_LIFETIME - 30);
		assertTrue(bomb.m_213877_());
		assertTrue(TestWorld.level().sounds.subList(played, TestWorld.level().sounds.size()).stream().anyMatch(s -> s.sound() == SoundEvents.f_11913_));
		assertEquals(20.0F, player.m_21223_());
	}

	@Test
	void aShortPullKeepsTheBombAndAFreeThrowStopsInMidAirOrOnTheGroundWhenThrownDown() {
		ServerPlayer player = stand(1000.5, 0.5, 0.0F);
		ItemStack bombs = new ItemStack(TheMangoNewAdventModModItems.BLACK_HOLE_BOMB.get(), 3);
		// Let go at once: under a tenth of the power, nothing is thrown.
		assertNull(throwBomb(player, bombs, 1));
		assertEquals(3, bombs.m_41613_());
		// Through open air it slows down and pins itself in mid-air, level with where it was thrown.
		BlackholeBombProjectileEntity flying = throwBomb(player, bombs, 20);
		TestWorld.host().tick(5);
		assertFalse(flying.isBlackHoleActive());
		TestWorld.host().tick(40);
		assertTrue(flying.isBlackHoleActive());
		assertEquals(player.m_20188_() - 0.1D, flying.m_20186_(), 1e-6);
		assertTrue(flying.m_20189_() > 15.0D);
		// Thrown steeply down it seeks the ground and settles 0.35 above the block it hits.
		player = stand(1100.5, 0.5, 90.0F);
		BlackholeBombProjectileEntity down = throwBomb(player, bombs, 20);
		TestWorld.host().tick(3);
		assertTrue(down.isBlackHoleActive());
		assertEquals(64.35D, down.m_20186_(), 1e-6);
		assertEquals(1, bombs.m_41613_());
	}

	@Test
	void theBlackHoleSparesItsOwnerAndHurtsPlayersOnlyInTheBurst() {
		ServerPlayer player = stand(2000.5, 3.5, 0.0F);
		Zombie owner = MeleeItemsTest.tough(2002.5, 0.5), other = MeleeItemsTest.tough(1998.5, 0.5);
		// A bomb at rest in the air pins itself where it is on its first tick.
		BlackholeBombProjectileEntity bomb = new BlackholeBombProjectileEntity(TheMangoNewAdventModModEntities.BLACKHOLE_BOMB_PROJECTILE.get(), owner, TestWorld.level());
		bomb.m_6034_(2000.5, 65, 0.5);
		TestWorld.level().m_7967_(bomb);
		TestWorld.host().tick(60);
		Vec3 center = bomb.m_20182_();
		assertEquals(new Vec3(2000.5, 65, 0.5), center);
		assertEquals(2.0D, distance(owner, center), 0.1D);
		assertTrue(distance(other, center) < 1.5D);
		assertEquals(20.0F, player.m_21223_());
		assertEquals(3.5D, player.m_20189_(), 1e-9);
		assertEquals(200.0F, owner.m_21223_());
		assertTrue(other.m_21223_() < 200.0F);
		TestWorld.host().tick(101);
		assertTrue(bomb.m_213877_());
		// The burst reaches 4 blocks: the player 3 away is hurt; the owner still is not.
		assertTrue(player.m_21223_() < 20.0F);
		assertEquals(200.0F, owner.m_21223_());
	}
}
