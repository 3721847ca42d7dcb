// Stand-in for Minecraft's FaceAttachedHorizontalDirectionalBlock (not the real class): a small block hung on a face of
// the block beside it (a button); it stays only while that block is there.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class FaceAttachedHorizontalDirectionalBlock extends Block {
	/** FACE */
	public static final EnumProperty<AttachFace> f_53179_ = EnumProperty.m_61587_("face", AttachFace.class);
	/** FACING: the way it faces, away from its support. */
	public static final EnumProperty<Direction> f_54117_ = EnumProperty.m_61587_("facing", Direction.class);

	FaceAttachedHorizontalDirectionalBlock(String name) {
		super(name, false);
	}

	@Override
	public boolean canSurvive(BlockState state, BlockGetter level, BlockPos pos) {
		Direction towardSupport = switch (state.m_61143_(f_53179_)) {
			case FLOOR -> Direction.DOWN;
			case CEILING -> Direction.UP;
			default -> state.m_61143_(f_54117_).m_122424_();
		};
		return level.m_8055_(pos.m_121945_(towardSupport)).isSolid();
	}
}
