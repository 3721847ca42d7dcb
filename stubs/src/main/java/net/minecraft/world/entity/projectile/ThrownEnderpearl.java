// Stand-in for Minecraft's ThrownEnderpearl (not the real class): where it lands its thrower is moved to, and it is gone.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class ThrownEnderpearl extends ThrowableItemProjectile {
	public ThrownEnderpearl(EntityType<? extends ThrownEnderpearl> type, Level level) {
		super(type, level);
	}

	public ThrownEnderpearl(Level level, LivingEntity thrower) {
		super(EntityType.f_20484_, thrower, level);
	}

	@Override
	protected Item m_7881_() {
		return Items.f_42584_;
	}

	@Override
	protected void m_6532_(HitResult result) {
		super.m_6532_(result);
		if (m_9236_().f_46443_)
			return;
		Entity owner = m_19749_();
		if (owner != null && owner.m_6084_()) {
			// Unlike Minecraft, this stub deals the thrower no 5 fall damage and spawns no
			// endermite; it only moves it and clears its fall distance.
			owner.m_6034_(m_20185_(), m_20186_(), m_20189_());
			owner.f_19789_ = 0.0F;
		}
		m_146870_();
	}
}
