// Stand-in for Minecraft's SimpleSoundInstance (not the real class): a sound played once.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
	private final ResourceLocation location;
	private final float volume;
	private final float pitch;

	public SimpleSoundInstance(ResourceLocation location, float volume, float pitch) {
		this.location = location;
		this.volume = volume;
		this.pitch = pitch;
	}

	/** forUI(sound, pitch): a GUI sound at a quarter volume. */
	public static SimpleSoundInstance m_263171_(SoundEvent sound, float pitch) {
		return new SimpleSoundInstance(sound.m_11660_(), 0.25F, pitch);
	}

	@Override
	public ResourceLocation m_7904_() {
		return location;
	}

	@Override
	public float m_7769_() {
		return volume;
	}

	@Override
	public float m_7783_() {
		return pitch;
	}
}
