/*
 * Suppresses makePoofParticles for an entity whose level has f_46443_ set, whose m_21224_ check
 * passes and whose m_20148_ id is active in GeckoMobRagdollClientState; require = 1 makes the
 * mixin fail to apply if the injection point is not found.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.mobragdoll.GeckoMobRagdollClientState;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class RagdollCorpseDeathParticleMixin {
	@Inject(method = "makePoofParticles", at = @At("HEAD"), cancellable = true, require = 1)
	private void theMango$removeRagdollCorpseDeathParticles(CallbackInfo callbackInfo) {
		LivingEntity living = (LivingEntity) (Object) this;
		// Cancelling at HEAD skips the whole particle method; if any check fails it runs
		// unchanged.
		if (living.m_9236_().f_46443_ && living.m_21224_() && GeckoMobRagdollClientState.isActive(living.m_20148_())) {
			callbackInfo.cancel();
		}
	}
}
