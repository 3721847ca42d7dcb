/*
 * Lists the projectile variants; resolve picks one from a living entity's state, and byId picks
 * one from a saved ordinal.
 */
package net.mcreator.themangonewadventmod.entity;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public enum HeartBulletType {
	NORMAL,
	POISON,
	WITHER,
	FROZEN,
	ABSORPTION;

	/**
	 * Checks run in the order WITHER, POISON, FROZEN, ABSORPTION, so an entity with both f_19615_
	 * and f_19614_ resolves to WITHER.
	 */
	public static HeartBulletType resolve(LivingEntity entity) {
		if (entity == null) {
			return NORMAL;
		}
		if (entity.m_21023_(MobEffects.f_19615_)) {
			return WITHER;
		}
		if (entity.m_21023_(MobEffects.f_19614_)) {
			return POISON;
		}
		if (entity.m_146888_() > 0) {
			return FROZEN;
		}
		if (entity.m_21023_(MobEffects.f_19617_) || entity.m_6103_() > 0.0F) {
			return ABSORPTION;
		}
		return NORMAL;
	}

	public static HeartBulletType byId(int id) {
		HeartBulletType[] values = values();
		// Ids out of range, such as -1 or 5, fall back to NORMAL.
		if (id < 0 || id >= values.length) {
			return NORMAL;
		}
		return values[id];
	}
}
