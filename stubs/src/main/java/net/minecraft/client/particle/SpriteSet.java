// Stand-in for Minecraft's SpriteSet (not the real class): the sprites a particle type may show.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
	/** get: the sprite for an index out of a maximum */
	TextureAtlasSprite m_5819_(int index, int max);

	/** A random one. */
	TextureAtlasSprite random(RandomSource random);
}
