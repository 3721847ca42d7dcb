// Stand-in for Minecraft's ModelPart (not the real class): a model part's rotation.
package net.minecraft.client.model.geom;

public class ModelPart {
	/** xRot, yRot, zRot */
	public float f_104203_, f_104204_, f_104205_;

	/** copyFrom: takes the other part's rotation. */
	public void m_104315_(ModelPart other) {
		f_104203_ = other.f_104203_;
		f_104204_ = other.f_104204_;
		f_104205_ = other.f_104205_;
	}
}
