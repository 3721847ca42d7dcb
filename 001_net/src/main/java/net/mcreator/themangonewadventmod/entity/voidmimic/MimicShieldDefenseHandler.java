/*
 * Lets a Void Mimic that copies a player raise an off-hand shield, driven by two Forge events. The
 * tick handler decides when to raise, hold and lower the guard, using a nearby enemy or an
 * incoming projectile as the threat. The attack handler cancels hits that arrive from the front
 * while the guard is up. An axe hit instead drops the shield for a long cooldown. Per-mimic timers
 * live in a weak map that both handlers share, and the tick handler keeps the mimic's guarding
 * flag and its off-hand use in step.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MimicShieldDefenseHandler {
	private MimicShieldDefenseHandler() {
	}

	/**
	 * Weak keys let an entry go once its mimic is no longer referenced elsewhere, and entries are
	 * created lazily by either handler.
	 */
	private static final Map<VoidMimicEntity, Guard> GUARDS = new WeakHashMap<>();

	private static final class Guard {
		/**
		 * Tick at which the guard drops; 0 means no guard is scheduled.
		 */
		int until;
		/**
		 * No new guard may be raised before this tick.
		 */
		int cooldown;
		int raisedAt;
		/**
		 * Tick of the last block sound, so several blocks in one tick play it once.
		 */
		int lastBlockSound = Integer.MIN_VALUE;
	}

	/**
	 * Guarding needs a living player-mimic that is not gliding or hammer-spinning, a main-hand
	 * item that needs neither a matching pair nor an empty off hand, and a shield in the off hand.
	 */
	private static boolean canGuard(VoidMimicEntity mimic) {
		return mimic.m_6084_() && "minecraft:player".equals(mimic.getMimickedType())
				&& !mimic.isMimicElytraGliding() && !mimic.isHammerSpinning()
				&& !MimicDualHandEquipment.requiresMatchingPair(mimic.m_21205_())
				&& !MimicDualHandEquipment.requiresEmptyOffhand(mimic.m_21205_())
				&& mimic.m_21206_().m_41720_() instanceof ShieldItem;
	}

	private static void face(VoidMimicEntity mimic, Entity target) {
		if (target == null)
			return;
		mimic.m_21563_().m_24960_(target, 100.0F, 65.0F);
		double dx = target.m_20185_() - mimic.m_20185_();
		double dz = target.m_20189_() - mimic.m_20189_();
		// Below a tiny horizontal distance, the yaw would be meaningless. atan2(-dx, dz) uses the
		// yaw convention of the facing vector in onMimicAttacked; for example, a target due east
		// (dx 1, dz 0) gives -90.
		if (dx * dx + dz * dz > 1.0E-4) {
			float yaw = (float) (Math.atan2(-dx, dz) * 180.0 / Math.PI);
			mimic.m_146922_(yaw);
			mimic.m_5618_(yaw);
			mimic.m_5616_(yaw);
		}
	}

	// Finds a nearby projectile that is moving toward the mimic's chest
	private static Entity incomingProjectile(VoidMimicEntity mimic) {
		Vec3 chest = mimic.m_20182_().m_82520_(0.0, mimic.m_20206_() * 0.55, 0.0);
		for (Projectile projectile : mimic.m_9236_().m_6443_(Projectile.class,
				mimic.m_20191_().m_82400_(9.0), shot -> shot.m_19749_() != mimic)) {
			Vec3 toward = chest.m_82546_(projectile.m_20182_());
			Vec3 motion = projectile.m_20184_();
			// A projectile counts when its squared speed is above 0.025, its motion points toward
			// the chest (dot product above 0.06), and it is within 9 blocks (81 squared).
			if (motion.m_82556_() > 0.025 && motion.m_82526_(toward) > 0.06
					&& toward.m_82556_() < 81.0)
				return projectile;
		}
		return null;
	}

	@SubscribeEvent
	public static void onMimicTick(LivingEvent.LivingTickEvent event) {
		if (!(event.getEntity() instanceof VoidMimicEntity mimic) || mimic.m_9236_().m_5776_())
			return;
		Guard state = GUARDS.computeIfAbsent(mimic, ignored -> new Guard());
		// If guarding becomes impossible, the raised shield is released at once so the flag and
		// the item use never disagree.
		if (!canGuard(mimic)) {
			if (mimic.isMimicShieldGuarding()) {
				mimic.setMimicShieldGuarding(false);
				if (mimic.m_6117_() && mimic.m_7655_() == InteractionHand.OFF_HAND)
					mimic.m_5810_();
			}
			state.until = 0;
			return;
		}
		int now = mimic.f_19797_;
		LivingEntity target = mimic.m_5448_();
		boolean close = target != null && target.m_6084_() && mimic.m_142582_(target)
				&& mimic.m_20280_(target) <= 42.25;
		// Projectiles are scanned only on even ticks to halve the search cost.
		Entity projectile = now % 2 == 0 ? incomingProjectile(mimic) : null;
		if (mimic.isMimicShieldGuarding()) {
			if (now >= state.until) {
				mimic.setMimicShieldGuarding(false);
				if (mimic.m_6117_() && mimic.m_7655_() == InteractionHand.OFF_HAND)
					mimic.m_5810_();
				// After a natural lowering, the next raise waits 8 to 15 ticks.
				state.cooldown = now + 8 + mimic.m_217043_().m_188503_(8);
			} else {
				face(mimic, projectile != null ? projectile : target);
				// The off-hand use is restarted if it lapsed, switched hands or is using an item
				// other than the off-hand item.
				if (!mimic.m_6117_() || mimic.m_7655_() != InteractionHand.OFF_HAND
						|| mimic.m_21211_().m_41720_() != mimic.m_21206_().m_41720_()) {
					if (mimic.m_6117_())
						mimic.m_5810_();
					mimic.m_6672_(InteractionHand.OFF_HAND);
				}
			}
			return;
		}
		if (now < state.cooldown || (!close && projectile == null))
			return;
		// An urgent threat is a projectile, or a close target that is swinging, partway through an
		// attack animation, or within 4 blocks (16 squared).
		boolean urgent = projectile != null || (close && (target.f_20911_ || target.m_21324_(0.0F) > 0.02F
				|| mimic.m_20280_(target) < 16.0));
		// A non-urgent threat raises the guard on a 1 in 5 roll per tick.
		if (!urgent && mimic.m_217043_().m_188503_(5) != 0)
			return;
		if (mimic.m_6117_() && mimic.m_7655_() != InteractionHand.OFF_HAND)
			return;
		// The guard never interrupts main-hand use or a running weapon action.
		if (mimic.hasNativeWeaponAction() || MimicWeaponActionController.busy(mimic))
			return;
		face(mimic, projectile != null ? projectile : target);
		mimic.m_6672_(InteractionHand.OFF_HAND);
		// State is set only if the off-hand use actually began. The guard then lasts 25 to 31
		// ticks when urgent, or 19 to 25 otherwise.
		if (mimic.m_6117_() && mimic.m_7655_() == InteractionHand.OFF_HAND) {
			state.raisedAt = now;
			state.until = now + (urgent ? 25 : 19) + mimic.m_217043_().m_188503_(7);
			mimic.setMimicShieldGuarding(true);
			mimic.m_9236_().m_5594_(null, mimic.m_20183_(), SoundEvents.f_11677_, SoundSource.HOSTILE, 0.5F, 1.1F);
		}
	}

	/**
	 * Highest priority lets the cancel happen before other listeners react to the hit.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onMimicAttacked(LivingAttackEvent event) {
		if (!(event.getEntity() instanceof VoidMimicEntity mimic) || mimic.m_9236_().m_5776_()
				|| !mimic.isMimicShieldGuarding() || !canGuard(mimic))
			return;
		DamageSource source = event.getSource();
		// Damage with the checked damage-type tag passes straight through the guard.
		if (source.m_269533_(DamageTypeTags.f_276146_))
			return;
		Entity direct = source.m_7640_();
		// The direct entity, such as an arrow, is preferred for the direction test; otherwise the
		// causing entity is used.
		Entity attacker = direct != null ? direct : source.m_7639_();
		if (attacker == null || attacker == mimic)
			return;
		Vec3 toward = attacker.m_20182_().m_82546_(mimic.m_20182_());
		if (toward.m_165925_() < 1.0E-3)
			return;
		Vec3 fromAttacker = new Vec3(toward.f_82479_, 0.0, toward.f_82481_).m_82541_();
		double yaw = Math.toRadians(mimic.m_146908_());
		Vec3 defenderFacing = new Vec3(-Math.sin(yaw), 0.0, Math.cos(yaw));
		// Only hits from the front are blocked
		if (defenderFacing.m_82526_(fromAttacker) <= 0.0)
			return;
		Entity sourceEntity = source.m_7639_();
		// A direct axe hit knocks the shield down instead of being blocked
		if (sourceEntity instanceof LivingEntity living
				&& (direct == null || direct == sourceEntity)
				&& living.m_21205_().m_41720_() instanceof AxeItem) {
			Guard state = GUARDS.computeIfAbsent(mimic, ignored -> new Guard());
			mimic.setMimicShieldGuarding(false);
			if (mimic.m_6117_() && mimic.m_7655_() == InteractionHand.OFF_HAND)
				mimic.m_5810_();
			state.until = 0;
			// The shield stays down for 100 ticks, since the tick handler will not re-raise before
			// the cooldown ends.
			state.cooldown = mimic.f_19797_ + 100;
			mimic.m_9236_().m_5594_(null, mimic.m_20183_(), SoundEvents.f_12347_, SoundSource.HOSTILE, 1.0F, 0.9F);
			return;
		}
		event.setCanceled(true);
		Guard state = GUARDS.computeIfAbsent(mimic, ignored -> new Guard());
		if (state.lastBlockSound != mimic.f_19797_) {
			state.lastBlockSound = mimic.f_19797_;
			mimic.m_9236_().m_5594_(null, mimic.m_20183_(), SoundEvents.f_12346_, SoundSource.HOSTILE, 1.0F,
					0.9F + mimic.m_217043_().m_188501_() * 0.2F);
		}
		// Each blocked hit keeps the guard up for at least 8 more ticks.
		if (state.until < mimic.f_19797_ + 8)
			state.until = mimic.f_19797_ + 8;
	}
}
