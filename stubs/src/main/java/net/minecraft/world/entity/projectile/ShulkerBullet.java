// Stand-in for Minecraft's ShulkerBullet (not the real class): flies without gravity toward its target, turning to it
// each tick; what it hits takes 4 damage; it is gone on any hit.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.Direction;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ShulkerBullet extends Projectile {
	private Entity finalTarget;

	public ShulkerBullet(EntityType<? extends ShulkerBullet> type, Level level) {
		super(type, level);
		m_20242_(true);
	}

	/**
	 * The axis argument is ignored in this stub; Minecraft uses it to pick the bullet's first move
	 * direction.
	 */
	public ShulkerBullet(Level level, LivingEntity shooter, Entity target, Direction.Axis axis) {
		this(EntityType.f_20522_, level);
		m_5602_(shooter);
		m_7678_(shooter.m_20185_(), shooter.m_20186_() + shooter.m_20206_() * 0.5D, shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
		finalTarget = target;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (finalTarget != null && finalTarget.m_6084_()) {
			Vec3 to = finalTarget.m_20182_().m_82520_(0.0D, finalTarget.m_20206_() * 0.5D, 0.0D).m_82546_(m_20182_());
			if (to.m_82556_() > 1.0E-7D)
				m_20256_(m_20184_().m_82490_(0.8D).m_82549_(to.m_82541_().m_82490_(0.15D)));
		}
		hitAndMove();
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		// This stub only deals damage; Minecraft's bullet also gives a living target Levitation.
		result.m_82443_().m_6469_(m_269291_().m_268998_(DamageTypes.MOB_PROJECTILE, this, m_19749_()), 4.0F);
	}

	@Override
	protected void m_6532_(HitResult result) {
		super.m_6532_(result);
		if (!m_9236_().f_46443_)
			m_146870_();
	}
}
