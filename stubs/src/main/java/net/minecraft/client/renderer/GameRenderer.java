// Stand-in for Minecraft's GameRenderer (not the real class): owns the main camera and hands out the shaders by name.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
	private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
	private final Camera mainCamera = new Camera();

	/** getPositionColorShader */
	public static ShaderInstance m_172811_() {
		return POSITION_COLOR;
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
