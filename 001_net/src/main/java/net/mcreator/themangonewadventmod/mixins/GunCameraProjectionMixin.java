/*
 * After the game renderer builds its projection matrix, a roll about the Z axis is added while the
 * local player is holding an active gun. The roll is skipped when there is no player, when the
 * m_92176_().m_90612_() options check fails, and while a ragdoll effect or ragdoll state is on the
 * player. It is also skipped when the roll is near zero.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.GunCameraHandler;
import net.mcreator.themangonewadventmod.client.ragdoll.RagdollClientState;
import net.mcreator.themangonewadventmod.potion.RagdollPhysicsMobEffect;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GameRenderer.class)
public abstract class GunCameraProjectionMixin {

    @Inject(method = "getProjectionMatrix", at = @At("RETURN"), cancellable = true)
    private void mango$gunCameraRoll(double fov, CallbackInfoReturnable<Matrix4f> cir) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null)
            return;
        if (!mc.f_91066_.m_92176_().m_90612_())
            return;

        if (RagdollPhysicsMobEffect.hasEffect(player) || RagdollClientState
                .isActive(player.m_20148_())) {
            return;
        }

        if (!GunCameraHandler.isGunActive(player))
            return;

        float roll = GunCameraHandler.getCameraRoll();
        // Rolls below 1.0E-4 degrees change nothing visible, so the matrix is returned untouched
        // and no copy is made.
        if (Math.abs(roll) < 1.0E-4F)
            return;

        // The result is copied before rotating, so the matrix object returned by the original
        // method is left unchanged.
        Matrix4f matrix = new Matrix4f(cir.getReturnValue());
        // The roll is in degrees; for example, 5 becomes about 0.0873 radians.
        matrix.rotateZ((float) Math.toRadians(roll));
        cir.setReturnValue(matrix);
    }
}
