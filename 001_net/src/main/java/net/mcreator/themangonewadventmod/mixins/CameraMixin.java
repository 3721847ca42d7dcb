/*
 * Overrides the camera placement after the normal setup in two cases. When the local player is in
 * first person and a ragdoll is active for them, the camera takes the position and rotation that
 * RagdollClientState reports. Otherwise, while QuarterViewManager is active, it looks down at a
 * fixed pitch with the manager's yaw and sits 24 blocks back from a point on the entity. The
 * ragdoll case wins when it yields a pose; if it yields null, control falls through to the
 * quarter-view check.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.QuarterViewManager;
import net.mcreator.themangonewadventmod.client.ragdoll.RagdollClientState;
import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraMixin {

    @Shadow protected abstract void m_90572_(float yRot, float xRot);
    @Shadow protected abstract void m_90584_(double x, double y, double z);

    /**
     * Injected at TAIL so these values replace whatever the normal setup produced for this frame.
     */
    @Inject(method = "setup", at = @At("TAIL"))
    private void theMango$setCamera(BlockGetter level, Entity entity, boolean detached, boolean mirror, float partialTick, CallbackInfo ci) {
        Minecraft minecraft = Minecraft.m_91087_();
        // The ragdoll camera applies only to a non-detached first-person view of the local player
        // with an active ragdoll under the player's m_20148_ id.
        if (!detached && entity instanceof LocalPlayer player
                && minecraft.f_91066_.m_92176_() == CameraType.FIRST_PERSON
                && RagdollClientState.isActive(player.m_20148_())) {
            RagdollClientState.CameraPose cameraPose = RagdollClientState.cameraPose(player.m_20148_(), partialTick, player.m_146908_(), player.m_146909_());
            // A null pose falls through to the quarter-view check instead of leaving the normal
            // first-person camera.
            if (cameraPose != null) {
                Vec3 position = cameraPose.position();
                this.m_90584_(position.f_82479_, position.f_82480_, position.f_82481_);
                this.m_90572_(cameraPose.yaw(), cameraPose.pitch());
                // Returning here stops the quarter view from overriding the ragdoll camera.
                return;
            }
        }
        if (!QuarterViewManager.isActive) return;

        Camera camera = (Camera)(Object)this;
        // Rotation is set before the look vector is read below, because m_253058_ reflects the
        // rotation just applied. The pitch is fixed; only the yaw follows the manager.
        this.m_90572_(QuarterViewManager.getCameraYaw(), 35.264f);

        Vec3 entityPos = entity.m_20318_(partialTick);
        // Aims at a point 0.55 times m_20206_ above the interpolated position, using partialTick
        // to keep motion smooth between ticks.
        Vec3 center = entityPos.m_82520_(0, entity.m_20206_() * 0.55, 0);

        Vector3f look = camera.m_253058_();
        double distance = 24.0;

        // Backs the camera off along the look vector so the center stays in view. A look of (0,
        // -0.5, 0.8) puts the camera at center + (0, 12, -19.2).
        this.m_90584_(
                center.f_82479_ - look.x() * distance,
                center.f_82480_ - look.y() * distance,
                center.f_82481_ - look.z() * distance
        );
    }
}
