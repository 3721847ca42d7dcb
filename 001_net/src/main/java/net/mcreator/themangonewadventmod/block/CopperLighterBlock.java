/*
 * Defines a block with one boolean state property, added in m_7926_ and set to false in the
 * constructor's default state.
 */
package net.mcreator.themangonewadventmod.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * The copper lighter. While POWERED its light is drawn full-bright (CopperLighterEmissiveRenderer); it starts unpowered.
 */
public class CopperLighterBlock extends Block {
	public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

	public CopperLighterBlock() {
		super(BlockBehaviour.Properties.m_284310_());
		// f_49792_ is built during the super constructor, which calls m_7926_, so POWERED already
		// exists when the default state is set here.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(POWERED, false));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(POWERED);
	}
}
