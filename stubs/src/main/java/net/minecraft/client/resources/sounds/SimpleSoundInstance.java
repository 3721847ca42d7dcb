// Stand-in for Minecraft's SimpleSoundInstance (not the real class): a sound played once.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
	private SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, boolean relative) {
		super(sound, source, RandomSource.m_216327_());
		this.f_119573_ = volume;
		this.f_119574_ = pitch;
		this.f_119582_ = relative;
	}

	/** forUI(sound, pitch): a GUI sound at a quarter volume, heard where the listener is. */
	public static SimpleSoundInstance m_263171_(SoundEvent sound, float pitch) {
		return new SimpleSoundInstance(sound, SoundSource.MASTER, 0.25F, pitch, true);
	}
}
