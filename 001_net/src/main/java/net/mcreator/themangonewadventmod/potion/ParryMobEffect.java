package net.mcreator.themangonewadventmod.potion;

import net.mcreator.themangonewadventmod.procedures.ParryEffectExpiresProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

/**
 * The short parry window the deflect key opens while the Parry Man's katana is held (4 ticks or
 * fewer). When it ends, the expiry procedure raises guard_state a tick later if the player's
 * active_guard_keybind is set.
 */
public class ParryMobEffect extends MobEffect {
	public ParryMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -2039584);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		// This runs whenever the effect ends, whether it ran out or was removed early.
		ParryEffectExpiresProcedure.execute(entity.m_9236_(), entity);
	}
}
