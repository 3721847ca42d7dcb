/*
 * Exercises server-side gun behaviour in the shared test world. It covers a cooldown tracker that
 * shortens gun cooldowns while Gunner's Glove is worn, arrows and ricochet projectiles bouncing
 * between stone walls while the Elite Sniper Rifle and the tungsten ricochet charm are equipped,
 * ricochet shots splitting at a coin, and coins that fall and vanish. Each scene sits at its own
 * far-apart x coordinate. The static helpers armed, pillager, walls and ricochet build those
 * scenes and are reused by GunsTest. boot makes sure the host exists before each test, and disarm
 * clears the main hand, charm and hands slots afterwards so gear does not carry into the next
 * test.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.RicochetCoinProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RicochetProjectileEntity;
import net.mcreator.themangonewadventmod.handler.GunnersServerItemCooldowns;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** The guns' server jobs: Gunner's cooldowns, ricocheting arrows and the coin chain. */
class GunsServerTest {
	/**
	 * The hand gets an empty stack when gun is null, and the charm slot is only filled when charm
	 * is true, so one helper serves both armed and unarmed scenes.
	 */
	static ServerPlayer armed(double x, double z, Item gun, boolean charm) {
		ServerPlayer player = CurioGearTest.playerAt(x, z);
		player.m_21008_(InteractionHand.MAIN_HAND, gun == null ? ItemStack.f_41583_ : new ItemStack(gun));
		if (charm)
			CurioGearTest.slot(player, "charm").setStackInSlot(0, new ItemStack(TheMangoNewAdventModModItems.TUNGSTEN_BULLET_RICOCHET.get()));
		return player;
	}

	static Pillager pillager(double x, double y, double z) {
		// HeartBulletTest.pillager always places at y 64 and z 0.5, so the full position is set
		// again here.
		Pillager pillager = HeartBulletTest.pillager(x);
		pillager.m_6034_(x, y, z);
		return pillager;
	}

	/** Two stone walls across the x axis, at x0 and x1, from y bottom to 70. */
	static void walls(int x0, int x1, int z, int bottom) {
		// Each wall spans z-3 to z+3 (seven blocks) and every y from bottom through 70. For
		// example, walls(61004, 60996, 0, 40) makes two 7-by-31 slabs eight blocks apart, with the
		// arrow's start at x 61000.5 between them.
		for (int x : new int[] {x0, x1})
			for (int y = bottom; y <= 70; y++)
				for (int dz = -3; dz <= 3; dz++)
					TestWorld.level().m_46597_(new BlockPos(x, y, z + dz), Blocks.f_50069_.m_49966_());
	}

	@BeforeEach
	void boot() {
		// Called only for its side effect; the returned host is not kept.
		TestWorld.host();
	}

	@AfterEach
	void disarm() {
		// GunsTest.reset also calls this, so it must clear every slot either class fills on the
		// host player.
		ServerPlayer player = TestWorld.host().player();
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		CurioGearTest.slot(player, "charm").setStackInSlot(0, ItemStack.f_41583_);
		CurioGearTest.slot(player, "hands").setStackInSlot(0, ItemStack.f_41583_);
	}

	@Test
	void oneGlovesGunCooldownsCarryTheirFractionsSoSixSevenTickCooldownsTakeThirtyFive() {
		ServerPlayer player = armed(60000.5, 0.5, TheMangoNewAdventModModItems.ELITE_SNIPER_RIFLE.get(), false);
		CurioGearTest.slot(player, "hands").setStackInSlot(0, new ItemStack(TheMangoNewAdventModModItems.GUNNERS_GLOVE.get()));
		GunnersServerItemCooldowns cooldowns = new GunnersServerItemCooldowns(player);
		Item gun = TheMangoNewAdventModModItems.ELITE_SNIPER_RIFLE.get();
		int total = 0;
		// Six cooldowns of 7 would take 42 ticks. 35 means each is cut to 35/6, about 5.83 ticks.
		// Rounding every shot on its own gives 5 or 6 ticks each, 30 or 36 in all, so only
		// carrying the fraction from shot to shot reaches 35.
		for (int shot = 0; shot < 6; shot++) {
			cooldowns.m_41524_(gun, 7);
			// Counts every tick until the cooldown check reports the gun free.
			for (; cooldowns.m_41519_(gun); total++)
				cooldowns.tick();
		}
		assertEquals(35, total);
		// Other items keep their cooldown as given.
		Item other = TheMangoNewAdventModModItems.TUNGSTEN_BULLET.get();
		// The tungsten bullet is not a gun, so its 7 ticks must come back unchanged at 7.
		cooldowns.m_41524_(other, 7);
		int ticks = 0;
		for (; cooldowns.m_41519_(other); ticks++)
			cooldowns.tick();
		assertEquals(7, ticks);
	}

