package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;

class FreezingTest {
	static MobEffectInstance freezing(int ticks) {
		return new MobEffectInstance(TheMangoNewAdventModModMobEffects.FREEZING.get(), ticks, 0);
	}

	@Test
	void frozenMobCannotMoveOrAttackAndThawsBack() {
		ServerPlayer player = TestWorld.host().player();
		player.m_6034_(0, 64, 1.5);
		Zombie zombie = TestWorld.zombie(0, 64, 0);
		zombie.m_6710_(player);
		zombie.m_7292_(freezing(40));
		TestWorld.host().tick();
		assertTrue(zombie.m_21525_());
		assertNull(zombie.m_5448_());
		assertEquals(0.0D, zombie.m_21133_(Attributes.f_22279_), 1e-9);
		float before = player.m_21223_();
		assertFalse(zombie.m_7327_(player));
		assertEquals(before, player.m_21223_());
		double x = zombie.m_20185_();
		TestWorld.host().tick(20);
		assertEquals(x, zombie.m_20185_(), 1e-9);

		TestWorld.host().tick(20);
		assertFalse(zombie.m_21023_(TheMangoNewAdventModModMobEffects.FREEZING.get()));
		assertFalse(zombie.m_21525_());
		assertSame(player, zombie.m_5448_());
		// Thawing out costs 5 frostbite damage.
		assertEquals(15.0F, zombie.m_21223_(), 1e-4);
		assertFalse(zombie.getPersistentData().m_128471_("themangonewadventmod_FreezingFrozen"));
		zombie.m_146870_();
	}

	@Test
	void refreshingTheEffectOnAFrozenMobCostsNoThawDamage() {
		Zombie zombie = TestWorld.zombie(3300, 64, 0);
		zombie.m_7292_(freezing(40));
		TestWorld.host().tick();
		zombie.m_7292_(freezing(100));
		assertEquals(20.0F, zombie.m_21223_(), 1e-4);
		zombie.m_146870_();
	}

	@Test
	void warmBlocksAndHighHealthSpeedUpThawing() {
		Zombie cold = TestWorld.zombie(1000, 64, 0);
		Zombie warm = TestWorld.zombie(1100, 64, 0);
		TestWorld.level().m_46597_(new BlockPos(1102, 64, 0), Blocks.f_50083_.m_49966_());
		Zombie big = TestWorld.zombie(1200, 64, 0);
		big.m_21051_(Attributes.f_22276_).m_22100_(50.0D);
		for (Zombie z : new Zombie[] {cold, warm, big})
			z.m_7292_(freezing(1000));
		TestWorld.host().tick(45);
		assertTrue(cold.m_21023_(TheMangoNewAdventModModMobEffects.FREEZING.get()));
		// Fire nearby thaws 3 units per 10 ticks: 120 reached on the 40th tick.
		assertFalse(warm.m_21023_(TheMangoNewAdventModModMobEffects.FREEZING.get()));
		assertTrue(big.m_21023_(TheMangoNewAdventModModMobEffects.FREEZING.get()));
		TestWorld.host().tick(20);
		// Over 40 max health thaws 2 units per 10 ticks on its own: 120 on the 60th tick.
		assertFalse(big.m_21023_(TheMangoNewAdventModModMobEffects.FREEZING.get()));
	}

	@Test
	void frozenMobShattersOnAFallAtLowHealthAndTakesLessFallDamageAtHighHealth() {
		Zombie weak = TestWorld.zombie(2000.5, 61, 0.5);
		Zombie strong = TestWorld.zombie(2100.5, 61, 0.5);
		Zombie middle = TestWorld.zombie(2200.5, 61, 0.5);
		for (Zombie z : new Zombie[] {weak, strong, middle})
			z.m_7292_(freezing(1000));
		weak.m_21153_(8.0F);
		middle.m_21153_(15.0F);
		TestWorld.host().tick();
		// A frozen mob has no AI and does not move, so the fall comes as the mod's slams deal it.
		for (Zombie z : new Zombie[] {weak, strong, middle})
			z.m_142535_(9.0F, 1.0F, TestWorld.level().m_269111_().m_269571_());
		assertFalse(weak.m_6084_());
		// (9 - 3) * 0.55 = 3.3 generic damage, less a little for the zombie's armor, instead of 6 fall damage.
		assertEquals(20.0F - 3.3F, strong.m_21223_(), 0.1F);
		// Between 10 and 20 health the fall is the usual one.
		assertEquals(15.0F - 6.0F, middle.m_21223_(), 1e-4);
	}
}
