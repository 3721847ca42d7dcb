// Stand-in for Minecraft's Options (not the real class): only what this mod calls.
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
	private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);
	private CameraType cameraType = CameraType.FIRST_PERSON;
	/** keyUp */
	public final KeyMapping f_92085_ = new KeyMapping("key.forward", 87, "key.categories.movement");
	/** keyLeft */
	public final KeyMapping f_92086_ = new KeyMapping("key.left", 65, "key.categories.movement");
	/** keyDown */
	public final KeyMapping f_92087_ = new KeyMapping("key.back", 83, "key.categories.movement");
	/** keyRight */
	public final KeyMapping f_92088_ = new KeyMapping("key.right", 68, "key.categories.movement");
	/** keyJump */
	public final KeyMapping f_92089_ = new KeyMapping("key.jump", 32, "key.categories.movement");
	/** keyShift */
	public final KeyMapping f_92090_ = new KeyMapping("key.sneak", 340, "key.categories.movement");
	/** keySprint */
	public final KeyMapping f_92091_ = new KeyMapping("key.sprint", 341, "key.categories.movement");
	/** keyInventory */
	public final KeyMapping f_92092_ = new KeyMapping("key.inventory", 69, "key.categories.inventory");
	/** keySwapOffhand */
	public final KeyMapping f_92093_ = new KeyMapping("key.swapOffhand", 70, "key.categories.inventory");
	/** keyDrop */
	public final KeyMapping f_92094_ = new KeyMapping("key.drop", 81, "key.categories.inventory");
	/** hideGui */
	public boolean f_92062_;

	/** renderDistance: in chunks. */
	public OptionInstance<Integer> m_231984_() {
		return renderDistance;
	}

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
