/*
 * Forwards both calls to BigWeaponSpinClientHandler, so the hammer's spin state and busy check are
 * exactly those of that shared handler.
 */
package net.mcreator.themangonewadventmod.client;

import net.minecraft.client.player.AbstractClientPlayer;

/**
 * 重錘旋轉狀態交由既有的 BigWeaponSpinClientHandler 處理。
 */
public final class HeavyMetalHammerSpinClientHandler {
    private HeavyMetalHammerSpinClientHandler() {
    }

    public static void setServerSpinState(int entityId, boolean active) {
        BigWeaponSpinClientHandler.setServerSpinState(entityId, active);
    }

    public static boolean isBusy(AbstractClientPlayer player) {
        return BigWeaponSpinClientHandler.isBusy(player);
    }
}
