// Stand-in for Minecraft's BlockPlaceContext (not the real class): a player's use of a block item on a block face, and
// the place the block would go: the clicked block if it can be replaced, else the one in front of the face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
	private final boolean replaceClicked;

	public BlockPlaceContext(UseOnContext context) {
		super(context.m_43723_(), context.m_43724_(), context.m_43718_());
		this.replaceClicked = m_43725_().m_8055_(context.m_8083_()).m_247087_();
	}

	/** getClickedPos: where the block goes. */
	@Override
	public BlockPos m_8083_() {
		return replaceClicked ? super.m_8083_() : super.m_8083_().m_121945_(m_43719_());
	}

	/** canPlace: the block there can be replaced. */
	public boolean m_7059_() {
		return m_43725_().m_8055_(m_8083_()).m_247087_();
	}

	/** getNearestLookingVerticalDirection: up when the player looks above the horizon, else down. */
	public Direction m_151260_() {
		return m_43723_().m_146909_() < 0.0F ? Direction.UP : Direction.DOWN;
	}
}
