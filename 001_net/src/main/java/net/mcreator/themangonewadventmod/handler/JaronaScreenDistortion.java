/*
 * Plays one preset screen-distortion effect at a server player's position through
 * ScreenDistortionAPI, using a vertical orientation, a circle shape and fixed numeric parameters;
 * the class holds no state and has a private constructor.
 */
package net.mcreator.themangonewadventmod.handler;

import net.mcreator.themangonewadventmod.distortion.ScreenDistortionAPI;
import net.mcreator.themangonewadventmod.distortion.ScreenDistortionSettings;
import net.minecraft.server.level.ServerPlayer;

/**
 * Jarona - Pure Dream 的屏幕扭曲特效辅助类。
 */
public class JaronaScreenDistortion {

    private JaronaScreenDistortion() {
    }

    /**
     * 在玩家位置播放 Jarona 的屏幕扭曲特效。
     *
     * @param player 服务端玩家
     */
    public static void play(ServerPlayer player) {
        // The level and position are read from the player when play is called, so the effect
        // appears where the player stands at that moment.
        ScreenDistortionAPI.spawn(
                player.m_284548_(),
                player.m_20182_(),
                ScreenDistortionSettings.Orientation.VERTICAL,
                ScreenDistortionSettings.Shape.CIRCLE,
                5.0F,
                18,
                1.0F,
                4.5F,
                true
        );
    }
}
