// Stand-in for GeckoLib's AnimationController (not the real class): keeps its animation, asks its predicate each tick
// and advances by its speed. Animation files are not loaded, so a played-once stage lasts one tick at speed 1.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
	/** A stage's length in ticks when its animation's length is unknown. */
	static final double UNKNOWN_STAGE_TICKS = 1;

	public enum State {
		RUNNING, STOPPED
	}

	@FunctionalInterface
	public interface AnimationStateHandler<A extends GeoAnimatable> {
		PlayState handle(AnimationState<A> state);
	}

	private final T animatable;
	private final String name;
	private final int transitionTicks;
	private final AnimationStateHandler<T> predicate;
	private RawAnimation currentRaw;
	private RawAnimation triggered;
	private int stage;
	private double stageTicks;
	private double speed = 1;
	private boolean needsReset;
	private State state = State.STOPPED;

	public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> predicate) {
		this.animatable = animatable;
		this.name = name;
		this.transitionTicks = transitionTicks;
		this.predicate = predicate;
	}

	public String getName() {
		return name;
	}

	public T getAnimatable() {
		return animatable;
	}

	/** The next setAnimation restarts even the animation already playing. */
	public void forceAnimationReset() {
		needsReset = true;
	}

	public void setAnimationSpeed(double speed) {
		this.speed = speed;
	}

	public double getAnimationSpeed() {
		return speed;
	}

	/** Starts the animation from its first stage, unless it is the one already playing and no reset was asked for. */
	public void setAnimation(RawAnimation animation) {
		if (animation == null || animation.getAnimationStages().isEmpty()) {
			currentRaw = null;
			state = State.STOPPED;
			return;
		}
		if (!needsReset && animation.equals(currentRaw))
			return;
		needsReset = false;
		currentRaw = animation;
		stage = 0;
		stageTicks = 0;
		state = State.RUNNING;
	}

	public State getAnimationState() {
		return state;
	}

	/** The stage now playing (or the last one played, once stopped); null before any animation. */
	public RawAnimation.Stage getCurrentAnimation() {
		RawAnimation raw = triggered != null ? triggered : currentRaw;
		return raw == null ? null : raw.getAnimationStages().get(stage);
	}

	/** Plays the animation once ahead of the predicate's. */
	public void trigger(String animationName) {
		triggered = RawAnimation.begin().thenPlay(animationName);
		stage = 0;
		stageTicks = 0;
		state = State.RUNNING;
	}

	/** One tick: a triggered animation runs on its own; otherwise the predicate decides, then the animation advances. */
	public void process(AnimationState<T> animationState) {
		if (triggered != null) {
			if (advance(triggered)) {
				triggered = null;
				state = currentRaw == null ? State.STOPPED : State.RUNNING;
				stage = 0;
				stageTicks = 0;
			}
			return;
		}
		if (predicate.handle(animationState.withController(this)) == PlayState.STOP) {
			state = State.STOPPED;
			needsReset = true;
			return;
		}
		if (state == State.RUNNING && currentRaw != null && advance(currentRaw))
			state = State.STOPPED;
	}

	/** Moves the stage on by the speed; true when the last played-once stage has ended. */
	private boolean advance(RawAnimation raw) {
		RawAnimation.Stage current = raw.getAnimationStages().get(stage);
		stageTicks += speed;
		if (current.loopType() == RawAnimation.LoopType.LOOP || stageTicks < UNKNOWN_STAGE_TICKS)
			return false;
		if (stage + 1 < raw.getAnimationStages().size()) {
			stage++;
			stageTicks = 0;
			return false;
		}
		return true;
	}
}
