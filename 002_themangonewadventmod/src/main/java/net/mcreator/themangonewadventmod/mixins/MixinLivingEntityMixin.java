/*
 * Replaces LivingEntity.swing whenever the main-hand stack matches SpearArmPose.SPEARS and
 * f_20911_ is false. For players, the side where f_46443_ is false applies a Lunge push and one
 * m_41622_ call to the held item, while the other side plays the spear stab animation. Non-players
 * get only the animation.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.SpearArmPose;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEnchantments;
import net.mcreator.themangonewadventmod.procedures.PlaySpearStabAnimationProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LivingEntity.class, remap = true)
public class MixinLivingEntityMixin {

    @Inject(method = "swing(Lnet/minecraft/world/InteractionHand;Z)V", at = @At("HEAD"), cancellable = true, remap = true)
    private void onSwing(InteractionHand hand, boolean updateSelf, CallbackInfo ci) {
        // Casting through Object is how the mixin reaches the entity it has been merged into.
        LivingEntity entity = (LivingEntity)(Object)this;

        if (!entity.m_21205_().m_204117_(SpearArmPose.SPEARS)) {
            return; // not holding spear, let vanilla handle
        }

        if (entity.f_20911_) {
            return; // already swinging, let vanilla handle the rest
        }

        // lunge ability
        if (entity instanceof Player player) {
            if (!entity.m_9236_().f_46443_) {
                int lungeLevel = EnchantmentHelper.m_44843_(TheMangoNewAdventModModEnchantments.LUNGE.get(), player.m_21205_());
                if (lungeLevel > 0) {
                    // Level 1 gives 0.8, level 2 gives 1.4 and level 3 gives 2.0; a level of 0 or
                    // below skips the push entirely.
                    double lungeStrength = 0.2 + (lungeLevel * 0.6);
                    Vec3 look = player.m_20154_();
                    // Cosine of m_146909_ in degrees: 0 keeps the full lunge, 60 halves it and ±90
                    // leaves no horizontal push. The horizontal part of look already carries it.
                    Vec3 current = player.m_20184_();

                    // Horizontal velocity is replaced outright, while vertical keeps the larger of
                    // the current value and 0.1, so a lunge never pulls the player downward.
                    player.m_20334_(look.f_82479_ * lungeStrength, Math.max(current.f_82480_, 0.1), look.f_82481_ * lungeStrength);
                    player.f_19864_ = true;
                    player.m_21205_().m_41622_(1, player, l -> l.m_21190_(InteractionHand.MAIN_HAND));
                }
            }
            if (entity.m_9236_().f_46443_) {
                PlaySpearStabAnimationProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
            }
        } else {
            if (entity.m_9236_().f_46443_) {
                PlaySpearStabAnimationProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
            }
        }

        // Every path past the two early returns reaches this line, so vanilla swing never runs in
        // those cases.
        ci.cancel();
    }
}
