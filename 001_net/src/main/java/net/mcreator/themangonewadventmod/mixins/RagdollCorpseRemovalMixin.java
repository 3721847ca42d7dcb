/*
 * Cancels Entity.remove for a living entity on a level with f_46443_ clear whose m_21224_ check
 * passes and which GeckoMobRagdollServerManager.isCorpse accepts. Unlike the client removal hook,
 * both KILLED and DISCARDED removals are held.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.mobragdoll.GeckoMobRagdollServerManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class RagdollCorpseRemovalMixin {
    @Inject(method = "remove", at = @At("HEAD"), cancellable = true)
    private void theMango$holdRagdollCorpse(Entity.RemovalReason reason, CallbackInfo callbackInfo) {
        Entity self = (Entity) (Object) this;
        // The side and reason tests run before the instanceof pattern, so living is only in scope
        // once all three let the call through.
        if (self.m_9236_().f_46443_ || (reason != Entity.RemovalReason.KILLED && reason != Entity.RemovalReason.DISCARDED)
                || !(self instanceof LivingEntity living)) {
            return;
        }
        // A removal that fails either check falls through to the original remove.
        if (living.m_21224_() && GeckoMobRagdollServerManager.isCorpse(living)) {
            callbackInfo.cancel();
        }
    }
}
