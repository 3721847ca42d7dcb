// Stand-in for Minecraft's Fallable (not the real class): a block that a falling block entity tells how its fall ended.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface Fallable {
	/** onLand: the falling block was set down at the place, where replaceable stood. */
	default void m_48792_(Level level, BlockPos pos, BlockState state, BlockState replaceable, FallingBlockEntity entity) {
	}

	/** onBrokenAfterFall: the falling block could not be set down at the place and broke. */
	default void m_142525_(Level level, BlockPos pos, FallingBlockEntity entity) {
	}
}
