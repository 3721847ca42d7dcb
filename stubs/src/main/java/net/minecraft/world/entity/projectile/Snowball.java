// Stand-in for Minecraft's Snowball (not the real class): hits for no damage (3 on a blaze); gone on any hit.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class Snowball extends ThrowableItemProjectile {
	public Snowball(EntityType<? extends Snowball> type, Level level) {
		super(type, level);
	}

	public Snowball(Level level, LivingEntity thrower) {
		super(EntityType.f_20477_, thrower, level);
	}

	@Override
	protected Item m_7881_() {
		return Items.f_42452_;
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		result.m_82443_().m_6469_(m_269291_().m_269390_(this, m_19749_()), result.m_82443_() instanceof Blaze ? 3.0F : 0.0F);
	}

	@Override
	protected void m_6532_(HitResult result) {
		super.m_6532_(result);
		// Unlike Minecraft, which broadcasts an entity event for the snowball's hit particles
		// before discarding it, this stub only discards it.
		if (!m_9236_().f_46443_)
			m_146870_();
	}
}
