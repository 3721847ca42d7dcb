// Stand-in for Minecraft's Monster (not the real class): a hostile mob; its attack damage, its spawn darkness, and the plain
// melee chase its kinds share.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Monster extends PathfinderMob implements Enemy {
	/** The top of the world, up to which a spot may be covered from the sky. */
	private static final int BUILD_HEIGHT = 320;

	protected Monster(EntityType<? extends Monster> type, Level level) {
		super(type, level);
	}

	@Override
	protected void defineAttributes(AttributeMap map) {
		m_33035_().m_22265_().baseValues().forEach(map::add);
	}

	/** createMonsterAttributes: the mob attributes and an attack damage of 2. */
	public static AttributeSupplier.Builder m_33035_() {
		return Mob.m_21552_().m_22266_(Attributes.f_22281_);
	}

	/**
	 * isDarkEnoughToSpawn: lit only by the sky here (no block light): a spot open to the sky is too bright for a spawn on
	 * a random half of tries, and at night gets a sky level of 4, checked against a random 0 to 7; a spot under cover is
	 * dark.
	 */
	public static boolean m_219009_(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
		int skyLight = 15;
		for (BlockPos above = pos.m_7494_(); above.m_123342_() < BUILD_HEIGHT; above = above.m_7494_())
			if (level.m_8055_(above).isSolid()) {
				skyLight = 0;
				break;
			}
		if (skyLight > random.m_188503_(32))
			return false;
		long dayTime = level instanceof Level world ? world.m_46468_() % 24000L : 0L;
		boolean night = dayTime >= 13000L && dayTime < 23000L;
		int brightness = Math.max(0, skyLight - (night ? 11 : 0));
		return brightness <= random.m_188503_(8);
	}

	/** The melee kinds' server AI: walk to the target; hit it once in reach, at most once a second. */
	protected void chaseAndHitTarget() {
		LivingEntity target = m_5448_();
		if (target == null || !target.m_6084_())
			return;
		m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0D);
		if (m_20280_(target) <= 2.0D * 2.0D && f_19797_ % 20 == 0)
			m_7327_(target);
	}
}
