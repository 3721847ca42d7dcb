// Stand-in for Minecraft's Options (not the real class): the client's settings the mod reads.
package net.minecraft.client;

public class Options {
	private CameraType cameraType = CameraType.FIRST_PERSON;
	/** keyUp, keyLeft, keyDown, keyRight, keyJump, keyShift, keySprint */
	public final KeyMapping f_92085_ = new KeyMapping("key.forward"), f_92086_ = new KeyMapping("key.left"), f_92087_ = new KeyMapping("key.back"),
			f_92088_ = new KeyMapping("key.right"), f_92089_ = new KeyMapping("key.jump"), f_92090_ = new KeyMapping("key.sneak"), f_92091_ = new KeyMapping("key.sprint");
	/** keyInventory, keySwapOffhand, keyDrop, keyUse, keyAttack */
	public final KeyMapping f_92092_ = new KeyMapping("key.inventory"), f_92093_ = new KeyMapping("key.swapOffhand"), f_92094_ = new KeyMapping("key.drop"),
			f_92095_ = new KeyMapping("key.use"), f_92096_ = new KeyMapping("key.attack");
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
}
