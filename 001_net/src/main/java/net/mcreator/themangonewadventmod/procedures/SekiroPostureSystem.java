package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModSounds;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Guard and posture of the katana's deflect. DeflectingOnKeyPressedProcedure raises guard_count
 * and posture_full; here they fall back, and the katana deflects or blocks the hits they are
 * raised for.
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
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		if (entity.m_9236_().m_5776_())
			return;
		// Posture recovers one point a second, a mob's as a player's.
		double posture = entity.getPersistentData().m_128459_("posture_full");
		if (posture > 0 && entity.f_19797_ % 20 == 0)
			entity.getPersistentData().m_128347_("posture_full", posture - 1);
	}

	/** What hit the player in melee or from a projectile: the direct or causing entity that is not the player, else null. */
	public static Entity hitBy(Player player, DamageSource source) {
		Entity direct = source.m_7640_();
		if (direct != null && direct != player)
			return direct;
		return source.m_7639_() != player ? source.m_7639_() : null;
	}

	/** A stopped hit: the sound at the player and one particle halfway between the player and what hit it. */
	public static void stopHit(ServerPlayer player, Entity hitter, SoundEvent sound, SimpleParticleType particle) {
		player.m_9236_().m_5594_(null, player.m_20183_(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);
		Vec3 at = player.m_20191_().m_82399_().m_82549_(hitter.m_20191_().m_82399_()).m_82490_(0.5D);
		player.m_284548_().m_8767_(particle, at.f_82479_, at.f_82480_, at.f_82481_, 1, 0.0D, 0.0D, 0.0D, 0.0D);
	}

	/**
	 * With the katana in the main hand, a hit during PARRY is deflected and the attacker's posture
	 * rises; a hit under guard is blocked and the player's own posture rises, until it is broken.
	 */
	@SubscribeEvent
	public static void onLivingAttack(LivingAttackEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player) || player.m_21205_().m_41720_() != TheMangoNewAdventModModItems.PARRY_MANS_KATANA.get())
			return;
		Entity hitter = hitBy(player, event.getSource());
		if (hitter == null)
			return;
		double posture = player.getPersistentData().m_128459_("posture_full");
		if (player.m_21023_(TheMangoNewAdventModModMobEffects.PARRY.get())) {
			event.setCanceled(true);
			stopHit(player, hitter, TheMangoNewAdventModModSounds.PARRYREMASTER.get(), TheMangoNewAdventModModParticleTypes.PARRY_SPARK.get());
			if (event.getSource().m_7639_() instanceof LivingEntity attacker)
				attacker.getPersistentData().m_128347_("posture_full", attacker.getPersistentData().m_128459_("posture_full") + 1);
		} else if (isGuarding(player) && posture < POSTURE_MAX) {
			event.setCanceled(true);
			stopHit(player, hitter, TheMangoNewAdventModModSounds.GUARD_BASIC.get(), TheMangoNewAdventModModParticleTypes.BLOCK_POINT.get());
			player.getPersistentData().m_128347_("posture_full", posture + 1);
		}
	}
}
