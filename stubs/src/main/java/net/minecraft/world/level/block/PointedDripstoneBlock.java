// Stand-in for Minecraft's PointedDripstoneBlock (not the real class): its direction and thickness, and its shapes, a
// post narrowing from the base to the tip.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PointedDripstoneBlock extends Block {
	/** TIP_DIRECTION */
	public static final DirectionProperty f_154009_ = BlockStateProperties.f_155997_;
	/** THICKNESS */
	public static final EnumProperty<DripstoneThickness> f_154010_ = BlockStateProperties.f_155998_;

	PointedDripstoneBlock(String name) {
		super(name, true);
		withDefaults(Map.of(f_154009_, Direction.UP, f_154010_, DripstoneThickness.TIP));
	}

	/** getShape: a post, wider the nearer the base; a lone tip is cut short at its point. */
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return switch (state.m_61143_(f_154010_)) {
			case TIP_MERGE -> m_49796_(5, 0, 5, 11, 16, 11);
			case TIP -> state.m_61143_(f_154009_) == Direction.DOWN ? m_49796_(5, 5, 5, 11, 16, 11) : m_49796_(5, 0, 5, 11, 11, 11);
			case FRUSTUM -> m_49796_(4, 0, 4, 12, 16, 12);
			case MIDDLE -> m_49796_(3, 0, 3, 13, 16, 13);
			case BASE -> m_49796_(2, 0, 2, 14, 16, 14);
		};
	}
}
