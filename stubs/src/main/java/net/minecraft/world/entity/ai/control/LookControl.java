// Stand-in for Minecraft's LookControl (not the real class): turns a mob's head toward the point it was told to look at, a
// limited angle each tick; with nothing to look at, the head comes back in line with the body.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookControl {
	private final Mob mob;
	private float yMaxRotSpeed;
	private float xMaxRotAngle;
	private int lookAtCooldown;
	private double wantedX;
	private double wantedY;
	private double wantedZ;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	/** setLookAt */
	public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
		m_24950_(entity.m_20185_(), wantedY(entity), entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
	}

	/** setLookAt: at the mob's usual turning speeds (10 degrees of yaw, 40 of pitch a tick). */
	public void m_24946_(double x, double y, double z) {
		m_24950_(x, y, z, 10.0F, 40.0F);
	}

	/** setLookAt: the point stays wanted for two ticks. */
	public void m_24950_(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
		wantedX = x;
		wantedY = y;
		wantedZ = z;
		this.yMaxRotSpeed = yMaxRotSpeed;
		this.xMaxRotAngle = xMaxRotAngle;
		lookAtCooldown = 2;
	}

	/** tick */
	public void m_8128_() {
		if (lookAtCooldown > 0) {
			lookAtCooldown--;
			double dx = wantedX - mob.m_20185_();
			double dy = wantedY - mob.m_20188_();
			double dz = wantedZ - mob.m_20189_();
			double horizontal = Math.sqrt(dx * dx + dz * dz);
			if (Math.abs(dx) > 1.0E-5D || Math.abs(dz) > 1.0E-5D) {
				float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0D / Math.PI)) - 90.0F;
				mob.f_20885_ = rotateTowards(mob.f_20885_, yaw, yMaxRotSpeed);
			}
			if (Math.abs(dy) > 1.0E-5D || horizontal > 1.0E-5D) {
				float pitch = (float) (-(Mth.m_14136_(dy, horizontal) * (180.0D / Math.PI)));
				mob.m_146926_(rotateTowards(mob.m_146909_(), pitch, xMaxRotAngle));
			}
		} else {
			mob.f_20885_ = rotateTowards(mob.f_20885_, mob.f_20883_, 10.0F);
		}
	}

	/** rotateTowards: from one angle toward another by at most the step, the short way round. */
	private float rotateTowards(float from, float to, float maxStep) {
		float delta = Mth.m_14177_(to - from);
		return from + Mth.m_14036_(delta, -maxStep, maxStep);
	}

	private static double wantedY(Entity entity) {
		return entity instanceof LivingEntity ? entity.m_20188_() : (entity.m_20191_().f_82289_ + entity.m_20191_().f_82292_) / 2.0D;
	}
}
