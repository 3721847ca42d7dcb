// Stand-in for Minecraft's DragonFireball (not the real class): where it hits, the living within 4 blocks (not its
// owner) take 6 indirect magic damage (the game's lingering cloud, in one go).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class DragonFireball extends AbstractHurtingProjectile {
	public DragonFireball(EntityType<? extends DragonFireball> type, Level level) {
		super(type, level);
	}

	public DragonFireball(Level level, LivingEntity shooter, double x, double y, double z) {
		super(EntityType.f_20561_, shooter, x, y, z, level);
	}

	@Override
	protected void m_6532_(HitResult result) {
		super.m_6532_(result);
		if (m_9236_().f_46443_)
			return;
		for (LivingEntity living : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82400_(4.0D), e -> e != m_19749_() && e.m_6084_()))
			living.m_6469_(m_269291_().m_269104_(this, m_19749_()), 6.0F);
		m_146870_();
	}
}
