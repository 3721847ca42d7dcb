// Stand-in for Minecraft's GameRenderer (not the real class): only what this mod calls.
package net.minecraft.client.renderer;

public class GameRenderer {
	private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");

	/** getPositionTexShader */
	public static ShaderInstance m_172817_() {
		return POSITION_TEX;
	}
}
