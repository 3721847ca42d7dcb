// Stand-in for playerAnimator's KeyframeAnimation (not the real class): only what this mod and its tests call.
package dev.kosmx.playerAnim.core.data;

import java.util.HashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.util.Vec3f;

/** A clip: its first and last tick and, per bone and transform, keyframes by tick. */
public class KeyframeAnimation {
	public final int beginTick;
	public final int endTick;
	/** The tick the clip stops playing at (its last). */
	public final int stopTick;
	private final Map<String, Map<TransformType, NavigableMap<Integer, Vec3f>>> bones = new HashMap<>();

	public KeyframeAnimation(int beginTick, int endTick) {
		this.beginTick = beginTick;
		this.endTick = endTick;
		this.stopTick = endTick;
	}

	/** Adds a keyframe for a bone; chains. */
	public KeyframeAnimation keyframe(String bone, TransformType type, int tick, Vec3f value) {
		bones.computeIfAbsent(bone, b -> new HashMap<>()).computeIfAbsent(type, t -> new TreeMap<>()).put(tick, value);
		return this;
	}

	/** The bone's value at a (fractional) tick, linear between keyframes and held past the ends; null if the clip does not move it. */
	public Vec3f sample(String bone, TransformType type, float tick) {
		Map<TransformType, NavigableMap<Integer, Vec3f>> byType = bones.get(bone);
		NavigableMap<Integer, Vec3f> frames = byType == null ? null : byType.get(type);
		if (frames == null || frames.isEmpty())
			return null;
		Map.Entry<Integer, Vec3f> before = frames.floorEntry((int) Math.floor(tick));
		Map.Entry<Integer, Vec3f> after = frames.ceilingEntry((int) Math.ceil(tick));
		if (before == null)
			return after.getValue();
		if (after == null || after.getKey().equals(before.getKey()))
			return before.getValue();
		return before.getValue().lerp(after.getValue(), (tick - before.getKey()) / (after.getKey() - before.getKey()));
	}
}
