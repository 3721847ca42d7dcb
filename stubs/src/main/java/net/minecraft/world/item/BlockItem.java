// Stand-in for Minecraft's BlockItem (not the real class): an item that places its block where it is used on a block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
	}

	/** getBlock */
	public Block m_40614_() {
		return block;
	}

	/** useOn: places the block. */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		return m_40576_(new BlockPlaceContext(context));
	}

	/**
	 * place: where the block may go, the state the block chooses for the place, if it can stand there, is set; the place
	 * sound of its sound type plays and the stack loses one.
	 */
	public InteractionResult m_40576_(BlockPlaceContext context) {
		if (!context.m_7059_())
			return InteractionResult.FAIL;
		Level level = context.m_43725_();
		BlockPos pos = context.m_8083_();
		BlockState state = block.m_5573_(context);
		if (state == null || !state.m_60710_(level, pos))
			return InteractionResult.FAIL;
		if (!level.m_7731_(pos, state, 11))
			return InteractionResult.FAIL;
		level.m_5594_(context.m_43723_(), pos, state.m_60827_().m_56777_(), SoundSource.BLOCKS, 1.0F, 0.8F);
		context.m_43723_().m_21120_(context.m_43724_()).m_41774_(1);
		return InteractionResult.m_19078_(level.f_46443_);
	}
}
