/*
 * Lets a gun fire more than once per tick when a fire-rate multiplier would push its cooldown
 * below one tick. After each normal shot, onPrimaryCooldown adds the fractional extra shots to a
 * per-player accumulator and moves whole shots into a pending count. The END-phase player tick
 * then fires up to 16 pending shots by calling the gun item's use method directly. While that
 * happens the player is listed in BONUS_FIRING, so bonus shots never feed the accumulator. State
 * is static, keyed by player UUID, and cleared on logout, death, or when the gun or glove is
 * missing.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.item.GunnersGloveItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 连击手套：当射速倍率使冷却低于 1 tick 时，通过额外补射实现超出每 tick 一发的射速。
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class GunnerRapidFireHandler {

    /**
     * Per-player accumulator state, created on the first qualifying shot and removed on logout,
     * death, or a missing gun or glove.
     */
    private static final Map<UUID, RapidFireState> STATES = new HashMap<>();

    /**
     * 标记“玩家正在补发”，用于让补发的射击不再参与余量累积。
     */
    private static final Set<UUID> BONUS_FIRING = new HashSet<>();

    /** 换枪/换手或停手超过该 tick 数后，丢弃未结算的小数余量。 */
    private static final int RESET_AFTER_TICKS = 20;

    /** 单 tick 最多补射数量。 */
    private static final int MAX_BONUS_SHOTS_PER_TICK = 16;

    /**
     * Tracks the gun item and hand being used; its fractional and pending values are valid only
     * for that item and hand pair.
     */
    private static class RapidFireState {
        private Item item;
        private InteractionHand hand;
        private double bonusAccumulator;
        private int pendingBonusShots;
        /**
         * Long.MIN_VALUE means no primary shot has been counted since the last reset.
         */
        private long lastPrimaryTick;

        private RapidFireState() {
            this.bonusAccumulator = 0.0D;
            this.pendingBonusShots = 0;
            this.lastPrimaryTick = Long.MIN_VALUE;
        }
    }

    /**
     * 玩家当前是否处于补发过程中。
     */
    public static boolean isBonusFiring(ServerPlayer player) {
        return player != null && BONUS_FIRING.contains(player.m_20148_());
    }

    /**
     * 在正常开火设置冷却后调用，用于累积余量射速并排队补发。
     *
     * @param baseTicks 本次枪械设置的主冷却 tick 数
     */
    public static void onPrimaryCooldown(ServerPlayer player, Item gunItem, int baseTicks, double multiplier) {
        if (player == null || gunItem == null) return;
        // 补发触发的开火不再参与余量累积，否则补发会越累越多。
        if (isBonusFiring(player)) return;
        if (baseTicks <= 0 || multiplier <= 1.0D) return;
        if (!GunnersGloveItem.isGun(gunItem)) return;

        // For example, baseTicks 2 with multiplier 5 gives 0.4, which is below one tick, so bonus
        // shots are needed.
        double exactCooldown = baseTicks / multiplier;

        // 冷却不低于 1 tick 时无需补射，清掉该枪的余量与待补发。
        if (exactCooldown >= 1.0D) {
            clearSubTickState(player, gunItem);
            return;
        }

        // The gun must be held in either hand; otherwise nothing is accumulated.
        InteractionHand hand = findHand(player, gunItem);

        if (hand == null) return;

        long now = player.m_9236_().m_46467_();
        RapidFireState state = STATES.computeIfAbsent(player.m_20148_(), ignored -> new RapidFireState());

        // 若换枪、换手或间隔过久，清理小数余量
        if (state.item != gunItem || state.hand != hand || now - state.lastPrimaryTick > RESET_AFTER_TICKS) {
            state.item = gunItem;
            state.hand = hand;
            state.bonusAccumulator = 0.0D;
            state.pendingBonusShots = 0;
            state.lastPrimaryTick = Long.MIN_VALUE;
        }

        // 同 tick 内只累积一次
        if (state.lastPrimaryTick == now) return;
        state.lastPrimaryTick = now;

        // 每 tick 期望射击数 = multiplier / baseTicks；超出主开火的部分由补射承担。
        double desiredShotsPerTick = multiplier / baseTicks;
        double bonusPerPrimary = desiredShotsPerTick - 1.0D;
        if (bonusPerPrimary <= 0.0D) return;

        state.bonusAccumulator += bonusPerPrimary;

        // The small epsilon absorbs rounding so that values such as 0.9999999 count as one whole
        // shot. Example: 1.5 gives 1 bonus shot and leaves 0.5; the next primary shot brings it to
        // 2.0, which gives 2 bonus shots and leaves 0.
        int bonus = (int) Math.floor(state.bonusAccumulator + 1.0E-7D);
        if (bonus > 0) {
            state.bonusAccumulator -= bonus;
            state.pendingBonusShots += bonus;
        }
    }

    /**
     * 清理指定枪械（或 gunItem 为 null 时任意枪械）的小数余量与待补发。
     */
    public static void clearSubTickState(ServerPlayer player, Item gunItem) {
        if (player == null) return;

        RapidFireState state = STATES.get(player.m_20148_());
        if (state == null) return;

        // A null gunItem clears whatever gun the state holds; the item, hand and last tick are
        // kept.
        if (gunItem == null || state.item == gunItem) {
            state.bonusAccumulator = 0.0D;
            state.pendingBonusShots = 0;
        }
    }

    private static InteractionHand findHand(ServerPlayer player, Item gunItem) {
        // The main hand is checked first, so a gun held in both hands is attributed to the main
        // hand.
        if (player.m_21205_().m_41720_() == gunItem) return InteractionHand.MAIN_HAND;
        if (player.m_21206_().m_41720_() == gunItem) return InteractionHand.OFF_HAND;
        return null;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        RapidFireState state = STATES.get(player.m_20148_());
        if (state == null || state.pendingBonusShots <= 0) return;

        // Both maps are cleared for a player who is not alive or for whom m_5833_ is true.
        if (!player.m_6084_() || player.m_5833_()) {
            STATES.remove(player.m_20148_());
            BONUS_FIRING.remove(player.m_20148_());
            return;
        }

        ItemStack stack = player.m_21120_(state.hand);
        if (stack.m_41619_() || stack.m_41720_() != state.item || !GunnersGloveItem.isGun(stack) || GunnersGloveItem.getEquippedCount(player) <= 0) {
            // 枪或手套不在时丢弃状态
            STATES.remove(player.m_20148_());
            return;
        }

        // Caps the burst: 20 pending shots fire as 16 now and 4 on the next tick.
        int shotsToFire = Math.min(state.pendingBonusShots, MAX_BONUS_SHOTS_PER_TICK);
        state.pendingBonusShots -= shotsToFire;

        // 逐枪补发；期间标记补发状态，避免补发的射击再次累积余量
        UUID uuid = player.m_20148_();
        BONUS_FIRING.add(uuid);
        try {
            for (int i = 0; i < shotsToFire; i++) {
                ItemStack current = player.m_21120_(state.hand);
                // If the held item changes in the middle of the burst, the loop stops; the shots
                // already taken from the pending count are not restored.
                if (current.m_41619_() || current.m_41720_() != state.item || !GunnersGloveItem.isGun(current)) {
                    return;
                }

                InteractionResultHolder<ItemStack> result = current.m_41720_().m_7203_(player.m_9236_(), player, state.hand);
                ItemStack newStack = result.m_19095_();

                // Writes back the stack returned by the use call when it is a different object, so
                // the next iteration sees the updated stack.
                if (newStack != current) {
                    player.m_21008_(state.hand, newStack);
                }
            }
        } finally {
            // In finally so that the marker is cleared even on the early return or on an
            // exception.
            BONUS_FIRING.remove(uuid);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        java.util.UUID id = event.getEntity().m_20148_();
        STATES.remove(id);
        BONUS_FIRING.remove(id);
    }
}
