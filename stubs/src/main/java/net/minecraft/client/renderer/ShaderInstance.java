// Stand-in for Minecraft's ShaderInstance (not the real class): a named shader program; nothing is compiled.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance {
	private final String name;

	public ShaderInstance(String name) {
		this.name = name;
	}

	/** A shader of the resources, by its location (its program is not read here). */
	public ShaderInstance(ResourceProvider resources, ResourceLocation location, VertexFormat format) throws java.io.IOException {
		this(location.toString());
	}

	@Override
	public String toString() {
		return name;
	}
}
