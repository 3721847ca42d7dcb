/*
 * Climbing axes that work only when both hands hold this item. Using one on the side face of a
 * block, with the player beside a wall and three clear blocks above, lifts the player 2 blocks,
 * costs each axe 1 durability and starts a long use. Each tick of that use either releases the
 * player, if they are no longer beside a wall or no longer hold two axes, or stops all motion so
 * they hang in place. Right-clicking without a block target fails. Main-hand stats are +5 damage
 * and -3.2 speed.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class BetterMountaineerAxeItem extends Item {

	public BetterMountaineerAxeItem() {
		// 181 durability, uncommon rarity.
		super(new Item.Properties().m_41503_(181).m_41497_(Rarity.UNCOMMON));
	}

	/*
	 * =========================
	 * USE ANIMATION & DURATION
	 * =========================
	 */
	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// 72000 ticks is an hour at 20 per tick-second, so the hold ends only when the player
		// releases it.
		return 72000;
	}

	/*
	 * =========================
	 * DUAL-AXE & WALL LOGIC
	 * =========================
	 */
	private boolean hasBothHands(Player player) {
		// Both hands must hold this class or a subclass; any other item in either hand fails the
		// check.
		return player.m_21205_().m_41720_() instanceof BetterMountaineerAxeItem
				&& player.m_21206_().m_41720_() instanceof BetterMountaineerAxeItem;
	}

	/**
	 * Checks the four horizontal neighbours at feet level and at head level; any non-air block
	 * counts as a wall.
	 */
	private boolean isAdjacentToWall(Player player, Level world) {
		BlockPos pos = player.m_20183_();
		for (Direction dir : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}) {
			if (!world.m_8055_(pos.m_121945_(dir)).m_60795_())
				return true;
			if (!world.m_8055_(pos.m_7494_().m_121945_(dir)).m_60795_())
				return true;
		}
		return false;
	}

	/*
	 * =========================
	 * INITIAL GRAB (CLIMB UP)
	 * =========================
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Player player = context.m_43723_();
		// A null player means there is no user to climb, so the click passes.
		if (player == null)
			return InteractionResult.PASS;

		if (!hasBothHands(player))
			return InteractionResult.FAIL;

		Level world = context.m_43725_();
		Direction face = context.m_43719_();

		// Must hit the side of a wall
		if (face == Direction.UP || face == Direction.DOWN)
			return InteractionResult.FAIL;

		// Must be adjacent to wall
		if (!isAdjacentToWall(player, world))
			return InteractionResult.FAIL;

		// Enough airspace to climb
		BlockPos pos = player.m_20183_();
		// Looks at blocks 1, 2 and 3 above the feet. After the 2-block lift the feet sit at +2 and
		// the head at +3, so these must be air.
		boolean canClimb =
				world.m_8055_(pos.m_7494_()).m_60795_() &&
						world.m_8055_(pos.m_6630_(2)).m_60795_() &&
						world.m_8055_(pos.m_6630_(3)).m_60795_();

		if (!canClimb)
			return InteractionResult.FAIL;

		// The lift, durability loss and swings happen on the server side only; the use below
		// starts on both.
		if (!world.f_46443_) {
			// Total climb distance: 2 blocks
			player.m_6021_(
					player.m_20185_(),
					player.m_20186_() + 2.0,
					player.m_20189_()
			);

			// Damage both axes equally
			player.m_21205_().m_41622_(1, player,
					p -> p.m_21190_(InteractionHand.MAIN_HAND));
			// Each axe loses 1 durability, and the lambda names its own hand if that stack breaks.
			player.m_21206_().m_41622_(1, player,
					p -> p.m_21190_(InteractionHand.OFF_HAND));

			// Arm swing (both hands)
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			player.m_21011_(InteractionHand.OFF_HAND, true);
		}

		// Starting use is what drives the per-tick hold handler that follows.
		player.m_6672_(context.m_43724_());
		return InteractionResult.SUCCESS;
	}

	/*
	 * =========================
	 * HOLD TO STAY ON WALL
	 * =========================
	 */
	@Override
	public void m_5929_(Level world, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
		// Runs on both sides every tick of the use; failing either check ends the use at once.
		if (entity instanceof Player player) {
			if (!hasBothHands(player) || !isAdjacentToWall(player, world)) {
				player.m_5810_(); // release climb
				return;
			}

			// Cancel motion
			player.m_20334_(0, 0, 0);
			// Velocity is zeroed and f_19789_ reset each tick, so the player stays put on the
			// wall.
			player.f_19789_ = 0;
			player.m_183634_();
		}
	}

	@Override
	public void m_5551_(ItemStack stack, Level world, LivingEntity entity, int timeCharged) {
	}

	/*
	 * =========================
	 * ATTACKS & TOOLTIP
	 * =========================
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		// This returns m_19100_, so a use with no block target never starts the climb; only the
		// block-click path does.
		return InteractionResultHolder.m_19100_(player.m_21120_(hand));
	}

	/**
	 * No superclass modifiers are added, so the main hand gets exactly these two and other slots
	 * get an empty map. From a base attack speed of 4.0, -3.2 leaves 0.8.
	 */
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
		if (slot == EquipmentSlot.MAINHAND) {
			builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 5.0, AttributeModifier.Operation.ADDITION));
			builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -3.2, AttributeModifier.Operation.ADDITION));
		}
		return builder.build();
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
		// These are literal strings with § colour codes, not translation keys, and the superclass
		// tooltip is not added first.
		tooltip.add(Component.m_237113_("§7Driven into the wall,"));
		tooltip.add(Component.m_237113_("§7one axe in each hand."));
		tooltip.add(Component.m_237113_("§8Requires both hands to climb."));
	}
}
