// Stand-in for Minecraft's UseOnContext (not the real class): a player's use of the item in a hand on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
	private final Player player;
	private final InteractionHand hand;
	private final BlockHitResult hit;

	public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
		this.player = player;
		this.hand = hand;
		this.hit = hit;
	}

	/** getPlayer */
	public Player m_43723_() {
		return player;
	}

	/** getLevel */
	public Level m_43725_() {
		return player.m_9236_();
	}

	/** getHand */
	public InteractionHand m_43724_() {
		return hand;
	}

	/** getHitResult */
	protected BlockHitResult m_43718_() {
		return hit;
	}

	/** getClickedPos */
	public BlockPos m_8083_() {
		return hit.m_82425_();
	}

	/** getClickedFace */
	public Direction m_43719_() {
		return hit.m_82434_();
	}
}
