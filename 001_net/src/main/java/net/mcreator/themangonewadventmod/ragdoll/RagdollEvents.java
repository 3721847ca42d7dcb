package net.mcreator.themangonewadventmod.ragdoll;

import net.mcreator.themangonewadventmod.mobragdoll.GeckoMobRagdollServerManager;
import net.mcreator.themangonewadventmod.potion.RagdollPhysicsMobEffect;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Server hooks that drive the ragdolls started by RAGDOLL_PHYSICS, beside GeckoMobRagdollEvents.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class RagdollEvents {
	private RagdollEvents() {
	}

	/**
	 * A non-player given RAGDOLL_PHYSICS ragdolls for the effect's duration.
	 */
	@SubscribeEvent
	public static void onEffectAdded(MobEffectEvent.Added event) {
		if (event.getEntity() instanceof Player || event.getEntity().m_9236_().f_46443_ || !(event.getEffectInstance().m_19544_() instanceof RagdollPhysicsMobEffect))
			return;
		GeckoMobRagdollServerManager.start(event.getEntity(), event.getEffectInstance().m_19557_());
	}
}
