// Stand-in for Minecraft's CameraType (not the real class): only what this mod calls.
package net.minecraft.client;

public enum CameraType {
	FIRST_PERSON, THIRD_PERSON_BACK, THIRD_PERSON_FRONT;

	/** isFirstPerson */
	public boolean m_90612_() {
		return this == FIRST_PERSON;
	}
}
