/*
 * Poses living entities that are not GeoEntity while GeckoMobRagdollClientState reports them
 * active, keyed by m_20148_. At the start of render it pushes an empty Java snapshot, an empty
 * Citadel snapshot and the entity's f_20919_ value onto per-thread stacks, and zeroes f_20919_ for
 * active ragdolls. setupRotations then adds the body rotation, and just before renderToBuffer the
 * limb poses are applied, with their snapshots replacing the placeholders. At render's return the
 * frames are popped and restored, so every push must be matched by that return handler. A nested
 * render in between only touches its own top frame.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayDeque;
import java.util.Deque;

import net.mcreator.themangonewadventmod.client.mobragdoll.CitadelMobRagdollModelPose;
import net.mcreator.themangonewadventmod.client.mobragdoll.GeckoMobRagdollClientState;
import net.mcreator.themangonewadventmod.client.mobragdoll.JavaMobRagdollModelPose;
import net.mcreator.themangonewadventmod.client.mobragdoll.UniversalMobRagdollRendererPose;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.animatable.GeoEntity;

@Mixin(value = LivingEntityRenderer.class, priority = 450)
public abstract class UniversalMobLivingEntityRendererMixin<T extends LivingEntity, M extends EntityModel<T>> {

    /**
     * Shadowed model field of the renderer; both pose appliers receive this instance.
     */
    @Shadow
    protected M f_115290_;

    // Store ragdoll data in per-frame stacks
    // so that nested renders do not clobber each other.
    @Unique
    private static final ThreadLocal<Deque<JavaMobRagdollModelPose.Snapshot>> theMango$javaRagdollFrames = ThreadLocal.withInitial(ArrayDeque::new);
    @Unique
    private static final ThreadLocal<Deque<CitadelMobRagdollModelPose.Snapshot>> theMango$citadelRagdollFrames = ThreadLocal.withInitial(ArrayDeque::new);
    /**
     * Holds the f_20919_ value seen at render start, one entry for each render call still in
     * progress on this thread.
     */
    @Unique
    private static final ThreadLocal<Deque<Integer>> theMango$deathTimeFrames = ThreadLocal.withInitial(ArrayDeque::new);

    @Inject(
        method = "setupRotations(Lnet/minecraft/world/entity/LivingEntity;Lcom/mojang/blaze3d/vertex/PoseStack;FFF)V",
        at = @At("TAIL"),
        require = 1
    )
    private void theMango$applyUniversalBodyRotation(T entity, PoseStack poseStack, float ageInTicks, float bodyYaw, float partialTick, CallbackInfo callbackInfo) {
        // GeoEntity instances are skipped here and in the limb pose step, though the f_20919_
        // zeroing at render start does not check for them.
        if (!(entity instanceof GeoEntity) && GeckoMobRagdollClientState.isActive(entity.m_20148_())) {
            UniversalMobRagdollRendererPose.apply(entity, poseStack, partialTick);
        }
    }

    @Inject(
        method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
        at = @At("HEAD"),
        require = 1
    )
    private void theMango$openUniversalRagdollFrame(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, CallbackInfo callbackInfo) {
        // A frame is pushed on every render, active or not, so the pops at return remove this
        // call's entries and never an outer render's.
        theMango$javaRagdollFrames.get().push(JavaMobRagdollModelPose.Snapshot.empty());
        theMango$citadelRagdollFrames.get().push(CitadelMobRagdollModelPose.Snapshot.empty());
        // Saved before the zeroing below; the return handler writes it back, so the change lasts
        // only for this render.
        theMango$deathTimeFrames.get().push(entity.f_20919_);
        if (GeckoMobRagdollClientState.isActive(entity.m_20148_())) {
            entity.f_20919_ = 0;
        }
    }

    @Inject(
        method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/model/EntityModel;renderToBuffer(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;IIFFFF)V", shift = At.Shift.BEFORE),
        require = 1
    )
    private void theMango$applyUniversalLimbPose(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, CallbackInfo callbackInfo) {
        if (!(entity instanceof GeoEntity) && GeckoMobRagdollClientState.isActive(entity.m_20148_())) {
            // Java model pose
            JavaMobRagdollModelPose.Snapshot javaSnapshot = JavaMobRagdollModelPose.applyAndCapture(entity, f_115290_, partialTick);
            Deque<JavaMobRagdollModelPose.Snapshot> javaFrames = theMango$javaRagdollFrames.get();
            // Swaps this call's empty placeholder for the captured snapshot, keeping the stack
            // depth unchanged; on an empty stack the snapshot would be dropped and never restored.
            if (!javaFrames.isEmpty()) {
                javaFrames.pop();
                javaFrames.push(javaSnapshot);
            }

            // Citadel model pose
            CitadelMobRagdollModelPose.Snapshot citadelSnapshot = CitadelMobRagdollModelPose.applyAndCapture(entity, f_115290_, partialTick);
            Deque<CitadelMobRagdollModelPose.Snapshot> citadelFrames = theMango$citadelRagdollFrames.get();
            if (!citadelFrames.isEmpty()) {
                citadelFrames.pop();
                citadelFrames.push(citadelSnapshot);
            }
        }
    }

    @Inject(
        method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
        at = @At("RETURN"),
        require = 1
    )
    private void theMango$restoreUniversalLimbPose(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, CallbackInfo callbackInfo) {
        // Restore deathTime
        Deque<Integer> deathTimeFrames = theMango$deathTimeFrames.get();
        // Restores run in the reverse of the apply order: f_20919_ first, then Citadel, then Java
        // last, since the Java pose was applied first.
        if (!deathTimeFrames.isEmpty()) {
            entity.f_20919_ = deathTimeFrames.pop();
        }
        // Once the outermost render has popped its frame the deque is removed from the thread; the
        // next get builds a fresh one through withInitial.
        if (deathTimeFrames.isEmpty()) theMango$deathTimeFrames.remove();

        // Restore Citadel pose tracker
        Deque<CitadelMobRagdollModelPose.Snapshot> citadelFrames = theMango$citadelRagdollFrames.get();
        if (!citadelFrames.isEmpty()) {
            // For an inactive entity the popped value is still the empty snapshot pushed at render
            // start.
            CitadelMobRagdollModelPose.restore(citadelFrames.pop());
        }
        if (citadelFrames.isEmpty()) theMango$citadelRagdollFrames.remove();

        // Restore Java model pose
        Deque<JavaMobRagdollModelPose.Snapshot> javaFrames = theMango$javaRagdollFrames.get();
        if (!javaFrames.isEmpty()) {
            JavaMobRagdollModelPose.restore(javaFrames.pop());
        }
        if (javaFrames.isEmpty()) theMango$javaRagdollFrames.remove();
    }
}
