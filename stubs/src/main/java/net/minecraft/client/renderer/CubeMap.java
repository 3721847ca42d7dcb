// Stand-in for Minecraft's CubeMap (not the real class): the six-sided panorama; drawing it is only counted.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class CubeMap {
	private final ResourceLocation base;
	/** How many times it was drawn. */
	public int renders;

	public CubeMap(ResourceLocation base) {
		this.base = base;
	}

	/** render(minecraft, pitch, yaw, alpha) */
	public void m_108849_(Minecraft minecraft, float pitch, float yaw, float alpha) {
		renders++;
	}
}
