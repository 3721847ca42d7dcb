// Stand-in for Minecraft's HitResult (not the real class): only what this mod calls.
package net.minecraft.world.phys;

/** Where a ray or a projectile stopped, and what it stopped on. */
public abstract class HitResult {
	protected final Vec3 location;

	protected HitResult(Vec3 location) {
		this.location = location;
	}

	/** getLocation */
	public Vec3 m_82450_() {
		return location;
	}

	/** getType */
	public abstract Type m_6662_();

	public enum Type {
		MISS, BLOCK, ENTITY
	}
}
