// Stand-in for Minecraft's EmptyBlockGetter (not the real class): a place with nothing but air.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public enum EmptyBlockGetter implements BlockGetter {
	INSTANCE;

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return Blocks.f_50016_.m_49966_();
	}
}
