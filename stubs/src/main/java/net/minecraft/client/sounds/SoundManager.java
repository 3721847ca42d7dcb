// Stand-in for Minecraft's SoundManager (not the real class): what the client plays (nothing is heard). Tickable sounds tick
// each client tick until they stop; a stopped one is dropped.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
	private final List<SoundInstance> playing = new ArrayList<>();
	public final List<SoundInstance> played = new ArrayList<>();

	/** play: a tickable sound that already stopped is not played. */
	public void m_120367_(SoundInstance sound) {
		if (sound instanceof TickableSoundInstance tickable && tickable.m_7801_())
			return;
		played.add(sound);
		if (sound instanceof TickableSoundInstance)
			playing.add(sound);
	}

	/** stop */
	public void m_120399_(SoundInstance sound) {
		playing.remove(sound);
	}

	/** Each client tick: each tickable sound ticks; the stopped ones are dropped. */
	public void tick() {
		for (SoundInstance sound : new ArrayList<>(playing)) {
			TickableSoundInstance tickable = (TickableSoundInstance) sound;
			if (!tickable.m_7801_())
				tickable.m_7788_();
			if (tickable.m_7801_())
				playing.remove(sound);
		}
	}

	/** The sounds playing now. */
	public List<SoundInstance> playing() {
		return playing;
	}
}
