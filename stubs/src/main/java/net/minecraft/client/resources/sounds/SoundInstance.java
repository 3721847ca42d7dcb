// Stand-in for Minecraft's SoundInstance (not the real class): a sound to play, its id, volume and pitch.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
	/** getLocation */
	ResourceLocation m_7904_();

	/** getVolume */
	float m_7769_();

	/** getPitch */
	float m_7783_();
}
