package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.entity.voidmimic.VoidMimicLearning;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

class VoidMimicTacticsTest {
	/** Fills the box (inclusive) with the block. */
	static void fill(int x0, int y0, int z0, int x1, int y1, int z1, BlockState block) {
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				for (int z = z0; z <= z1; z++)
					TestWorld.level().m_46597_(new BlockPos(x, y, z), block);
	}

	/** The player on stone at (x, z) holding only the stacks, and a mimic at (x, mimicZ) that has copied it. */
	static VoidMimicEntity copying(ServerPlayer player, double mimicZ, ItemStack... stacks) {
		player.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
		for (EquipmentSlot slot : new EquipmentSlot[] { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET })
			player.m_8061_(slot, ItemStack.f_41583_);
		for (ItemStack stack : stacks)
			player.m_150109_().m_36054_(stack);
		VoidMimicEntity mimic = VoidMimicTest.mimic(player.m_20185_(), 64, mimicZ);
		VoidMimicTest.morphInto(mimic, "minecraft:player");
		return mimic;
	}

	/** Ticks until the condition holds (at most the ticks). */
	static void tickUntil(int ticks, java.util.function.BooleanSupplier done) {
		for (int i = 0; i < ticks && !done.getAsBoolean(); i++)
			TestWorld.host().tick();
	}

	@Test
	void withThePlayer40BlocksOffItThrowsACopiedPearlAndWarpsToIt() {
		fill(9000, 63, -2, 9002, 63, 46, Blocks.f_50069_.m_49966_());
		ServerPlayer player = BlackHoleBombTest.stand(9001.5, 3.5, 0.0F);
		VoidMimicEntity mimic = copying(player, 0.5, new ItemStack(Items.f_42584_));
		TestWorld.host().tick(30);
		player.m_6034_(9001.5, 64, mimic.m_20189_() + 40.0D);
		tickUntil(40, () -> mimic.m_20270_(player) < 4.0D);
		assertTrue(mimic.m_20270_(player) < 4.0D, "warped beside the player");
		assertFalse(VoidMimicLearning.has(mimic, Items.f_42584_));
		assertEquals(1, player.m_150109_().m_8020_(0).m_41613_());
		mimic.m_146870_();
	}

	@Test
	void walledInItMinesOutWithACopiedPickaxeAndKeepsTheDrop() {
		fill(9100, 63, -3, 9102, 63, 8, Blocks.f_50069_.m_49966_());
		ServerPlayer player = BlackHoleBombTest.stand(9101.5, 6.5, 0.0F);
		VoidMimicEntity mimic = copying(player, 0.5, new ItemStack(TheMangoNewAdventModModItems.LEAD_PICKAXE.get()));
		fill(9100, 64, -1, 9102, 66, 1, Blocks.f_50069_.m_49966_());
		fill(9101, 64, 0, 9101, 65, 0, Blocks.f_50016_.m_49966_());
		mimic.m_6034_(9101.5, 64, 0.5);
		BlockPos wall = new BlockPos(9101, 64, 1), upper = wall.m_7494_();
		tickUntil(300, () -> TestWorld.level().m_8055_(wall).m_60795_() || TestWorld.level().m_8055_(upper).m_60795_());
		assertTrue(TestWorld.level().m_8055_(wall).m_60795_() || TestWorld.level().m_8055_(upper).m_60795_(), "mined out");
		assertTrue(VoidMimicLearning.has(mimic, Blocks.f_50069_.m_5456_()));
		assertTrue(TestWorld.level().m_6443_(ItemEntity.class, mimic.m_20191_().m_82400_(4.0D), e -> true).isEmpty());
		assertTrue(player.m_150109_().m_8020_(1).m_41619_());
		mimic.m_146870_();
	}

	@Test
	void itSwimsAtATargetInWater() {
		fill(9200, 62, -2, 9202, 62, 14, Blocks.f_50069_.m_49966_());
		fill(9200, 63, -2, 9202, 65, 14, Blocks.f_49990_.m_49966_());
		ServerPlayer player = BlackHoleBombTest.stand(9201.5, 12.5, 0.0F);
		TestWorld.level().m_46597_(new BlockPos(9201, 63, 12), Blocks.f_49990_.m_49966_());
		VoidMimicEntity mimic = copying(player, 0.5);
		double start = mimic.m_20270_(player);
		TestWorld.host().tick(20);
		assertTrue(mimic.m_6069_());
		assertTrue(mimic.m_20270_(player) < start - 3.0D);
		mimic.m_146870_();
	}

