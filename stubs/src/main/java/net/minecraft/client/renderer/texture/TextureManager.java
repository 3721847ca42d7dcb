// Stand-in for Minecraft's TextureManager (not the real class): the client's atlases by location (no texture is loaded).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
	private final Map<ResourceLocation, TextureAtlas> atlases = new HashMap<>();

	/** The atlas at that location, made the first time. */
	public TextureAtlas atlas(ResourceLocation location) {
		return atlases.computeIfAbsent(location, TextureAtlas::new);
	}
}
