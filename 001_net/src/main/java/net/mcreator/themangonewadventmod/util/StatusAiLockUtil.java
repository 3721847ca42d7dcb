/*
 * Lets several status effects share one AI freeze on a mob, keeping all state in the mob's
 * persistent data. Each owner is one bit in the lock mask: acquire sets a bit, release clears one,
 * and sync replaces the whole mask. The first lock records a baseline of the no-AI flag, the
 * aggressive flag and a living target. enforce then stops the mob, and restoreValues puts the
 * baseline back once no bits remain. Every public method returns at once on a client-side level.
 */
package net.mcreator.themangonewadventmod.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public final class StatusAiLockUtil {
	/**
	 * Owners are separate bits so that OR and AND-NOT can combine them; any new owner needs an
	 * unused power of two, such as 4.
	 */
	public static final int OWNER_MIDAS = 1;
	public static final int OWNER_FREEZING = 2;

	private static final String LOCK_MASK = "themangonewadventmod_StatusAiLockMask";
	private static final String BASELINE_SAVED = "themangonewadventmod_StatusAiBaselineSaved";
	private static final String OLD_NO_AI = "themangonewadventmod_StatusAiOldNoAI";
	private static final String OLD_AGGRESSIVE = "themangonewadventmod_StatusAiOldAggressive";
	private static final String OLD_TARGET = "themangonewadventmod_StatusAiOldTarget";
	private static final String RESTORE_TICKS = "themangonewadventmod_StatusAiRestoreTicks";

	private StatusAiLockUtil() {
	}

	public static void acquire(Mob mob, int owner) {
		if (mob.m_9236_().f_46443_) {
			return;
		}
		// The baseline is captured before the bit is set and is saved only once, so a second
		// owner's acquire cannot overwrite it with values that are already frozen.
		captureBaseline(mob);
		CompoundTag data = mob.getPersistentData();
		int mask = data.m_128451_(LOCK_MASK);
		data.m_128405_(LOCK_MASK, mask | owner);
		data.m_128405_(RESTORE_TICKS, 0);
		enforce(mob);
	}

	public static void release(Mob mob, int owner) {
		if (mob.m_9236_().f_46443_) {
			return;
		}
		CompoundTag data = mob.getPersistentData();
		int mask = data.m_128451_(LOCK_MASK);
		// For example, with a mask of 3, releasing OWNER_MIDAS leaves 2 and the mob stays frozen;
		// releasing OWNER_FREEZING next leaves 0 and triggers a restore.
		int newMask = mask & ~owner;
		data.m_128405_(LOCK_MASK, newMask);
		data.m_128405_(RESTORE_TICKS, 0);
		if (newMask != 0) {
			enforce(mob);
			return;
		}
		restoreValues(mob);
	}

	public static void sync(Mob mob, int desiredMask) {
		if (mob.m_9236_().f_46443_) {
			return;
		}
		CompoundTag data = mob.getPersistentData();
		if (desiredMask != 0) {
			captureBaseline(mob);
			data.m_128405_(LOCK_MASK, desiredMask);
			data.m_128405_(RESTORE_TICKS, 0);
			enforce(mob);
			return;
		}
		// With no saved baseline there is nothing to restore, so only the mask and counter keys
		// are removed.
		if (!data.m_128471_(BASELINE_SAVED)) {
			data.m_128473_(LOCK_MASK);
			data.m_128473_(RESTORE_TICKS);
			return;
		}
		data.m_128405_(LOCK_MASK, 0);
		restoreValues(mob);
		// keep restoring for a few syncs before dropping the saved baseline
		int restoreTicks = data.m_128451_(RESTORE_TICKS) + 1;
		data.m_128405_(RESTORE_TICKS, restoreTicks);
		// Three zero syncs in a row clear the baseline; any acquire, release or nonzero sync in
		// between resets the counter to 0.
		if (restoreTicks >= 3) {
			clearBaseline(mob);
		}
	}

	/**
	 * This saves nothing itself, so if it runs before any baseline exists the prior values are
	 * never recorded for restoreValues.
	 */
	public static void enforce(Mob mob) {
		if (mob.m_9236_().f_46443_) {
			return;
		}
		mob.m_21573_().m_26573_();
		mob.m_5810_();
		mob.m_21561_(false);
		mob.m_6710_(null);
		mob.m_21557_(true);
	}

	private static void captureBaseline(Mob mob) {
		CompoundTag data = mob.getPersistentData();
		// The early return keeps the first recorded state, which is the state from before any
		// lock.
		if (data.m_128471_(BASELINE_SAVED)) {
			return;
		}
		data.m_128379_(BASELINE_SAVED, true);
		data.m_128379_(OLD_NO_AI, mob.m_21525_());
		data.m_128379_(OLD_AGGRESSIVE, mob.m_5912_());
		LivingEntity target = mob.m_5448_();
		// Only a living target is stored, and it is stored by UUID; otherwise any stale stored
		// target is removed.
		if (target != null && target.m_6084_()) {
			data.m_128362_(OLD_TARGET, target.m_20148_());
		} else {
			data.m_128473_(OLD_TARGET);
		}
	}

	private static void restoreValues(Mob mob) {
		CompoundTag data = mob.getPersistentData();
		if (!data.m_128471_(BASELINE_SAVED)) {
			return;
		}
		boolean oldNoAi = data.m_128471_(OLD_NO_AI);
		boolean oldAggressive = data.m_128471_(OLD_AGGRESSIVE);
		mob.m_21557_(oldNoAi);
		mob.m_21561_(oldAggressive);
		// The target is cleared first, so if the stored entity is gone or dead the mob ends up
		// with no target.
		mob.m_6710_(null);
		if (data.m_128403_(OLD_TARGET) && mob.m_9236_() instanceof ServerLevel serverLevel) {
			Entity entity = serverLevel.m_8791_(data.m_128342_(OLD_TARGET));
			if (entity instanceof LivingEntity target && target.m_6084_()) {
				mob.m_6710_(target);
			}
		}
	}

	private static void clearBaseline(Mob mob) {
		CompoundTag data = mob.getPersistentData();
		data.m_128473_(LOCK_MASK);
		data.m_128473_(BASELINE_SAVED);
		data.m_128473_(OLD_NO_AI);
		data.m_128473_(OLD_AGGRESSIVE);
		data.m_128473_(OLD_TARGET);
		data.m_128473_(RESTORE_TICKS);
	}
}
