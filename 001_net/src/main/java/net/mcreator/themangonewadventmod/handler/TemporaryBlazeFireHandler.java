/*
 * Keeps, for each dimension, a map of block positions to the time at which each entry expires, 40
 * units after addFire. At the end of each server level tick, it visits expired positions, clears
 * the block there if it is still one of the two checked block types, and drops the entry.
 * Unloading a level discards its pending entries without touching any blocks.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TemporaryBlazeFireHandler {

    private static final long FIRE_LIFETIME_TICKS = 40L;

    private static final Map<ResourceKey<Level>, Map<BlockPos, Long>> FIRES = new HashMap<>();

    private TemporaryBlazeFireHandler() {
    }

    public static void addFire(ServerLevel level, BlockPos pos) {
        // Adding the same position again overwrites its expiry, so the lifetime restarts, for
        // example from 1040 to 1070 if it is added again at 1030.
        FIRES.computeIfAbsent(level.m_46472_(), key -> new HashMap<>())
                .put(pos.m_7949_(), level.m_46467_() + FIRE_LIFETIME_TICKS);
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(event.level instanceof ServerLevel level)) {
            return;
        }

        Map<BlockPos, Long> fires = FIRES.get(level.m_46472_());
        if (fires == null || fires.isEmpty()) {
            return;
        }

        long now = level.m_46467_();
        Iterator<Map.Entry<BlockPos, Long>> iterator = fires.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<BlockPos, Long> entry = iterator.next();
            // An entry added at 1000 expires at 1040 and is handled on the first tick where the
            // time is 1040 or more.
            if (now < entry.getValue()) {
                continue;
            }

            BlockPos pos = entry.getKey();
            BlockState state = level.m_8055_(pos);

            if (state.m_60713_(Blocks.f_50083_) || state.m_60713_(Blocks.f_50084_)) {
                level.m_7471_(pos, false);
            }

            // The entry is dropped whether or not the block was cleared, so a position replaced by
            // another block is simply forgotten.
            iterator.remove();
        }

        // Empty per-dimension maps are removed so later ticks return early at the null check.
        if (fires.isEmpty()) {
            FIRES.remove(level.m_46472_());
        }
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof ServerLevel level) {
            FIRES.remove(level.m_46472_());
        }
    }
}
