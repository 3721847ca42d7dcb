// Stand-in for playerAnimator's AnimationStack (not the real class): only what this mod calls.
package dev.kosmx.playerAnim.api.layered;

import java.util.ArrayList;
import java.util.List;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.util.Vec3f;

/** A player's layers in priority order: a higher priority is applied over the lower ones. */
public class AnimationStack implements IAnimation {
	private record Entry(int priority, IAnimation layer) {
	}

	private final List<Entry> layers = new ArrayList<>();

	/** Adds a layer; among equal priorities the one added later goes on top. */
	public void addAnimLayer(int priority, IAnimation layer) {
		int index = 0;
		while (index < layers.size() && layers.get(index).priority <= priority)
			index++;
		layers.add(index, new Entry(priority, layer));
	}

	/** Removes every layer of this priority; true if any was there. */
	public boolean removeLayer(int priority) {
		return layers.removeIf(entry -> entry.priority == priority);
	}

	@Override
	public void tick() {
		for (Entry entry : List.copyOf(layers))
			entry.layer.tick();
	}

	@Override
	public boolean isActive() {
		for (Entry entry : layers)
			if (entry.layer.isActive())
				return true;
		return false;
	}

	@Override
	public void setupAnim(float tickDelta) {
		for (Entry entry : layers)
			if (entry.layer.isActive())
				entry.layer.setupAnim(tickDelta);
	}

	@Override
	public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
		Vec3f value = value0;
		for (Entry entry : layers)
			if (entry.layer.isActive())
				value = entry.layer.get3DTransform(modelName, type, tickDelta, value);
		return value;
	}
}
