/*
 * Changes Player.attack while the main-hand stack matches SpearArmPose.SPEARS. At HEAD, a value
 * below 1 from m_36403_(0.0F) cancels the attack. Against a living target, it deals extra damage
 * from the player's speed along the look direction minus the target's, hits other living entities
 * in a box ahead and lets the vanilla attack continue. A second injection cancels the method just
 * before sweepAttack.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.SpearArmPose;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Player.class, remap = true)
public class MixinPlayerAttackMixin {

    @Inject(method = "attack", at = @At(value = "HEAD"), cancellable = true, remap = true)
    private void onAttack(Entity target, CallbackInfo ci) {
        Player player = (Player)(Object)this;

        if (!player.m_21205_().m_204117_(SpearArmPose.SPEARS)) {
            return;
        }

        if (player.m_36403_(0.0F) < 1.0F) {
            ci.cancel();
            return;
        }

        if (target instanceof LivingEntity livingEntity) {
            if (target.m_20202_() != null) {
                target.m_8127_();
            }

            float percentDirectionalSpeed;
            // Velocity plus the horizontal change since f_19790_/f_19792_, scaled by 20; the
            // target is treated the same way so the two can be compared.
            Vec3 relativeMotion = player.m_20184_().m_82520_(player.m_20185_() - player.f_19790_, 0, player.m_20189_() - player.f_19792_).m_82490_(20);
            Vec3 relativeMotionTarget = target.m_20184_().m_82520_(target.m_20185_() - target.f_19790_, 0, target.m_20189_() - target.f_19792_).m_82490_(20);

            // speed along the look direction, relative to the target's
            percentDirectionalSpeed = (float) Math.max(player.m_20154_().m_82526_(relativeMotion)
                    - player.m_20154_().m_82526_(relativeMotionTarget), 0.0);
            // With look (1,0,0), player motion (6,0,0) and target motion (1,0,0), the value is 6 −
            // 1 = 5 before Mth.m_14143_; a target moving faster along the look gives 0 and no
            // extra hit.
            percentDirectionalSpeed = Mth.m_14143_(percentDirectionalSpeed * 1);

            if (percentDirectionalSpeed > 0.0f) {
                // f_19802_ is saved and restored around this hit, so the extra damage leaves it as
                // it was for the vanilla attack that follows.
                int invulnerableTime = livingEntity.f_19802_;
                livingEntity.m_6469_(player.m_269291_().m_269075_(player), percentDirectionalSpeed);
                livingEntity.f_19802_ = invulnerableTime;
            }

            float baseDamage = (float) player.m_21133_(Attributes.f_22281_);
            AABB range = player.m_20191_().m_82369_(player.m_20154_().m_82490_(4.5f)).m_82400_(0.5);

            for (Entity entityiterator : player.m_9236_().m_45933_(player, range)) {
                // The main target is skipped because the vanilla attack still hits it; each other
                // living entity passing m_142582_ takes the full attack attribute value.
                if (entityiterator != target && entityiterator instanceof LivingEntity looped && player.m_142582_(entityiterator)) {
                    float baseFactor = baseDamage;

                    if (entityiterator.m_20202_() != null) {
                        entityiterator.m_8127_();
                    }
                    looped.m_6469_(player.m_269291_().m_269075_(player), baseFactor);
                }
            }
        } else {
            return;
        }
    }

    @Inject(method = "attack", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;sweepAttack()V", shift = At.Shift.BEFORE), cancellable = true, remap = true)
    private void cancelSweep(Entity target, CallbackInfo ci) {
        Player player = (Player)(Object)this;

        if (!player.m_21205_().m_204117_(SpearArmPose.SPEARS)) {
            return;
        }

        // Cancelling here returns from attack at this point, so sweepAttack and anything after it
        // in the method are skipped.
        ci.cancel();
    }
}
