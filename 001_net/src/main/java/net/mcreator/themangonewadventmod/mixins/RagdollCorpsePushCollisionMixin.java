/*
 * Makes isPushable return false when the level's f_46443_ flag is clear, the m_21224_ check passes
 * and GeckoMobRagdollServerManager.isCorpse accepts the entity; otherwise the original result
 * stands.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.mobragdoll.GeckoMobRagdollServerManager;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class RagdollCorpsePushCollisionMixin {
	@Inject(method = "isPushable", at = @At("HEAD"), cancellable = true)
	private void theMango$disableVanillaCorpsePush(CallbackInfoReturnable<Boolean> callbackInfo) {
		LivingEntity self = (LivingEntity) (Object) this;
		// The negated f_46443_ test keeps this apart from RagdollCorpseClientPushCollisionMixin,
		// which only acts when the flag is set.
		if (!self.m_9236_().f_46443_ && self.m_21224_() && GeckoMobRagdollServerManager.isCorpse(self)) {
			callbackInfo.setReturnValue(false);
		}
	}
}
