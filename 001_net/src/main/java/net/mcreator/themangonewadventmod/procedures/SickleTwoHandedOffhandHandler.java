/*
 * Keeps the off hand from being used while the main hand holds a sickle-tagged item. Off-hand
 * interaction events are cancelled with FAIL, and item use is stopped when it starts or ticks in
 * the off hand. Shield blocks are voided, and every END-phase player tick stops off-hand use still
 * in progress. Each handler re-checks the main hand first, so nothing is blocked once the sickle
 * leaves it.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SickleTwoHandedOffhandHandler {

	/**
	 * Same tag as SickleCombatHandler, so the items locked here are the ones that can combo.
	 */
	private static final TagKey<Item> SICKLE_TAG = ItemTags.create(
			new ResourceLocation("the_mango_new_advent_mod", "sickle")
	);

	private SickleTwoHandedOffhandHandler() {
	}

	private static boolean isTwoHandedSickle(Player player) {
		ItemStack mainHand = player.m_21205_();
		return !mainHand.m_41619_() && mainHand.m_204117_(SICKLE_TAG);
	}

	/**
	 * Main-hand clicks pass; an off-hand click is cancelled with FAIL, and any off-hand use
	 * already in progress is also stopped.
	 */
	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		Player player = event.getEntity();
		if (!isTwoHandedSickle(player))
			return;

		if (event.getHand() != InteractionHand.OFF_HAND)
			return;

		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.FAIL);

		if (player.m_6117_() && player.m_7655_() == InteractionHand.OFF_HAND) {
			player.m_5810_();
		}
	}

	/**
	 * Block, entity and entity-specific interactions are blocked the same way, off hand only.
	 */
	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		Player player = event.getEntity();
		if (!isTwoHandedSickle(player))
			return;

		if (event.getHand() != InteractionHand.OFF_HAND)
			return;

		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.FAIL);
	}

	@SubscribeEvent
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		Player player = event.getEntity();
		if (!isTwoHandedSickle(player))
			return;

		if (event.getHand() != InteractionHand.OFF_HAND)
			return;

		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.FAIL);
	}

	@SubscribeEvent
	public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
		Player player = event.getEntity();
		if (!isTwoHandedSickle(player))
			return;

		if (event.getHand() != InteractionHand.OFF_HAND)
			return;

		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.FAIL);
	}

	@SubscribeEvent
	public static void onUseItemStart(LivingEntityUseItemEvent.Start event) {
		if (!(event.getEntity() instanceof Player player))
			return;

		if (!isTwoHandedSickle(player))
			return;

		// Checked by the item being started, as the used hand is not yet set at start, so
		// main-hand item use is unaffected.
		if (event.getItem() != player.m_21206_())
			return;

		event.setCanceled(true);
		event.setDuration(0);
		player.m_5810_();
	}

	@SubscribeEvent
	public static void onUseItemTick(LivingEntityUseItemEvent.Tick event) {
		if (!(event.getEntity() instanceof Player player))
			return;

		if (!isTwoHandedSickle(player))
			return;

		// By this point the used hand is known, so the check goes by hand rather than by stack.
		if (player.m_7655_() != InteractionHand.OFF_HAND)
			return;

		if (event.isCancelable())
			event.setCanceled(true);

		event.setDuration(0);
		player.m_5810_();
	}

	/**
	 * Voids any shield block while a sickle is in the main hand, whichever hand holds the shield:
	 * nothing is blocked and the shield takes no damage.
	 */
	@SubscribeEvent
	public static void onShieldBlock(ShieldBlockEvent event) {
		if (!(event.getEntity() instanceof Player player))
			return;

		if (!isTwoHandedSickle(player))
			return;

		if (event.isCancelable())
			event.setCanceled(true);

		event.setBlockedDamage(0.0F);
		event.setShieldTakesDamage(false);

		if (player.m_6117_() && player.m_7655_() == InteractionHand.OFF_HAND) {
			player.m_5810_();
		}
	}

	/**
	 * Runs on both sides with no hand event involved, repeating the stop for any off-hand use
	 * still in progress each tick.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		Player player = event.player;

		if (!isTwoHandedSickle(player))
			return;

		if (player.m_6117_() && player.m_7655_() == InteractionHand.OFF_HAND) {
			player.m_5810_();
		}
	}
}
