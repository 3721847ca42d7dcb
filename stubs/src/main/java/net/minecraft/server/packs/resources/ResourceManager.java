// Stand-in for Minecraft's ResourceManager (not the real class): the client's resources are the class path's assets/
// folders (the resource packs the game would load), looked up by namespace and path.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
	/** getResource */
	public Optional<Resource> m_213713_(ResourceLocation location) {
		URL url = Thread.currentThread().getContextClassLoader().getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
		return url == null ? Optional.empty() : Optional.of(new Resource(url));
	}
}
