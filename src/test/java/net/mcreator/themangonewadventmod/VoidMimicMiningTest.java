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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

class VoidMimicMiningTest {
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
}
