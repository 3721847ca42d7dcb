package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public abstract class CameraRollMixin {

    /**
     * Runs at the start of every bobHurt call. While the player has GRAVITY_REVERSAL, the pose
     * stack is turned 180 degrees about Axis.f_252403_.
     */
    @Inject(method = "bobHurt", at = @At("HEAD"))
    private void onBobView(PoseStack poseStack, float partialTick, CallbackInfo ci) {
        Minecraft mc = Minecraft.m_91087_();
        // The early return keeps the effect check below from dereferencing a null f_91074_.
        if (mc.f_91074_ == null) return;

        if (!mc.f_91074_.m_21023_(TheMangoNewAdventModModMobEffects.GRAVITY_REVERSAL.get())) return;

        poseStack.m_252781_(Axis.f_252403_.m_252977_(180f));
    }
}
