package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Guard and posture of the katana's deflect. DeflectingOnKeyPressedProcedure raises guard_count
 * and posture_full; here they fall back.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SekiroPostureSystem {
	/** posture_full at the last Postureprogress stage: the posture is broken. */
	public static final double POSTURE_MAX = 12;

	public static boolean isGuarding(Player player) {
		return (player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).guard_state;
	}

	public static boolean isPostureBroken(LivingEntity entity) {
		return entity.getPersistentData().m_128459_("posture_full") >= POSTURE_MAX;
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		Player player = event.player;
		if (event.phase != TickEvent.Phase.END || player.m_9236_().m_5776_())
			return;
		// Each press re-arms guard_count_timer; once it has run out the press count starts over.
		double timer = player.getPersistentData().m_128459_("guard_count_timer");
		if (timer > 0) {
			player.getPersistentData().m_128347_("guard_count_timer", timer - 1);
			if (timer - 1 <= 0)
				player.getPersistentData().m_128347_("guard_count", 0);
		}
		// Posture recovers one point a second.
		double posture = player.getPersistentData().m_128459_("posture_full");
		if (posture > 0 && player.f_19797_ % 20 == 0)
			player.getPersistentData().m_128347_("posture_full", posture - 1);
	}
}
