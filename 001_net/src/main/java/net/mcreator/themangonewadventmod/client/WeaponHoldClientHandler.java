/*
 * Offers hold-animation entry points for client players, but every body is empty or returns a
 * constant. Both resolve methods return null, both transitionToHold overloads return false, and
 * the mirror, suspend, handoff and restore methods do nothing.
 */
package net.mcreator.themangonewadventmod.client;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Client-side weapon hold handler.
 */
public final class WeaponHoldClientHandler {
    public static final String MOD_ID = "the_mango_new_advent_mod";

    private WeaponHoldClientHandler() {
    }

    /**
     * Callers must handle null, because this method and getCurrentOrResolvedHoldAnimation return
     * it for any input.
     */
    public static ResourceLocation resolveHoldAnimation(AbstractClientPlayer player, ItemStack stack) {
        return null;
    }

    public static ResourceLocation getCurrentOrResolvedHoldAnimation(AbstractClientPlayer player) {
        return null;
    }

    /**
     * Returns false for any arguments, so a caller that branches on a successful transition takes
     * the failure path.
     */
    public static boolean transitionToHold(AbstractClientPlayer player, int transitionTicks) {
        return false;
    }

    public static boolean transitionToHold(AbstractClientPlayer player, ResourceLocation holdAnim, int transitionTicks) {
        return false;
    }

    public static void setExternalMirrorOverride(AbstractClientPlayer player, boolean mirror) {
    }

    public static void clearExternalMirrorOverride(AbstractClientPlayer player) {
    }

    public static void suspendForExternalAnimation(AbstractClientPlayer player) {
    }

    public static void handoffFromExternalAnimation(AbstractClientPlayer player, boolean mirror, int transitionTicks) {
    }

    public static void restoreVisualMainArm(AbstractClientPlayer player) {
    }
}
