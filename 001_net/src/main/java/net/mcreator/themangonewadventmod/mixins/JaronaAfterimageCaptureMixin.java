/*
 * Brackets each LivingEntityRenderer.render call with begin and end calls on
 * JaronaAfterimageRenderer, and reroutes the model draw inside it. The renderer first receives the
 * entity, partial tick and pose stack, then the model's vertices, and can close its context once
 * the whole render has finished. The hooks keep no state here; any state lives in
 * JaronaAfterimageRenderer, which sees the calls in the order head, model draw, return.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.client.JaronaAfterimageRenderer;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lets JaronaAfterimageRenderer record the player model's vertices as it is drawn: each living render opens a capture
 * context and closes it on return, and the model's draw goes through the consumer the renderer hands out.
 */
@Mixin(LivingEntityRenderer.class)
public class JaronaAfterimageCaptureMixin<T extends LivingEntity> {

    /**
     * Runs at the start of every living-entity render, so the capture context has the entity,
     * partial tick and pose stack as they stand on entry.
     */
    @Inject(
        method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
        at = @At("HEAD")
    )
    private void theMango$beginAfterimageCapture(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, CallbackInfo callbackInfo) {
        JaronaAfterimageRenderer.beginLivingRender(entity, partialTick, poseStack);
    }

    @Redirect(
        method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/model/EntityModel;renderToBuffer(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;IIFFFF)V")
    )
    private void theMango$captureModel(EntityModel<T> model, PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The consumer argument is evaluated first, so beginPlayerModelCapture runs before any
        // vertex is written. The model then draws into whatever consumer it returns, with the
        // original light, overlay and colour.
        model.m_7695_(poseStack, JaronaAfterimageRenderer.beginPlayerModelCapture(model, consumer), packedLight, packedOverlay, red, green, blue, alpha);
        // Closes the model capture straight after its draw, while render is still running.
        JaronaAfterimageRenderer.finishPlayerModelCapture(model);
    }

    @Inject(
        method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
        at = @At("RETURN")
    )
    private void theMango$endAfterimageCapture(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, CallbackInfo callbackInfo) {
        // Runs at each return of render, after the model and anything drawn after it, and closes
        // the context opened at the head.
        JaronaAfterimageRenderer.endLivingRender();
    }
}
