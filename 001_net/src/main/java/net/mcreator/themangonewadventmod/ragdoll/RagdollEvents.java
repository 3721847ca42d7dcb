/*
 * Forge handlers pass server-side player events to RagdollServerManager: the end-of-tick step, the
 * final damage amount, each explosion, tracking start, logout and dimension change. Each handler
 * acts only on a ServerPlayer, so client-side and non-player events are dropped. The single
 * exception is the effect hook, which hands non-players to the mob ragdoll manager instead.
 */
package net.mcreator.themangonewadventmod.ragdoll;

import net.mcreator.themangonewadventmod.mobragdoll.GeckoMobRagdollServerManager;
import net.mcreator.themangonewadventmod.potion.RagdollPhysicsMobEffect;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Server hooks that drive the ragdolls started by RAGDOLL_PHYSICS, beside GeckoMobRagdollEvents:
 * the player's through RagdollServerManager, a mob's through GeckoMobRagdollServerManager.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class RagdollEvents {
	/**
	 * Holds only static handlers and is never built.
	 */
	private RagdollEvents() {
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// END phase only, so the ragdoll steps once per tick after the player's own update.
		if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player)
			RagdollServerManager.tick(player);
	}

	/**
	 * LOWEST priority, so the amount is final, as for the mob ragdolls.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onLivingDamage(LivingDamageEvent event) {
		if (event.getEntity() instanceof ServerPlayer player)
			RagdollServerManager.applyDamageImpact(player, event.getSource(), event.getAmount());
	}

	@SubscribeEvent
	public static void onExplosion(ExplosionEvent.Detonate event) {
		// Every player in the level gets the explosion centre; this loop does no distance check of
		// its own.
		if (event.getLevel() instanceof ServerLevel level)
			for (ServerPlayer player : level.m_6907_())
				RagdollServerManager.applyExplosionImpact(player, event.getExplosion().getPosition());
	}

	@SubscribeEvent
	public static void onStartTracking(PlayerEvent.StartTracking event) {
		// A viewer that starts tracking another player is sent that player's ragdoll state, so one
		// coming into range mid-ragdoll sees it.
		if (event.getEntity() instanceof ServerPlayer viewer && event.getTarget() instanceof ServerPlayer target)
			RagdollServerManager.syncTo(viewer, target);
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// Drops the player's ragdoll state when it leaves the server.
		if (event.getEntity() instanceof ServerPlayer player)
			RagdollServerManager.remove(player);
	}

	@SubscribeEvent
	public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		// Resets the ragdoll when the player moves to another dimension.
		if (event.getEntity() instanceof ServerPlayer player)
			RagdollServerManager.resetForDimension(player);
	}

	/**
	 * A non-player given RAGDOLL_PHYSICS ragdolls for the effect's duration.
	 */
	@SubscribeEvent
	public static void onEffectAdded(MobEffectEvent.Added event) {
		// Players are left to the player path; client-side adds are skipped; the effect is matched
		// by class, as in hasEffect.
		if (event.getEntity() instanceof Player || event.getEntity().m_9236_().f_46443_ || !(event.getEffectInstance().m_19544_() instanceof RagdollPhysicsMobEffect))
			return;
		// The duration is read once, when the effect is added; later changes to the instance are
		// not passed on from here.
		GeckoMobRagdollServerManager.start(event.getEntity(), event.getEffectInstance().m_19557_());
	}
}
