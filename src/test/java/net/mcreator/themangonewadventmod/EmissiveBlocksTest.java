/*
 * Checks the client renderers that draw certain blocks at full brightness: a powered copper
 * lighter, and an open or potted eyeblossom placed near the client player. glowAt puts one block
 * into the client level, ticks, removes the block and returns the last frame's vertices carrying
 * the full-bright light value. The tests compare those vertex counts and how far the vertex
 * positions spread.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.BufferBuilder;

import net.mcreator.themangonewadventmod.block.CopperLighterBlock;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Powered copper lighters and open eyeblossoms drawn full-bright over the level's blocks at AFTER_BLOCK_ENTITIES. */
class EmissiveBlocksTest {
	/** The full-bright vertices of the last frame, after the level was ticked past both renderers' rescans. */
	static List<BufferBuilder.Vertex> glowAt(BlockPos pos, BlockState state) {
		Level level = TestWorld.host().client.f_91073_;
		// Set in the client level, which the renderers draw from.
		level.m_46597_(pos, state);
		TestWorld.host().tick(11);
		// Removed before returning so the next call sees only its own block; the frame had already
		// been drawn during the ticks.
		level.m_7471_(pos, false);
		BufferBuilder buffer = TestWorld.host().lastFrame.buffers().get(RenderType.m_110460_(InventoryMenu.f_39692_, true));
		// No buffer for that render type means nothing was drawn, and that is returned as an empty
		// list.
		return buffer == null ? List.of() : buffer.vertices().stream().filter(v -> v.light() == 15728880).toList();
	}

	static BlockPos near(int dx, int dz) {
		// Offsets are taken from the client player's current block position, at the same height.
		return TestWorld.host().client.f_91074_.m_20183_().m_7918_(dx, 0, dz);
	}

	@Test
	void aPoweredCopperLighterNearbyGlowsAnUnpoweredOneDoesNot() {
		BlockState lighter = TheMangoNewAdventModModBlocks.COPPER_LIGHTER.get().m_49966_();
		// A powered lighter at offset (3, 2) gives 40 full-bright vertices; the same block
		// unpowered gives none.
		assertEquals(40, glowAt(near(3, 2), lighter.m_61124_(CopperLighterBlock.POWERED, true)).size());
		assertTrue(glowAt(near(3, 2), lighter).isEmpty());
		assertTrue(glowAt(near(40, 0), lighter.m_61124_(CopperLighterBlock.POWERED, true)).isEmpty(), "beyond 32 blocks");
	}

	@Test
	void anOpenEyeblossomGlowsAsACrossAPottedOneAsASmallerCross() {
		List<BufferBuilder.Vertex> open = glowAt(near(-2, 1), TheMangoNewAdventModModBlocks.OPEN_EYEBLOSSOM.get().m_49966_());
		List<BufferBuilder.Vertex> potted = glowAt(near(-2, 1), TheMangoNewAdventModModBlocks.POTTED_OPEN_EYEBLOSSOM.get().m_49966_());
		assertEquals(16, open.size());
		assertEquals(16, potted.size());
		// The potted cross must be more than 0.2 narrower than the open one, and also shorter.
		assertTrue(width(potted) < width(open) - 0.2 && height(potted) < height(open));
	}

	static double width(List<BufferBuilder.Vertex> vs) {
		// Largest x minus smallest x. The list must not be empty, since getAsDouble throws on an
		// empty stream.
		return vs.stream().mapToDouble(v -> v.x()).max().getAsDouble() - vs.stream().mapToDouble(v -> v.x()).min().getAsDouble();
	}

	static double height(List<BufferBuilder.Vertex> vs) {
		return vs.stream().mapToDouble(v -> v.y()).max().getAsDouble() - vs.stream().mapToDouble(v -> v.y()).min().getAsDouble();
	}
}