	@Test
	void withGunAndCharmThePlayersArrowBouncesFourTimesAtNineTenthsSpeedThenSticks() {
		// The player stands 20 blocks off the arrow's line at z 0.5.
		ServerPlayer player = armed(61000.5, 20.5, TheMangoNewAdventModModItems.ELITE_SNIPER_RIFLE.get(), true);
		walls(61004, 60996, 0, 40);
		Arrow arrow = new Arrow(TestWorld.level(), player);
		arrow.m_6034_(61000.5, 68.5, 0.5);
		arrow.m_20334_(3.0D, 0.0D, 0.0D);
		TestWorld.level().m_7967_(arrow);
		int bounces = 0;
		for (int tick = 0; tick < 60; tick++) {
			Vec3 before = arrow.m_20184_();
			TestWorld.host().tick();
			// The bounce handler keeps its count in the arrow's persistent data; a rise since the
			// last tick means a bounce happened on this tick.
			int count = arrow.getPersistentData().m_128451_("MangoTungstenRicochetCount");
			if (count > bounces) {
				bounces = count;
				// Reflected at 0.9 of the speed, then slowed by the air's 0.99 in the same tick.
				assertEquals(Math.abs(before.f_82479_) * 0.9D * 0.99D, Math.abs(arrow.m_20184_().f_82479_), 1.0E-6D);
				// A real reflection flips the sign of the x velocity, not just its size.
				assertTrue(Math.signum(before.f_82479_) != Math.signum(arrow.m_20184_().f_82479_));
			}
		}
		// Sixty ticks at up to 3 blocks a tick is enough for more than four crossings of the
		// eight-block gap, so exactly 4 shows the count stops there.
		assertEquals(4, bounces);
		Vec3 stuck = arrow.m_20182_();
		TestWorld.host().tick(3);
		// The position is identical three ticks later, so the arrow stuck instead of bouncing a
		// fifth time.
		assertEquals(stuck, arrow.m_20182_());
		arrow.m_146870_();
	}

	static RicochetProjectileEntity ricochet(ServerPlayer player, double x, double y, double z, double speed) {
		// Owned by the player, placed at the point and moving along +x at speed blocks per tick;
		// it is added to the level before being returned.
		RicochetProjectileEntity projectile = new RicochetProjectileEntity(TheMangoNewAdventModModEntities.RICOCHET_PROJECTILE.get(), player, TestWorld.level());
		projectile.m_6034_(x, y, z);
		projectile.m_20334_(speed, 0.0D, 0.0D);
		TestWorld.level().m_7967_(projectile);
		return projectile;
	}

	@Test
	void aRicochetPassingOneCoinSplitsInTwoForTheTwoNearestMobsAndWithoutCoinsHitsForFour() {
		ServerPlayer player = armed(62000.5, 0.5, null, false);
		RicochetCoinProjectileEntity coin = new RicochetCoinProjectileEntity(TheMangoNewAdventModModEntities.RICOCHET_COIN_PROJECTILE.get(), player, TestWorld.level());
		coin.m_6034_(62003.5, 66.0, 0.5);
		TestWorld.level().m_7967_(coin);
		// The coin carries the ricochet_coin flag by the time it is in the level, and the split
		// logic looks for that flag.
		assertTrue(coin.getPersistentData().m_128471_("ricochet_coin"));
		// first and second sit 6.5 blocks on either side of the shot's line and far sits 20 blocks
		// off. Only the two nearest receive the split, taking 6 each from their 24.
		Pillager first = pillager(62006.5, 64.0, 6.5), second = pillager(62006.5, 64.0, -6.5), far = pillager(62006.5, 64.0, 20.5);
		ricochet(player, 62001.5, 66.0, 0.5, 2.0D);
		TestWorld.host().tick(10);
		assertFalse(coin.m_6084_());
		assertEquals(24.0F - 6.0F, first.m_21223_());
		assertEquals(24.0F - 6.0F, second.m_21223_());
		assertEquals(24.0F, far.m_21223_());

		// A second scene 1000 blocks on with no coin: the shot flies straight into the pillager
		// for 4.
		Pillager straight = pillager(63004.5, 64.0, 0.5);
		ricochet(player, 63000.5, 65.0, 0.5, 1.0D);
		TestWorld.host().tick(10);
		assertEquals(24.0F - 4.0F, straight.m_21223_());
		for (Pillager p : new Pillager[] {first, second, far, straight})
			p.m_146870_();
	}

	@Test
	void aRicochetProjectileWithGunAndCharmBouncesOffWallsAtMostFourTimes() {
		ServerPlayer player = armed(64000.5, 20.5, TheMangoNewAdventModModItems.ELITE_SNIPER_RIFLE.get(), true);
		walls(64003, 63998, 0, 60);
		RicochetProjectileEntity projectile = ricochet(player, 64000.5, 65.5, 0.5, 1.0D);
		// The charm's handler and the projectile's own bounce share one count: 4 bounces in all.
		int bounces = 0;
		// The loop stops once the projectile is removed, so a removed projectile is never counted
		// again.
		for (int tick = 0; tick < 80 && !projectile.m_213877_(); tick++) {
			double before = projectile.m_20184_().f_82479_;
			TestWorld.host().tick();
			// A sign flip on the tick the projectile is removed is not counted, so only
			// reflections that keep it alive add up to the 4.
			if (Math.signum(before) != Math.signum(projectile.m_20184_().f_82479_) && !projectile.m_213877_())
				bounces++;
		}
		assertEquals(4, bounces);
		// It is gone within the 80 ticks instead of bouncing on.
		assertTrue(projectile.m_213877_());
	}

	@Test
	void aCoinFallsAndIsGoneOnLanding() {
		// The stone at y 63 is the landing surface under the coin's drop from y 66.
		TestWorld.level().m_46597_(new BlockPos(65000, 63, 0), Blocks.f_50069_.m_49966_());
		// Built from the entity type alone, with no owner.
		RicochetCoinProjectileEntity coin = TheMangoNewAdventModModEntities.RICOCHET_COIN_PROJECTILE.get().m_20615_(TestWorld.level());
		coin.m_6034_(65000.5, 66.0, 0.5);
		TestWorld.level().m_7967_(coin);
		TestWorld.host().tick(40);
		assertTrue(coin.m_213877_());
		// Its last height is below 65, so it fell onto the block before it vanished rather than
		// vanishing in mid-air.
		assertTrue(coin.m_20186_() < 65.0D);
	}
}
