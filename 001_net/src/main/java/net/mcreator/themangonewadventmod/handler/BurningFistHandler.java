/*
 * Sets the hurt entity on fire for BURN_SECONDS when a server player deals the damage directly and
 * the first BurningFistItem in their Curios inventory sits in the "hands" slot.
 */
package net.mcreator.themangonewadventmod.handler;

import net.mcreator.themangonewadventmod.item.BurningFistItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BurningFistHandler {
	private static final int BURN_SECONDS = 4;

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		if (event.getEntity().m_9236_().m_5776_()) {
			return;
		}

		if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) {
			return;
		}

		// Both source entities must be the same player, so indirect damage does not ignite.
		if (event.getSource().m_7640_() != player) {
			return;
		}

		if (!hasBurningFist(player)) {
			return;
		}

		LivingEntity target = event.getEntity();
		if (target.m_5825_()) {
			return;
		}

		target.m_20254_(BURN_SECONDS);
	}

	private static boolean hasBurningFist(ServerPlayer player) {
		// findFirstCurio returns a single match, so if the first BurningFistItem found is in
		// another slot, the result is false even if a second one is in "hands".
		return CuriosApi.getCuriosInventory(player).resolve().map(handler -> handler.findFirstCurio(stack -> stack.m_41720_() instanceof BurningFistItem).filter(result -> "hands".equals(result.slotContext().identifier())).isPresent()).orElse(false);
	}
}
