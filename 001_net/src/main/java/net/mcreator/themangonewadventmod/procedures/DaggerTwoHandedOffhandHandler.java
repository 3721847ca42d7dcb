/*
 * Treats any dagger-tagged main-hand item as two-handed by shutting out the off hand. Off-hand
 * right-clicks on air, blocks and entities are cancelled with FAIL, and off-hand item use is
 * cancelled at start and on each use tick. Shield blocks are cancelled with no damage blocked.
 * Several handlers also call m_5810_ when m_7655_() reports the off hand. Each handler first
 * checks the main hand through isTwoHandedDagger, so none has any effect once the dagger leaves
 * it.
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
public final class DaggerTwoHandedOffhandHandler {

    private static final TagKey<Item> DAGGER_TAG =
            ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "dagger"));

    private DaggerTwoHandedOffhandHandler() {
    }

    /**
     * Only the main-hand stack's tag is checked; the off-hand item plays no part.
     */
    private static boolean isTwoHandedDagger(Player player) {
        ItemStack mainHand = player.m_21205_();
        return !mainHand.m_41619_() && mainHand.m_204117_(DAGGER_TAG);
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        if (!isTwoHandedDagger(player)) return;
        if (event.getHand() != InteractionHand.OFF_HAND) return;

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.FAIL);

        // Besides refusing the click, this calls m_5810_ when m_6117_() is true and m_7655_() is
        // the off hand.
        if (player.m_6117_() && player.m_7655_() == InteractionHand.OFF_HAND) {
            player.m_5810_();
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        if (!isTwoHandedDagger(player)) return;
        if (event.getHand() != InteractionHand.OFF_HAND) return;

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.FAIL);
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        if (!isTwoHandedDagger(player)) return;
        if (event.getHand() != InteractionHand.OFF_HAND) return;

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.FAIL);
    }

    @SubscribeEvent
    public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        Player player = event.getEntity();
        if (!isTwoHandedDagger(player)) return;
        if (event.getHand() != InteractionHand.OFF_HAND) return;

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.FAIL);
    }

    @SubscribeEvent
    public static void onUseItemStart(LivingEntityUseItemEvent.Start event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isTwoHandedDagger(player)) return;
        // Compared by reference, so the handler acts only when the event's stack is the very
        // instance in the off hand.
        if (event.getItem() != player.m_21206_()) return;

        event.setCanceled(true);
        // The duration is zeroed alongside the cancel, and m_5810_ is called.
        event.setDuration(0);
        player.m_5810_();
    }

    @SubscribeEvent
    public static void onUseItemTick(LivingEntityUseItemEvent.Tick event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isTwoHandedDagger(player)) return;
        // This handler checks the hand from m_7655_() rather than the item, so any off-hand use
        // tick is cut.
        if (player.m_7655_() != InteractionHand.OFF_HAND) return;

        event.setCanceled(true);
        event.setDuration(0);
        player.m_5810_();
    }

    @SubscribeEvent
    public static void onShieldBlock(ShieldBlockEvent event) {
        // Applies regardless of which hand holds the shield: the block is cancelled, zero damage
        // is recorded as blocked, and the shield takes no damage.
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isTwoHandedDagger(player)) return;

        event.setCanceled(true);
        event.setBlockedDamage(0.0F);
        event.setShieldTakesDamage(false);

        if (player.m_6117_() && player.m_7655_() == InteractionHand.OFF_HAND) {
            player.m_5810_();
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // This handler has no side check, so it acts in every END phase on both sides; it calls
        // m_5810_ whenever the off-hand condition in onRightClickItem holds.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (!isTwoHandedDagger(player)) return;

        if (player.m_6117_() && player.m_7655_() == InteractionHand.OFF_HAND) {
            player.m_5810_();
        }
    }
}
