/*
 * Applies an effect to whoever a player hurts directly while a WitheredFistItem sits in any of
 * that player's Curios slots.
 */
package net.mcreator.themangonewadventmod.handler;

import net.mcreator.themangonewadventmod.item.WitheredFistItem;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class WitheredFistHandler {
	private static final int WITHER_DURATION = 100;
	/**
	 * Lasts 100 ticks (5 seconds at 20 ticks per second), and amplifier 0 is the effect's first
	 * level.
	 */
	private static final int WITHER_AMPLIFIER = 0;

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		if (event.getEntity().m_9236_().m_5776_())
			return;
		Entity attackerEntity = event.getSource().m_7639_();
		if (!(attackerEntity instanceof Player player))
			return;
		// Requires the direct source to be the player itself, so damage a player deals through a
		// projectile, whose direct source is the projectile, is skipped.
		if (event.getSource().m_7640_() != player)
			return;
		LivingEntity target = event.getEntity();
		// If the player has no Curios inventory, the Optional is empty and nothing is applied.
		CuriosApi.getCuriosInventory(player).ifPresent(curios -> {
			boolean equipped = curios.findFirstCurio(stack -> stack.m_41720_() instanceof WitheredFistItem).isPresent();
			if (!equipped)
				return;
			target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, WITHER_DURATION, WITHER_AMPLIFIER));
		});
	}
}
