/*
 * Checks two pursuit tactics. A player copy that learned the player's single pearl throws its copy
 * when the player stands 40 blocks off. It must jump more than 8 blocks in one tick to within 10
 * of the player and have spent its copy, while the player keeps theirs. A zombie copy placed in a
 * pool swims to a zombie 12 blocks away. Both scenes clean up in finally blocks.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.entity.voidmimic.VoidMimicLearning;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class VoidMimicTacticsTest {
	@Test
	void withThePlayer40BlocksOffItThrowsACopiedPearlAndWarps() {
		for (int x = 10395; x <= 10445; x++)
			for (int z = -3; z <= 3; z++)
				TestWorld.level().m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
		ServerPlayer player = BlackHoleBombTest.stand(10404.5, 0.5, 0.0F);
		// The inventory is cleared and then given one pearl, so the copy learns exactly that one.
		player.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
		player.m_150109_().m_36054_(new ItemStack(Items.f_42584_));
		VoidMimicEntity mimic = VoidMimicTest.mimic(10400.5, 64, 0.5);
		try {
			VoidMimicTest.morphInto(mimic, "minecraft:player");
			assertTrue(VoidMimicLearning.has(mimic, Items.f_42584_));
			// Until the mimic's tick count reaches 40, the player stays 4 blocks off.
			while (mimic.f_19797_ < 40)
				TestWorld.host().tick();
			// then the player is 40 blocks off
			boolean warped = false;
			for (int i = 0; i < 120 && !warped; i++) {
				// The player is re-placed every tick at x 10444.5, 40 blocks past the player's
				// first place.
				BlackHoleBombTest.stand(10444.5, 0.5, 0.0F);
				double before = mimic.m_20185_();
				TestWorld.host().tick();
				// a jump of more than 8 blocks in one tick, to near the player
				warped = mimic.m_20185_() - before > 8.0D && mimic.m_20270_(player) < 10.0D;
			}
			assertTrue(warped, "it warped near the player");
			assertFalse(VoidMimicLearning.has(mimic, Items.f_42584_), "the copied pearl is spent");
			// The player still holds one, so the pearl spent was the mimic's copy.
			assertEquals(1, player.m_150109_().m_8020_(0).m_41613_());
		} finally {
			player.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
			mimic.m_146870_();
		}
	}

	@Test
	void itSwimsAtATargetInWater() {
		// This builds a pool: stone at y 60 under water from y 61 to 64, over x 10495 to 10515 and
		// z -4 to 4.
		for (int x = 10495; x <= 10515; x++)
			for (int z = -4; z <= 4; z++) {
				TestWorld.level().m_46597_(new BlockPos(x, 60, z), Blocks.f_50069_.m_49966_());
				for (int y = 61; y <= 64; y++)
					TestWorld.level().m_46597_(new BlockPos(x, y, z), Blocks.f_49990_.m_49966_());
			}
		Zombie target = net.minecraft.world.entity.EntityType.f_20501_.m_20615_(TestWorld.level());
		target.m_6034_(10511.5, 62, 0.5);
		TestWorld.level().m_7967_(target);
		// The mimic is made directly rather than through VoidMimicTest.mimic, which would set a
		// stone block at y 61 inside the water.
		VoidMimicEntity mimic = TheMangoNewAdventModModEntities.VOID_MIMIC.get().m_20615_(TestWorld.level());
		mimic.m_6034_(10499.5, 62, 0.5);
		TestWorld.level().m_7967_(mimic);
		try {
			VoidMimicTest.morphInto(mimic, "minecraft:zombie");
			boolean swam = false;
			// The loop runs up to 100 ticks, until the mimic is within 2.5 blocks; swam records
			// whether it swam on any tick.
			for (int i = 0; i < 100 && mimic.m_20270_(target) > 2.5D; i++) {
				TestWorld.host().tick();
				swam |= mimic.m_6069_();
			}
			assertTrue(swam, "it swims");
			assertTrue(mimic.m_20270_(target) <= 2.5D, "at its target");
		} finally {
			mimic.m_146870_();
			target.m_146870_();
		}
	}
}
