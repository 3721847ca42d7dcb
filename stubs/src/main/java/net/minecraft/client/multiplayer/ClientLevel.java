// Stand-in for Minecraft's ClientLevel (not the real class): the client's copy of the world; its particles go to the
// client's particle engine.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel() {
		super(true, Level.f_46428_);
	}

	/** entitiesForRendering */
	public Iterable<net.minecraft.world.entity.Entity> m_104735_() {
		return allEntities();
	}

	/** addParticle: recorded, and made by the particle engine. */
	@Override
	public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
		super.m_7106_(options, x, y, z, dx, dy, dz);
		Minecraft.m_91087_().f_91061_.createParticle(this, options, x, y, z, dx, dy, dz);
	}
}
