package net.mcreator.themangonewadventmod.client;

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
     * Entries are never removed. A past end tick just reads as not crying.
     */
    private static final Map<UUID, Long> END_TICKS = new ConcurrentHashMap<>();

    public static void trigger(UUID uuid, int durationTicks) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        long now = mc.f_91073_.m_46467_();
        // Re-triggering overwrites the end tick rather than extending it.
        END_TICKS.put(uuid, now + durationTicks);
    }

    public static boolean isCrying(LivingEntity entity) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return false;

        long now = mc.f_91073_.m_46467_();
        // Unknown entities default to 0, so they never count as crying.
        long end = END_TICKS.getOrDefault(entity.m_20148_(), 0L);

        return now < end;
    }
}
