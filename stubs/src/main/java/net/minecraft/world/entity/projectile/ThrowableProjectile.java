// Stand-in for Minecraft's ThrowableProjectile (not the real class): a thrown thing that acts on what its move runs
// into, then flies on under gravity and drag.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
		super(type, level);
	}

	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
		this(type, level);
		m_6034_(x, y, z);
	}

	/** Starts at the thrower's eyes (a little below), owned by it. */
	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity thrower, Level level) {
		this(type, thrower.m_20185_(), thrower.m_20188_() - 0.1D, thrower.m_20189_(), level);
		m_5602_(thrower);
	}

	/** getGravity: how much the motion drops each tick. */
	protected float m_7139_() {
		return 0.03F;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!hitAndMove())
			return;
		Vec3 motion = m_20184_();
		faceMotion(motion);
		motion = motion.m_82490_(0.99D);
		if (!m_20068_())
			motion = motion.m_82520_(0.0D, -m_7139_(), 0.0D);
		m_20256_(motion);
	}
}
