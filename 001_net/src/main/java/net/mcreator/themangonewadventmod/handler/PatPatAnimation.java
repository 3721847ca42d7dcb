/*
 * Derives a six-tick squish cycle from game time plus partial tick, which gives a squish amount, a
 * vertical scale and a two-frame index. applyHitbox rebuilds a mob's box at a scaled height, and
 * restoreHitbox hands the box back to the mob's m_6210_ call.
 */
package net.mcreator.themangonewadventmod.handler;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public final class PatPatAnimation {

    public static final int CYCLE_TICKS = 6;
    public static final float MAX_SQUISH = 0.25F;

    private PatPatAnimation() {
    }

    /**
     * Raised cosine over the cycle: 0 at the start, 1 at tick 3, then back to 0. Time 1.5 gives
     * phase 0.25 and press 0.5.
     */
    public static float getPress(long gameTime, float partialTick) {
        float time = (gameTime + partialTick) % CYCLE_TICKS;
        float phase = time / CYCLE_TICKS;
        return (float) ((1.0D - Math.cos(phase * Math.PI * 2.0D)) * 0.5D);
    }

    public static float getScaleY(long gameTime, float partialTick) {
        return 1.0F - getPress(gameTime, partialTick) * MAX_SQUISH;
    }

    /**
     * Frame 2 covers the part of the cycle where press is at least 0.5, from tick 1.5 to tick 4.5.
     */
    public static int getFrame(long gameTime, float partialTick) {
        return getPress(gameTime, partialTick) >= 0.5F ? 2 : 1;
    }

    /**
     * Keeps the box centred on X/Z with its bottom at the mob's Y, scaling only the height. A
     * scaleY of 0.75 turns a 2.0 height into 1.5.
     */
    public static void applyHitbox(LivingEntity mob, float scaleY) {
        double width = mob.m_20205_();
        double baseHeight = mob.m_20206_();
        double height = baseHeight * scaleY;
        double halfWidth = width * 0.5D;

        mob.m_20011_(new AABB(
                mob.m_20185_() - halfWidth,
                mob.m_20186_(),
                mob.m_20189_() - halfWidth,
                mob.m_20185_() + halfWidth,
                mob.m_20186_() + height,
                mob.m_20189_() + halfWidth
        ));
    }

    public static void restoreHitbox(LivingEntity mob) {
        mob.m_6210_();
    }
}
