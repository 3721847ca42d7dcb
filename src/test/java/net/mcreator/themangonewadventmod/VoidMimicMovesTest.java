package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.entity.voidmimic.MimicElytraFlightController;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;

class VoidMimicMovesTest {
	/** A mimic with a water bucket in hand, dropped from 20 blocks over a stone block at x; the ticks it took to land. */
	static VoidMimicEntity dropWithBucket(double x) {
		VoidMimicEntity mimic = VoidMimicTest.mimic(x, 64, 0.5);
		mimic.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42447_));
		mimic.m_6034_(x, 84, 0.5);
		return mimic;
	}

	static boolean water(double x) {
		return TestWorld.level().m_8055_(BlockPos.m_274561_(x, 64, 0.5)).m_60713_(Blocks.f_49990_);
	}

	@Test
	void droppedWithABucketItPlacesWaterLandsUnhurtAndTheWaterGoesWithoutMobGriefingItIsHurt() {
		VoidMimicEntity mimic = dropWithBucket(9600.5);
		float health = mimic.m_21223_();
		for (int i = 0; i < 60 && !water(9600.5); i++)
			TestWorld.host().tick();
		assertTrue(water(9600.5));
		int ticks = 0;
		for (; ticks < 60 && water(9600.5); ticks++)
			TestWorld.host().tick();
		assertTrue(mimic.m_20096_() || mimic.m_20072_());
		assertEquals(health, mimic.m_21223_());
		assertTrue(ticks <= 38, "gone " + ticks + " ticks after");
		mimic.m_146870_();

		GameRules.BooleanValue griefing = TestWorld.level().m_46469_().m_46170_(GameRules.f_46132_);
		griefing.m_46246_(false, TestWorld.host().server);
		try {
			mimic = dropWithBucket(9610.5);
			TestWorld.host().tick(40);
			assertFalse(water(9610.5));
			assertTrue(mimic.m_21223_() < health);
			mimic.m_146870_();
		} finally {
			griefing.m_46246_(true, TestWorld.host().server);
		}
	}

	@Test
	void copyingAPlayerInElytra20BlocksOffItGlidesAndLandsAndWithWingsFallsDoNoHarm() {
		for (int x = 9695; x <= 9725; x++)
			for (int z = -6; z <= 6; z++)
				TestWorld.level().m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
		ServerPlayer player = BlackHoleBombTest.stand(9720.5, 0.5, 0.0F);
		player.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42741_));
		VoidMimicEntity mimic = VoidMimicTest.mimic(9700.5, 64, 0.5);
		try {
			VoidMimicTest.morphInto(mimic, "minecraft:player");
			assertTrue(MimicElytraFlightController.hasUsableWings(mimic));
			boolean glided = false;
			for (int i = 0; i < 400 && !(glided && !mimic.isMimicElytraGliding() && mimic.m_20096_()); i++) {
				TestWorld.host().tick();
				glided |= mimic.isMimicElytraGliding();
			}
			assertTrue(glided, "it glides");
			assertTrue(mimic.m_20096_() && !mimic.isMimicElytraGliding(), "and lands");

			float health = mimic.m_21223_();
			mimic.m_6034_(mimic.m_20185_(), 84, mimic.m_20189_());
			TestWorld.host().tick();
			for (int i = 0; i < 400 && !mimic.m_20096_(); i++)
				TestWorld.host().tick();
			assertTrue(mimic.m_20096_());
			assertEquals(health, mimic.m_21223_());
		} finally {
			player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
			mimic.m_146870_();
		}
	}
}
