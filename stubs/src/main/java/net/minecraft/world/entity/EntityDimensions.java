// Stand-in for Minecraft's EntityDimensions (not the real class): only what this mod calls.
package net.minecraft.world.entity;

public class EntityDimensions {
	/** width */
	public final float f_20377_;
	/** height */
	public final float f_20378_;

	public EntityDimensions(float width, float height) {
		this.f_20377_ = width;
		this.f_20378_ = height;
	}

	/** fixed: a size that scaling (a baby's) leaves alone; nothing here scales sizes. */
	public static EntityDimensions m_20398_(float width, float height) {
		return new EntityDimensions(width, height);
	}

	/** scale */
	public EntityDimensions m_20388_(float factor) {
		return new EntityDimensions(f_20377_ * factor, f_20378_ * factor);
	}

	/** scalable */
	public static EntityDimensions m_20395_(float width, float height) {
		return new EntityDimensions(width, height);
	}
}
