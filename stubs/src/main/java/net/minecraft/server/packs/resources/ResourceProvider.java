// Stand-in for Minecraft's ResourceProvider (not the real class): finds a resource by its location.
package net.minecraft.server.packs.resources;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface ResourceProvider {
	/** getResource */
	Optional<Resource> m_213713_(ResourceLocation location);
}
