// Stand-in for Minecraft's AbstractHurtingProjectile (not the real class): a projectile with no gravity that starts at
// its shooter and speeds up along its heading (a tenth of a block a tick each tick), slowed by drag; it acts on what
// its move runs into.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
	/** xPower, yPower, zPower */
	public double f_36813_, f_36814_, f_36815_;

	protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
		super(type, level);
		m_20242_(true);
	}

	protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter, double x, double y, double z, Level level) {
		this(type, level);
		m_5602_(shooter);
		m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
		double length = Math.sqrt(x * x + y * y + z * z);
		if (length != 0.0D) {
			f_36813_ = x / length * 0.1D;
			f_36814_ = y / length * 0.1D;
			f_36815_ = z / length * 0.1D;
		}
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!hitAndMove())
			return;
		Vec3 motion = m_20184_();
		faceMotion(motion);
		m_20256_(motion.m_82520_(f_36813_, f_36814_, f_36815_).m_82490_(0.95D));
	}
}
