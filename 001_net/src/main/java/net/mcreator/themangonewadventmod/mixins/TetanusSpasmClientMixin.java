/*
 * Intercepts entity events on Player so that ids 110, 111 and 112 set or clear a forced pose
 * instead of reaching the normal handler; any other id, or any call where the m_5776_ check on the
 * level fails, falls through untouched.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class TetanusSpasmClientMixin {

    /**
     * Handles custom entity events for Tetanus effects.
     * Events:
     * - 110: Crouch
     * - 111: Prone (lying down)
     * - 112: Stand up (back to normal)
     */
    @Inject(method = "handleEntityEvent", at = @At("HEAD"), cancellable = true)
    private void mango$handleTetanusSpasmEvent(byte id, CallbackInfo ci) {
        Player player = (Player) (Object) this;

        if (!player.m_9236_().m_5776_()) {
            return;
        }

        // Each handled id cancels the original method, so these ids never reach the default event
        // handling.
        if (id == 110) {
            // Crouch pose
            player.m_6858_(false);
            player.setForcedPose(Pose.CROUCHING);
            ci.cancel();
        } else if (id == 111) {
            // Prone pose
            player.m_6858_(false);
            player.setForcedPose(Pose.SWIMMING);
            ci.cancel();
        } else if (id == 112) {
            // Return to normal
            player.setForcedPose(null);
            ci.cancel();
        }
    }
}
