/*
 * After each LocalPlayer.aiStep, while the main-hand item is a BaseSpearItem and m_6117_ is true,
 * this calls m_6858_(true) and snaps any horizontal speed between 0.15 and 0.25 to exactly 0.22.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.item.BaseSpearItem;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LocalPlayer.class, remap = true)
public class MixinLocalPlayerMixin {

    @Inject(method = "aiStep", at = @At("TAIL"), remap = true)
    private void onAiStep(CallbackInfo ci) {
        LocalPlayer player = (LocalPlayer)(Object)this;

        if (!(player.m_21205_().m_41720_() instanceof BaseSpearItem)) {
            return;
        }

        if (!player.m_6117_()) {
            return;
        }

        // keep sprinting while using a spear
        player.m_6858_(true);

        Vec3 delta = player.m_20184_();
        double horizontalSpeed = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);

        // The open range keeps the divisor above 0.15. A speed of 0.2 scales by 1.1 and 0.24 by
        // about 0.917, so both end at 0.22, and vertical speed is kept.
        if (horizontalSpeed > 0.15 && horizontalSpeed < 0.25) {
            double scale = 0.22 / horizontalSpeed;
            player.m_20334_(delta.f_82479_ * scale, delta.f_82480_, delta.f_82481_ * scale);
        }
    }
}
