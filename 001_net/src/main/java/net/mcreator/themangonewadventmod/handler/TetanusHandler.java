/*
 * Makes a tetanus status effect hinder the afflicted entity by stage, which is the effect's
 * amplifier plus one, capped at 4. Player interactions with blocks and entities are cancelled on a
 * per-tick roll, and eating or drinking is slowed from stage 2. A server tick handler adds a
 * movement penalty at stage 4 and, for server players from stage 3, runs spasm and random-attack
 * cycles whose counters live in the player's persistent data. When a totem fires, the effect is
 * saved in a static map and re-applied on a later tick if it is gone by then.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.mcreator.themangonewadventmod.mixins.MobEffectInstanceAccessorMixin;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingUseTotemEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TetanusHandler {

	// Entity event ids sent to the client to drive the forced spasm poses
	public static final byte EVENT_TETANUS_CROUCH = 110;
	public static final byte EVENT_TETANUS_PRONE = 111;
	public static final byte EVENT_TETANUS_POSE_END = 112;

	/**
	 * Fixed id, so the rigidity modifier can be found, and later removed, on later ticks.
	 */
	private static final UUID RIGIDITY_UUID = UUID.fromString("50883733-f9bb-4dda-b390-875171280b26");

	/**
	 * Keys in the player's persistent data: the remaining ticks of an active spasm, the countdown
	 * to the next spasm, the spasm's pose mode, a flag that this handler set the forced pose, and
	 * the two attack countdowns.
	 */
	private static final String SPASM_TICKS = "TheMango_TetanusStrongSpasmTicks";
	private static final String SPASM_COOLDOWN = "TheMango_TetanusStrongSpasmCooldown";
	private static final String SPASM_POSE = "TheMango_TetanusSpasmPose";
	private static final String FORCED_POSE = "TheMango_TetanusForcedPose";
	private static final String SPASM_ATTACK_COOLDOWN = "TheMango_TetanusSpasmAttackCooldown";
	private static final String RANDOM_ATTACK_COOLDOWN = "TheMango_TetanusRandomAttackCooldown";

	// Tetanus saved when a totem clears effects, re-applied on a later tick
	private static final Map<UUID, SavedTetanus> TOTEM_RESTORE = new HashMap<>();

	@SubscribeEvent
	public static void onEffectAdded(MobEffectEvent.Added event) {
		MobEffectInstance effect = event.getEffectInstance();
		if (effect == null)
			return;
		// Only tetanus instances go further; both the new instance and a replaced old tetanus
		// instance are set invisible through the accessor.
		if (effect.m_19544_() != TheMangoNewAdventModModMobEffects.TETANUS.get())
			return;

		((MobEffectInstanceAccessorMixin) effect).mango$setVisible(false);

		MobEffectInstance old = event.getOldEffectInstance();
		if (old != null && old.m_19544_() == TheMangoNewAdventModModMobEffects.TETANUS.get()) {
			((MobEffectInstanceAccessorMixin) old).mango$setVisible(false);
		}
	}

	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		Player player = event.getEntity();
		MobEffectInstance tetanus = getTetanus(player);
		if (tetanus == null)
			return;

		int stage = getStage(tetanus);
		BlockPos pos = event.getPos();
		// The salt makes the roll depend on the clicked block, and the hand shifted high gives the
		// main and off hand different rolls for the same block on the same tick.
		long salt = pos.m_121878_() ^ ((long) event.getHand().ordinal() << 48);
		if (!shouldInteractionFail(player, stage, salt))
			return;

		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.FAIL);

		if (!event.getLevel().m_5776_()) {
			failureFeedback(player);
		}
	}

	@SubscribeEvent
	public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
		Player player = event.getEntity();
		MobEffectInstance tetanus = getTetanus(player);
		if (tetanus == null)
			return;

		int stage = getStage(tetanus);
		// The target's id goes in the upper half and the hand in the lowest bits, so each target
		// and hand pair rolls apart.
		long salt = ((long) event.getTarget().m_19879_() << 32) ^ event.getHand().ordinal();
		if (!shouldInteractionFail(player, stage, salt))
			return;

		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.FAIL);

		if (!event.getLevel().m_5776_()) {
			failureFeedback(player);
		}
	}

	@SubscribeEvent
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		Player player = event.getEntity();
		MobEffectInstance tetanus = getTetanus(player);
		if (tetanus == null)
			return;

		int stage = getStage(tetanus);
		// Same salt as the specific-interaction handler, so both events for one target and hand on
		// one tick get the same roll.
		long salt = ((long) event.getTarget().m_19879_() << 32) ^ event.getHand().ordinal();
		if (!shouldInteractionFail(player, stage, salt))
			return;

		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.FAIL);

		if (!event.getLevel().m_5776_()) {
			failureFeedback(player);
		}
	}

	@SubscribeEvent
	public static void onUseItemTick(LivingEntityUseItemEvent.Tick event) {
		LivingEntity entity = event.getEntity();

		MobEffectInstance tetanus = getTetanus(entity);
		if (tetanus == null)
			return;

		int stage = getStage(tetanus);
		if (stage < 2)
			return;

		ItemStack item = event.getItem();
		UseAnim anim = item.m_41780_();

		// Only items that pass the item check or use the eat or drink animation are slowed.
		if (!item.m_41614_() && anim != UseAnim.EAT && anim != UseAnim.DRINK)
			return;

		int slowFactor;
		if (stage == 2) {
			slowFactor = 2;
		} else if (stage == 3) {
			slowFactor = 3;
		} else {
			slowFactor = 4;
		}

		// A remaining duration of zero or less is left alone, so a finishing use is not pushed
		// back.
		if (event.getDuration() <= 0)
			return;

		// Eating/drinking only progresses on every slowFactor-th tick
		if (entity.f_19797_ % slowFactor != 0) {
			// Adding one tick undoes that tick's progress; with factor 3, two ticks of every three
			// are undone, so a 32-tick meal takes about 96 ticks.
			event.setDuration(event.getDuration() + 1);
		}
	}

	@SubscribeEvent
	public static void onTotemUse(LivingUseTotemEvent event) {
		LivingEntity entity = event.getEntity();

		MobEffectInstance tetanus = getTetanus(entity);
		if (tetanus == null)
			return;

		// Saves the instance's values with a restore tick one past the current count, so the
		// effect is re-applied on a later tick.
		TOTEM_RESTORE.put(entity.m_20148_(), new SavedTetanus(tetanus.m_19557_(), tetanus.m_19564_(), tetanus.m_19571_(), tetanus.m_19575_(), entity.f_19797_ + 1));
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();

		// The tick logic runs only when the level check passes; the interaction roll holds that
		// the server side decides.
		if (entity.m_9236_().m_5776_())
			return;

		// Runs before the tetanus lookup, so an effect cleared by a totem is back before this
		// tick's stage checks.
		restoreAfterTotem(entity);

		MobEffectInstance tetanus = getTetanus(entity);
		// With no tetanus the movement penalty and any spasm data are cleared each tick;
		// clearForcedPose sends a packet only while its flag is set.
		if (tetanus == null) {
			removeFullBodyRigidity(entity);
			if (entity instanceof ServerPlayer serverPlayer) {
				clearSpasmState(serverPlayer);
			}
			return;
		}

		int stage = getStage(tetanus);

		updateFullBodyRigidity(entity, stage);

		if (entity instanceof ServerPlayer serverPlayer) {
			// Below stage 3 the counters are wiped, so a player dropping to stage 2 mid-spasm
			// leaves the forced pose at once.
			if (stage >= 3) {
				updateStrongSpasms(serverPlayer, stage);
				updateRandomAttacks(serverPlayer, stage);
			} else {
				clearSpasmState(serverPlayer);
			}
		}
	}

	private static void updateFullBodyRigidity(LivingEntity entity, int stage) {
		AttributeInstance movement = entity.m_21051_(Attributes.f_22279_);
		if (movement == null)
			return;

		// MULTIPLY_TOTAL with -0.75 scales the final speed by 0.25, so 0.1 becomes 0.025.
		if (stage >= 4) {
			// Checked by id, so the modifier is added once rather than every tick.
			if (movement.m_22111_(RIGIDITY_UUID) == null) {
				movement.m_22118_(new AttributeModifier(RIGIDITY_UUID, "Tetanus full body rigidity", -0.75D, AttributeModifier.Operation.MULTIPLY_TOTAL));
			}

			if (entity instanceof Player player) {
				player.m_6858_(false);
			}
		} else {
			// Dropping below stage 4 removes the modifier; removing one that is absent has no
			// effect.
			movement.m_22120_(RIGIDITY_UUID);
		}
	}

	private static void removeFullBodyRigidity(LivingEntity entity) {
		AttributeInstance movement = entity.m_21051_(Attributes.f_22279_);
		if (movement != null) {
			movement.m_22120_(RIGIDITY_UUID);
		}
	}

	private static void updateStrongSpasms(ServerPlayer player, int stage) {
		CompoundTag data = player.getPersistentData();

		// A missing key reads as 0, so a fresh player starts in the waiting branch below.
		int spasmTicks = data.m_128451_(SPASM_TICKS);

		if (spasmTicks > 0) {
			spasmTicks--;
			data.m_128405_(SPASM_TICKS, spasmTicks);

			applySpasmMovement(player, data);

			// Reset to 0 when a spasm starts, so decrementing gives -1 and the first spasm tick
			// attacks at once.
			int attackCooldown = data.m_128451_(SPASM_ATTACK_COOLDOWN);
			attackCooldown--;

			if (attackCooldown <= 0) {
				uncontrolledAttack(player);

				if (stage >= 4) {
					// At stage 4 the next swing is 6 to 10 ticks later; at stage 3 it is 10 to 16.
					attackCooldown = 6 + player.m_217043_().m_188503_(5);
				} else {
					attackCooldown = 10 + player.m_217043_().m_188503_(7);
				}
			}

			data.m_128405_(SPASM_ATTACK_COOLDOWN, attackCooldown);

			// The spasm's last tick restores the pose and schedules the next wait.
			if (spasmTicks <= 0) {
				endStrongSpasm(player, data, stage);
			}

			return;
		}

		int cooldown = data.m_128451_(SPASM_COOLDOWN);
		// A zero or missing countdown is only armed here, so the first spasm comes a full delay
		// later, such as 80 to 140 ticks at stage 3.
		if (cooldown <= 0) {
			data.m_128405_(SPASM_COOLDOWN, getSpasmDelay(player, stage));
			return;
		}

		cooldown--;
		data.m_128405_(SPASM_COOLDOWN, cooldown);

		// If startStrongSpasm declines, the countdown stays at 0 and is re-armed on the next tick.
		if (cooldown <= 0) {
			startStrongSpasm(player, stage);
		}
	}

	private static void startStrongSpasm(ServerPlayer player, int stage) {
		// Must run before any data is written, so a skipped spasm leaves no pose flag behind.
		CompoundTag data = player.getPersistentData();
		// A pose forced from elsewhere (a downed pendant wearer's) is left alone: the spasm's end
		// would clear it on the client.
		if (player.getForcedPose() != null)
			return;

		int duration;
		if (stage >= 4) {
			duration = 16 + player.m_217043_().m_188503_(11);
		} else {
			duration = 10 + player.m_217043_().m_188503_(7);
		}

		// Stage 4 goes prone 60 percent of the time, stage 3 30 percent; spasms last 16 to 26
		// ticks at stage 4 and 10 to 16 at stage 3.
		float proneChance = stage >= 4 ? 0.60F : 0.30F;
		int poseMode;

		// 2 = prone (swimming pose), 1 = crouching
		if (player.m_217043_().m_188501_() < proneChance) {
			poseMode = 2;
		} else {
			poseMode = 1;
		}

		// The flag marks this pose as the handler's own, so clearForcedPose will undo it and never
		// a pose set elsewhere.
		data.m_128379_(FORCED_POSE, true);
		data.m_128405_(SPASM_POSE, poseMode);
		data.m_128405_(SPASM_TICKS, duration);
		data.m_128405_(SPASM_ATTACK_COOLDOWN, 0);

		player.m_6858_(false);

		// The server pose and the matching client event are set together so both sides agree on
		// the posture.
		if (poseMode == 2) {
			player.setForcedPose(Pose.SWIMMING);
			sendPoseEvent(player, EVENT_TETANUS_PRONE);
		} else {
			player.setForcedPose(Pose.CROUCHING);
			sendPoseEvent(player, EVENT_TETANUS_CROUCH);
		}

		spasmBurst(player);
	}

	private static void applySpasmMovement(ServerPlayer player, CompoundTag data) {
		player.m_6858_(false);

		int poseMode = data.m_128451_(SPASM_POSE);

		if (poseMode == 2) {
			// Horizontal motion is damped on each spasm tick, to 18 percent when prone or 45
			// percent when crouched; vertical motion is kept.
			player.m_20334_(player.m_20184_().f_82479_ * 0.18D, player.m_20184_().f_82480_, player.m_20184_().f_82481_ * 0.18D);
		} else {
			player.m_20334_(player.m_20184_().f_82479_ * 0.45D, player.m_20184_().f_82480_, player.m_20184_().f_82481_ * 0.45D);
		}

		// The flag is set after the motion change on every spasm tick.
		player.f_19864_ = true;
	}

	private static void endStrongSpasm(ServerPlayer player, CompoundTag data, int stage) {
		clearForcedPose(player);

		data.m_128405_(SPASM_TICKS, 0);
		data.m_128405_(SPASM_COOLDOWN, getSpasmDelay(player, stage));
		// The attack countdown is removed so the next spasm starts from its own reset to 0.
		data.m_128473_(SPASM_ATTACK_COOLDOWN);
	}

	private static void updateRandomAttacks(ServerPlayer player, int stage) {
		CompoundTag data = player.getPersistentData();

		int cooldown = data.m_128451_(RANDOM_ATTACK_COOLDOWN);

		// As with spasms, a zero countdown is only armed, giving 30 to 60 ticks at stage 4 and 60
		// to 120 at stage 3.
		if (cooldown <= 0) {
			data.m_128405_(RANDOM_ATTACK_COOLDOWN, getRandomAttackDelay(player, stage));
			return;
		}

		cooldown--;
		data.m_128405_(RANDOM_ATTACK_COOLDOWN, cooldown);

		// On the tick the countdown reaches 0 the player attacks and a new delay is drawn at once.
		if (cooldown > 0)
			return;

		uncontrolledAttack(player);
		data.m_128405_(RANDOM_ATTACK_COOLDOWN, getRandomAttackDelay(player, stage));
	}

	private static void uncontrolledAttack(ServerPlayer player) {
		if (!player.m_6084_() || player.m_5833_())
			return;

		// Candidates are other living entities within the player's box grown by 2.25 blocks that
		// pass the same two state checks as the player.
		List<LivingEntity> targets = player.m_9236_().m_6443_(LivingEntity.class, player.m_20191_().m_82400_(2.25D), entity -> entity != player && entity.m_6084_() && !entity.m_5833_());

		// The swing packet goes only to the player's own connection, and the swing state is set
		// even when nothing is in range.
		ClientboundAnimatePacket packet = new ClientboundAnimatePacket(player, 0);

		player.f_8906_.m_9829_(packet);

		player.f_20911_ = true;
		player.f_20913_ = 0;
		player.f_20912_ = InteractionHand.MAIN_HAND;

		if (targets.isEmpty())
			return;

		// Each candidate in range is equally likely to be hit.
		LivingEntity target = targets.get(player.m_217043_().m_188503_(targets.size()));
		player.m_5706_(target);
	}

	private static void sendPoseEvent(ServerPlayer player, byte eventCode) {
		player.f_8906_.m_9829_(new ClientboundEntityEventPacket(player, eventCode));
	}

	private static void clearForcedPose(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();

		// Without the flag this handler did not force the pose, so nothing is cleared and no end
		// event is sent.
		if (!data.m_128471_(FORCED_POSE))
			return;

		player.setForcedPose(null);

		sendPoseEvent(player, EVENT_TETANUS_POSE_END);

		data.m_128473_(FORCED_POSE);
		data.m_128473_(SPASM_POSE);
	}

	private static void clearSpasmState(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();

		clearForcedPose(player);

		// Removes every counter so that re-infection starts from the arming branches with full
		// delays.
		data.m_128473_(SPASM_TICKS);
		data.m_128473_(SPASM_COOLDOWN);
		data.m_128473_(SPASM_POSE);
		data.m_128473_(SPASM_ATTACK_COOLDOWN);
		data.m_128473_(RANDOM_ATTACK_COOLDOWN);
	}

	private static int getSpasmDelay(Player player, int stage) {
		// Spasm waits are 40 to 80 ticks at stage 4 and 80 to 140 below it.
		if (stage >= 4)
			return 40 + player.m_217043_().m_188503_(41);
		return 80 + player.m_217043_().m_188503_(61);
	}

	private static int getRandomAttackDelay(Player player, int stage) {
		if (stage >= 4)
			return 30 + player.m_217043_().m_188503_(31);
		return 60 + player.m_217043_().m_188503_(61);
	}

	private static void spasmBurst(Player player) {
		if (!(player.m_9236_() instanceof ServerLevel serverLevel))
			return;

		// 24 particles spread around mid-height plus a low-pitched sound (0.65 to 0.8);
		// failureFeedback uses 14 particles and a pitch of 0.75 to 0.9.
		serverLevel.m_8767_(TheMangoNewAdventModModParticleTypes.TETANUS_PARTICLE.get(), player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.50D, player.m_20189_(), 24,
				player.m_20205_() * 0.55D, player.m_20206_() * 0.45D, player.m_20205_() * 0.55D, 0.045D);

		serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_11710_, SoundSource.PLAYERS, 0.45F, 0.65F + player.m_217043_().m_188501_() * 0.15F);
	}

	private static void failureFeedback(Player player) {
		if (!(player.m_9236_() instanceof ServerLevel serverLevel))
			return;

		serverLevel.m_8767_(TheMangoNewAdventModModParticleTypes.TETANUS_PARTICLE.get(), player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.55D, player.m_20189_(), 14,
				player.m_20205_() * 0.45D, player.m_20206_() * 0.30D, player.m_20205_() * 0.45D, 0.035D);

		serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_11710_, SoundSource.PLAYERS, 0.4F, 0.75F + player.m_217043_().m_188501_() * 0.15F);
	}

	/**
	 * Rolled on the server alone, which decides the interaction: the client's game time differs
	 * from the server's by the connection's latency, so the two sides would roll differently. The
	 * failure chance is 20, 30, 40 or 50 percent for stages 1 to 4.
	 */
	private static boolean shouldInteractionFail(Player player, int stage, long salt) {
		// The side check returns false first, so only the server rolls and the client's event goes
		// ahead.
		if (player.m_9236_().m_5776_())
			return false;
		int chance;
		if (stage == 1)
			chance = 20;
		else if (stage == 2)
			chance = 30;
		else if (stage == 3)
			chance = 40;
		else
			chance = 50;

		// Deterministic roll from player, game time and interaction target
		long seed = player.m_20148_().getLeastSignificantBits();
		// Game time changes the seed each tick, so a repeated click on the same target gets a new
		// roll on a later tick.
		seed = seed ^ (player.m_9236_().m_46467_() * 0x9E3779B97F4A7C15L);
		seed = seed ^ salt;

		// Shifts and multiplies spread the mixed bits across the whole word before the modulo.
		seed ^= seed >>> 30;
		seed *= 0xBF58476D1CE4E5B9L;
		seed ^= seed >>> 27;
		seed *= 0x94D049BB133111EBL;
		seed ^= seed >>> 31;

		// floorMod keeps the roll in 0 to 99 even for a negative seed, so at stage 2 rolls 0 to 29
		// fail, which is 30 percent.
		int roll = (int) Math.floorMod(seed, 100L);
		return roll < chance;
	}

	private static MobEffectInstance getTetanus(LivingEntity entity) {
		return entity.m_21124_(TheMangoNewAdventModModMobEffects.TETANUS.get());
	}

	private static int getStage(MobEffectInstance instance) {
		// Amplifier 0 is stage 1, and any amplifier of 3 or more is stage 4.
		return Math.min(instance.m_19564_() + 1, 4);
	}

	private static void restoreAfterTotem(LivingEntity entity) {
		SavedTetanus saved = TOTEM_RESTORE.get(entity.m_20148_());
		if (saved == null)
			return;

		// Waits until the entity's tick count reaches the saved tick, at least one tick after the
		// totem.
		if (entity.f_19797_ < saved.restoreTick)
			return;

		// The entry is removed before the presence check, so a save is used at most once.
		TOTEM_RESTORE.remove(entity.m_20148_());

		// Tetanus gained again in the meantime is kept, and the saved one is dropped.
		if (getTetanus(entity) != null)
			return;

		// One tick is taken off for the elapsed tick, but never below 1, so a nearly spent effect
		// still comes back briefly.
		entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.TETANUS.get(), Math.max(1, saved.duration - 1), saved.amplifier, saved.ambient, false, saved.showIcon));
	}

	private static class SavedTetanus {
		private final int duration;
		private final int amplifier;
		private final boolean ambient;
		private final boolean showIcon;
		/**
		 * Entity tick count at or after which restoreAfterTotem re-applies the effect.
		 */
		private final int restoreTick;

		private SavedTetanus(int duration, int amplifier, boolean ambient, boolean showIcon, int restoreTick) {
			this.duration = duration;
			this.amplifier = amplifier;
			this.ambient = ambient;
			this.showIcon = showIcon;
			this.restoreTick = restoreTick;
		}
	}
}
