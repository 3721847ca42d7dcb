// Stand-in for Minecraft's BaseFireBlock (not the real class): fire, which anything placed replaces and which stays only
// on a solid block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseFireBlock extends Block {
	protected BaseFireBlock(String name) {
		super(name, false);
	}

	/** getState: the fire that would be lit at the place (this stand-in has no soul soil, so plain fire). */
	public static BlockState m_49245_(BlockGetter level, BlockPos pos) {
		return Blocks.f_50083_.m_49966_();
	}

	@Override
	public boolean canBeReplaced(BlockState state) {
		return true;
	}

	/** Fire stays on a solid block (nothing here burns, so a flammable neighbour never holds it up). */
	@Override
	public boolean canSurvive(BlockState state, BlockGetter level, BlockPos pos) {
		return level.m_8055_(pos.m_7495_()).isSolid();
	}
}
