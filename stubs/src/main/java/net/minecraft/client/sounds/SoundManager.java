// Stand-in for Minecraft's SoundManager (not the real class): records the sounds played; nothing is heard.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
	/** The sounds played, oldest first. */
	public final List<SoundInstance> played = new ArrayList<>();

	/** play */
	public void m_120367_(SoundInstance sound) {
		played.add(sound);
	}
}
