// Stand-in for Minecraft's Options (not the real class): the client's settings the mod reads.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

/** The client's settings: the attack, use and pick keys, the list of all key bindings, and the camera type (first person at start). */
public class Options {
	/** keyUse */
	public final KeyMapping f_92095_ = new KeyMapping("key.use", GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
	/** keyAttack */
	public final KeyMapping f_92096_ = new KeyMapping("key.attack", GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
	/** keyPickItem */
	public final KeyMapping f_92097_ = new KeyMapping("key.pickItem", GLFW.GLFW_MOUSE_BUTTON_MIDDLE, "key.categories.gameplay");
	/** keyMappings: every key binding, the game's and those mods register (RegisterKeyMappingsEvent adds them). */
	public KeyMapping[] f_92059_ = {f_92096_, f_92095_, f_92097_};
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
