/*
 * Wraps first-person hand rendering so that, when GunCameraHandler allows it, the held weapon is
 * moved and turned by the handler's per-frame values. The HEAD hook clears a flag and returns
 * early for ragdolled players and for players the handler rejects. Otherwise it updates the
 * handler, sets the flag, calls m_85836_, translates, and applies the roll, yaw and pitch
 * rotations in that order. The RETURN hook calls m_85849_ only when that flag is set, so the two
 * calls on poseStack always pair up within one render call.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.client.GunCameraHandler;
import net.mcreator.themangonewadventmod.client.ragdoll.RagdollClientState;
import net.mcreator.themangonewadventmod.potion.RagdollPhysicsMobEffect;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public abstract class GunFirstPersonSwayMixin {

    /**
     * Set only when the HEAD hook has called m_85836_; the RETURN hook reads it to decide whether
     * to call m_85849_.
     */
    @Unique
    private boolean mango$gunTransformApplied;

    @Inject(method = "renderHandsWithItems", at = @At("HEAD"))
    private void mango$beginGunSway(float partialTick,
            PoseStack poseStack,
            MultiBufferSource.BufferSource bufferSource,
            LocalPlayer player,
            int packedLight,
            CallbackInfo ci) {
        // Cleared first so a value left from an earlier frame cannot trigger an unmatched
        // m_85849_.
        mango$gunTransformApplied = false;

        if (RagdollPhysicsMobEffect.hasEffect(player) || RagdollClientState
                .isActive(player.m_20148_())) {
            return;
        }

        if (!GunCameraHandler.shouldTransformFirstPerson(player))
            return;

        // The handler is updated only on frames that apply the transform, and before any of its
        // weapon getters are read below.
        GunCameraHandler.updateFrame(player);
        mango$gunTransformApplied = true;

        poseStack.m_85836_();
        poseStack.m_252880_(GunCameraHandler.getWeaponX(),
                GunCameraHandler.getWeaponY(),
                GunCameraHandler.getWeaponZ());
        // The three rotations use the getters for roll, yaw and pitch, in that order; reordering
        // them changes the resulting orientation.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(GunCameraHandler.getWeaponRoll()));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(GunCameraHandler.getWeaponYaw()));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(GunCameraHandler.getWeaponPitch()));
    }

    @Inject(method = "renderHandsWithItems", at = @At("RETURN"))
    private void mango$endGunSway(float partialTick,
            PoseStack poseStack,
            MultiBufferSource.BufferSource bufferSource,
            LocalPlayer player,
            int packedLight,
            CallbackInfo ci) {
        if (!mango$gunTransformApplied)
            return;

        poseStack.m_85849_();
        // Cleared after use so a later RETURN without a matching HEAD does nothing.
        mango$gunTransformApplied = false;
    }
}
