/*
 * On the server side, cancels every fall event for a void mimic whose elytra flight controller
 * reports usable wings. It also zeroes the fall distance so nothing carries over to the next
 * landing.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class MimicElytraFallSafetyHandler {
	private MimicElytraFallSafetyHandler() {
	}

	@SubscribeEvent
	public static void onFall(LivingFallEvent event) {
		if (!(event.getEntity() instanceof VoidMimicEntity mimic))
			return;
		if (mimic.m_9236_().m_5776_())
			return;
		if (!MimicElytraFlightController.hasUsableWings(mimic))
			return;
		event.setCanceled(true);
		mimic.f_19789_ = 0;
	}
}
