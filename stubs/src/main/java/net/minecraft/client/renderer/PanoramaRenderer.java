// Stand-in for Minecraft's PanoramaRenderer (not the real class): turns the cube map a little each frame and draws it.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

public class PanoramaRenderer {
	private final CubeMap cubeMap;
	private float spin;

	public PanoramaRenderer(CubeMap cubeMap) {
		this.cubeMap = cubeMap;
	}

	/** render(partialTick, alpha) */
	public void m_110003_(float partialTick, float alpha) {
		spin += partialTick * 0.1F;
		cubeMap.m_108849_(Minecraft.m_91087_(), 10.0F, -spin, alpha);
	}
}
