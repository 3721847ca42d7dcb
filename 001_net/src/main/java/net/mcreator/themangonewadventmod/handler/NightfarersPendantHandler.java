package net.mcreator.themangonewadventmod.handler;

import net.mcreator.themangonewadventmod.item.NightfarersPendantItem;
import net.mcreator.themangonewadventmod.item.NightfarersPendantNetwork;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NightfarersPendantHandler {
	public static final String DOWNED = "nightfarer_downed";

	/**
	 * A wearer who is not downed is downed instead of dying, at 1 health. A downed player dies as
	 * usual.
	 */
	@SubscribeEvent
	public static void onPlayerDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player) || player.getPersistentData().m_128471_(DOWNED) || !wearsPendant(player))
			return;
		event.setCanceled(true);
		player.m_21153_(1.0F);
		setDowned(player, true);
	}

	/**
	 * A downed player lies and does not move: its horizontal motion is cleared before it moves.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		Player player = event.player;
		if (event.phase != TickEvent.Phase.START || !player.getPersistentData().m_128471_(DOWNED))
			return;
		player.setForcedPose(Pose.SWIMMING);
		player.m_20334_(0.0D, player.m_20184_().f_82480_, 0.0D);
	}

	/**
	 * Another player's attack on a downed player revives them at 6 health instead of hurting them.
	 * Other damage is taken as usual.
	 */
	@SubscribeEvent
	public static void onLivingAttack(LivingAttackEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player) || !player.getPersistentData().m_128471_(DOWNED) || !(event.getSource().m_7639_() instanceof Player attacker) || attacker == player)
			return;
		event.setCanceled(true);
		setDowned(player, false);
		player.m_21153_(6.0F);
	}

	/**
	 * The flag and the pose change together, and the player's clients are told.
	 */
	private static void setDowned(ServerPlayer player, boolean downed) {
		player.getPersistentData().m_128379_(DOWNED, downed);
		player.setForcedPose(downed ? Pose.SWIMMING : null);
		NightfarersPendantNetwork.sendDowned(player, downed);
	}

	private static boolean wearsPendant(ServerPlayer player) {
		IItemHandler curios = CuriosApi.getCuriosInventory(player).map(inventory -> inventory.getEquippedCurios()).orElse(null);
		for (int i = 0; curios != null && i < curios.getSlots(); i++) {
			if (curios.getStackInSlot(i).m_41720_() instanceof NightfarersPendantItem)
				return true;
		}
		return false;
	}
}
