// Stand-in for Minecraft's SoundType (not the real class): only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/** The sounds a block makes; here only its break sound. */
public class SoundType {
	/** STONE */
	public static final SoundType f_56742_ = new SoundType(SoundEvent.m_262824_(new ResourceLocation("block.stone.break")));
	/** CROP */
	public static final SoundType f_56758_ = new SoundType(SoundEvent.m_262824_(new ResourceLocation("block.crop.break")));
	private final SoundEvent breakSound;

	public SoundType(SoundEvent breakSound) {
		this.breakSound = breakSound;
	}

	/** getBreakSound */
	public SoundEvent m_56775_() {
		return breakSound;
	}
}
