/*
 * Runs at most one timed weapon action per actor. start checks the cooldown, that the held stack
 * still offers the action, and the target and range, then stores a Running entry and fires begin.
 * Each later tick call replays the due events, turns a Mob toward its target and, once the
 * duration is reached, clears the entry, sets the cooldown and fires finish. Both maps are static
 * and weakly keyed by actor, and all public methods lock the class.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

/** Handles one active weapon action per actor, firing its events by elapsed tick. */
public final class MimicWeaponActionController {
	/**
	 * Progress of one actor's action; the target is kept as an id and looked up again on every
	 * tick.
	 */
	private static final class Running {
		final MimicWeaponAction definition;
		final ItemStack weapon;
		final int targetId;
		final int beganAt;
		/**
		 * Last elapsed tick whose events have run; starting at -1 means tick 0 is still due on the
		 * first call.
		 */
		int lastProcessed = -1;

		Running(MimicWeaponAction definition, ItemStack weapon, LivingEntity target, int beganAt) {
			this.definition = definition;
			this.weapon = weapon.m_41777_();
			this.targetId = target == null ? -1 : target.m_19879_();
			this.beganAt = beganAt;
		}
	}

	private static final Map<LivingEntity, Running> ACTIVE = new WeakHashMap<>();
	private static final Map<LivingEntity, Map<String, Integer>> COOLDOWNS = new WeakHashMap<>();

	private MimicWeaponActionController() {}

	public static synchronized boolean busy(LivingEntity actor) {
		return ACTIVE.containsKey(actor);
	}

	public static synchronized String actionId(LivingEntity actor) {
		Running running = ACTIVE.get(actor);
		return running == null ? "" : running.definition.id;
	}

	public static synchronized int startedAt(LivingEntity actor) {
		Running running = ACTIVE.get(actor);
		return running == null ? -1 : running.beganAt;
	}

	public static synchronized boolean start(LivingEntity actor, LivingEntity target, MimicWeaponAction action) {
		if (actor.m_9236_().f_46443_ || !actor.m_6084_() || busy(actor) || !action.condition.test(actor))
			return false;
		// The cooldown map stores the tick at which an action may next start; a missing entry
		// means 0, so the action is ready at once.
		int next = COOLDOWNS.computeIfAbsent(actor, value -> new HashMap<>()).getOrDefault(action.id, 0);
		if (actor.f_19797_ < next)
			return false;
		ItemStack held = actor.m_21120_(action.hand);
		// Asks the registry again, so only an action the held stack offers right now, matched by
		// both id and animation, can start.
		boolean validAction = !held.m_41619_() && MimicWeaponActionRegistry.find(held, actor).stream()
				.anyMatch(candidate -> candidate.id.equals(action.id) && candidate.animation.equals(action.animation));
		if (!validAction)
			return false;
		if (target == null || !target.m_6084_() || !actor.m_142582_(target))
			return false;
		double dx = actor.m_20185_() - target.m_20185_();
		double dz = actor.m_20189_() - target.m_20189_();
		// 12.25 is 3.5 squared, so the target must be within 3.5 on the dx/dz plane.
		if (dx * dx + dz * dz > 12.25D)
			return false;
		Running running = new Running(action, held, target, actor.f_19797_);
		ACTIVE.put(actor, running);
		action.begin.execute(actor, target, running.weapon);
		return true;
	}

	public static synchronized void tick(LivingEntity actor) {
		if (actor.m_9236_().f_46443_)
			return;
		Running running = ACTIVE.get(actor);
		if (running == null)
			return;
		// If either check fails, the action is dropped silently, with no finish callback and no
		// cooldown.
		if (!actor.m_6084_() || actor.m_21120_(running.definition.hand).m_41720_() != running.weapon.m_41720_()) {
			ACTIVE.remove(actor);
			return;
		}
		LivingEntity target = actor.m_9236_().m_6815_(running.targetId) instanceof LivingEntity living ? living : null;
		if (target != null && target.m_6084_() && actor instanceof Mob mob) {
			mob.m_21563_().m_24960_(target, 90.0F, 90.0F);
			// Angle to the target, turned from radians to degrees and offset by -90, then applied
			// through the three calls below.
			float yaw = (float) (Mth.m_14136_(target.m_20189_() - actor.m_20189_(), target.m_20185_() - actor.m_20185_()) * (180F / Math.PI)) - 90.0F;
			mob.m_146922_(yaw);
			mob.m_5616_(yaw);
			mob.m_5618_(yaw);
		}
		int elapsed = actor.f_19797_ - running.beganAt;
		// Catches up on skipped ticks: with lastProcessed 2 and elapsed 5, events at ticks 3, 4
		// and 5 all fire; events past the duration never fire.
		for (int tick = running.lastProcessed + 1; tick <= Math.min(elapsed, running.definition.duration); tick++) {
			for (MimicWeaponAction.Event event : running.definition.events)
				if (event.tick() == tick)
					event.moment().execute(actor, target, running.weapon);
		}
		running.lastProcessed = elapsed;
		if (elapsed >= running.definition.duration) {
			ACTIVE.remove(actor);
			// The cooldown is counted from the finishing tick, not from beganAt.
			COOLDOWNS.computeIfAbsent(actor, value -> new HashMap<>())
					.put(running.definition.id, actor.f_19797_ + running.definition.cooldown);
			running.definition.finish.execute(actor, target, running.weapon);
		}
	}

	/**
	 * Like a dropped action, this skips finish and leaves the cooldown untouched.
	 */
	public static synchronized void cancel(LivingEntity actor) {
		ACTIVE.remove(actor);
	}

	public static synchronized boolean canStart(LivingEntity actor, MimicWeaponAction action) {
		return !busy(actor)
				&& actor.f_19797_ >= COOLDOWNS.getOrDefault(actor, Map.of()).getOrDefault(action.id, 0);
	}
}
