/*
 * Tracks, per entity UUID, the world game-time tick at which a crying state ends: trigger stores
 * now plus the duration, and isCrying compares the current tick against that value. Both methods
 * first call syncLevel, which empties the map whenever the client level object changes, so end
 * ticks from one world's clock never carry into another.
 */
package net.mcreator.themangonewadventmod.client;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class IsaacsHeadCryClientState {

    /**
     * Entries are cleared when the client level changes. A past end tick just reads as not crying.
     */
    private static final Map<UUID, Long> END_TICKS = new ConcurrentHashMap<>();

    /**
     * Held weakly so that remembering the previous level does not keep it in memory; a cleared
     * reference also compares unequal and triggers a reset.
     */
    private static WeakReference<Object> lastLevel = new WeakReference<>(null);

    /**
     * Synchronized so that the compare and the replacement of lastLevel cannot interleave between
     * threads.
     */
    private static synchronized void syncLevel(Object level) {
        if (lastLevel.get() != level) {
            END_TICKS.clear();
            lastLevel = new WeakReference<>(level);
        }
    }

    public static void trigger(UUID uuid, int durationTicks) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        syncLevel(mc.f_91073_);

        long now = mc.f_91073_.m_46467_();
        END_TICKS.put(uuid, now + durationTicks);
    }

    public static boolean isCrying(LivingEntity entity) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return false;
        syncLevel(mc.f_91073_);

        long now = mc.f_91073_.m_46467_();
        long end = END_TICKS.getOrDefault(entity.m_20148_(), 0L);

        // Example: a trigger at tick 1000 with 40 ticks stores 1040, so the entity cries through
        // tick 1039. An unknown UUID defaults to 0 and reads as not crying once time is positive.
        return now < end;
    }
}
