package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * While a player has this effect, its body is run as a ragdoll. The ragdoll code (the server
 * manager, the client events and the gun camera mixins) asks hasEffect; the effect itself does
 * nothing.
 */
public class RagdollPhysicsMobEffect extends MobEffect {
	public RagdollPhysicsMobEffect() {
		super(MobEffectCategory.HARMFUL, -2968436);
	}

	public static boolean hasEffect(LivingEntity entity) {
		if (entity == null)
			return false;
		// Matched by class rather than through the registry handle, so this is safe to ask before
		// the effects are registered (it is false then).
		for (MobEffectInstance instance : entity.m_21220_())
			if (instance.m_19544_() instanceof RagdollPhysicsMobEffect)
				return true;
		return false;
	}
}
