// Stand-in for Minecraft's ThrownPotion (not the real class): a splash potion; where it lands, the living within 4
// blocks get its effects, weaker with distance; it is gone.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class ThrownPotion extends ThrowableItemProjectile {
	public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
		super(type, level);
	}

	public ThrownPotion(Level level, LivingEntity thrower) {
		super(EntityType.f_20486_, thrower, level);
	}

	@Override
	protected Item m_7881_() {
		return Items.f_42736_;
	}

	@Override
	protected float m_7139_() {
		return 0.05F;
	}

	@Override
	protected void m_6532_(HitResult result) {
		super.m_6532_(result);
		if (m_9236_().f_46443_)
			return;
		for (LivingEntity living : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82377_(4.0D, 2.0D, 4.0D), LivingEntity::m_6084_)) {
			double distanceSq = m_20280_(living);
			if (distanceSq >= 16.0D)
				continue;
			// Unlike Minecraft, where the entity the potion hits directly gets full strength,
			// scale here always falls with distance: 2 blocks away gives 1 - 2/4 = 0.5.
			double scale = 1.0D - Math.sqrt(distanceSq) / 4.0D;
			for (MobEffectInstance effect : PotionUtils.m_43547_(m_7846_())) {
				int duration = (int) (scale * effect.m_19557_() + 0.5D);
				if (effect.m_19544_().m_8093_())
					effect.m_19544_().m_19461_(this, m_19749_(), living, effect.m_19564_(), scale);
				else if (duration > 20)
					living.m_147207_(new MobEffectInstance(effect.m_19544_(), duration, effect.m_19564_()), m_19749_());
			}
		}
		m_146870_();
	}
}