	@Test
	void seatedInABoatItBreaksAndKeepsItAndSetsItBeforeThePlayerWhoWalkingInIsSeated() {
		fill(9300, 63, -2, 9302, 63, 60, Blocks.f_50069_.m_49966_());
		ServerPlayer player = BlackHoleBombTest.stand(9301.5, 6.5, 0.0F);
		VoidMimicEntity mimic = copying(player, 0.5);
		Boat seat = new Boat(TestWorld.level(), 9301.5, 64, 0.5);
		TestWorld.level().m_7967_(seat);
		assertTrue(mimic.m_7998_(seat, true));
		TestWorld.host().tick(40);
		assertTrue(seat.m_213877_());
		assertFalse(mimic.m_20159_());
		assertSame(Items.f_42453_, mimic.m_21205_().m_41720_());
		assertTrue(TestWorld.level().m_6443_(ItemEntity.class, mimic.m_20191_().m_82400_(4.0D), e -> true).isEmpty());
		java.util.List<Boat> traps = new java.util.ArrayList<>();
		// the player walks on ahead of it
		tickUntil(60, () -> {
			player.m_6034_(9301.5, 64, mimic.m_20189_() + 6.0D);
			return traps.addAll(TestWorld.level().m_6443_(Boat.class, player.m_20191_().m_82400_(5.0D), b -> true));
		});
		assertEquals(1, traps.size());
		Boat trap = traps.get(0);
		assertTrue(trap.m_20189_() > player.m_20189_(), "set before the player");
		player.m_6034_(trap.m_20185_(), 64, trap.m_20189_() - 1.0D);
		TestWorld.host().tick();
		assertSame(trap, player.m_20202_());
		player.m_8127_();
		trap.m_146870_();
		mimic.m_146870_();
	}

	/** Drops the mimic 20 blocks onto the stone below the landing and ticks 60 times; how many ticks its bucket's water stood, or -1. */
	static int drop(VoidMimicEntity mimic, BlockPos landing) {
		mimic.m_21153_(mimic.m_21233_());
		mimic.m_6034_(landing.m_123341_() + 0.5D, landing.m_123342_() + 20, landing.m_123343_() + 0.5D);
		mimic.m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
		int placed = -1, gone = -1;
		for (int i = 0; i < 60; i++) {
			TestWorld.host().tick();
			boolean water = false;
			for (BlockPos pos : BlockPos.m_121940_(landing.m_7918_(-2, 0, -4), landing.m_7918_(2, 4, 8)))
				water |= TestWorld.level().m_8055_(pos).m_60713_(Blocks.f_49990_);
			if (water && placed < 0)
				placed = i;
			if (!water && placed >= 0 && gone < 0)
				gone = i;
		}
		return placed < 0 ? -1 : gone - placed;
	}

	@Test
	void droppedWithACopiedBucketItPlacesWaterIsUnhurtAndTheWaterGoesButWithoutMobGriefingItIsHurt() {
		fill(9400, 63, -4, 9404, 63, 8, Blocks.f_50069_.m_49966_());
		ServerPlayer player = BlackHoleBombTest.stand(9402.5, 6.5, 0.0F);
		VoidMimicEntity mimic = copying(player, 0.5, new ItemStack(Items.f_42447_));
		BlockPos landing = new BlockPos(9402, 64, 0);
		int stood = drop(mimic, landing);
		assertTrue(stood > 0 && stood <= 38, "water placed, gone in 38 ticks: " + stood);
		assertEquals(mimic.m_21233_(), mimic.m_21223_());
		GameRules.BooleanValue griefing = TestWorld.level().m_46469_().m_46170_(GameRules.f_46132_);
		griefing.m_46246_(false, null);
		try {
			TestWorld.host().tick(80);
			assertEquals(-1, drop(mimic, landing));
			assertTrue(mimic.m_21223_() < mimic.m_21233_());
		} finally {
			griefing.m_46246_(true, null);
			mimic.m_146870_();
		}
	}
}
