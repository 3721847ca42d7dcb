package net.mcreator.themangonewadventmod.handler;

import net.mcreator.themangonewadventmod.item.NecklaceOfUndyingItem;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NecklaceOfUndyingHandler {
	/**
	 * Saves the wearer as a totem of undying does, with weaker effects. A totem in hand is used
	 * first, since the game checks it before this event is posted.
	 */
	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		LivingEntity entity = event.getEntity();
		if (event.getSource().m_269533_(DamageTypeTags.f_268738_)) {
			return;
		}
		SlotResult necklace = CuriosApi.getCuriosInventory(entity).resolve().flatMap(handler -> handler.findFirstCurio(stack -> stack.m_41720_() instanceof NecklaceOfUndyingItem)).orElse(null);
		if (necklace == null) {
			return;
		}
		event.setCanceled(true);
		necklace.stack().m_41774_(1);
		entity.m_21153_(1.0F);
		entity.m_21219_();
		// The totem gives Regeneration II for 900 ticks and Absorption II for 100, and Fire Resistance.
		entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0));
		entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 0));
		// Entity event 35 is the totem's sound and animation on the clients.
		entity.m_9236_().m_7605_(entity, (byte) 35);
	}
}
