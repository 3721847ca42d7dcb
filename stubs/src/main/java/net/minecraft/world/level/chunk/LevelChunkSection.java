// Stand-in for Minecraft's LevelChunkSection (not the real class): the blocks of one 16-block cube of a chunk.
package net.minecraft.world.level.chunk;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
	private final Map<BlockPos, BlockState> blocks;

	public LevelChunkSection(Map<BlockPos, BlockState> blocks) {
		this.blocks = blocks;
	}

	/** hasOnlyAir */
	public boolean m_188008_() {
		return blocks.isEmpty();
	}

	/** maybeHas: whether any state in the section (air too, unless it is full) matches. */
	public boolean m_63002_(Predicate<BlockState> predicate) {
		if (blocks.size() < 4096 && predicate.test(Blocks.f_50016_.m_49966_()))
			return true;
		return blocks.values().stream().anyMatch(predicate);
	}

	/** getBlockState: by coordinates within the section (0 to 15). */
	public BlockState m_62982_(int x, int y, int z) {
		for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet())
			if ((e.getKey().m_123341_() & 15) == x && (e.getKey().m_123342_() & 15) == y && (e.getKey().m_123343_() & 15) == z)
				return e.getValue();
		return Blocks.f_50016_.m_49966_();
	}
}
