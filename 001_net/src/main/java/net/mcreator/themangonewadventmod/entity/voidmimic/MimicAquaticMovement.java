package net.mcreator.themangonewadventmod.entity.voidmimic;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps the mimic pursuing its target while the mimic is in water.
 *
 * <p>The mob's navigation is stopped and the swim motion is applied directly
 * to its velocity.</p>
 */
public final class MimicAquaticMovement {
	private MimicAquaticMovement() {
	}

	/**
	 * Requires the mimic to be in water and a target that exists and is live; a null target
	 * returns false before anything reads it.
	 */
	public static boolean isSwimmingChase(VoidMimicEntity mimic) {
		if (!mimic.m_20072_())
			return false;
		LivingEntity target = mimic.m_5448_();
		if (target == null || !target.m_6084_() || target.m_213877_())
			return false;
		// Swim after the target when the mimicked entity is aquatic, or when the
		// target is in water as well.
		Entity observed = mimic.m_9236_().m_6815_(mimic.getMimickedEntityId());
		// A null lookup fails every instanceof, so an unresolved mimicked id falls back to the
		// target checks alone.
		boolean aquaticType = observed instanceof WaterAnimal || observed instanceof Axolotl
				|| observed instanceof Turtle || observed instanceof Drowned
				|| observed instanceof Guardian;
		return aquaticType || target.m_20072_() || target.m_6069_();
	}

	/**
	 * Returns true when swim chase owns the mimic's motion this tick; on false the caller's normal
	 * movement applies.
	 */
	public static boolean tick(VoidMimicEntity mimic) {
		if (mimic.m_9236_().m_5776_())
			return false;
		if (!isSwimmingChase(mimic) || mimic.m_20159_() || mimic.isMimicElytraGliding()) {
			if (mimic.m_6069_() && !mimic.m_20072_())
				mimic.m_20282_(false);
			return false;
		}
		LivingEntity target = mimic.m_5448_();
		// Navigation is stopped first so the pathfinder does not overwrite the velocity set below.
		mimic.m_21573_().m_26573_();
		mimic.m_6858_(false);
		mimic.m_20282_(true);

		Vec3 toTarget = target.m_146892_().m_82546_(mimic.m_146892_());
		// Too close to steer: still returns true so normal movement stays off, but the velocity is
		// left as it is.
		if (toTarget.m_82556_() < 0.05)
			return true;
		// Blend against the current velocity to avoid per-tick direction spikes.
		double target_speed = toTarget.m_82556_() > 25 ? 0.19 : 0.125;
		Vec3 desired = toTarget.m_82541_().m_82490_(target_speed);
		Vec3 old = mimic.m_20184_();
		// Keeping 0.72 of the old velocity and adding 0.42 of the desired one settles at 1.5 times
		// target_speed: 0.1875 near, 0.285 far.
		Vec3 next = old.m_82490_(0.72).m_82549_(desired.m_82490_(0.42));
		if (Math.abs(toTarget.f_82480_) < 0.4) {
			// Nearly level with the target, vertical motion decays by 0.65 plus a 0.015 lift,
			// settling near 0.015 / 0.35 ≈ 0.043.
			double y = old.f_82480_ * 0.65 + 0.015;
			next = new Vec3(next.f_82479_, y, next.f_82481_);
		}
		mimic.m_20256_(next);
		mimic.f_19812_ = true;
		mimic.m_21563_().m_24960_(target, 85, 80);
		return true;
	}
}
