package net.mcreator.themangonewadventmod.entity.voidmimic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * One weapon action for a VoidMimic: an animation with callbacks at specific ticks.
 * Instances are immutable and created through {@link Builder}.
 */
public final class MimicWeaponAction {
	/** Callback run at one point of the action. */
	@FunctionalInterface
	public interface Moment {
		/**
		 * target is the foe and weapon the stack used for the action.
		 */
		void execute(LivingEntity mimic, LivingEntity target, ItemStack weapon);
	}

	/** A callback scheduled at a specific tick within the action. */
	public record Event(int tick, Moment moment) {
		/**
		 * Tick 0 is allowed; an event at the final tick is checked against duration later.
		 */
		public Event {
			if (tick < 0)
				throw new IllegalArgumentException("negative action tick");
			Objects.requireNonNull(moment);
		}
	}

	public final String id;
	/** Animation name played for this action. */
	public final String animation;
	/** Total length in ticks; every event tick must fit inside it. */
	public final int duration;
	/** Cooldown in ticks, never negative. */
	public final int cooldown;
	/** Which hand carries the weapon. */
	public final InteractionHand hand;
	/**
	 * Unmodifiable copy in insertion order. Ticks may repeat or be unordered, but none exceeds
	 * duration, though one may equal it.
	 */
	public final List<Event> events;
	/** Extra start requirement for the action. */
	public final Predicate<LivingEntity> condition;
	/** Callback run when the action begins. */
	public final Moment begin;
	/** Callback run when the action finishes. */
	public final Moment finish;

	private MimicWeaponAction(Builder builder) {
		this.id = builder.id;
		this.animation = builder.animation;
		this.duration = builder.duration;
		this.cooldown = builder.cooldown;
		this.hand = builder.hand;
		this.condition = builder.condition;
		this.begin = builder.begin;
		this.finish = builder.finish;
		// Throws after the fields are copied, so a bad event leaves no action built.
		for (Event event : builder.events)
			if (event.tick() > duration)
				throw new IllegalArgumentException("event beyond duration: " + id);
		this.events = Collections.unmodifiableList(new ArrayList<>(builder.events));
	}

	public static Builder build(String id, String animation, int duration) {
		return new Builder(id, animation, duration);
	}

	public static final class Builder {
		private final String id;
		private final String animation;
		private final int duration;
		private int cooldown;
		private InteractionHand hand = InteractionHand.MAIN_HAND;
		/**
		 * Defaults: always allowed, with no-op callbacks.
		 */
		private Predicate<LivingEntity> condition = e -> true;
		private Moment begin = (m, g, w) -> {
		};
		private Moment finish = (m, g, w) -> {
		};
		private final List<Event> events = new ArrayList<>();

		private Builder(String id, String animation, int duration) {
			this.id = Objects.requireNonNull(id);
			this.animation = Objects.requireNonNull(animation);
			// Duration must be at least 1. A negative cooldown is clamped to 0.
			if (duration < 1)
				throw new IllegalArgumentException("duration must be positive");
			this.duration = duration;
		}

		public Builder cooldown(int ticks) {
			this.cooldown = Math.max(0, ticks);
			return this;
		}

		public Builder hand(InteractionHand hand) {
			this.hand = Objects.requireNonNull(hand);
			return this;
		}

		public Builder condition(Predicate<LivingEntity> condition) {
			this.condition = Objects.requireNonNull(condition);
			return this;
		}

		public Builder onBegin(Moment begin) {
			this.begin = Objects.requireNonNull(begin);
			return this;
		}

		public Builder onFinish(Moment finish) {
			this.finish = Objects.requireNonNull(finish);
			return this;
		}

		/**
		 * A negative tick fails here; a tick past duration fails only in make().
		 */
		public Builder at(int tick, Moment action) {
			this.events.add(new Event(tick, action));
			return this;
		}

		public MimicWeaponAction make() {
			return new MimicWeaponAction(this);
		}
	}
}
