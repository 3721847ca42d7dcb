/*
 * Runs a hostile mob that copies a nearby living entity it can see. It records that entity's id,
 * registry type and, for players, UUID in synced data, copies its attack damage and attack speed,
 * and switches to type-specific behavior: a creeper fuse, ghast fireballs, evoker fangs and vexes,
 * a warden beam, shulker teleports, or flight when the source flies. For player sources it also
 * runs weapon logic: a delayed three-step hammer combo, a rare hammer spin, timed blade swing
 * sounds and actions from MimicWeaponActionRegistry. The per-tick override m_8107_ drives all of
 * this in a fixed order and calls helper classes that read and change this mob through its public
 * getters and setters. Timed actions store their start tick in a synced entry and get their phase
 * as the current tick minus that stamp, with stamps far in the past meaning idle.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.themangonewadventmod.entity.voidmimic.MimicAquaticMovement;
import net.mcreator.themangonewadventmod.entity.voidmimic.MimicBoatTrapHandler;
import net.mcreator.themangonewadventmod.entity.voidmimic.MimicCameraShake;
import net.mcreator.themangonewadventmod.entity.voidmimic.MimicConsumableHandler;
import net.mcreator.themangonewadventmod.entity.voidmimic.MimicElytraFlightController;
import net.mcreator.themangonewadventmod.entity.voidmimic.MimicTacticalMovement;
import net.mcreator.themangonewadventmod.entity.voidmimic.MimicWeaponAction;
import net.mcreator.themangonewadventmod.entity.voidmimic.MimicWeaponActionController;
import net.mcreator.themangonewadventmod.entity.voidmimic.MimicWeaponActionRegistry;
import net.mcreator.themangonewadventmod.entity.voidmimic.VoidMimicCombatMemory;
import net.mcreator.themangonewadventmod.entity.voidmimic.VoidMimicLearning;
import net.mcreator.themangonewadventmod.entity.voidmimic.VoidMimicSkillRegistry;
import net.mcreator.themangonewadventmod.entity.voidmimic.VoidMimicSummons;
import net.mcreator.themangonewadventmod.event.SpearMobCombatHandler;
import net.mcreator.themangonewadventmod.handler.BigWeaponSpinHandler;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.item.BaseSpearItem;
import net.mcreator.themangonewadventmod.mobitem.MobGreatWhirlwindAxeHandler;
import net.mcreator.themangonewadventmod.mobitem.MobItemUseHandler;
import net.mcreator.themangonewadventmod.mobitem.MobWhirlwindAxeHandler;
import net.mcreator.themangonewadventmod.procedures.DaggerSwingSounds;
import net.mcreator.themangonewadventmod.procedures.SickleSwingSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class VoidMimicEntity extends PathfinderMob {
	/**
	 * The *_STARTED entries hold the value of f_19797_ at the moment an action began, so either
	 * side can work out an age by subtraction. String entries use "" to mean none, and id entries
	 * use -1.
	 */
	private static final EntityDataAccessor<Float> MIMIC_ROLL_YAW = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Boolean> MIMIC_TAUNT_CROUCH = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Integer> MIMIC_UTILITY_SWING_STARTED = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> MIMIC_PEARL_THROW_STARTED = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> MIMIC_ROLL_STARTED = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<String> REGISTERED_ACTION = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135030_);
	private static final EntityDataAccessor<Integer> REGISTERED_ACTION_START = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> HAMMER_COMBO_INDEX = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> HAMMER_SPIN_SMASH_STARTED = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> HAMMER_SPIN_STARTED = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<String> SKILL_ANIMATION = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135030_);
	private static final EntityDataAccessor<Integer> ATTACK_STARTED = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Boolean> MIMIC_SHIELD_GUARDING = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> MIMIC_ELYTRA_GLIDING = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> MIMIC_FLIGHT = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<String> MIMICKED_TYPE = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135030_);
	private static final EntityDataAccessor<String> MIMICKED_PLAYER = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135030_);
	private static final EntityDataAccessor<Integer> MIMICKED_ENTITY_ID = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Boolean> MIMIC_GHAST_CHARGING = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Integer> MIMIC_CREEPER_FUSE = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> EVOKER_SPELL_STARTED = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> EVOKER_SPELL_TYPE = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> WARDEN_SONIC_STARTED = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> MORPH_STARTED = SynchedEntityData.m_135353_(VoidMimicEntity.class, EntityDataSerializers.f_135028_);

	@Override
	protected void m_8097_() {
		// Every start stamp defaults to -1000 or -10000, so any age computed from it is past every
		// timing window at spawn. For example, getHammerSpinAge sees an age of at least 10000, far
		// beyond its 109-tick span, and returns -1.
		super.m_8097_();
		this.f_19804_.m_135372_(MIMIC_TAUNT_CROUCH, false);
		this.f_19804_.m_135372_(MIMIC_UTILITY_SWING_STARTED, -10000);
		this.f_19804_.m_135372_(MIMIC_PEARL_THROW_STARTED, -10000);
		this.f_19804_.m_135372_(MIMIC_ROLL_STARTED, -10000);
		this.f_19804_.m_135372_(MIMIC_ROLL_YAW, 0.0F);
		this.f_19804_.m_135372_(REGISTERED_ACTION, "");
		this.f_19804_.m_135372_(REGISTERED_ACTION_START, -1);
		this.f_19804_.m_135372_(SKILL_ANIMATION, "");
		this.f_19804_.m_135372_(HAMMER_SPIN_STARTED, -10000);
		this.f_19804_.m_135372_(HAMMER_COMBO_INDEX, 0);
		this.f_19804_.m_135372_(HAMMER_SPIN_SMASH_STARTED, -10000);
		this.f_19804_.m_135372_(ATTACK_STARTED, -1000);
		this.f_19804_.m_135372_(WARDEN_SONIC_STARTED, -1000);
		this.f_19804_.m_135372_(EVOKER_SPELL_STARTED, -1000);
		this.f_19804_.m_135372_(EVOKER_SPELL_TYPE, 0);
		this.f_19804_.m_135372_(MIMIC_FLIGHT, false);
		this.f_19804_.m_135372_(MIMIC_SHIELD_GUARDING, false);
		this.f_19804_.m_135372_(MIMIC_ELYTRA_GLIDING, false);
		this.f_19804_.m_135372_(MIMICKED_TYPE, "");
		this.f_19804_.m_135372_(MIMICKED_PLAYER, "");
		this.f_19804_.m_135372_(MIMICKED_ENTITY_ID, -1);
		this.f_19804_.m_135372_(MORPH_STARTED, -1000);
		this.f_19804_.m_135372_(MIMIC_CREEPER_FUSE, 0);
		this.f_19804_.m_135372_(MIMIC_GHAST_CHARGING, false);
	}

	public boolean isMimicTauntCrouching() {
		return this.f_19804_.m_135370_(MIMIC_TAUNT_CROUCH);
	}

	/**
	 * The synced flag is written only when m_5776_() is false, but m_20260_(crouching) runs on
	 * every call.
	 */
	public void setMimicTauntCrouching(boolean crouching) {
		if (!this.m_9236_().m_5776_())
			this.f_19804_.m_135381_(MIMIC_TAUNT_CROUCH, crouching);
		this.m_20260_(crouching);
	}

	public int getMimicUtilitySwingStarted() {
		return this.f_19804_.m_135370_(MIMIC_UTILITY_SWING_STARTED);
	}

	public int getMimicPearlThrowStarted() {
		return this.f_19804_.m_135370_(MIMIC_PEARL_THROW_STARTED);
	}

	/**
	 * Stamping a pearl throw also stamps the utility swing through swingMimicUtilityHand, so both
	 * getters report the same start tick.
	 */
	public void markMimicPearlThrow() {
		if (this.m_9236_().m_5776_())
			return;
		this.f_19804_.m_135381_(MIMIC_PEARL_THROW_STARTED, this.f_19797_);
		this.swingMimicUtilityHand();
	}

	public void swingMimicUtilityHand() {
		if (this.m_9236_().m_5776_())
			return;
		this.f_19804_.m_135381_(MIMIC_UTILITY_SWING_STARTED, this.f_19797_);
		this.m_21011_(InteractionHand.MAIN_HAND, true);
	}

	/**
	 * Ticks left before the creeper fuse may rise again. It is set to 65 after each explosion and
	 * cleared whenever the mimic stops copying a creeper.
	 */
	private int mimicCreeperCooldown = 0;

	public boolean isMimickingCreeper() {
		return "minecraft:creeper".equals(this.getMimickedType());
	}

	/**
	 * Fuse progress from 0 to 1 over 30 ticks, smoothed by the partial tick. A fuse of 15 with
	 * partialTick 0.5 gives 15.5 / 30 ≈ 0.52, and the clamp holds a full fuse at 1.
	 */
	public float getMimicCreeperSwelling(float partialTick) {
		return Mth.m_14036_((this.f_19804_.m_135370_(MIMIC_CREEPER_FUSE) + partialTick) / 30.0F, 0.0F, 1.0F);
	}

	/**
	 * While copying a creeper, the fuse climbs one step per tick while ignition holds and falls
	 * one step per tick otherwise, clamped to 0..30. Stepping out of range therefore cools the
	 * fuse gradually instead of resetting it. Leaving the creeper form zeroes fuse and cooldown at
	 * once. From a cold fuse, an enemy that stays in range sets off the explosion after 30 ticks.
	 */
	private void tickCreeperBehavior() {
		if (!this.isMimickingCreeper()) {
			if (this.f_19804_.m_135370_(MIMIC_CREEPER_FUSE) != 0)
				this.f_19804_.m_135381_(MIMIC_CREEPER_FUSE, 0);
			this.mimicCreeperCooldown = 0;
			return;
		}
		if (this.mimicCreeperCooldown > 0)
			this.mimicCreeperCooldown--;
		LivingEntity enemy = this.m_5448_();
		// Ignition needs a finished cooldown, a valid enemy, a squared distance under 9 (closer
		// than 3 blocks) and a passing m_142582_ check.
		final boolean ignite = this.mimicCreeperCooldown == 0 && this.isValidEnemy(enemy) && this.m_20280_(enemy) < 9.0D && this.m_142582_(enemy);
		int previousFuse = this.f_19804_.m_135370_(MIMIC_CREEPER_FUSE);
		// The hiss plays only on the tick the fuse leaves zero, not on every tick it rises.
		if (ignite && previousFuse == 0)
			this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11837_, SoundSource.HOSTILE, 1.0F, 0.9F);
		int fuse = Mth.m_14045_(previousFuse + (ignite ? 1 : -1), 0, 30);
		if (fuse != previousFuse)
			this.f_19804_.m_135381_(MIMIC_CREEPER_FUSE, fuse);
		// Power doubles from 3 to 6 when the observed source is a Creeper whose m_7090_() is true.
		// If the source id is -1 or the entity no longer resolves, power stays 3. Afterwards the
		// fuse resets and a 65-tick cooldown begins.
		if (fuse >= 30 && this.m_9236_() instanceof ServerLevel serverLevel) {
			Entity observed = this.getMimickedEntityId() < 0 ? null : this.m_9236_().m_6815_(this.getMimickedEntityId());
			boolean powered = observed instanceof Creeper creeper && creeper.m_7090_();
			serverLevel.m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), powered ? 6.0F : 3.0F, Level.ExplosionInteraction.MOB);
			this.f_19804_.m_135381_(MIMIC_CREEPER_FUSE, 0);
			this.mimicCreeperCooldown = 65;
		}
	}

	public boolean isMimicGhastCharging() {
		return this.f_19804_.m_135370_(MIMIC_GHAST_CHARGING);
	}

	/**
	 * Ghast charge counter and post-shot cooldown. Both are driven by tickMimicGhastAttack and
	 * cleared whenever the mimic takes a non-ghast appearance.
	 */
	private int mimicGhastChargeTicks = 0;
	private int mimicGhastCooldown = 0;
	/**
	 * Id of the target captured when an evoker spell started, or -1 when no spell is winding up. A
	 * non-negative value blocks new casts until tickEvokerSpell releases it.
	 */
	private int pendingEvokerTargetId = -1;
	private int evokerSpellCooldown = 0;
	/**
	 * Counts casts over the mimic's whole life. Appearance changes, source loss and loading do not
	 * reset it, so the every-third rule continues from wherever the count stands.
	 */
	private int evokerCastCount = 0;

	public int getEvokerSpellStarted() {
		return this.f_19804_.m_135370_(EVOKER_SPELL_STARTED);
	}

	public int getEvokerSpellType() {
		return this.f_19804_.m_135370_(EVOKER_SPELL_TYPE);
	}

	/**
	 * Returns false with no side effects when m_5776_() is true, when the mimic is not copying an
	 * evoker, during cooldown or a pending cast, or when the target is null, dead or fails
	 * m_142582_. Success only starts a 24-tick wind-up; tickEvokerSpell creates the fangs or vexes
	 * later.
	 */
	public boolean startEvokerSpell(LivingEntity target) {
		if (this.m_9236_().m_5776_() || !"minecraft:evoker".equals(this.getMimickedType()) || this.evokerSpellCooldown > 0 || this.pendingEvokerTargetId >= 0 || target == null || !target.m_6084_()
				|| !this.m_142582_(target))
			return false;
		this.pendingEvokerTargetId = target.m_19879_();
		this.evokerCastCount++;
		// Every third cast summons vexes instead of fangs.
		this.f_19804_.m_135381_(EVOKER_SPELL_TYPE, this.evokerCastCount % 3 == 0 ? 2 : 1);
		this.f_19804_.m_135381_(EVOKER_SPELL_STARTED, this.f_19797_);
		// The cooldown starts counting when the cast starts, so the 24-tick wind-up uses part of
		// it. The next cast can start 65 ticks after a fang cast began, or 120 ticks after a vex
		// cast began.
		this.evokerSpellCooldown = this.getEvokerSpellType() == 2 ? 120 : 65;
		this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11867_, SoundSource.HOSTILE, 1.0F, 1.0F);
		return true;
	}

	/**
	 * The cooldown counts down every tick in any form. Changing form cancels a pending cast and
	 * resets the synced spell entries. The spell fires once EVOKER_SPELL_STARTED is at least 24
	 * ticks old. It aims at the current target if that is alive, otherwise at the entity captured
	 * at cast time. If neither is alive, nothing spawns, but the pending id is still cleared.
	 */
	private void tickEvokerSpell() {
		if (this.evokerSpellCooldown > 0)
			this.evokerSpellCooldown--;
		if (!"minecraft:evoker".equals(this.getMimickedType())) {
			this.pendingEvokerTargetId = -1;
			this.f_19804_.m_135381_(EVOKER_SPELL_TYPE, 0);
			this.f_19804_.m_135381_(EVOKER_SPELL_STARTED, -1000);
			return;
		}
		if (this.pendingEvokerTargetId < 0 || !(this.m_9236_() instanceof ServerLevel serverLevel))
			return;
		int age = this.f_19797_ - this.f_19804_.m_135370_(EVOKER_SPELL_STARTED);
		if (age < 24)
			return;
		Entity raw = serverLevel.m_6815_(this.pendingEvokerTargetId);
		LivingEntity target = this.m_5448_() != null && this.m_5448_().m_6084_() ? this.m_5448_() : (raw instanceof LivingEntity live && live.m_6084_() ? live : null);
		int type = this.getEvokerSpellType();
		if (target != null && target.m_6084_()) {
			if (type == 2) {
				// Three vexes spawn one block up, at x offsets -1.5, 0 and +1.5 and z offsets +1,
				// -1 and +1 (an even index gives +1). Each is registered with VoidMimicSummons
				// before and after joining the level and aimed at the live current target when
				// there is one.
				for (int i = 0; i < 3; i++) {
					Vex vex = EntityType.f_20491_.m_20615_(serverLevel);
					if (vex != null) {
						vex.m_7678_(this.m_20185_() + (i - 1) * 1.5D, this.m_20186_() + 1.0D, this.m_20189_() + ((i & 1) == 0 ? 1 : -1), this.m_146908_(), 0.0F);
						vex.m_33994_(this);
						VoidMimicSummons.bind(this, vex);
						vex.m_34033_(this.m_20183_());
						vex.m_33987_(600);
						vex.m_6710_(this.m_5448_() != null && this.m_5448_().m_6084_() ? this.m_5448_() : target);
						serverLevel.m_7967_(vex);
						VoidMimicSummons.afterSpawn(vex);
					}
				}
				serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_11862_, SoundSource.HOSTILE, 1.0F, 1.0F);
			} else {
				// Fangs run in a straight line from the mimic toward the target's horizontal
				// position. Eight fangs start 1.5 blocks out, spaced by distance / 8 clamped to
				// 0.65..1.3. For a target 8 blocks away the spacing is 1.0, so fangs land at 1.5,
				// 2.5, … 8.5. At 4 blocks the spacing rises to the 0.65 minimum and the last fang
				// lands at 6.05. The 0.01 floor only matters when both share a position.
				Vec3 delta = target.m_20182_().m_82546_(this.m_20182_());
				double baseAngle = Math.atan2(delta.f_82481_, delta.f_82479_);
				double distance = Math.max(0.01D, Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_));
				for (int i = 0; i < 8; i++) {
					double spawnDistance = 1.5D + i * Math.max(0.65D, Math.min(1.3D, distance / 8.0D));
					double x = this.m_20185_() + Math.cos(baseAngle) * spawnDistance;
					double z = this.m_20189_() + Math.sin(baseAngle) * spawnDistance;
					BlockPos ground = BlockPos.m_274561_(x, target.m_20186_(), z);
					// The search starts at the target's feet height and steps down at most six
					// blocks while m_60795_() holds. The fang is placed one block above where the
					// search stops.
					for (int j = 0; j < 6 && serverLevel.m_8055_(ground).m_60795_(); j++)
						ground = ground.m_7495_();
					// Fangs get i * 2 as their warmup argument, so farther fangs receive 0, 2, …
					// up to 14.
					EvokerFangs fangs = new EvokerFangs(serverLevel, x, ground.m_123342_() + 1, z, (float) baseAngle, i * 2, this);
					VoidMimicSummons.bind(this, fangs);
					serverLevel.m_7967_(fangs);
					VoidMimicSummons.afterSpawn(fangs);
				}
				serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_11862_, SoundSource.HOSTILE, 1.0F, 1.0F);
			}
		}
		this.pendingEvokerTargetId = -1;
	}

	private void tickOwnedVexTargets() {
		if (this.f_19797_ % 5 != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel))
			return;
		LivingEntity target = this.m_5448_();
		for (Vex vex : serverLevel.m_6443_(Vex.class, this.m_20191_().m_82400_(64.0D),
				entity -> entity.m_6084_() && entity.m_19749_() == this)) {
			if (target != null && target.m_6084_() && this.isValidEnemy(target)) {
				if (vex.m_5448_() != target)
					vex.m_6710_(target);
			} else if (vex.m_5448_() != null) {
				vex.m_6710_(null);
			}
		}
	}

	/**
	 * True only during the wind-up, from startEvokerSpell until tickEvokerSpell releases the
	 * spell.
	 */
	private boolean isCastingEvokerSpell() {
		return "minecraft:evoker".equals(this.getMimickedType()) && this.pendingEvokerTargetId >= 0;
	}

	/**
	 * As an evoker, the mimic freezes and watches the target while casting. Otherwise it keeps its
	 * distance: under 6 blocks (squared 36) it paths to a point 4 blocks straight away at speed
	 * 0.78; between 6 and 14 blocks (squared 196) it stops; beyond 14 blocks it leaves navigation
	 * to other code.
	 */
	private void tickEvokerMovement() {
		if (!"minecraft:evoker".equals(this.getMimickedType()))
			return;
		LivingEntity target = this.m_5448_();
		if (this.isCastingEvokerSpell()) {
			this.m_21573_().m_26573_();
			this.m_7910_(0.0F);
			if (target != null && target.m_6084_())
				this.m_21563_().m_24960_(target, 30.0F, 30.0F);
			return;
		}
		if (target == null || !target.m_6084_())
			return;
		double distanceSq = this.m_20280_(target);
		if (distanceSq < 36.0D) {
			this.m_21573_().m_26573_();
			Vec3 away = this.m_20182_().m_82546_(target.m_20182_());
			// Skips normalizing a near-zero vector when mimic and target overlap; in that case the
			// mimic simply stays stopped.
			if (away.m_165925_() > 0.001D) {
				Vec3 retreat = this.m_20182_().m_82549_(away.m_82541_().m_82490_(4.0D));
				this.m_21573_().m_26519_(retreat.f_82479_, retreat.f_82480_, retreat.f_82481_, 0.78D);
			}
		} else if (distanceSq <= 196.0D) {
			this.m_21573_().m_26573_();
		}
	}

	public int getWardenSonicStarted() {
		return this.f_19804_.m_135370_(WARDEN_SONIC_STARTED);
	}

	private int pendingWardenTargetId = -1;
	private int wardenSonicCooldown = 0;
	/**
	 * Spin timing: 83 active ticks in which the hammer sweeps, then 26 recovery ticks.
	 * HAMMER_SPIN_TOTAL_TICKS is their sum, 109. The speed factor scales the per-tick turn taken
	 * from BigWeaponSpinHandler.
	 */
	public static final int HAMMER_SPIN_ACTIVE_TICKS = 83;
	public static final int HAMMER_SPIN_RECOVERY_TICKS = 26;
	public static final double HAMMER_SPIN_SPEED_FACTOR = 0.72D;
	public static final int HAMMER_SPIN_TOTAL_TICKS = 109;

	/**
	 * On top of the same guards as the evoker spell, the beam needs line of sight and a squared
	 * distance of at most 225 (15 blocks). The 100-tick cooldown starts with the charge, and
	 * tickWardenSonic delivers the hit 34 ticks later.
	 */
	public boolean startWardenSonic(LivingEntity target) {
		if (this.m_9236_().m_5776_() || !"minecraft:warden".equals(this.getMimickedType()) || this.pendingWardenTargetId >= 0 || this.wardenSonicCooldown > 0 || target == null || !target.m_6084_())
			return false;
		if (!this.m_142582_(target) || this.m_20280_(target) > 225.0D)
			return false;
		this.pendingWardenTargetId = target.m_19879_();
		this.f_19804_.m_135381_(WARDEN_SONIC_STARTED, this.f_19797_);
		this.wardenSonicCooldown = 100;
		this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_215772_, SoundSource.HOSTILE, 2.0F, 1.0F);
		return true;
	}

	/**
	 * The pending id is cleared before the target is re-checked. A target that dies, hides or
	 * moves past 15 blocks during the 34-tick charge therefore cancels the beam instead of leaving
	 * it pending. The beam places one particle per block along the eye-to-eye line and then
	 * applies 10 damage. Knockback of 2.5 along the beam and 0.5 upward follows only if the damage
	 * call returns true.
	 */
	private void tickWardenSonic() {
		if (this.wardenSonicCooldown > 0)
			this.wardenSonicCooldown--;
		if (this.pendingWardenTargetId < 0)
			return;
		if (!"minecraft:warden".equals(this.getMimickedType())) {
			this.pendingWardenTargetId = -1;
			this.f_19804_.m_135381_(WARDEN_SONIC_STARTED, -1000);
			return;
		}
		if (this.f_19797_ - this.getWardenSonicStarted() < 34)
			return;
		Entity raw = this.m_9236_().m_6815_(this.pendingWardenTargetId);
		this.pendingWardenTargetId = -1;
		if (!(raw instanceof LivingEntity target) || !target.m_6084_() || !this.m_142582_(target) || this.m_20280_(target) > 225.0D)
			return;
		Vec3 start = this.m_146892_();
		Vec3 delta = target.m_146892_().m_82546_(start);
		double distance = delta.m_82553_();
		if (distance < 0.01D)
			return;
		Vec3 direction = delta.m_82541_();
		if (!(this.m_9236_() instanceof ServerLevel serverLevel))
			return;
		serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_215771_, SoundSource.HOSTILE, 2.0F, 1.0F);
		for (double step = 1.0D; step < distance; step += 1.0D) {
			Vec3 point = start.m_82549_(direction.m_82490_(step));
			serverLevel.m_8767_(ParticleTypes.f_235902_, point.f_82479_, point.f_82480_, point.f_82481_, 1, 0.0D, 0.0D, 0.0D, 0.0D);
		}
		if (target.m_6469_(serverLevel.m_269111_().m_269285_(this), 10.0F)) {
			target.m_5997_(direction.f_82479_ * 2.5D, 0.5D, direction.f_82481_ * 2.5D);
			target.f_19864_ = true;
		}
	}

	/**
	 * Hammer combo state. pendingHammerVictim is the id awaiting the delayed blow (-1 for none);
	 * hammerNextCombo is the next step, 0..2; hammerComboExpires is the last tick at which the
	 * combo continues; hammerAttackLockUntil is the first tick a new swing may start;
	 * hammerLastSoundAttackStart is the attack stamp whose sound has already played.
	 */
	private int pendingHammerVictim = -1;
	private int hammerNextCombo = 0;
	private int hammerComboExpires = -1;
	private int hammerAttackLockUntil = -1;
	private int hammerSpinSmashCooldown = 0;
	private int hammerLastSoundAttackStart = Integer.MIN_VALUE;
	/**
	 * Spin travel already turned into whoosh sounds. It is compared with mimicSpinTravel in whole
	 * 360-degree turns.
	 */
	private double mimicSpinSoundTravel = 0;

	/**
	 * Looks the sound up in the mod's namespace and plays it only on a ServerLevel. A missing
	 * registration plays nothing.
	 */
	private void playMimicHammerSound(String path, float volume, float pitch) {
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", path));
		if (sound != null && this.m_9236_() instanceof ServerLevel serverLevel)
			serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, SoundSource.NEUTRAL, volume, pitch);
	}

	/**
	 * Blade sound state: the start tick of the swing that queued the sound, a running combo
	 * counter, the previous swing tick for the 30-tick combo window, and the due tick and id of a
	 * single pending sound. A newer swing overwrites the pending sound.
	 */
	private int mimicBladeSoundStart = Integer.MIN_VALUE;
	private int mimicBladeSoundCombo = 0;
	private int mimicBladePreviousAttackStart = Integer.MIN_VALUE;
	private int mimicBladePendingSoundTick = -1;
	private ResourceLocation mimicBladePendingSound = null;

	/**
	 * Only stacks in the dagger, sickle or big_scythe tags queue a sound; anything else clears the
	 * pending one. A swing within 30 ticks of the previous blade swing advances the combo;
	 * otherwise the combo restarts at 0. Variants cycle through 4 steps for sickles and 2
	 * otherwise, so combo 5 with a sickle picks 1 + 5 % 4 = 2. Scythes use one fixed sound 8 ticks
	 * after the swing; the others play after 3 ticks.
	 */
	private void scheduleMimicBladeSound() {
		ItemStack stack = this.m_21205_();
		TagKey<Item> dagger = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "dagger"));
		TagKey<Item> sickle = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "sickle"));
		TagKey<Item> scythe = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_scythe"));
		if (!stack.m_204117_(dagger) && !stack.m_204117_(sickle) && !stack.m_204117_(scythe)) {
			this.mimicBladePendingSound = null;
			return;
		}
		if (this.mimicBladePreviousAttackStart != Integer.MIN_VALUE && this.f_19797_ - this.mimicBladePreviousAttackStart <= 30)
			this.mimicBladeSoundCombo++;
		else
			this.mimicBladeSoundCombo = 0;
		this.mimicBladePreviousAttackStart = this.f_19797_;
		this.mimicBladeSoundStart = this.f_19797_;
		int oneBasedCombo = 1 + this.mimicBladeSoundCombo % (stack.m_204117_(sickle) ? 4 : 2);
		if (stack.m_204117_(dagger))
			this.mimicBladePendingSound = DaggerSwingSounds.getSound(stack, oneBasedCombo);
		else if (stack.m_204117_(sickle))
			this.mimicBladePendingSound = SickleSwingSounds.getSound(stack, oneBasedCombo);
		else
			this.mimicBladePendingSound = new ResourceLocation("the_mango_new_advent_mod", "scythe_slash");
		this.mimicBladePendingSoundTick = this.f_19797_ + (stack.m_204117_(scythe) ? 8 : 3);
	}

	private void tickMimicBladeSound() {
		if (this.mimicBladePendingSound == null || this.f_19797_ < this.mimicBladePendingSoundTick)
			return;
		// The pending sound is cleared before the checks, so a swing overtaken before its delay
		// runs out is dropped, not retried.
		ResourceLocation soundId = this.mimicBladePendingSound;
		this.mimicBladePendingSound = null;
		// Only play if the swing that scheduled the sound is still the current attack.
		if (!(this.m_9236_() instanceof ServerLevel serverLevel) || !"minecraft:player".equals(this.getMimickedType()) || this.isHammerSpinning() || this.mimicBladeSoundStart != this.getAttackStarted())
			return;
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(soundId);
		if (sound != null)
			serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, SoundSource.HOSTILE, 1.0F, 1.0F);
	}

	/**
	 * Plays once per hammer attack: when the attack is exactly 10 ticks old for steps 0 and 1, or
	 * 18 ticks for the step-2 slam, which also gets a stronger camera pulse. It needs a pending
	 * victim, which is why m_8107_ calls it before tickPendingHammerDamage. The step-2 blow also
	 * lands at 18 ticks and clears the victim, which would otherwise silence the slam.
	 */
	private void tickHammerSwingSound() {
		if (this.pendingHammerVictim < 0 || !this.holdingHammer() || this.isHammerSpinning())
			return;
		int attackStart = this.getAttackStarted();
		if (attackStart == this.hammerLastSoundAttackStart)
			return;
		int combo = this.getHammerComboIndex();
		int soundTick = combo == 2 ? 18 : 10;
		if (this.f_19797_ - attackStart == soundTick) {
			if (combo == 2)
				this.playMimicHammerSound("hammer_slam", 1.15F, 0.78F);
			else
				this.playMimicHammerSound("hammer_swing", 1.0F, 1.0F);
			MimicCameraShake.pulse(this, combo == 2 ? 8.0D : 1.15D, 14.0D);
			this.hammerLastSoundAttackStart = attackStart;
		}
	}

	public int getHammerComboIndex() {
		return this.f_19804_.m_135370_(HAMMER_COMBO_INDEX);
	}

	/**
	 * HAMMER_SPIN_SMASH_STARTED is reset to -10000 whenever a spin starts. A stamp at or after the
	 * spin start therefore means the smash was rolled during this spin.
	 */
	public boolean hasHammerPostSpinSmash() {
		return this.isHammerSpinning() && this.f_19804_.m_135370_(HAMMER_SPIN_SMASH_STARTED) >= this.getHammerSpinStarted();
	}

	/**
	 * Age of the post-spin smash while it is between 0 and 23; -1 outside a spin or outside that
	 * window.
	 */
	public int getHammerSpinSmashAge() {
		int age = this.f_19797_ - this.f_19804_.m_135370_(HAMMER_SPIN_SMASH_STARTED);
		return this.isHammerSpinning() && age >= 0 && age < 24 ? age : -1;
	}

	/**
	 * True only when copying a player whose main-hand stack has the big_hammer tag. Other forms
	 * never take the hammer path, even when holding a hammer.
	 */
	private boolean holdingHammer() {
		return "minecraft:player".equals(this.getMimickedType()) && this.m_21205_()
				.m_204117_(ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_hammer")));
	}

	/**
	 * Lands the blow chosen in m_7327_ after a per-step delay measured from ATTACK_STARTED. The
	 * victim id is cleared first, so each swing resolves at most once. The mimic must still hold a
	 * hammer and not be spinning, and the victim must still be alive, visible and within (reach +
	 * 0.55)². For a reach of 1.75 that is 2.3² = 5.29. super.m_7327_ is called because the
	 * override would return false during the hammer lock.
	 */
	private void tickPendingHammerDamage() {
		if (this.pendingHammerVictim < 0)
			return;
		int age = this.f_19797_ - this.getAttackStarted();
		int combo = this.getHammerComboIndex();
		// Delay before the blow lands, per combo step.
		int strike = combo == 0 ? 15 : combo == 1 ? 13 : 18;
		if (age < strike)
			return;
		int targetId = this.pendingHammerVictim;
		this.pendingHammerVictim = -1;
		Entity raw = this.m_9236_().m_6815_(targetId);
		if (!this.holdingHammer() || this.isHammerSpinning() || !(raw instanceof LivingEntity target) || !target.m_6084_() || !this.m_142582_(target))
			return;
		double reach = this.getMimicMeleeReach(target) + 0.55D;
		if (this.m_20280_(target) > reach * reach)
			return;
		boolean hit = super.m_7327_(target);
		if (hit) {
			VoidMimicCombatMemory.applyObservedEffects(this, target);
			// Only step 2 can stun: a 30 % roll for 20 ticks, made only after a successful hit.
			if (combo == 2 && this.f_19796_.m_188500_() < 0.30D)
				target.m_147207_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.STUN.get(), 20), this);
		}
	}

	/**
	 * Runs once, when the post-spin smash is exactly 18 ticks old. Sound and camera pulse play
	 * whether or not a target is present. Damage equal to the attack attribute (at least 1)
	 * applies only to the current target within 3.5 blocks and in sight, with a 30 % stun chance
	 * on success.
	 */
	private void tickSpinSmash() {
		if (!this.isHammerSpinning() || !this.holdingHammer())
			return;
		int smashAge = this.getHammerSpinSmashAge();
		if (smashAge != 18)
			return;
		this.playMimicHammerSound("hammer_slam", 1.15F, 0.78F);
		MimicCameraShake.pulse(this, 8.0D, 18.0D);
		LivingEntity target = this.m_5448_();
		if (target == null || !target.m_6084_() || this.m_20280_(target) > 3.5D * 3.5D || !this.m_142582_(target))
			return;
		target.f_19802_ = 0;
		float damage = (float) Math.max(1.0D, this.m_21133_(Attributes.f_22281_));
		if (target.m_6469_(this.m_269291_().m_269333_(this), damage) && this.f_19796_.m_188500_() < 0.30D)
			target.m_147207_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.STUN.get(), 20), this);
	}

	/**
	 * Maps each entity id to the spin travel, in degrees, at which that entity was last damaged.
	 * It is cleared when a spin starts, so no limit carries over between spins.
	 */
	private final Map<Integer, Double> mimicSpinLastHitTravel = new HashMap<>();
	private double mimicSpinTravel = 0;
	private double mimicSpinPreviousAngle = 0;
	private int mimicHammerSpinCooldown = 0;

	public int getMimicRollStarted() {
		return this.f_19804_.m_135370_(MIMIC_ROLL_STARTED);
	}

	/**
	 * Does nothing when m_5776_() is true or the horizontal motion is nearly zero, so such a call
	 * keeps the previous roll. The stored yaw is Mth.m_14136_ of the negated x and the z
	 * components, multiplied by 180/π to give degrees.
	 */
	public void markMimicRollStarted(Vec3 horizontalMotion) {
		if (!this.m_9236_().m_5776_() && horizontalMotion.m_165925_() > 1.0E-3D) {
			this.f_19804_.m_135381_(MIMIC_ROLL_YAW, (float) (Mth.m_14136_(-horizontalMotion.f_82479_, horizontalMotion.f_82481_) * 57.29577951308232D));
			this.f_19804_.m_135381_(MIMIC_ROLL_STARTED, this.f_19797_);
		}
	}

	public float getMimicRollYaw() {
		return this.f_19804_.m_135370_(MIMIC_ROLL_YAW);
	}

	public int getHammerSpinStarted() {
		return this.f_19804_.m_135370_(HAMMER_SPIN_STARTED);
	}

	/**
	 * Age within the full 109-tick spin, otherwise -1. With a stamp of 100: tick 150 gives 50
	 * (active phase), tick 190 gives 90 (recovery), and tick 209 gives 109, which is out of range.
	 */
	public int getHammerSpinAge() {
		int age = this.f_19797_ - this.getHammerSpinStarted();
		return age >= 0 && age < HAMMER_SPIN_ACTIVE_TICKS + HAMMER_SPIN_RECOVERY_TICKS ? age : -1;
	}

	public boolean isHammerSpinning() {
		return this.getHammerSpinAge() >= 0;
	}

	/**
	 * Runs the whole spin lifecycle. An idle mimic may start a spin only when all of these hold:
	 * it copies a player whose weapon BigWeaponSpinHandler marks for spinning, the cooldown is
	 * over, a seen target is within 4 blocks, no hammer blow is pending or locked, no other weapon
	 * action runs, and no hammer attack happened in the last 25 ticks. Even then the chance is 1
	 * in 105 per tick. Losing eligibility mid-spin ends the spin with the 180-tick cooldown.
	 */
	private void tickMimicHammerSpin() {
		if (this.mimicHammerSpinCooldown > 0)
			this.mimicHammerSpinCooldown--;
		boolean eligible = "minecraft:player".equals(this.getMimickedType()) && BigWeaponSpinHandler.shouldSpinOnRightClick(this.m_21205_());
		int age = this.getHammerSpinAge();
		LivingEntity target = this.m_5448_();
		if (age < 0) {
			if (!eligible || this.mimicHammerSpinCooldown > 0 || target == null || !target.m_6084_() || this.m_20280_(target) > 4.0D * 4.0D || !this.m_142582_(target))
				return;
			int recentAttackAge = this.f_19797_ - this.getAttackStarted();
			if (this.pendingHammerVictim >= 0 || this.f_19797_ < this.hammerAttackLockUntil || this.hasNativeWeaponAction() || MimicWeaponActionController.busy(this))
				return;
			if (recentAttackAge >= 0 && recentAttackAge < 25 && this.holdingHammer())
				return;
			// Spins start only rarely.
			if (this.f_19796_.m_188503_(105) != 0)
				return;
			// Starting a spin resets travel, angle, sound counter, hit map and smash stamp, so
			// nothing from an earlier spin affects this one.
			this.f_19804_.m_135381_(HAMMER_SPIN_STARTED, this.f_19797_);
			this.pendingHammerVictim = -1;
			this.f_19804_.m_135381_(HAMMER_SPIN_SMASH_STARTED, -10000);
			this.mimicSpinTravel = 0;
			this.mimicSpinSoundTravel = 0;
			this.mimicSpinPreviousAngle = 0;
			this.mimicSpinLastHitTravel.clear();
			return;
		}
		if (!eligible) {
			this.f_19804_.m_135381_(HAMMER_SPIN_STARTED, -10000);
			this.mimicHammerSpinCooldown = 180; // 9-second cooldown.
			return;
		}
		// In both phases the mimic paths toward the target at speed 0.6, so the sweep follows it.
		if (target != null && target.m_6084_())
			this.m_21573_().m_5624_(target, 0.6D);
		// On the first recovery tick (age 83) there is a 35 % chance to schedule the post-spin
		// smash. At age 108, the last age getHammerSpinAge still reports, the spin ends, the
		// cooldown is set and navigation stops.
		if (age >= HAMMER_SPIN_ACTIVE_TICKS) {
			if (age == HAMMER_SPIN_ACTIVE_TICKS && this.f_19796_.m_188501_() < 0.35F)
				this.f_19804_.m_135381_(HAMMER_SPIN_SMASH_STARTED, this.f_19797_);
			if (age >= HAMMER_SPIN_TOTAL_TICKS - 1) {
				this.f_19804_.m_135381_(HAMMER_SPIN_STARTED, -10000);
				this.mimicHammerSpinCooldown = 180; // 9-second cooldown.
				this.m_21573_().m_26573_();
			}
			return;
		}
		// The first three active ticks are a wind-up with no sweep. spinTick then counts from 0
		// for BigWeaponSpinHandler.
		if (age < 3 || this.getHammerSpinSmashAge() >= 0)
			return;
		int spinTick = age - 3;
		// The sweep angle decreases each tick while travel grows by the same amount, so travel
		// measures how far the hammer has turned regardless of direction.
		double speed = BigWeaponSpinHandler.getSpinDegreesPerTick(spinTick) * HAMMER_SPIN_SPEED_FACTOR;
		double oldAngle = this.mimicSpinPreviousAngle;
		double newAngle = oldAngle - speed;
		this.mimicSpinTravel += speed;
		// One whoosh per full turn.
		long previousSoundStep = (long) Math.floor(this.mimicSpinSoundTravel / 360.0D);
		long newSoundStep = (long) Math.floor(this.mimicSpinTravel / 360.0D);
		float spinPitch = 0.74F + BigWeaponSpinHandler.getSpeedProgress((float) speed) * 0.62F;
		for (long sound = previousSoundStep + 1L; sound <= newSoundStep; sound++) {
			this.playMimicHammerSound("hammer_whoosh", 1.0F, spinPitch);
			if (this.f_19797_ % 10 == 0)
				MimicCameraShake.pulse(this, 0.75D, 11.0D);
		}
		this.mimicSpinSoundTravel = this.mimicSpinTravel;
		// The box extends 3.25 horizontally and 1.25 vertically beyond the mimic's bounds. The
		// distance check that follows trims it to a 3.25-block circle around the mimic's position.
		// Entities failing m_7307_ or m_6779_ are filtered out.
		for (LivingEntity candidate : this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82377_(3.25D, 1.25D, 3.25D),
				entity -> entity != this && entity.m_6084_() && !this.m_7307_(entity) && this.m_6779_(entity))) {
			double dx = candidate.m_20185_() - this.m_20185_();
			double dz = candidate.m_20189_() - this.m_20189_();
			if (dx * dx + dz * dz > 3.25D * 3.25D)
				continue;
			double last = this.mimicSpinLastHitTravel.getOrDefault(candidate.m_19879_(), -10000.0D);
			// Each target can be hit again only after the spin has travelled further.
			if (this.mimicSpinTravel - last < 300.0D)
				continue;
			// Hit when the swept arc this tick covers the target's relative yaw.
			double targetYaw = Math.toDegrees(Math.atan2(-dx, dz));
			double relative = Mth.m_14177_((float) (targetYaw - this.m_146908_()));
			double upper = oldAngle + 27.0D;
			double lower = newAngle - 27.0D;
			boolean crossed = false;
			for (int k = -16; k <= 16; k++) {
				double angle = relative + 360.0D * k;
				if (angle <= upper && angle >= lower) {
					crossed = true;
					break;
				}
			}
			if (!crossed)
				continue;
			// A sweep hit deals 55 % of the attack attribute, at least 1. Only a successful hit
			// records travel and pushes the target 0.34 horizontally away from the mimic and 0.1
			// upward.
			float damage = (float) Math.max(1.0D, this.m_21133_(Attributes.f_22281_) * 0.55D);
			candidate.f_19802_ = 0;
			if (candidate.m_6469_(this.m_269291_().m_269333_(this), damage)) {
				this.mimicSpinLastHitTravel.put(candidate.m_19879_(), this.mimicSpinTravel);
				Vec3 knock = candidate.m_20182_().m_82546_(this.m_20182_()).m_82541_();
				candidate.m_5997_(knock.f_82479_ * 0.34D, 0.1D, knock.f_82481_ * 0.34D);
				candidate.f_19864_ = true;
			}
		}
		this.mimicSpinPreviousAngle = newAngle;
	}

	public int getAttackStarted() {
		return this.f_19804_.m_135370_(ATTACK_STARTED);
	}

	/**
	 * Stamps ATTACK_STARTED only and leaves SKILL_ANIMATION unchanged, whereas the normal melee
	 * path clears the skill key before stamping.
	 */
	public void markSpearAnimation() {
		if (!this.m_9236_().m_5776_())
			this.f_19804_.m_135381_(ATTACK_STARTED, this.f_19797_);
	}

	public String getMimicSkillAnimation() {
		return this.f_19804_.m_135370_(SKILL_ANIMATION);
	}

	public void setMimicSkillAnimation(String animationKey) {
		if (!this.m_9236_().m_5776_())
			this.f_19804_.m_135381_(SKILL_ANIMATION, animationKey == null ? "" : animationKey);
	}

	/**
	 * Sets the skill key, then restamps ATTACK_STARTED. Both writes are skipped when m_5776_() is
	 * true.
	 */
	public void startMimicSkillAnimation(String animationKey) {
		this.setMimicSkillAnimation(animationKey);
		this.startMimicSkillAnimation();
	}

	public void startMimicSkillAnimation() {
		if (!this.m_9236_().m_5776_())
			this.f_19804_.m_135381_(ATTACK_STARTED, this.f_19797_);
	}

	public String getRegisteredWeaponAnimation() {
		return this.f_19804_.m_135370_(REGISTERED_ACTION);
	}

	public int getRegisteredWeaponActionStart() {
		return this.f_19804_.m_135370_(REGISTERED_ACTION_START);
	}

	public boolean hasNativeWeaponAction() {
		return MobItemUseHandler.isCombatActionLocked(this);
	}

	/**
	 * Because && binds tighter than ||, the hammer lock counts only while a hammer is held. A
	 * spin, a pending hammer blow or a busy MimicWeaponActionController each count on their own.
	 */
	public boolean isExclusiveMimicAttackActive() {
		return this.isHammerSpinning() || this.pendingHammerVictim >= 0 || this.holdingHammer() && this.f_19797_ < this.hammerAttackLockUntil
				|| MimicWeaponActionController.busy(this);
	}

	/**
	 * Returning true tells m_7327_ that the swing was handled, and no normal hit follows. That
	 * happens when an action starts, when the controller is already busy, and when the item has
	 * registered actions but none can start right now. Such a weapon therefore never falls back to
	 * a plain hit. The method returns false for calls where m_5776_() is true, non-player copies,
	 * hammers, spins, native actions, and items with no registered action.
	 */
	private boolean tryRegisteredWeaponAttack(LivingEntity target) {
		if (this.m_9236_().m_5776_() || !"minecraft:player".equals(this.getMimickedType()))
			return false;
		if (MimicWeaponActionController.busy(this))
			return true;
		if (this.isHammerSpinning() || this.holdingHammer() || this.hasNativeWeaponAction())
			return false;
		List<MimicWeaponAction> actions = MimicWeaponActionRegistry.find(this.m_21205_(), this);
		for (MimicWeaponAction action : actions)
			if (MimicWeaponActionController.canStart(this, action)
					&& MimicWeaponActionController.start(this, target, action)) {
				// The first action in registry order that may start and does start wins. Its
				// animation key and start tick are published, and m_8107_ resets them once the
				// controller is idle.
				this.f_19804_.m_135381_(REGISTERED_ACTION, action.animation);
				this.f_19804_.m_135381_(REGISTERED_ACTION_START, this.f_19797_);
				return true;
			}
		return !actions.isEmpty();
	}

	/**
	 * Allows 0.45 beyond the normal melee reach, requires line of sight, and calls super.m_7327_
	 * directly. The override itself would return false while MimicWeaponActionController is busy.
	 */
	public boolean performRegisteredMeleeImpact(LivingEntity target) {
		if (this.m_9236_().m_5776_() || target == null || !target.m_6084_() || !this.m_142582_(target))
			return false;
		double reach = this.getMimicMeleeReach(target) + 0.45D;
		if (this.m_20280_(target) > reach * reach)
			return false;
		boolean hit = super.m_7327_(target);
		if (hit)
			VoidMimicCombatMemory.applyObservedEffects(this, target);
		return hit;
	}

	/**
	 * Reach is 1.15 plus half the sum of both m_20205_() values, clamped to 1.5..2.25. Two values
	 * of 0.6 give 1.75, and a very large target still caps at 2.25. Callers compare squared
	 * distances with its square.
	 */
	private double getMimicMeleeReach(Entity target) {
		double baseRange = 1.15D + 0.5D * (this.m_20205_() + target.m_20205_());
		return Math.min(2.25D, Math.max(1.5D, baseRange));
	}

	/**
	 * m_7327_ refuses plain hits while any of these is in the main hand: a BaseSpearItem, the
	 * parry katana, or an item in the guns tag.
	 */
	private boolean isDedicatedWeaponInMainhand() {
		ItemStack stack = this.m_21205_();
		return stack
				.m_41720_() instanceof BaseSpearItem
				|| stack
						.m_41720_() == TheMangoNewAdventModModItems.PARRY_MANS_KATANA
								.get()
				|| stack.m_204117_(ItemTags
						.create(new ResourceLocation("the_mango_new_advent_mod", "guns")));
	}

	@Override
	public boolean m_7327_(Entity entity) {
		// Gates are checked in order, and the first that applies decides the result. A raised
		// shield blocks every hit. Spears hit only during a spear jab. The great whirlwind axe
		// hits only while active and after the MangoMobGreatAxeHitDone flag is set. Other
		// dedicated weapons and the whirlwind axe never hit here. Spins, native actions and a busy
		// controller block the hit. After that come registered actions, the hammer combo and the
		// player-copy reach test, and finally the ordinary hit.
		if (this.isMimicShieldGuarding())
			return false;
		if (this.m_21205_()
				.m_41720_() instanceof BaseSpearItem)
			return SpearMobCombatHandler.isPerformingSpearJab(this) && super.m_7327_(entity);
		if (MobGreatWhirlwindAxeHandler.handles(this.m_21205_())) {
			if (!MobGreatWhirlwindAxeHandler.isActive(this) || !this.getPersistentData().m_128471_("MangoMobGreatAxeHitDone"))
				return false;
			return super.m_7327_(entity);
		}
		if (this.isDedicatedWeaponInMainhand()
				|| MobWhirlwindAxeHandler.isWhirlwindAxe(this.m_21205_()))
			return false;
		if (this.isHammerSpinning() || this.hasNativeWeaponAction()
				|| MimicWeaponActionController.busy(this))
			return false;
		if (!this.m_9236_().m_5776_() && entity instanceof LivingEntity registeredTarget && this.tryRegisteredWeaponAttack(registeredTarget))
			return true;
		// The hammer path returns true without dealing damage. It records the victim and combo
		// step, and tickPendingHammerDamage lands the blow later. A gap of more than 90 ticks
		// restarts the combo at step 0. Example: step 0 starting at tick 100 blocks new swings
		// until tick 123 and strikes at tick 115; step 2 blocks for 25 ticks and strikes at 18.
		if (!this.m_9236_().m_5776_() && this.holdingHammer()) {
			if (!(entity instanceof LivingEntity target) || !target.m_6084_() || !this.m_142582_(target))
				return false;
			double reach = this.getMimicMeleeReach(target);
			if (this.m_20280_(target) > reach * reach || this.f_19797_ < this.hammerAttackLockUntil)
				return false;
			// Three-step combo; the damage lands later in tickPendingHammerDamage.
			if (this.f_19797_ > this.hammerComboExpires)
				this.hammerNextCombo = 0;
			int combo = this.hammerNextCombo;
			this.hammerNextCombo = (this.hammerNextCombo + 1) % 3;
			this.hammerComboExpires = this.f_19797_ + 90;
			this.f_19804_.m_135381_(HAMMER_COMBO_INDEX, combo);
			this.f_19804_.m_135381_(ATTACK_STARTED, this.f_19797_);
			this.setMimicSkillAnimation("");
			this.pendingHammerVictim = target.m_19879_();
			this.hammerAttackLockUntil = this.f_19797_ + (combo == 0 ? 22 : combo == 1 ? 20 : 24) + 1;
			this.m_21011_(InteractionHand.MAIN_HAND, true);
			return true;
		}
		if (!this.m_9236_().m_5776_() && "minecraft:player".equals(this.getMimickedType())) {
			if (!(entity instanceof LivingEntity) || !this.m_142582_(entity))
				return false;
			// For player copies, reach is checked in two parts. The horizontal distance between
			// the two positions must be within getMimicMeleeReach. dy, the vertical gap from the
			// mimic's eye to the nearest point of the target's box, must be at most 1.25; it is
			// zero when the eye lies within the box's vertical span.
			Vec3 eye = this.m_146892_();
			AABB box = entity.m_20191_();
			double dx = eye.f_82479_ - Mth.m_14008_(eye.f_82479_, box.f_82288_, box.f_82291_);
			double dy = eye.f_82480_ - Mth.m_14008_(eye.f_82480_, box.f_82289_, box.f_82292_);
			double dz = eye.f_82481_ - Mth.m_14008_(eye.f_82481_, box.f_82290_, box.f_82293_);
			double horizontalX = this.m_20185_() - entity.m_20185_();
			double horizontalZ = this.m_20189_() - entity.m_20189_();
			double reach = this.getMimicMeleeReach(entity);
			if (horizontalX * horizontalX + horizontalZ * horizontalZ > reach * reach || Math.abs(dy) > 1.25D)
				return false;
		}
		// Clears any skill key, stamps the attack, queues a blade sound and swings the hand before
		// the hit is tried. The animation and sound therefore happen even when super.m_7327_
		// returns false.
		if (!this.m_9236_().m_5776_()) {
			this.setMimicSkillAnimation("");
			this.f_19804_.m_135381_(ATTACK_STARTED, this.f_19797_);
			this.scheduleMimicBladeSound();
			this.m_21011_(InteractionHand.MAIN_HAND, true);
		}
		boolean hit = super.m_7327_(entity);
		if (hit && entity instanceof LivingEntity victim && !this.m_9236_().m_5776_())
			VoidMimicCombatMemory.applyObservedEffects(this, victim);
		return hit;
	}

	public boolean isMimickingFlight() {
		return this.f_19804_.m_135370_(MIMIC_FLIGHT);
	}

	public boolean isMimicShieldGuarding() {
		return this.f_19804_.m_135370_(MIMIC_SHIELD_GUARDING);
	}

	public void setMimicShieldGuarding(boolean guarding) {
		if (!this.m_9236_().m_5776_() && this.f_19804_.m_135370_(MIMIC_SHIELD_GUARDING) != guarding)
			this.f_19804_.m_135381_(MIMIC_SHIELD_GUARDING, guarding);
	}

	public boolean isMimicElytraGliding() {
		return this.f_19804_.m_135370_(MIMIC_ELYTRA_GLIDING);
	}

	/**
	 * Takes the currently copied entity as the flight source and sets both the glide and the
	 * general flight entries. It also stops pathing and calls m_20242_(true).
	 */
	public void beginMimicElytraGlide() {
		if (this.m_9236_().m_5776_())
			return;
		this.observedFlightSourceId = this.getMimickedEntityId();
		this.f_19804_.m_135381_(MIMIC_ELYTRA_GLIDING, true);
		this.f_19804_.m_135381_(MIMIC_FLIGHT, true);
		this.m_21573_().m_26573_();
		this.m_20242_(true);
		this.f_19789_ = 0.0F;
	}

	/**
	 * Ends flight only while gliding, so copied flight from a flying mob keeps running.
	 */
	public void endMimicElytraGlide() {
		if (!this.m_9236_().m_5776_() && this.isMimicElytraGliding())
			this.releaseFlight();
	}

	public String getMimickedType() {
		return this.f_19804_.m_135370_(MIMICKED_TYPE);
	}

	public String getMimickedPlayer() {
		return this.f_19804_.m_135370_(MIMICKED_PLAYER);
	}

	public int getMimickedEntityId() {
		return this.f_19804_.m_135370_(MIMICKED_ENTITY_ID);
	}

	public int getMorphStarted() {
		return this.f_19804_.m_135370_(MORPH_STARTED);
	}

	/**
	 * Copies identity only; selectAppearance handles stats and equipment. Self and other mimics
	 * are ignored. MORPH_STARTED is restamped only when the id changes, so repeated calls for the
	 * same source do not restart the morph. Creeper and ghast state is cleared unless the new
	 * source is of that type. If the registry has no key for the type, MIMICKED_TYPE keeps its
	 * previous value.
	 */
	public void rememberAppearance(LivingEntity entity) {
		if (entity == this || entity instanceof VoidMimicEntity)
			return;
		if (this.f_19804_.m_135370_(MIMICKED_ENTITY_ID) != entity.m_19879_()) {
			this.f_19804_.m_135381_(MIMICKED_ENTITY_ID, entity.m_19879_());
			this.f_19804_.m_135381_(MORPH_STARTED, this.f_19797_);
		}
		if (!(entity instanceof Creeper)) {
			this.f_19804_.m_135381_(MIMIC_CREEPER_FUSE, 0);
			this.mimicCreeperCooldown = 0;
		}
		if (!(entity instanceof Ghast)) {
			this.f_19804_.m_135381_(MIMIC_GHAST_CHARGING, false);
			this.mimicGhastChargeTicks = 0;
			this.mimicGhastCooldown = 0;
		}
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		if (id != null)
			this.f_19804_.m_135381_(MIMICKED_TYPE, id.toString());
		this.f_19804_.m_135381_(MIMICKED_PLAYER, entity instanceof Player p ? p.m_20148_().toString() : "");
	}

	/**
	 * The copied entity's id is not saved; loading sets it to -1. MimicFlight is written as false
	 * while gliding.
	 */
	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128379_("MimicFlight", this.isMimickingFlight() && !this.isMimicElytraGliding());
		compound.m_128359_("MimickedType", this.getMimickedType());
		compound.m_128359_("MimickedPlayer", this.getMimickedPlayer());
	}

	/**
	 * After loading, the type and player strings return, but the source id is -1 and every timer,
	 * charge and pending target is cleared. Type-based behavior such as the creeper fuse restarts
	 * from idle, and the normal scans pick a fresh source.
	 */
	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		this.f_19804_.m_135381_(MIMIC_FLIGHT, compound.m_128471_("MimicFlight"));
		// Elytra gliding is never restored from save data; it must be started again.
		this.f_19804_.m_135381_(MIMIC_ELYTRA_GLIDING, false);
		MimicElytraFlightController.reset(this);
		this.f_19804_.m_135381_(MIMICKED_TYPE, compound.m_128461_("MimickedType"));
		this.f_19804_.m_135381_(MIMICKED_PLAYER, compound.m_128461_("MimickedPlayer"));
		this.f_19804_.m_135381_(MIMICKED_ENTITY_ID, -1);
		this.f_19804_.m_135381_(MORPH_STARTED, -1000);
		this.observedFlightSourceId = -1;
		this.mimicGhastChargeTicks = 0;
		this.mimicGhastCooldown = 0;
		this.f_19804_.m_135381_(MIMIC_GHAST_CHARGING, false);
		this.f_19804_.m_135381_(MIMIC_CREEPER_FUSE, 0);
		this.mimicCreeperCooldown = 0;
		this.pendingWardenTargetId = -1;
		this.wardenSonicCooldown = 0;
		this.f_19804_.m_135381_(WARDEN_SONIC_STARTED, -1000);
		this.pendingEvokerTargetId = -1;
		this.evokerSpellCooldown = 0;
		this.f_19804_.m_135381_(EVOKER_SPELL_STARTED, -1000);
		this.f_19804_.m_135381_(EVOKER_SPELL_TYPE, 0);
		this.m_20242_(false);
	}

	/**
	 * When the copied entity no longer resolves, is dead, or has m_213877_() true, the mimic drops
	 * the whole copy: flight, identity, type timers and given equipment. MORPH_STARTED is stamped
	 * to mark the change. Attack damage and speed return to 3 and 4, the same values set in
	 * createAttributes. The target is cleared if it was the source or is no longer a valid enemy.
	 * An id of -1 means nothing is copied, so the method exits early.
	 */
	private void resetDeadMimicSource() {
		if (this.getMimickedEntityId() < 0)
			return;
		Entity source = this.m_9236_().m_6815_(this.getMimickedEntityId());
		if (source instanceof LivingEntity living && living.m_6084_() && !living.m_213877_())
			return;
		if (this.isMimickingFlight())
			this.releaseFlight();
		MimicElytraFlightController.reset(this);
		this.f_19804_.m_135381_(MIMICKED_ENTITY_ID, -1);
		this.f_19804_.m_135381_(MIMICKED_TYPE, "");
		this.f_19804_.m_135381_(MIMICKED_PLAYER, "");
		this.f_19804_.m_135381_(MORPH_STARTED, this.f_19797_);
		this.f_19804_.m_135381_(MIMIC_GHAST_CHARGING, false);
		this.f_19804_.m_135381_(MIMIC_CREEPER_FUSE, 0);
		this.mimicGhastChargeTicks = 0;
		this.mimicGhastCooldown = 0;
		this.mimicCreeperCooldown = 0;
		this.learnedRangedCooldown = 0;
		this.lastMorphedTargetId = -1;
		this.lastMorphSelectionTick = -10000;
		this.shulkerTeleportCooldown = 0;
		this.pendingWardenTargetId = -1;
		this.wardenSonicCooldown = 0;
		this.f_19804_.m_135381_(WARDEN_SONIC_STARTED, -1000);
		this.pendingEvokerTargetId = -1;
		this.evokerSpellCooldown = 0;
		this.f_19804_.m_135381_(EVOKER_SPELL_STARTED, -1000);
		this.f_19804_.m_135381_(EVOKER_SPELL_TYPE, 0);
		if (this.m_5448_() == source || !this.isValidEnemy(this.m_5448_()))
			this.m_6710_(null);
		this.m_21573_().m_26573_();
		for (EquipmentSlot slot : EquipmentSlot.values())
			this.m_8061_(slot, ItemStack.f_41583_);
		AttributeInstance attackDamage = this.m_21051_(Attributes.f_22281_);
		if (attackDamage != null)
			attackDamage.m_22100_(3.0D);
		AttributeInstance attackSpeed = this.m_21051_(Attributes.f_22283_);
		if (attackSpeed != null)
			attackSpeed.m_22100_(4.0D);
		this.f_19804_.m_135381_(ATTACK_STARTED, -1000);
	}

	/**
	 * Flight state. observedFlightSourceId names the entity whose flight is copied; at -1, the
	 * mimicked id is used instead. flightAttackCooldown counts down between airborne swings,
	 * flightCourseTicks counts down to a new waypoint, and flightDestination holds that waypoint.
	 * MORPH_HOLD_TICKS is the minimum of 240 ticks before switching to a different target's
	 * appearance.
	 */
	private int observedFlightSourceId = -1;
	private int flightAttackCooldown = 0;
	private int flightCourseTicks = 0;
	private Vec3 flightDestination = null;
	private static final int MORPH_HOLD_TICKS = 240;

	/**
	 * Gliding needs the copied entity to still be a Player with usable wings. Other flight needs a
	 * living, present source that hasFlightMovement accepts. Any failure calls releaseFlight.
	 */
	private void validateFlightSource() {
		if (!this.isMimickingFlight())
			return;
		if (this.isMimicElytraGliding()) {
			if (!(this.m_9236_().m_6815_(this.getMimickedEntityId()) instanceof Player p)
					|| !MimicElytraFlightController.hasUsableWings(p))
				this.releaseFlight();
			return;
		}
		int id = this.observedFlightSourceId >= 0 ? this.observedFlightSourceId : this.getMimickedEntityId();
		Entity source = id < 0 ? null : this.m_9236_().m_6815_(id);
		if (!(source instanceof LivingEntity living) || !living.m_6084_() || living.m_213877_() || !this.hasFlightMovement(living))
			this.releaseFlight();
	}

	/**
	 * Clears every flight field and entry and gives the mob back to normal physics. Horizontal
	 * speed is cut to 55 % and any upward speed is removed, so motion (0.4, 0.3, -0.2) becomes
	 * (0.22, 0, -0.11).
	 */
	private void releaseFlight() {
		this.f_19804_.m_135381_(MIMIC_ELYTRA_GLIDING, false);
		this.f_19804_.m_135381_(MIMIC_FLIGHT, false);
		this.observedFlightSourceId = -1;
		this.flightDestination = null;
		this.flightCourseTicks = 0;
		this.flightAttackCooldown = 0;
		this.m_21573_().m_26573_();
		this.m_20242_(false);
		this.f_19789_ = 0.0F;
		Vec3 motion = this.m_20184_();
		this.m_20334_(motion.f_82479_ * 0.55D, Math.min(motion.f_82480_, 0.0D), motion.f_82481_ * 0.55D);
		this.f_19812_ = true;
	}

	/**
	 * Players never count, so copying a player gives flight only through the separate elytra
	 * glide. Other entities count when they are one of the listed kinds or a Mob whose navigation
	 * is a FlyingPathNavigation.
	 */
	private boolean hasFlightMovement(LivingEntity source) {
		if (source instanceof Player)
			return false;
		if (source instanceof FlyingMob)
			return true;
		if (source instanceof Blaze)
			return true;
		if (source instanceof Ghast)
			return true;
		if (source instanceof Phantom)
			return true;
		if (source instanceof Vex)
			return true;
		if (source instanceof EnderDragon)
			return true;
		return source instanceof Mob mob && mob.m_21573_() instanceof FlyingPathNavigation;
	}

	/**
	 * Steers flight by velocity instead of pathing: navigation stops each tick and the mimic eases
	 * toward a waypoint. With a live target, the waypoint circles above it and is renewed when its
	 * course timer runs out, when none exists, or when the mimic comes within squared distance
	 * 2.5. Without a target, the mimic wanders between random nearby points.
	 */
	private void tickFlightMovement() {
		if (!this.isMimickingFlight()) {
			if (this.m_20068_())
				this.m_20242_(false);
			this.flightDestination = null;
			return;
		}
		this.m_20242_(true);
		this.m_21573_().m_26573_();
		LivingEntity target = this.m_5448_();
		if (target != null && target.m_6084_()) {
			double targetDistance = this.m_20270_(target);
			// Pick a new point to circle above the target.
			if (--this.flightCourseTicks <= 0 || this.flightDestination == null
					|| this.m_20182_().m_82557_(this.flightDestination) < 2.5D) {
				double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
				// Targets farther than 12 get a tight 3.5 radius and a 12-tick course to close in.
				// Nearer targets get a 5..8 radius and 24..40 ticks. Height is 1.5..3.5 above the
				// target's m_20186_() plus m_20206_(), and never less than one above its
				// m_20186_().
				double radius = targetDistance > 12.0D ? 3.5D : 5.0D + this.f_19796_.m_188500_() * 3.0D;
				double height = target.m_20186_() + target.m_20206_() + 1.5D + this.f_19796_.m_188500_() * 2.0D;
				this.flightDestination = new Vec3(target.m_20185_() + Math.cos(angle) * radius, Math.max(target.m_20186_() + 1.0D, height), target.m_20189_() + Math.sin(angle) * radius);
				this.flightCourseTicks = targetDistance > 12.0D ? 12 : 24 + this.f_19796_.m_188503_(17);
			}
			this.m_21563_().m_24960_(target, 35.0F, 35.0F);
			if (this.flightAttackCooldown > 0)
				this.flightAttackCooldown--;
			// Airborne swings go through the overridden m_7327_, so all of its gates apply. The
			// delay is 80 divided by the attack-speed value, at least 4 ticks: speed 4 gives 20
			// ticks and 1.6 gives 50. A missing attribute counts as 4, and values below 0.2 are
			// raised to 0.2.
			if (targetDistance < 3.0D && this.m_142582_(target) && this.flightAttackCooldown <= 0) {
				this.m_7327_(target);
				this.m_6674_(InteractionHand.MAIN_HAND);
				AttributeInstance speed = this.m_21051_(Attributes.f_22283_);
				double attacksPerSecond = speed == null ? 4.0D : Math.max(0.2D, speed.m_22135_());
				this.flightAttackCooldown = Math.max(4, (int) Math.round(80.0D / attacksPerSecond));
			}
		} else if (--this.flightCourseTicks <= 0 || this.flightDestination == null || this.m_20182_().m_82557_(this.flightDestination) < 3.0D) {
			// Idle waypoints lie 5 blocks away horizontally in a random direction, between 1 below
			// and 4 above. A new one is chosen every 35..69 ticks or when the mimic comes within
			// squared distance 3.
			double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
			this.flightDestination = this.m_20182_().m_82520_(Math.cos(angle) * 5.0D, this.f_19796_.m_188500_() * 5.0D - 1.0D, Math.sin(angle) * 5.0D);
			this.flightCourseTicks = 35 + this.f_19796_.m_188503_(35);
		}
		if (this.flightDestination != null) {
			Vec3 wanted = this.flightDestination.m_82546_(this.m_20182_());
			double distance = wanted.m_82553_();
			if (distance > 0.15D) {
				// Each tick keeps 77 % of the current velocity and adds 23 % of a desired velocity
				// toward the waypoint. The desired speed is 1.3 times the movement attribute (at
				// least 0.18 before scaling), capped at 0.42. With the base 0.23 the desired speed
				// is 0.299, so from rest the first tick's velocity is about 0.069.
				double speed = Math.max(0.18D, this.m_21133_(Attributes.f_22279_));
				Vec3 desired = wanted.m_82490_(1.0D / distance).m_82490_(Math.min(0.42D, speed * 1.3D));
				Vec3 motion = this.m_20184_().m_82490_(0.77D).m_82549_(desired.m_82490_(0.23D));
				this.m_20256_(motion);
				this.f_19812_ = true;
				// Turn smoothly toward the target, or along the flight direction without one.
				Vec3 lookMotion = target != null && target.m_6084_() ? target.m_146892_().m_82546_(this.m_146892_()) : this.m_20184_();
				// Faces the target's eyes when a target exists, otherwise the current velocity.
				// Yaw, f_20883_ and f_20885_ blend 22 %, 22 % and 27 % toward the bearing each
				// tick, and pitch blends 18 % toward a value clamped to ±65 degrees.
				if (lookMotion.m_165925_() > 1.0E-4D) {
					float targetYaw = (float) (Mth.m_14136_(lookMotion.f_82481_, lookMotion.f_82479_) * (180.0 / Math.PI)) - 90.0F;
					this.m_146922_(Mth.m_14189_(0.22F, this.m_146908_(), targetYaw));
					this.f_20883_ = Mth.m_14189_(0.22F, this.f_20883_, targetYaw);
					this.f_20885_ = Mth.m_14189_(0.27F, this.f_20885_, targetYaw);
				}
				if (lookMotion.m_82556_() > 1.0E-4D) {
					float pitch = (float) (-Math.atan2(lookMotion.f_82480_, lookMotion.m_165924_()) * (180.0 / Math.PI));
					this.m_146926_(Mth.m_14189_(0.18F, this.m_146909_(), Mth.m_14036_(pitch, -65.0F, 65.0F)));
				}
			} else {
				// Within 0.15 of the waypoint, velocity decays by 20 % per tick instead of pushing
				// further.
				this.m_20256_(this.m_20184_().m_82490_(0.8D));
			}
		}
		this.f_19789_ = 0.0F;
	}

	/**
	 * Acts only while the copied entity is still a live Ghast and the mimic is flying; otherwise
	 * charge and cooldown reset. Without a visible target within 64 blocks, the charge drains 2
	 * per tick. While the target stays valid, the 40-tick cooldown runs out first; then the charge
	 * rises 1 per tick, shows as charging from 10, and fires at 20. Steady attacks therefore come
	 * every 60 ticks.
	 */
	private void tickMimicGhastAttack() {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel))
			return;
		Entity observed = this.getMimickedEntityId() < 0 ? null : this.m_9236_().m_6815_(this.getMimickedEntityId());
		if (!(observed instanceof Ghast ghast) || !observed.m_6084_() || !this.isMimickingFlight()) {
			this.f_19804_.m_135381_(MIMIC_GHAST_CHARGING, false);
			this.mimicGhastChargeTicks = 0;
			this.mimicGhastCooldown = 0;
			return;
		}
		LivingEntity target = this.m_5448_();
		if (target == null || !target.m_6084_() || this.m_20280_(target) > 64.0D * 64.0D || !this.m_142582_(target)) {
			if (this.mimicGhastChargeTicks > 0)
				this.mimicGhastChargeTicks = Math.max(0, this.mimicGhastChargeTicks - 2);
			this.f_19804_.m_135381_(MIMIC_GHAST_CHARGING, this.mimicGhastChargeTicks >= 10);
			return;
		}
		this.m_21563_().m_24960_(target, 30.0F, 30.0F);
		if (this.mimicGhastCooldown > 0) {
			this.mimicGhastCooldown--;
			this.f_19804_.m_135381_(MIMIC_GHAST_CHARGING, false);
			return;
		}
		this.mimicGhastChargeTicks++;
		this.f_19804_.m_135381_(MIMIC_GHAST_CHARGING, this.mimicGhastChargeTicks >= 10);
		if (this.mimicGhastChargeTicks < 20)
			return;
		Vec3 start = this.m_146892_();
		// The fireball starts 1.9 blocks ahead of the eye along the aim direction and takes its
		// power argument from the observed ghast's m_32751_(). ATTACK_STARTED is stamped only when
		// a fireball is spawned, but charge and cooldown reset in either case.
		Vec3 direction = target.m_146892_().m_82546_(start).m_82541_();
		if (direction.m_82556_() > 1.0E-3D) {
			LargeFireball fireball = new LargeFireball(serverLevel, this, direction.f_82479_, direction.f_82480_, direction.f_82481_, ghast.m_32751_());
			fireball.m_6034_(start.f_82479_ + direction.f_82479_ * 1.9D, start.f_82480_ + direction.f_82480_ * 1.9D, start.f_82481_ + direction.f_82481_ * 1.9D);
			serverLevel.m_7967_(fireball);
			serverLevel.m_5898_(null, 1016, this.m_20183_(), 0);
			this.f_19804_.m_135381_(ATTACK_STARTED, this.f_19797_);
		}
		this.mimicGhastChargeTicks = 0;
		this.mimicGhastCooldown = 40;
		this.f_19804_.m_135381_(MIMIC_GHAST_CHARGING, false);
	}

	/**
	 * Appearance bookkeeping. targetScanCooldown paces the 8-tick target scan, and
	 * nextAppearanceIndex cycles through candidates in rotateAppearances. lastMorphSelectionTick
	 * and lastMorphedTargetId enforce the hold time before switching to a different target.
	 */
	private int shulkerTeleportCooldown = 0;
	private int targetScanCooldown = 0;
	private int nextAppearanceIndex = 0;
	private int lastMorphSelectionTick = -10000;
	private int lastMorphedTargetId = -1;

	public boolean isMimickingShulker() {
		return "minecraft:shulker".equals(this.getMimickedType());
	}

	/**
	 * Rejects null, self, dead entities or those with m_213877_() true, other void mimics, and
	 * players for whom m_7500_() or m_5833_() is true. It governs both whom the mimic targets and
	 * whom it copies.
	 */
	private boolean isValidEnemy(LivingEntity candidate) {
		return candidate != null && candidate != this && candidate.m_6084_() && !candidate.m_213877_() && !(candidate instanceof VoidMimicEntity)
				&& !(candidate instanceof Player player && (player.m_7500_() || player.m_5833_()));
	}

	private boolean hasElytraForPursuit() {
		if (this.isMimicElytraGliding())
			return true;
		Entity source = this.getMimickedEntityId() < 0 ? null : this.m_9236_().m_6815_(this.getMimickedEntityId());
		return source instanceof Player player && MimicElytraFlightController.hasUsableWings(player);
	}

	/**
	 * A target counts as worth chasing in the air when m_21255_() is true, when it is more than 5
	 * blocks above the mimic, or when it is off the ground with a motion m_165925_() above 0.15.
	 */
	private boolean elevatedOrFlyingTarget(LivingEntity candidate) {
		return candidate.m_21255_() || candidate.m_20186_() > this.m_20186_() + 5.0D || !candidate.m_20096_() && candidate.m_20184_().m_165925_() > 0.15D;
	}

	/**
	 * A valid current target is kept while closer than 64 blocks, or 96 if the mimic can glide and
	 * the target is elevated. Otherwise the mimic scans (box inflated by 96 with wings, else 32)
	 * for the nearest valid candidate within 48 blocks, or within 96 for elevated candidates when
	 * gliding is possible. A candidate must be in sight, unless it is the entity from m_21188_()
	 * or the copied player within 24 blocks. If nothing qualifies, the target becomes null.
	 */
	private void updateCombatTarget() {
		boolean wings = this.hasElytraForPursuit();
		LivingEntity current = this.m_5448_();
		if (this.isValidEnemy(current) && this.m_20280_(current) < (wings && this.elevatedOrFlyingTarget(current) ? 96.0D * 96.0D : 64.0D * 64.0D))
			return;
		LivingEntity replacement = null;
		double best = Double.MAX_VALUE;
		double scan = wings ? 96.0D : 32.0D;
		for (LivingEntity candidate : this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82400_(scan), this::isValidEnemy)) {
			double max = wings && this.elevatedOrFlyingTarget(candidate) ? 96.0D : 48.0D;
			double distance = this.m_20280_(candidate);
			if (distance > max * max || distance >= best)
				continue;
			// Unseen candidates count only if they hurt the mimic or are the copied player nearby.
			if (this.m_142582_(candidate) || (candidate == this.m_21188_()
					|| (candidate instanceof Player player && distance < 24.0D * 24.0D && this.getMimickedPlayer().equals(player.m_20148_().toString())))) {
				best = distance;
				replacement = candidate;
			}
		}
		this.m_6710_(replacement);
	}

	/**
	 * Tries up to 20 random spots within 8 blocks horizontally and 4 vertically. A spot must pass
	 * m_46805_, have a block below whose top face passes m_60783_, pass m_45756_ for the shifted
	 * box, and have a fluid state reporting m_76178_(). Success moves the mimic, shows particles
	 * at both ends, halts motion and sets an 80..139-tick cooldown. If all 20 tries fail, a
	 * 30-tick cooldown keeps the search from repeating on every call.
	 */
	private boolean teleportAsShulker() {
		if (!this.isMimickingShulker() || this.shulkerTeleportCooldown > 0 || !(this.m_9236_() instanceof ServerLevel serverLevel))
			return false;
		BlockPos origin = this.m_20183_();
		for (int i = 0; i < 20; i++) {
			BlockPos candidate = origin.m_7918_(this.f_19796_.m_188503_(17) - 8, this.f_19796_.m_188503_(9) - 4, this.f_19796_.m_188503_(17) - 8);
			if (!serverLevel.m_46805_(candidate) || !serverLevel.m_8055_(candidate.m_7495_()).m_60783_(serverLevel, candidate.m_7495_(), Direction.UP))
				continue;
			Vec3 destination = Vec3.m_82539_(candidate);
			AABB targetBox = this.m_20191_().m_82386_(destination.f_82479_ - this.m_20185_(), destination.f_82480_ - this.m_20186_(), destination.f_82481_ - this.m_20189_());
			if (serverLevel.m_45756_(this, targetBox) && serverLevel.m_6425_(candidate).m_76178_()) {
				serverLevel.m_8767_(ParticleTypes.f_123760_, this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5D, this.m_20189_(), 20, 0.35D, 0.5D, 0.35D, 0.1D);
				this.m_6021_(destination.f_82479_, destination.f_82480_, destination.f_82481_);
				this.m_20256_(Vec3.f_82478_);
				this.m_21573_().m_26573_();
				serverLevel.m_8767_(ParticleTypes.f_123760_, this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5D, this.m_20189_(), 20, 0.35D, 0.5D, 0.35D, 0.1D);
				this.shulkerTeleportCooldown = 80 + this.f_19796_.m_188503_(60);
				return true;
			}
		}
		this.shulkerTeleportCooldown = 30;
		return false;
	}

	/**
	 * Copying a shulker roots the mimic: flight is released, navigation and move control stop, and
	 * horizontal velocity is zeroed every tick while vertical motion stays. It turns to watch a
	 * valid enemy and, on every 35th tick, teleports when that enemy is farther than 20 blocks or
	 * out of sight.
	 */
	private void tickShulkerBehavior() {
		if (!this.isMimickingShulker())
			return;
		if (this.isMimickingFlight())
			this.releaseFlight();
		// A shulker stays in place: no pathing and no horizontal motion.
		this.m_21573_().m_26573_();
		this.m_21566_().m_6849_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0D);
		Vec3 delta = this.m_20184_();
		this.m_20334_(0.0D, delta.f_82480_, 0.0D);
		LivingEntity enemy = this.m_5448_();
		if (this.isValidEnemy(enemy)) {
			this.m_21563_().m_24960_(enemy, 35.0F, 35.0F);
			if (this.m_20280_(enemy) > 20.0D * 20.0D || !this.m_142582_(enemy)) {
				if (this.f_19797_ % 35 == 0)
					this.teleportAsShulker();
			}
		}
	}

	/**
	 * A shulker copy has a 32 % chance to teleport after each successful hit it takes, still
	 * limited by the teleport cooldown. The damage result passes through unchanged.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		boolean damaged = super.m_6469_(source, amount);
		if (damaged && !this.m_9236_().m_5776_() && this.isMimickingShulker() && this.f_19796_.m_188501_() < 0.32F)
			this.teleportAsShulker();
		return damaged;
	}

	private int learnedRangedCooldown = 0;

	/**
	 * Runs only while nothing is copied. Candidates within 22 blocks are sorted by entity id so
	 * the round-robin order stays stable between calls. A valid current target that is among them
	 * wins; otherwise nextAppearanceIndex picks the next candidate, and floorMod keeps the index
	 * in range even after the counter overflows. With 3 candidates and index 7, candidate 1 is
	 * chosen.
	 */
	private void rotateAppearances() {
		List<LivingEntity> visible = this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82400_(22.0D),
				entity -> entity != this && !(entity instanceof VoidMimicEntity) && entity.m_6084_() && !(entity instanceof Player player && (player.m_7500_() || player.m_5833_()))
						&& this.m_142582_(entity));
		visible.sort(Comparator.comparingInt(Entity::m_19879_));
		if (visible.isEmpty())
			return;
		LivingEntity combat = this.m_5448_();
		LivingEntity chosen = this.isValidEnemy(combat) && visible.contains(combat) ? combat
				: visible.get(Math.floorMod(this.nextAppearanceIndex++, visible.size()));
		this.selectAppearance(chosen);
	}

	/**
	 * Re-selecting the current source does nothing. Otherwise every helper and type timer is reset
	 * before anything is copied. Equipment is emptied before applyObservedAttack and
	 * VoidMimicCombatMemory.applyProfile run, so nothing from the old form remains unless those
	 * calls set it. Flight follows the new source: a flyer turns it on, and any other source
	 * releases flight, gliding included.
	 */
	private void selectAppearance(LivingEntity chosen) {
		if (!this.isValidEnemy(chosen))
			return;
		if (chosen.m_19879_() == this.getMimickedEntityId())
			return;
		this.lastMorphSelectionTick = this.f_19797_;
		this.lastMorphedTargetId = chosen.m_19879_();
		this.rememberAppearance(chosen);
		this.shulkerTeleportCooldown = 0;
		this.learnedRangedCooldown = 0;
		MimicElytraFlightController.reset(this);
		if (this.isMimicElytraGliding())
			this.releaseFlight();
		VoidMimicSkillRegistry.reset(this);
		this.setMimicShieldGuarding(false);
		MimicConsumableHandler.reset(this);
		MimicTacticalMovement.reset(this);
		VoidMimicLearning.reset(this);
		VoidMimicCombatMemory.resetPlayerWeaponState(this);
		this.pendingWardenTargetId = -1;
		this.wardenSonicCooldown = 0;
		this.f_19804_.m_135381_(WARDEN_SONIC_STARTED, -1000);
		this.pendingEvokerTargetId = -1;
		this.evokerSpellCooldown = 0;
		this.f_19804_.m_135381_(EVOKER_SPELL_STARTED, -1000);
		this.f_19804_.m_135381_(EVOKER_SPELL_TYPE, 0);
		for (EquipmentSlot slot : EquipmentSlot.values())
			this.m_8061_(slot, ItemStack.f_41583_);
		this.applyObservedAttack(chosen);
		VoidMimicCombatMemory.applyProfile(this, chosen);
		boolean canFly = this.hasFlightMovement(chosen);
		if (canFly) {
			this.observedFlightSourceId = chosen.m_19879_();
			this.f_19804_.m_135381_(MIMIC_FLIGHT, true);
		} else if (this.isMimickingFlight()) {
			this.releaseFlight();
		} else {
			this.observedFlightSourceId = -1;
		}
		VoidMimicLearning.observe(this, chosen);
	}

	/**
	 * Copies the source's current attack damage value as the mimic's base, using 3 when the source
	 * has none. Attack speed is copied with a floor of 0.1, or set to 4 when missing. These
	 * fallbacks equal the createAttributes defaults.
	 */
	private void applyObservedAttack(LivingEntity chosen) {
		AttributeInstance own = this.m_21051_(Attributes.f_22281_);
		if (own == null)
			return;
		AttributeInstance other = chosen.m_21051_(Attributes.f_22281_);
		double damage = other != null ? other.m_22135_() : 3.0D;
		own.m_22100_(Math.max(0.0D, damage));
		AttributeInstance ownSpeed = this.m_21051_(Attributes.f_22283_);
		AttributeInstance targetSpeed = chosen.m_21051_(Attributes.f_22283_);
		if (ownSpeed != null)
			ownSpeed.m_22100_(targetSpeed != null ? Math.max(0.1D, targetSpeed.m_22135_()) : 4.0D);
	}

	/**
	 * The order of steps matters. Before the inherited step, the server drops a dead source or
	 * invalid flight and asks MimicConsumableHandler whether an item is being used. After it, on
	 * the server only, come boat, water, and elytra or copied flight, then tactical movement, then
	 * ghast, warden and evoker behavior. Next come skills, equipment choice and weapon actions
	 * when nothing is busy, then the hammer spin, facing, sounds before delayed hammer damage,
	 * learned ranged attacks, shulker behavior, the target scan, appearance rotation and the
	 * creeper fuse.
	 */
	@Override
	public void m_8107_() {
		if (!this.m_9236_().m_5776_()) {
			this.resetDeadMimicSource();
			this.validateFlightSource();
		}
		boolean consuming = !this.m_9236_().m_5776_() && MimicConsumableHandler.tick(this);
		super.m_8107_();
		if (this.m_9236_().m_5776_())
			return;
		MimicBoatTrapHandler.tick(this);
		MimicAquaticMovement.tick(this);
		boolean managingElytra = MimicElytraFlightController.tick(this);
		if (!managingElytra)
			this.tickFlightMovement();
		boolean tacticalBusy = MimicTacticalMovement.tick(this);
		this.tickMimicGhastAttack();
		this.tickWardenSonic();
		this.tickEvokerSpell();
		this.tickEvokerMovement();
		if (!consuming && !tacticalBusy && !this.isHammerSpinning() && !this.hasNativeWeaponAction()
				&& !MimicWeaponActionController.busy(this) && this.f_19797_ >= this.hammerAttackLockUntil)
			VoidMimicSkillRegistry.tick(this);
		if (!consuming && !tacticalBusy && this.getMimickedEntityId() >= 0 && !this.isHammerSpinning() && !this.hasNativeWeaponAction()
				&& !MimicWeaponActionController.busy(this) && this.pendingHammerVictim < 0
				&& this.f_19797_ >= this.hammerAttackLockUntil)
			VoidMimicLearning.chooseEquipment(this);
		if (!consuming && !tacticalBusy)
			MimicWeaponActionController.tick(this);
		// Resets the published action key and start tick to their idle values once no registered
		// action is running.
		if (!MimicWeaponActionController.busy(this) && !this.f_19804_.m_135370_(REGISTERED_ACTION).isEmpty()) {
			this.f_19804_.m_135381_(REGISTERED_ACTION, "");
			this.f_19804_.m_135381_(REGISTERED_ACTION_START, -1);
		}
		this.tickMimicHammerSpin();
		// Facing is skipped while the MangoMimicDodgeActive flag is set, a whirlwind axe is
		// active, a spin runs or the mimic flies. During a native or registered action, or within
		// 30 ticks of ATTACK_STARTED, all three yaw setters snap straight to the bearing.
		if (!this.getPersistentData().m_128471_("MangoMimicDodgeActive") && !MobWhirlwindAxeHandler.isActive(this) && !this.isHammerSpinning()) {
			LivingEntity face = this.m_5448_();
			if (face != null && face.m_6084_() && !this.isMimickingFlight()) {
				this.m_21563_().m_24960_(face, 90.0F, 60.0F);
				double dx = face.m_20185_() - this.m_20185_(), dz = face.m_20189_() - this.m_20189_();
				if (dx * dx + dz * dz > 0.01D) {
					float yaw = (float) (Mth.m_14136_(dz, dx) * 180.0D / Math.PI) - 90.0F;
					// Snap to face the target while an attack is in progress.
					if (this.hasNativeWeaponAction() || MimicWeaponActionController.busy(this) || this.f_19797_ - this.getAttackStarted() < 30) {
						this.m_146922_(yaw);
						this.m_5616_(yaw);
						this.m_5618_(yaw);
					}
				}
			}
		}
		this.tickHammerSwingSound();
		this.tickMimicBladeSound();
		this.tickPendingHammerDamage();
		this.tickSpinSmash();
		if (this.learnedRangedCooldown > 0)
			this.learnedRangedCooldown--;
		// Learned ranged attacks fire only when every busy check passes, the target is visible and
		// between 3 and 48 blocks away, and the copy is not a ghast, which has its own fireball
		// logic. If VoidMimicCombatMemory.fireObservedProjectile returns zero or less, the
		// cooldown stays 0 and the attack is tried again next tick.
		if (!consuming && !tacticalBusy && this.learnedRangedCooldown <= 0 && !this.isHammerSpinning() && !this.hasNativeWeaponAction()
				&& !MimicWeaponActionController.busy(this) && this.f_19797_ >= this.hammerAttackLockUntil && !this.getMimickedType().equals("minecraft:ghast")) {
			LivingEntity combatTarget = this.m_5448_();
			if (combatTarget != null && combatTarget.m_6084_() && this.m_20280_(combatTarget) > 3.0D * 3.0D
					&& this.m_20280_(combatTarget) < 48.0D * 48.0D && this.m_142582_(combatTarget)) {
				int delay = VoidMimicCombatMemory.fireObservedProjectile(this, combatTarget);
				if (delay > 0)
					this.learnedRangedCooldown = delay;
			}
		}
		if (this.shulkerTeleportCooldown > 0)
			this.shulkerTeleportCooldown--;
		this.tickShulkerBehavior();
		// Every 8 ticks the target is refreshed, and the appearance may switch to that target.
		// This happens at once when nothing is copied or the source is dead. Otherwise the target
		// must differ from the last morph, and at least 240 ticks must have passed: after copying
		// A at tick 1000, a switch to B is allowed from tick 1240.
		// VoidMimicLearning.observeActions runs for every visible valid target at each scan.
		if (--this.targetScanCooldown <= 0) {
			this.targetScanCooldown = 8;
			this.updateCombatTarget();
			LivingEntity observed = this.m_5448_();
			if (this.isValidEnemy(observed) && this.m_142582_(observed)) {
				Entity previous = this.getMimickedEntityId() < 0 ? null : this.m_9236_().m_6815_(this.getMimickedEntityId());
				boolean previousDead = !(previous instanceof LivingEntity old) || !old.m_6084_();
				if (this.getMimickedEntityId() < 0 || previousDead
						|| (observed.m_19879_() != this.lastMorphedTargetId && this.f_19797_ - this.lastMorphSelectionTick >= MORPH_HOLD_TICKS))
					this.selectAppearance(observed);
				VoidMimicLearning.observeActions(this, observed);
			}
		}
		// While nothing is copied, rotateAppearances runs on ticks divisible by 12.
		if (this.getMimickedEntityId() < 0 && this.f_19797_ % 12 == 0)
			this.rotateAppearances();
		this.tickCreeperBehavior();
	}

	/**
	 * Ignores the packet contents and builds the mimic from the registered VOID_MIMIC type.
	 */
	public VoidMimicEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.VOID_MIMIC.get(), world);
	}

	public VoidMimicEntity(EntityType<VoidMimicEntity> type, Level world) {
		super(type, world);
		m_274367_(0.6f);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Melee is the highest-priority movement goal, with custom cadence and reach. Strolling runs
	 * only when idle, and looking and floating come after. Targets come from HurtByTargetGoal plus
	 * the scan in m_8107_.
	 */
	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.04D, true) {
			private int playerComboHits = 0;
			private int playerComboTarget = -1;
			private int playerComboExpireTick = -1;
			private int playerComboLength = 3;

			// Stopping the goal forgets the current burst, so the next engagement starts a fresh
			// combo.
			@Override
			public void m_8041_() {
				super.m_8041_();
				this.playerComboHits = 0;
				this.playerComboTarget = -1;
				this.playerComboExpireTick = -1;
			}

			// The goal stays off while a consumable, tactical move, glide, elytra launch, spin or
			// dodge is active, and for shulker, creeper and evoker copies, which fight through
			// their own logic. A visible enemy already in reach starts it immediately, even if the
			// inherited check would refuse.
			@Override
			public boolean m_8036_() {
				if (MimicConsumableHandler.isConsuming(VoidMimicEntity.this) || MimicTacticalMovement.isBusy(VoidMimicEntity.this) || VoidMimicEntity.this.isMimicElytraGliding()
						|| MimicElytraFlightController.isLaunching(VoidMimicEntity.this) || VoidMimicEntity.this.isHammerSpinning() || VoidMimicEntity.this.getPersistentData().m_128471_("MangoMimicDodgeActive"))
					return false;
				if (VoidMimicEntity.this.isMimickingShulker() || VoidMimicEntity.this.isMimickingCreeper()
						|| "minecraft:evoker".equals(VoidMimicEntity.this.getMimickedType()))
					return false;
				LivingEntity enemy = VoidMimicEntity.this.m_5448_();
				if (enemy != null && enemy.m_6084_() && VoidMimicEntity.this.m_142582_(enemy)) {
					double reach = VoidMimicEntity.this.getMimicMeleeReach(enemy);
					if (VoidMimicEntity.this.m_20280_(enemy) <= reach * reach)
						return true;
				}
				return super.m_8036_();
			}

			// Repeats every blocker from the start check, so entering any of those states
			// mid-fight stops the goal.
			@Override
			public boolean m_8045_() {
				return !MimicConsumableHandler.isConsuming(VoidMimicEntity.this) && !MimicTacticalMovement.isBusy(VoidMimicEntity.this) && !VoidMimicEntity.this.isMimicElytraGliding()
						&& !MimicElytraFlightController.isLaunching(VoidMimicEntity.this) && !VoidMimicEntity.this.isHammerSpinning() && !VoidMimicEntity.this.getPersistentData().m_128471_("MangoMimicDodgeActive")
						&& !VoidMimicEntity.this.isMimickingShulker() && !VoidMimicEntity.this.isMimickingCreeper() && !"minecraft:evoker".equals(VoidMimicEntity.this.getMimickedType()) && super.m_8045_();
			}

			// Delay before the next swing. The base scales with attack speed: ratio = speed / 4
			// (at least 0.2), and interval = round(20 / ratio) clamped to 3..40. Speed 4 gives 20
			// ticks, 8 gives 10, and 1.6 gives 40 after the clamp. Hammer holders always wait 26
			// ticks, and non-player copies use the base.
			@Override
			protected int m_25566_() {
				AttributeInstance sourceAttackSpeed = VoidMimicEntity.this.m_21051_(Attributes.f_22283_);
				double ratio = sourceAttackSpeed == null ? 1.0D : Math.max(0.2D, sourceAttackSpeed.m_22135_() / 4.0D);
				int normalInterval = Math.max(3, Math.min(40, (int) Math.round(20.0D / ratio)));
				if (VoidMimicEntity.this.holdingHammer())
					return 26;
				if (!"minecraft:player".equals(VoidMimicEntity.this.getMimickedType()))
					return normalInterval;
				LivingEntity currentTarget = VoidMimicEntity.this.m_5448_();
				if (currentTarget == null || !currentTarget.m_6084_()) {
					this.playerComboHits = 0;
					this.playerComboTarget = -1;
					return normalInterval;
				}
				// Player mimics attack in quick bursts of 2-4 hits with a pause after each burst.
				int targetId = currentTarget.m_19879_();
				if (this.playerComboTarget != targetId || VoidMimicEntity.this.f_19797_ > this.playerComboExpireTick) {
					this.playerComboTarget = targetId;
					this.playerComboHits = 0;
					this.playerComboLength = 2 + VoidMimicEntity.this.m_217043_().m_188503_(3);
				}
				this.playerComboExpireTick = VoidMimicEntity.this.f_19797_ + 65;
				++this.playerComboHits;
				if (this.playerComboHits >= this.playerComboLength) {
					this.playerComboHits = 0;
					this.playerComboLength = 2 + VoidMimicEntity.this.m_217043_().m_188503_(3);
					return Math.min(normalInterval, 11 + VoidMimicEntity.this.m_217043_().m_188503_(5));
				}
				return Math.max(4, Math.min(normalInterval, 6 + VoidMimicEntity.this.m_217043_().m_188503_(3)));
			}

			// Uses the same clamped reach as m_7327_, squared to match the squared distances it is
			// compared with.
			@Override
			protected double m_6639_(LivingEntity entity) {
				double reach = VoidMimicEntity.this.getMimicMeleeReach(entity);
				return reach * reach;
			}
		});
		// Wanders at speed 0.8 only with no target, and only while not flying, launching or rooted
		// as a shulker.
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 0.8d) {
			@Override
			public boolean m_8036_() {
				return !VoidMimicEntity.this.isMimickingFlight() && !MimicElytraFlightController.isLaunching(VoidMimicEntity.this) && !VoidMimicEntity.this.isMimickingShulker() && VoidMimicEntity.this.m_5448_() == null
						&& super.m_8036_();
			}

			@Override
			public boolean m_8045_() {
				return !VoidMimicEntity.this.isMimickingFlight() && !MimicElytraFlightController.isLaunching(VoidMimicEntity.this) && !VoidMimicEntity.this.isMimickingShulker() && VoidMimicEntity.this.m_5448_() == null
						&& super.m_8045_();
			}
		});
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(5, new FloatGoal(this));
	}

	/**
	 * An empty override, so nothing runs here for this mob.
	 */
	@Override
	protected void m_5907_() {
	}

	/**
	 * An empty override; the source, looting and killedByPlayer arguments have no effect.
	 */
	@Override
	protected void m_7472_(DamageSource source, int looting, boolean killedByPlayer) {
	}

	@Override
	protected void m_7625_(DamageSource source, boolean killedByPlayer) {
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/**
	 * Returns false for every distance.
	 */
	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	/**
	 * A fixed -0.35, whatever the mimic's size or pose.
	 */
	@Override
	public double m_6049_() {
		return -0.35D;
	}

	/**
	 * Hurt and death sounds are looked up through ForgeRegistries on each call, by id in the
	 * default namespace.
	 */
	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	/**
	 * Empty; calling it has no effect.
	 */
	public static void init() {
	}

	/**
	 * The attack values 3 on f_22281_ and 4 on f_22283_ are the same fallbacks that
	 * applyObservedAttack and resetDeadMimicSource use, and 0.23 is the movement base that flight
	 * steering scales.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.23);
		builder = builder.m_22268_(Attributes.f_22276_, 200);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22283_, 4);
		builder = builder.m_22268_(Attributes.f_22277_, 48);
		return builder;
	}
}
