/*
 * Shortens gun cooldowns by pulling the nextShotTick value stored in a held gun's NBT earlier on
 * each player tick, for both hands. The extra (multiplier − 1) ticks per tick are summed in a
 * double stored on the same stack. Only whole ticks are applied, and never to a tick before the
 * current one. The fractional remainder is cleared when there is no multiplier or no recorded
 * shot.
 */
package net.mcreator.themangonewadventmod.handler;

import net.mcreator.themangonewadventmod.item.GunnersGloveItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 连击手套：通过每 tick 提前枪械 NBT 中的“下一次开火 tick”来提升射速。
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class GunnersGloveGlobalFireRateHandler {

    private static final String NEXT_SHOT_TICK = "nextShotTick";
    /**
     * Fractional remainder carried between ticks, stored in the gun stack's own tag.
     */
    private static final String ACCUMULATOR = "mangoGunnersGloveTimerAccumulator";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (player == null) return;

        accelerateGun(player, player.m_21205_());
        accelerateGun(player, player.m_21206_());
    }

    /**
     * 每 tick 额外累积 (倍率 - 1) 个 tick，累计满整数 n 后把 nextShotTick 提前 n，
     * 但不早于当前 tick。小数部分保存在 ACCUMULATOR 中。
     */
    private static void accelerateGun(Player player, ItemStack stack) {
        if (stack == null || stack.m_41619_()) return;
        if (!GunnersGloveItem.isGun(stack)) return;

        // Multiplier 1.5 adds 0.5 per tick: nothing on the first tick, then nextShotTick moves 1
        // earlier on the second, so a 10-tick cooldown passes in about 7 ticks.
        double multiplier = GunnersGloveItem.getFireRateMultiplier(player, stack);
        if (multiplier <= 1.0D) {
            // 无倍率时清掉累积的小数
            clearAccumulator(stack);
            return;
        }

        CompoundTag tag = stack.m_41783_();
        if (tag == null) return;
        // Requires the key with tag type 4; without a recorded shot there is nothing to
        // accelerate.
        if (!tag.m_128425_(NEXT_SHOT_TICK, 4)) {
            // 没有开火记录：清空累积值
            clearAccumulator(stack);
            return;
        }

        long currentTick = player.m_9236_().m_46467_();
        long nextShotTick = tag.m_128454_(NEXT_SHOT_TICK);

        // 已经可以开火：不需要再加速
        if (nextShotTick <= currentTick) return;

        double extra = multiplier - 1.0D;
        double accumulator = tag.m_128459_(ACCUMULATOR);
        accumulator += extra;

        long deltaTicks = (long) Math.floor(accumulator + 1.0E-7D);
        if (deltaTicks > 0L) {
            long next = nextShotTick - deltaTicks;
            // 不允许推进到当前 tick 之前
            if (next < currentTick) next = currentTick;
            tag.m_128356_(NEXT_SHOT_TICK, next);
            accumulator -= (double) deltaTicks;
            if (accumulator < 0.0D) accumulator = 0.0D;
        }

        // Written on every accelerating tick, even when no whole tick was applied.
        tag.m_128347_(ACCUMULATOR, accumulator);
    }

    private static void clearAccumulator(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return;
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return;
        tag.m_128473_(ACCUMULATOR);
    }
}
