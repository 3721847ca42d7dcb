package net.mcreator.themangonewadventmod.client;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A client-side screen shake timer: startShake sets how many client ticks it lasts, and each client
 * tick counts it down. Nothing moves the camera with it yet, so the intensity is not kept.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ShakeManager {
	private static int ticksLeft = 0;

	public static void startShake(Player player, int ticks, double shakeIntensity) {
		if (player == null)
			return;
		ticksLeft = ticks;
	}

	public static boolean isShaking() {
		return ticksLeft > 0;
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END || ticksLeft <= 0)
			return;
		ticksLeft--;
	}
}
