// Stand-in for Minecraft's SoundType (not the real class): the sounds a block makes; only its place sound is asked for.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
	/** STONE */
	public static final SoundType f_56742_ = new SoundType(SoundEvent.m_262824_(new ResourceLocation("block.stone.place")));
	private final SoundEvent placeSound;

	public SoundType(SoundEvent placeSound) {
		this.placeSound = placeSound;
	}

	/** getPlaceSound */
	public SoundEvent m_56777_() {
		return placeSound;
	}
}
