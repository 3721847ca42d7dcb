// Stand-in for Minecraft's ServerPlayerGameMode (not the real class): a player's use of items, in the air and on blocks,
// with Forge's hooks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
	private final ServerPlayer player;

	public ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
	}

	/** getGameModeForPlayer */
	public GameType m_9290_() {
		return player.m_7500_() ? GameType.CREATIVE : GameType.SURVIVAL;
	}

	/**
	 * useItemOn: RightClickBlock first (canceled: its result); then, unless the event denies it or the player sneaks
	 * holding something, the block's use (a success ends there); then, unless the event denies the item or it is cooling down, the item's useOn for the
	 * clicked face.
	 */
	public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
		PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, hit.m_82425_(), hit);
		if (MinecraftForge.EVENT_BUS.post(event))
			return event.getCancellationResult();
		boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
		if (event.getUseBlock() != Event.Result.DENY && !(player.m_6144_() && holding)) {
			BlockState state = level.m_8055_(hit.m_82425_());
			InteractionResult used = state.m_60734_().m_6227_(state, level, hit.m_82425_(), player, hand, hit);
			if (used.m_19077_())
				return used;
		}
		if (event.getUseItem() == Event.Result.DENY || stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_()))
			return InteractionResult.PASS;
		int count = stack.m_41613_();
		InteractionResult result = stack.m_41720_().m_6225_(new UseOnContext(player, hand, hit));
		if (player.m_7500_())
			stack.m_41764_(count);
		return result;
	}

	/** The player's first hit on a block, as the server takes it: Forge's LeftClickBlock; false when it is canceled. */
	public boolean startDestroyBlock(BlockPos pos) {
		return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos));
	}

	/** destroyBlock: Forge's BreakEvent (canceled: the block stays and false), then the block gives way to air. */
	public boolean m_9280_(BlockPos pos) {
		Level level = player.m_9236_();
		if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player)))
			return false;
		return level.m_7471_(pos, false);
	}

	/**
	 * useItem: a right click with the stack in the hand. An item cooling down does nothing; RightClickItem (canceled:
	 * its result); then the item's use. The stack it returns takes the hand's place (a creative player keeps the count), and
	 * a used-up stack leaves the hand empty.
	 */
	public InteractionResult m_6261_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
		if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_()))
			return InteractionResult.PASS;
		PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
		if (MinecraftForge.EVENT_BUS.post(event))
			return event.getCancellationResult();
		int count = stack.m_41613_();
		int damage = stack.m_41773_();
		InteractionResultHolder<ItemStack> holder = stack.m_41720_().m_7203_(level, player, hand);
		ItemStack result = holder.m_19095_();
		if (result == stack && result.m_41613_() == count && result.m_41779_() <= 0 && result.m_41773_() == damage)
			return holder.m_19089_();
		if (holder.m_19089_() == InteractionResult.FAIL && result.m_41779_() > 0 && !player.m_6117_())
			return holder.m_19089_();
		if (result != stack)
			player.m_21008_(hand, result);
		if (player.m_7500_() && !result.m_41619_()) {
			result.m_41764_(count);
			if (result.m_41763_() && result.m_41773_() != damage)
				result.m_41721_(damage);
		}
		if (result.m_41619_())
			player.m_21008_(hand, ItemStack.f_41583_);
		return holder.m_19089_();
	}
}
