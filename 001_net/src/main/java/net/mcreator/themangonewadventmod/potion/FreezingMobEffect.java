/*
 * Defines an effect that holds an entity frozen. Its state is kept in the entity's persistent NBT
 * so it can be undone. On the server the tick hook calls beginFreezing every tick. The first call
 * sets FROZEN, saves the prior m_20068_() value, takes a level-2 AI lock for a Mob and plays
 * freeze sounds, while later calls only reapply suppressActions. When the modifiers are removed,
 * restore releases the lock and writes the saved value back, and a real end, not a refresh, adds
 * thaw sounds and FROSTBITE_DAMAGE.
 */
package net.mcreator.themangonewadventmod.potion;

import net.mcreator.themangonewadventmod.util.StatusAiLockUtil;
import net.mcreator.themangonewadventmod.utils.CryoFrozenDataAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class FreezingMobEffect extends MobEffect {
	/**
	 * These keys live in getPersistentData(). FROZEN stays set from the first beginFreezing until
	 * restore, and restore removes all three keys.
	 */
	private static final String FROZEN = "themangonewadventmod_FreezingFrozen";
	private static final String OLD_NO_GRAVITY = "themangonewadventmod_FreezingOldNoGravity";
	private static final String THAW_PROGRESS = "themangonewadventmod_FreezingThawProgress";
	/**
	 * Dealt once, from m_269109_(), when a freeze ends while the entity is still alive and no
	 * FreezingMobEffect remains.
	 */
	private static final float FROSTBITE_DAMAGE = 5.0F;

	public FreezingMobEffect() {
		super(MobEffectCategory.NEUTRAL, -11229480);
		// -1.0 with MULTIPLY_TOTAL scales f_22279_ by 1 + (-1.0) = 0 at amplifier 0.
		m_19472_(Attributes.f_22279_, "15c1e496-1732-4fa9-b4bb-fc8818c39c71", -1.0, AttributeModifier.Operation.MULTIPLY_TOTAL);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}

	/**
	 * Runs on the server only. Each tick after the first falls into the else branch of
	 * beginFreezing.
	 */
	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		if (!entity.m_9236_().f_46443_)
			beginFreezing(entity);
	}

	/**
	 * The FROZEN check makes the setup, the sounds and the OLD_NO_GRAVITY capture happen once, so
	 * a second call cannot overwrite the first saved value.
	 */
	public static void beginFreezing(LivingEntity entity) {
		if (entity.m_9236_().f_46443_)
			return;
		CompoundTag nbt = entity.getPersistentData();
		if (!nbt.m_128471_(FROZEN)) {
			nbt.m_128379_(FROZEN, true);
			// Captured before the m_20242_(false) call below, and restore later passes this key's
			// value back to m_20242_.
			nbt.m_128379_(OLD_NO_GRAVITY, entity.m_20068_());
			if (entity instanceof Mob mob)
				StatusAiLockUtil.acquire(mob, 2);
			entity.m_5810_();
			entity.m_6858_(false);
			entity.m_20242_(false);
			entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12644_, SoundSource.NEUTRAL, 0.55F, 1.55F);
			entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_144205_, SoundSource.NEUTRAL, 1.0F, 0.75F);
			entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11986_, SoundSource.NEUTRAL, 0.8F, 0.65F);
		} else {
			suppressActions(entity);
		}
	}

	/**
	 * Clears horizontal velocity and keeps only a downward vertical part. An entity moving up at
	 * 0.4 stops, while one moving at -0.3 keeps that. On the server it also reapplies
	 * suppressActions.
	 */
	public static void lockMovement(LivingEntity entity) {
		Vec3 vel = entity.m_20184_();
		entity.m_20334_(0.0D, Math.min(vel.f_82480_, 0.0D), 0.0D);
		entity.m_6858_(false);
		entity.m_20242_(false);
		entity.m_5810_();
		if (!entity.m_9236_().f_46443_)
			suppressActions(entity);
	}

	private static void suppressActions(LivingEntity entity) {
		entity.m_5810_();
		entity.m_6858_(false);
		if (entity instanceof Mob mob)
			StatusAiLockUtil.acquire(mob, 2);
	}

	/**
	 * On the client it first checks the themangonewadventmod$isCryoFrozenSynced() flag. Otherwise
	 * it scans the active effects for any FreezingMobEffect instance, subclasses included.
	 */
	public static boolean isFreezing(LivingEntity entity) {
		if (entity.m_9236_().f_46443_ && entity instanceof CryoFrozenDataAccess access && access.themangonewadventmod$isCryoFrozenSynced())
			return true;
		for (MobEffectInstance instance : entity.m_21220_())
			if (instance.m_19544_() instanceof FreezingMobEffect)
				return true;
		return false;
	}

	/**
	 * Returns the first matching effect from m_21220_(), or null when none is active.
	 */
	public static MobEffect getFreezingEffect(LivingEntity entity) {
		for (MobEffectInstance instance : entity.m_21220_())
			if (instance.m_19544_() instanceof FreezingMobEffect)
				return instance.m_19544_();
		return null;
	}

	/**
	 * FROZEN must be read before restore clears it. restore runs on every removal, but the sounds
	 * and damage need wasFrozen, an entity that passes m_6084_(), and isFreezing false.
	 */
	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		if (entity.m_9236_().f_46443_)
			return;
		boolean wasFrozen = entity.getPersistentData().m_128471_(FROZEN);
		restore(entity);
		// A refresh runs this hook while the effect is still on: no thaw sounds or damage then.
		if (wasFrozen && entity.m_6084_() && !isFreezing(entity)) {
			entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_144205_, SoundSource.NEUTRAL, 1.0F, 0.85F);
			entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11983_, SoundSource.NEUTRAL, 0.7F, 1.25F);
			entity.m_6469_(entity.m_269291_().m_269109_(), FROSTBITE_DAMAGE);
		}
	}

	/**
	 * Returns at once unless FROZEN is set, so a second call, or a call for an entity that never
	 * froze, changes nothing. It also zeroes velocity with Vec3.f_82478_.
	 */
	public static void restore(LivingEntity entity) {
		CompoundTag nbt = entity.getPersistentData();
		if (!nbt.m_128471_(FROZEN))
			return;
		if (entity instanceof Mob mob)
			StatusAiLockUtil.release(mob, 2);
		entity.m_20242_(nbt.m_128471_(OLD_NO_GRAVITY));
		entity.m_20256_(Vec3.f_82478_);
		nbt.m_128473_(FROZEN);
		nbt.m_128473_(OLD_NO_GRAVITY);
		nbt.m_128473_(THAW_PROGRESS);
	}
}
