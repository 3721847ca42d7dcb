/*
 * Makes isPushable return false for an entity whose level has f_46443_ set, whose m_21224_ check
 * passes and whose m_20148_ id GeckoMobRagdollClientState reports as active; in every other case
 * the original result is kept.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.mobragdoll.GeckoMobRagdollClientState;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class RagdollCorpseClientPushCollisionMixin {
	@Inject(method = "isPushable", at = @At("HEAD"), cancellable = true)
	private void theMango$disableClientVanillaCorpsePush(CallbackInfoReturnable<Boolean> callbackInfo) {
		LivingEntity self = (LivingEntity) (Object) this;
		// All three checks must pass; setting the return value on the cancellable callback skips
		// the original isPushable body.
		if (self.m_9236_().f_46443_ && self.m_21224_() && GeckoMobRagdollClientState.isActive(self.m_20148_())) {
			callbackInfo.setReturnValue(false);
		}
	}
}
