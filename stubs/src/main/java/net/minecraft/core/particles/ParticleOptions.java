// Stand-in for Minecraft's ParticleOptions (not the real class): only what this mod calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
	/** getType */
	ParticleType<?> m_6012_();
}
