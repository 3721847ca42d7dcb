// Stand-in for Minecraft's SoundType (not the real class): only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/** The sounds a block makes; here only its break and place sounds. */
public class SoundType {
	/** STONE */
	public static final SoundType f_56742_ = new SoundType(SoundEvent.m_262824_(new ResourceLocation("block.stone.break")), SoundEvent.m_262824_(new ResourceLocation("block.stone.place")));
	/** CROP */
	public static final SoundType f_56758_ = new SoundType(SoundEvent.m_262824_(new ResourceLocation("block.crop.break")), SoundEvent.m_262824_(new ResourceLocation("block.crop.place")));
	private final SoundEvent breakSound;
	private final SoundEvent placeSound;

	public SoundType(SoundEvent breakSound, SoundEvent placeSound) {
		this.breakSound = breakSound;
		this.placeSound = placeSound;
	}

	/** getBreakSound */
	public SoundEvent m_56775_() {
		return breakSound;
	}

	/** getHitSound: the break sound, as the stand-in keeps no other. */
	public SoundEvent m_56778_() {
		return breakSound;
	}

	/** getPlaceSound */
	public SoundEvent m_56777_() {
		return placeSound;
	}
}
