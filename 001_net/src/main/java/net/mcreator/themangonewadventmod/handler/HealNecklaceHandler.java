/*
 * Slowly heals any living entity that wears one or more heal necklaces in its Curios slots, on the
 * server side only, while it is below half of its maximum health, at a rate set by how many
 * necklaces it wears.
 */
package net.mcreator.themangonewadventmod.handler;

import net.mcreator.themangonewadventmod.item.HealNecklaceItem;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HealNecklaceHandler {
	private static final int HEAL_INTERVAL = 40;

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		if (entity.m_9236_().m_5776_() || entity.m_21223_() >= entity.m_21233_() / 2.0F) {
			return;
		}
		// Counts every matching stack found; an entity with no Curios inventory counts 0 and is
		// skipped. With three necklaces the interval is 40 / 3 = 13 ticks after integer division.
		int necklaces = CuriosApi.getCuriosInventory(entity).map(handler -> handler.findCurios(stack -> stack.m_41720_() instanceof HealNecklaceItem).size()).orElse(0);
		// Each necklace worn shortens the interval: one heals every 40 ticks, two every 20.
		if (necklaces > 0 && entity.f_19797_ % (HEAL_INTERVAL / necklaces) == 0) {
			entity.m_5634_(1.0F);
		}
	}
}
