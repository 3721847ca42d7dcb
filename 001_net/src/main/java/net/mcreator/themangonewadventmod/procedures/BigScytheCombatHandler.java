/*
 * Runs the big scythe's held-attack loop on the server. A press or release from the client reaches
 * setAttackHeld through handleAttackHeldFromNetwork, where a fresh press starts a swing, or queues
 * one if a swing is already running. onPlayerTick then advances each active swing by its animation
 * speed, plays the slash sound when tick 8 is crossed and runs performBladeSweep once when tick 11
 * is crossed. At ATTACK_LENGTH the swing restarts with mirrored parity if the attack is held or
 * queued, and otherwise sends a return-to-hold message. Per-player AttackState lives in a static
 * map keyed by UUID and is removed on logout.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.network.BigWeaponNetwork;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Server-side melee handling for the big scythe.
 *
 * Each swing runs for ATTACK_LENGTH animation ticks, advanced by the player's
 * attack-speed scaled animation speed every server tick. The slash sound plays
 * at SOUND_TICK and a single horizontal blade sweep is evaluated at HIT_TICK.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BigScytheCombatHandler {
	public static final double BASE_ATTACK_SPEED = 0.8D;
	/**
	 * Animation ticks per swing, not game ticks. At speed 2.0 a swing ends after 10 server ticks.
	 */
	public static final double ATTACK_LENGTH = 20.0D;

	// 0 degrees is the player's horizontal facing; positive angles are to the right.
	// The blade sweeps from -70 to +70 degrees, mirrored on the second swing.
	private static final double SOUND_TICK = 8.0D;
	/**
	 * The sound and the hit each fire on the server tick whose step crosses their threshold. With
	 * speed 2.0 the ticks run 0, 2, 4 and so on, so the hit fires on the step from 10 to 12.
	 */
	private static final double HIT_TICK = 11.0D;
	/**
	 * Window of animation ticks mapped onto the blade arc by bladeAngleAt. performBladeSweep is
	 * always called with exactly these bounds, so each sweep covers the whole arc.
	 */
	private static final double HIT_START = 10.25D;
	private static final double HIT_END = 11.75D;
	private static final double REACH = 2.75D;
	private static final double VERTICAL_REACH = 2.75D;
	private static final double BLADE_START_ANGLE = -70.0D;
	private static final double BLADE_END_ANGLE = 70.0D;
	/**
	 * Added on each side of the swept arc. The full sweep from -70 to 70 therefore tests targets
	 * from -90 to +90 degrees.
	 */
	private static final double BLADE_HALF_WIDTH = 20.0D;
	private static final TagKey<Item> BIG_SCYTHE_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_scythe"));
	private static final ResourceLocation SCYTHE_SLASH_SOUND = new ResourceLocation("the_mango_new_advent_mod", "scythe_slash");
	/**
	 * Created lazily by setAttackHeld and takeNextMirrored, and removed only in onLogout.
	 */
	private static final Map<UUID, AttackState> STATES = new HashMap<>();

	private BigScytheCombatHandler() {
	}

	public static void sendAttackHeld(boolean held) {
		BigWeaponNetwork.sendToServer(BigWeaponNetwork.Message.scytheHeld(held));
	}

	public static void handleAttackHeldFromNetwork(ServerPlayer player, boolean held) {
		setAttackHeld(player, held);
	}

	/**
	 * Scales the animation speed by the player's attack speed relative to the base attack speed.
	 */
	public static float getAnimationSpeed(ServerPlayer player) {
		// A zero, negative or non-finite ratio falls back to 1.0, and the result is never below
		// 0.05. For example, an attribute value of 1.6 gives 1.6 / 0.8 = 2.0.
		double attackSpeed = player.getAttributeValue(Attributes.f_22283_);
		double speed = attackSpeed / BASE_ATTACK_SPEED;
		if (!Double.isFinite(speed) || speed <= 0.0D)
			speed = 1.0D;
		speed = Math.max(0.05D, speed);
		return (float) speed;
	}

	/**
	 * Alternates the swing parity for externally triggered swings, starting over
	 * with the first swing after a pause of more than 22 game ticks.
	 */
	public static boolean takeNextMirrored(ServerPlayer player) {
		// Uses its own parity and timestamp, separate from the held-attack loop's nextSwingTwo, so
		// external swings do not disturb it.
		AttackState state = STATES.computeIfAbsent(player.getUUID(), id -> new AttackState());
		long now = player.serverLevel().getGameTime();
		// On the first call externalLastSwingGameTime is Long.MIN_VALUE / 4. Subtracting it from
		// any realistic game time stays positive without overflowing, so the first swing always
		// reports false. Calls at times 100, 110 and 140 return false, true and false, because the
		// gap of 30 ticks is more than 22.
		if (now - state.externalLastSwingGameTime > 22L)
			state.nextExternalSwingTwo = false;
		boolean secondSwing = state.nextExternalSwingTwo;
		state.nextExternalSwingTwo = !state.nextExternalSwingTwo;
		state.externalLastSwingGameTime = now;
		return secondSwing;
	}

	public static void sendSwingAnimation(ServerPlayer player, boolean secondSwing, float speed) {
		// Bad speeds are replaced by 1.0 before being sent.
		if (!Float.isFinite(speed) || speed <= 0.0F)
			speed = 1.0F;
		BigWeaponNetwork.sendTrackingAndSelf(player, BigWeaponNetwork.Message.scytheAnimation(player.getId(), secondSwing, speed, true));
	}

	public static void playScytheSlashSound(ServerPlayer player, float speed) {
		// If the sound is not registered, the method returns without playing anything.
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(SCYTHE_SLASH_SOUND);
		if (sound == null)
			return;
		// Pitch follows the animation speed, clamped to a reasonable range.
		float pitch = Math.max(0.75F, Math.min(1.45F, speed));
		player.serverLevel().playSound(null, player.getX(), player.getY(), player.getZ(), sound, SoundSource.NEUTRAL, 1.0F, pitch);
	}

	private static void sendReturnToHold(ServerPlayer player) {
		BigWeaponNetwork.sendTrackingAndSelf(player, BigWeaponNetwork.Message.scytheReturn(player.getId()));
	}

	private static void setAttackHeld(ServerPlayer player, boolean held) {
		AttackState state = STATES.computeIfAbsent(player.getUUID(), id -> new AttackState());
		// Any message while the main hand is not a big scythe clears the held and queued flags, so
		// nothing continues after a switch.
		if (!isBigScythe(player.getMainHandItem())) {
			state.holdingAttack = false;
			state.queued = false;
			return;
		}

		boolean wasHolding = state.holdingAttack;
		state.holdingAttack = held;
		if (!held)
			return;

		// Only the transition from released to pressed acts, so repeated held=true messages do not
		// restart or queue swings.
		if (wasHolding)
			return;

		if (state.active) {
			// A press during a swing queues one more swing.
			state.queued = true;
		} else {
			startAttack(player, state);
		}
	}

	private static void startAttack(ServerPlayer player, AttackState state) {
		double speed = getAnimationSpeed(player);
		// The parity used for this swing is taken from nextSwingTwo, which then flips, so chained
		// swings alternate between the first and second swing.
		state.secondSwing = state.nextSwingTwo;
		state.nextSwingTwo = !state.nextSwingTwo;
		state.animationTick = 0.0D;
		state.animationSpeed = speed;
		state.active = true;
		state.queued = false;
		// Per-swing flags are cleared so that the sound, the hit and the single hurtEnemy call
		// each happen once in the new swing.
		state.weaponHookUsed = false;
		state.soundPlayed = false;
		state.hitTriggered = false;
		state.hitEntities.clear();
		player.resetAttackStrengthTicker();
		BigWeaponNetwork.sendTrackingAndSelf(player, BigWeaponNetwork.Message.scytheAnimation(player.getId(), state.secondSwing, (float) speed, false));
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		if (event.player.level().isClientSide())
			return;
		if (!(event.player instanceof ServerPlayer player))
			return;
		// Players that never pressed, or whose swing has finished, are skipped without creating
		// state.
		AttackState state = STATES.get(player.getUUID());
		if (state == null || !state.active)
			return;
		// Dying or changing the held item mid-swing resets all state, including holdingAttack, and
		// sends no return-to-hold message.
		if (!player.isAlive() || !isBigScythe(player.getMainHandItem())) {
			cancelAttack(state);
			return;
		}

		double previousTick = state.animationTick;
		double nextTick = previousTick + state.animationSpeed;
		// The flag guards against repeat firing in the same swing, and the previous/next
		// comparison catches the threshold even when one step jumps over it.
		if (!state.soundPlayed && previousTick < SOUND_TICK && nextTick >= SOUND_TICK) {
			playScytheSlashSound(player, (float) state.animationSpeed);
			state.soundPlayed = true;
		}

		if (!state.hitTriggered && previousTick < HIT_TICK && nextTick >= HIT_TICK) {
			performBladeSweep(player, state, HIT_START, HIT_END);
			state.hitTriggered = true;
		}
		state.animationTick = nextTick;
		if (state.animationTick < ATTACK_LENGTH)
			return;

		// Continuation is read before the flags are cleared. A press queued during the swing gives
		// exactly one more swing even if the button has been released.
		boolean continueAttack = state.holdingAttack || state.queued;
		state.active = false;
		state.queued = false;
		state.animationTick = 0.0D;
		state.hitEntities.clear();

		if (continueAttack && player.isAlive() && isBigScythe(player.getMainHandItem())) {
			startAttack(player, state);
		} else {
			// Resetting the parity means the next fresh press starts with the first swing again.
			state.nextSwingTwo = false;
			state.secondSwing = false;
			state.soundPlayed = false;
			state.criticalSoundPlayed = false;
			state.hitTriggered = false;
			if (player.isAlive() && isBigScythe(player.getMainHandItem()))
				sendReturnToHold(player);
		}
	}

	private static void performBladeSweep(ServerPlayer player, AttackState state, double previousTick, double nextTick) {
		// The sweep is clamped to the hit window, and an empty intersection means no hits.
		double sweptStartTick = Math.max(previousTick, HIT_START);
		double sweptEndTick = Math.min(nextTick, HIT_END);
		if (sweptEndTick < sweptStartTick) {
			return;
		}

		double angleA = bladeAngleAt(sweptStartTick, state.secondSwing);
		double angleB = bladeAngleAt(sweptEndTick, state.secondSwing);
		// Both swing directions give the same range. For a first swing, angleA is -70 and angleB
		// is 70; for a second swing they are 70 and -70. In both cases minAngle is -90 and
		// maxAngle is 90.
		double minAngle = Math.min(angleA, angleB) - BLADE_HALF_WIDTH;
		double maxAngle = Math.max(angleA, angleB) + BLADE_HALF_WIDTH;

		Vec3 forward = player.getLookAngle();
		forward = new Vec3(forward.f_82479_, 0.0D, forward.f_82481_);
		// When the look vector is nearly vertical, its horizontal part is too short to normalize,
		// so the sweep hits nothing.
		if (forward.lengthSqr() < 0.0001D)
			return;
		forward = forward.normalize();
		// This perpendicular defines positive angles in the atan2 below.
		Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
		Vec3 playerCenter = new Vec3(player.getX(), player.getY() + player.getBbHeight() * 0.5D, player.getZ());

		AABB searchBox = player.getBoundingBox().inflate(REACH, VERTICAL_REACH, REACH);
		ItemStack weapon = player.getMainHandItem();

		for (LivingEntity target : player.level().getEntitiesOfClass(LivingEntity.class, searchBox, entity -> entity.isAlive() && entity != player)) {
			// Entities already damaged in this swing are skipped.
			if (state.hitEntities.contains(target.getId()))
				continue;
			if (player.isAlliedTo(target))
				continue;
			if (target instanceof Player targetPlayer && (targetPlayer.isCreative() || targetPlayer.isSpectator()))
				continue;

			Vec3 targetCenter = new Vec3(target.getX(), target.getY() + target.getBbHeight() * 0.5D, target.getZ());
			Vec3 difference = targetCenter.subtract(playerCenter);
			// The vertical tolerance grows with target height. For a target 1.8 tall it is 2.75 +
			// 0.45 = 3.2.
			if (Math.abs(difference.f_82480_) > VERTICAL_REACH + target.getBbHeight() * 0.25D)
				continue;
			Vec3 horizontal = new Vec3(difference.f_82479_, 0.0D, difference.f_82481_);
			double horizontalDistance = horizontal.length();
			// The horizontal tolerance adds half the target's width. For a width of 0.6 it is 2.75
			// + 0.3 = 3.05.
			if (horizontalDistance > REACH + target.getBbWidth() * 0.5D)
				continue;
			// A target almost directly on the player's centre skips the angle test, because its
			// direction cannot be normalized.
			if (horizontalDistance > 0.001D) {
				Vec3 direction = horizontal.scale(1.0D / horizontalDistance);
				double targetAngle = Math.toDegrees(Math.atan2(direction.dot(right), direction.dot(forward)));
				if (targetAngle < minAngle || targetAngle > maxAngle)
					continue;
			}
			if (!player.hasLineOfSight(target))
				continue;

			float baseDamage = (float) player.getAttributeValue(Attributes.f_22281_);
			float enchantmentDamage = EnchantmentHelper.getDamageBonus(weapon, target.getMobType());
			boolean critical = isJumpCritical(player);
			// The critical multiplier applies before the enchantment bonus is added. A base of 7
			// with a bonus of 2.5 gives 7 × 1.5 + 2.5 = 13.
			if (critical)
				baseDamage *= 1.5F;
			float damage = baseDamage + enchantmentDamage;

			// The field is cleared before hurt and restored if hurt returns false, so a rejected
			// hit leaves the target's value unchanged.
			int oldInvulnerableTime = target.f_19802_;
			target.f_19802_ = 0;
			boolean hurt = target.hurt(player.damageSources().playerAttack(player), Math.max(0.0F, damage));
			if (!hurt) {
				target.f_19802_ = oldInvulnerableTime;
				continue;
			}
			// Only targets that were actually hurt are recorded, so a rejected target can be tried
			// again.
			state.hitEntities.add(target.getId());

			if (critical) {
				player.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.f_12313_, SoundSource.PLAYERS, 1.0F, 1.0F);
				player.crit(target);
			}
			int fireAspect = EnchantmentHelper.getFireAspect(player);
			if (fireAspect > 0)
				target.setSecondsOnFire(fireAspect * 4);
			int knockback = EnchantmentHelper.getKnockbackBonus(player);
			if (knockback > 0) {
				// Knockback direction comes from the player's yaw rather than from the target's
				// offset.
				double yaw = Math.toRadians(player.getYRot());
				target.knockback(knockback * 0.5D, Math.sin(yaw), -Math.cos(yaw));
			}
			EnchantmentHelper.doPostHurtEffects(target, player);
			EnchantmentHelper.doPostDamageEffects(player, target);
			player.setLastHurtMob(target);
			// The item's hurtEnemy runs for the first target hurt in a swing only, however many
			// targets are hit.
			if (!state.weaponHookUsed) {
				weapon.hurtEnemy(target, player);
				state.weaponHookUsed = true;
			}
		}
	}

	private static double bladeAngleAt(double animationTick, boolean secondSwing) {
		// Ticks outside the window clamp to the arc's ends. Tick 11.0 gives progress 0.5 and angle
		// 0, which is straight ahead.
		double progress = (animationTick - HIT_START) / (HIT_END - HIT_START);
		progress = Math.max(0.0D, Math.min(1.0D, progress));
		double angle = BLADE_START_ANGLE + (BLADE_END_ANGLE - BLADE_START_ANGLE) * progress;
		return secondSwing ? -angle : angle;
	}

	private static boolean isBigScythe(ItemStack stack) {
		return !stack.isEmpty() && stack.is(BIG_SCYTHE_TAG);
	}

	/**
	 * Clears holdingAttack as well, so a new press is needed after a cancel.
	 */
	private static void cancelAttack(AttackState state) {
		state.active = false;
		state.queued = false;
		state.holdingAttack = false;
		state.animationTick = 0.0D;
		state.nextSwingTwo = false;
		state.secondSwing = false;
		state.soundPlayed = false;
		state.criticalSoundPlayed = false;
		state.hitTriggered = false;
		state.hitEntities.clear();
	}

	private static boolean isJumpCritical(ServerPlayer player) {
		return player.f_19789_ > 0.0F && !player.onGround() && !player.onClimbable()
				&& !player.isInWater() && !player.hasEffect(MobEffects.f_19610_)
				&& !player.isPassenger() && !player.isSprinting();
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// Drops the player's state, so a rejoin starts from defaults.
		STATES.remove(event.getEntity().getUUID());
	}

	private static final class AttackState {
		private boolean active = false;
		private boolean queued = false;
		private boolean holdingAttack = false;
		private boolean secondSwing = false;
		/**
		 * Parity for the next swing in the held-attack loop. It is flipped by startAttack and
		 * reset when a chain ends or is cancelled.
		 */
		private boolean nextSwingTwo = false;
		private boolean weaponHookUsed = false;
		private boolean soundPlayed = false;
		private boolean criticalSoundPlayed = false;
		private boolean hitTriggered = false;
		private boolean nextExternalSwingTwo = false;
		private long externalLastSwingGameTime = Long.MIN_VALUE / 4;
		private double animationTick = 0.0D;
		private double animationSpeed = 1.0D;
		/**
		 * Entity ids hurt during the current swing. The set is cleared at each start and end of a
		 * swing.
		 */
		private final Set<Integer> hitEntities = new HashSet<>();
	}
}
