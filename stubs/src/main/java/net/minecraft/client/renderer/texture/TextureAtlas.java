// Stand-in for Minecraft's TextureAtlas (not the real class): an atlas that places each sprite asked for in its own cell
// of a 64 by 64 grid (textures are not loaded).
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
	/** LOCATION_BLOCKS */
	public static final ResourceLocation f_118259_ = new ResourceLocation("textures/atlas/blocks.png");
	/** LOCATION_PARTICLES */
	public static final ResourceLocation f_118260_ = new ResourceLocation("textures/atlas/particles.png");
	private static final int CELLS = 64;
	private final ResourceLocation location;
	private final Map<ResourceLocation, TextureAtlasSprite> sprites = new LinkedHashMap<>();

	public TextureAtlas(ResourceLocation location) {
		this.location = location;
	}

	/** The sprite of that name, placed in the next free cell the first time. */
	public TextureAtlasSprite sprite(ResourceLocation name) {
		return sprites.computeIfAbsent(name, n -> {
			int cell = sprites.size() % (CELLS * CELLS);
			float size = 1.0F / CELLS;
			float u0 = (cell % CELLS) * size, v0 = (cell / CELLS) * size;
			return new TextureAtlasSprite(location, n, u0, u0 + size, v0, v0 + size);
		});
	}
}
