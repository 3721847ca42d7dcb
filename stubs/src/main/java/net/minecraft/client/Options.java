// Stand-in for Minecraft's Options (not the real class): the client's settings the mod reads.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class Options {
	/** keyUse */
	public final KeyMapping f_92095_ = new KeyMapping("key.use", GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
	/** keyAttack */
	public final KeyMapping f_92096_ = new KeyMapping("key.attack", GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
	private CameraType cameraType = CameraType.FIRST_PERSON;
	/** hideGui */
	public boolean f_92062_;

	/** getCameraType */
	public CameraType m_92176_() {
		return cameraType;
	}

	/** setCameraType */
	public void m_92157_(CameraType type) {
		this.cameraType = type;
	}

	/** getCameraType (the Mojang name a few files call) */
	public CameraType getCameraType() {
		return m_92176_();
	}
}
