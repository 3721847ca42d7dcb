// Stand-in for Minecraft's TextureManager (not the real class): the registered textures and the client's atlases by location (no texture is loaded).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
	private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();
	private final Map<String, Integer> prefixes = new HashMap<>();
	private final Map<ResourceLocation, TextureAtlas> atlases = new HashMap<>();

	/** register(name, texture): a new location dynamic/<name>_<n> each time. */
	public ResourceLocation m_118490_(String name, DynamicTexture texture) {
		int n = prefixes.merge(name, 1, Integer::sum);
		ResourceLocation location = new ResourceLocation(String.format("dynamic/%s_%d", name, n));
		textures.put(location, texture);
		return location;
	}

	/** release */
	public void m_118513_(ResourceLocation location) {
		AbstractTexture texture = textures.remove(location);
		if (texture != null)
			texture.close();
	}

	/** The atlas at that location, made the first time. */
	public TextureAtlas atlas(ResourceLocation location) {
		return atlases.computeIfAbsent(location, TextureAtlas::new);
	}
}
