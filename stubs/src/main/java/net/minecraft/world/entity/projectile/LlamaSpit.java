// Stand-in for Minecraft's LlamaSpit (not the real class): flies under a little gravity; what it hits takes 1 damage;
// gone on any hit.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class LlamaSpit extends Projectile {
	public LlamaSpit(EntityType<? extends LlamaSpit> type, Level level) {
		super(type, level);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!hitAndMove())
			return;
		Vec3 motion = m_20184_();
		m_20256_(motion.m_82490_(0.99D).m_82520_(0.0D, -0.06D, 0.0D));
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		result.m_82443_().m_6469_(m_269291_().m_268998_(DamageTypes.MOB_PROJECTILE, this, m_19749_()), 1.0F);
	}

	@Override
	protected void m_6532_(HitResult result) {
		super.m_6532_(result);
		if (!m_9236_().f_46443_)
			m_146870_();
	}
}
