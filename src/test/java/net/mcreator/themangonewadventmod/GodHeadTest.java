package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.handler.GodHeadHaloDamageHandler;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

class GodHeadTest {
	/** A zombie without armor and with 100 health, so each halo pulse takes exactly 2. */
	static Zombie bare(double x, double z) {
		Zombie zombie = TestWorld.zombie(x, 64, z);
		zombie.m_21051_(Attributes.f_22284_).m_22100_(0.0D);
		zombie.m_21051_(Attributes.f_22276_).m_22100_(100.0D);
		zombie.m_21153_(100.0F);
		return zombie;
	}

	static IDynamicStackHandler wearGodHead(ServerPlayer player) {
		IDynamicStackHandler head = CurioGearTest.slot(player, "head");
		assertTrue(head.insertItem(0, new ItemStack(TheMangoNewAdventModModItems.GOD_HEAD.get()), false).m_41619_());
		return head;
	}

	/** The player's arrow, flying along +z from its eyes at the speed, added to the level. */
	static Arrow shoot(ServerPlayer player, double speed) {
		Arrow arrow = new Arrow(TestWorld.level(), player);
		arrow.m_20334_(0.0D, 0.0D, speed);
		TestWorld.level().m_7967_(arrow);
		return arrow;
	}

	@Test
	void aWearersArrowHomesOnAHostileAndLeavesAHaloThatHurtsItForFiveSeconds() {
		ServerPlayer player = CurioGearTest.playerAt(7000.5, 0.5);
		IDynamicStackHandler head = wearGodHead(player);
		// A block and a half off the arrow's line: only homing brings it there.
		Zombie zombie = bare(7002.0, 12.5);
		Arrow arrow = shoot(player, 2.0D);
		assertEquals(1.2D, arrow.m_20184_().m_82553_(), 1e-9, "slowed to 60% as it joins");
		for (int i = 0; i < 20 && !arrow.m_213877_(); i++)
			TestWorld.host().tick();
		assertTrue(arrow.m_213877_(), "the arrow hit");
		assertTrue(zombie.m_21223_() < 100.0F);
		// The ground halo where it hit pulses 2 damage every 10 ticks of its age and is gone at 100 (the first pulse
		// may fall in the arrow hit's invulnerability): from age 15 on, 8 more pulses, then nothing.
		TestWorld.host().tick(15);
		float before = zombie.m_21223_();
		TestWorld.host().tick(100);
		assertEquals(before - 8 * 2.0F, zombie.m_21223_(), 1e-4);
		TestWorld.host().tick(20);
		assertEquals(before - 8 * 2.0F, zombie.m_21223_(), 1e-4);
		head.setStackInSlot(0, ItemStack.f_41583_);
	}

	@Test
	void withoutTheGodHeadTheArrowKeepsItsSpeedAndFliesStraight() {
		ServerPlayer player = CurioGearTest.playerAt(7100.5, 0.5);
		Zombie zombie = bare(7102.0, 12.5);
		Arrow arrow = shoot(player, 2.0D);
		assertEquals(2.0D, arrow.m_20184_().m_82553_(), 1e-9);
		TestWorld.host().tick(10);
		assertEquals(7100.5D, arrow.m_20185_(), 1e-9);
		assertEquals(100.0F, zombie.m_21223_());
		arrow.m_146870_();
	}

	@Test
	void aFlyingHaloHurtsWhatItPassesEveryTenTicksAndATooSlowArrowIsNotSteered() {
		ServerPlayer player = CurioGearTest.playerAt(7200.5, 0.5);
		IDynamicStackHandler head = wearGodHead(player);
		// 1.2 blocks beside the arrow's line: never touched, but within the halo's 1.6.
		Zombie zombie = bare(7201.7, 1.0);
		Arrow arrow = shoot(player, 0.07D);
		arrow.m_20242_(true);
		TestWorld.host().tick(20);
		assertEquals(7200.5D, arrow.m_20185_(), 1e-9, "below 0.05 a tick it is not steered");
		assertEquals(100.0F - 2 * 2.0F, zombie.m_21223_(), 1e-4);
		arrow.m_146870_();
		head.setStackInSlot(0, ItemStack.f_41583_);
	}

	@Test
	void theHaloHurtsLivingThingsInItsSphereButNotItsOwner() {
		ServerPlayer player = CurioGearTest.playerAt(7300.5, 0.5);
		float health = player.m_21223_();
		Zombie inside = bare(7301.5, 0.5);
		// Inside the halo's box, outside its sphere.
		Zombie corner = bare(7302.3, 2.3);
		Vec3 center = new Vec3(7300.5, 65.0, 0.5);
		GodHeadHaloDamageHandler.damageHalo(TestWorld.level(), player, center, 2.0D, 2.0F);
		assertEquals(98.0F, inside.m_21223_(), 1e-4);
		assertEquals(100.0F, corner.m_21223_());
		assertEquals(health, player.m_21223_());
	}
}
