/*
 * Walls in a mimic that copies a player holding the mod's lead pickaxe and checks that it digs out
 * within 300 ticks. The stone it mined must be kept as a learned item, with no dropped item within
 * 4 blocks. The player's second slot must still be empty, so both the pickaxe and the drop stay
 * with the mimic.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.entity.voidmimic.VoidMimicLearning;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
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

	@Test
	void walledInItMinesOutWithACopiedPickaxeAndKeepsTheDrop() {
		VoidMimicTest.floor(9100, -3, 9102, 8);
		VoidMimicEntity mimic = VoidMimicTest.copying(9101.5, 6.5, new ItemStack(TheMangoNewAdventModModItems.LEAD_PICKAXE.get()));
		ServerPlayer player = TestWorld.host().player();
		// Fills a 3 by 3 by 3 stone cube from y 64 to 66, then clears the column at x 9101, z 0
		// two blocks high as the mimic's pocket.
		fill(9100, 64, -1, 9102, 66, 1, Blocks.f_50069_.m_49966_());
		fill(9101, 64, 0, 9101, 65, 0, Blocks.f_50016_.m_49966_());
		// The mimic is moved into the pocket only after it has copied the player from z 6.5.
		mimic.m_6034_(9101.5, 64, 0.5);
		BlockPos wall = new BlockPos(9101, 64, 1), upper = wall.m_7494_();
		// Either the wall block at z 1 or the block above it opening counts as mined out.
		for (int i = 0; i < 300 && !TestWorld.level().m_8055_(wall).m_60795_() && !TestWorld.level().m_8055_(upper).m_60795_(); i++)
			TestWorld.host().tick();
		assertTrue(TestWorld.level().m_8055_(wall).m_60795_() || TestWorld.level().m_8055_(upper).m_60795_(), "mined out");
		assertTrue(VoidMimicLearning.has(mimic, Blocks.f_50069_.m_5456_()));
		assertTrue(TestWorld.level().m_6443_(ItemEntity.class, mimic.m_20191_().m_82400_(4.0D), e -> true).isEmpty());
		assertTrue(player.m_150109_().m_8020_(1).m_41619_());
		mimic.m_146870_();
	}
}
