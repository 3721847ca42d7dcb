// Stand-in for Minecraft's GameRenderer (not the real class): owns the main camera and hands out the shaders by name.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
	private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
	private static final ShaderInstance POSITION_TEX_COLOR = new ShaderInstance("position_tex_color");
	private final Camera mainCamera = new Camera();

	/** getPositionColorShader */
	public static ShaderInstance m_172811_() {
		return POSITION_COLOR;
	}

	/** getPositionTexColorShader */
	public static ShaderInstance m_172820_() {
		return POSITION_TEX_COLOR;
	}

	/** getMainCamera */
	public Camera m_109153_() {
		return mainCamera;
	}

	/** getPositionColorShader (the Mojang name a few files call) */
	public static ShaderInstance getPositionColorShader() {
		return m_172811_();
	}
}
