// Stand-in for Minecraft's AbstractSoundInstance (not the real class): a sound event played at a place with a volume and
// pitch, perhaps looping.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
	protected final SoundEvent sound;
	protected final SoundSource source;
	protected final RandomSource random;
	/** volume */
	protected float f_119573_ = 1.0F;
	/** pitch */
	protected float f_119574_ = 1.0F;
	/** x, y, z */
	protected double f_119575_, f_119576_, f_119577_;
	/** looping */
	protected boolean f_119578_;
	/** delay */
	protected int f_119579_;
	/** relative: placed relative to the listener rather than in the world */
	protected boolean f_119582_;

	protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
		this.sound = sound;
		this.source = source;
		this.random = random;
	}

	/** getLocation: the sound event's id */
	public ResourceLocation m_7904_() {
		return sound.m_11660_();
	}

	/** getVolume */
	public float m_7769_() {
		return f_119573_;
	}

	/** getX */
	public double m_7772_() {
		return f_119575_;
	}

	/** getZ */
	public double m_7778_() {
		return f_119577_;
	}

	/** isLooping */
	public boolean m_7775_() {
		return f_119578_;
	}
}
