/*
 * Holds back removal of a living entity on a level with f_46443_ set, while
 * GeckoMobRagdollClientState marks its m_20148_ id active, by cancelling Entity.remove at its
 * head; other reasons, entity types or levels reach the original remove.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.mobragdoll.GeckoMobRagdollClientState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class RagdollCorpseClientRemovalMixin {
	@Inject(method = "remove", at = @At("HEAD"), cancellable = true)
	private void theMango$holdClientRagdollCorpse(Entity.RemovalReason reason, CallbackInfo callbackInfo) {
		Entity self = (Entity) (Object) this;
		// Any reason but KILLED, a non-living entity, or a level without f_46443_ returns early;
		// the pattern variable living is only bound past this guard.
		if (reason != Entity.RemovalReason.KILLED || !(self instanceof LivingEntity living) || !self.m_9236_().f_46443_) {
			return;
		}

		// Cancelling here means the original remove body does not run, so the entity stays in
		// place on this call.
		if (living.m_21224_() && GeckoMobRagdollClientState.isActive(living.m_20148_())) {
			callbackInfo.cancel();
		}
	}
}
