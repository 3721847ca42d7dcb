/*
 * While GeckoMobRagdollClientState reports a ragdoll for a living entity's m_20148_ value, these
 * hooks change how GeckoLib draws that entity. They zero the renderer's death rotation, lower the
 * root bone by GeckoMobRagdollRenderOffsets' downward offset, and apply GeckoMobRagdollBonePose to
 * each bone. The begin and end hooks on renderRecursively share a per-thread deque with one
 * Boolean per call in progress. HEAD pushes an entry and RETURN pops it, so recursive child-bone
 * calls nest and each RETURN sees the flag set by its own HEAD.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayDeque;
import java.util.Deque;

import net.mcreator.themangonewadventmod.client.mobragdoll.GeckoMobRagdollBonePose;
import net.mcreator.themangonewadventmod.client.mobragdoll.GeckoMobRagdollClientState;
import net.mcreator.themangonewadventmod.client.mobragdoll.GeckoMobRagdollRenderOffsets;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Mixin(value = GeoEntityRenderer.class, remap = false)
public abstract class GeckoMobRagdollGeoEntityRendererMixin {

    /**
     * The deque is per thread, so render calls on different threads never read each other's
     * entries, and it holds one entry per renderRecursively call still in progress.
     */
    @Unique
    private final ThreadLocal<Deque<Boolean>> mango$groundFrames = ThreadLocal.withInitial(ArrayDeque::new);

    @Inject(method = "getDeathMaxRotation", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void mango$disableDefaultDeathRotation(Entity animatable, CallbackInfoReturnable<Float> cir) {
        // Non-living entities and entities without an active ragdoll fall through to GeckoLib's
        // own value.
        if (!(animatable instanceof LivingEntity) || !GeckoMobRagdollClientState.isActive(animatable.m_20148_()))
            return;

        // Suppress Gecko's default death rotation while the ragdoll is active.
        cir.setReturnValue(0.0F);
    }

    @Inject(method = "renderRecursively", at = @At("HEAD"), remap = false, require = 1)
    private void mango$beginPerModelGroundOffset(PoseStack poseStack, Entity animatable, GeoBone bone,
            RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
            float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha,
            CallbackInfo callbackInfo) {
        // The flag is pushed even when no offset is applied, so every RETURN has an entry to pop
        // and the deque stays aligned with the call depth.
        boolean pushed = false;
        // Only the first, parentless bone of a normal render pass is shifted; child bones are
        // drawn inside that call and inherit the shift through poseStack.
        if (!isReRender && bone.getParent() == null && animatable instanceof LivingEntity living
                && animatable instanceof GeoEntity
                && GeckoMobRagdollClientState.isActive(animatable.m_20148_())) {
            double dropOut = GeckoMobRagdollRenderOffsets.getDownwardOffset(living, bone, partialTick);
            // Offsets no larger than 0.0001 in magnitude are ignored, so no m_85836_/m_85849_ pair
            // is added for them.
            if (Math.abs(dropOut) > 0.0001) {
                poseStack.m_85836_();
                // The y component is negated, so a dropOut of 0.3 moves the model by -0.3 on y.
                poseStack.m_85837_(0.0D, -dropOut, 0.0D);
                pushed = true;
            }
        }
        mango$groundFrames.get().push(pushed);
    }

    @Inject(method = "renderRecursively", at = @At("RETURN"), remap = false, require = 1)
    private void mango$endPerModelGroundOffset(PoseStack poseStack, Entity animatable, GeoBone bone,
            RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
            float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha,
            CallbackInfo callbackInfo) {
        Deque<Boolean> frames = mango$groundFrames.get();
        if (frames.isEmpty())
            return;
        // m_85849_ runs only when the matching HEAD call ran m_85836_, keeping the two balanced
        // across the recursion.
        if (frames.pop())
            poseStack.m_85849_();
        // Once the outermost call has returned, the thread's deque is dropped instead of staying
        // attached to the thread.
        if (frames.isEmpty())
            mango$groundFrames.remove();
    }

    @Inject(method = "renderRecursively", at = @At("HEAD"), remap = false, require = 1)
    private void mango$applyGeckoMobRagdollBone(
            PoseStack poseStack,
            Entity animatable,
            GeoBone bone,
            RenderType renderType,
            MultiBufferSource bufferSource,
            VertexConsumer buffer,
            boolean isReRender,
            float partialTick,
            int packedLight,
            int packedOverlay,
            float red,
            float green,
            float blue,
            float alpha,
            CallbackInfo callbackInfo) {
        // Re-render passes and non-living entities get no bone pose.
        if (isReRender || !(animatable instanceof LivingEntity living))
            return;

        if (!(animatable instanceof GeoEntity) || !GeckoMobRagdollClientState.isActive(animatable.m_20148_()))
            return;

        // Unlike the offset hook, this runs for every bone, not just the root.
        GeckoMobRagdollBonePose.apply(living, bone, partialTick);
    }
}
