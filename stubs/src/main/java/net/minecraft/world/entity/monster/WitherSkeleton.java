// Stand-in for Minecraft's WitherSkeleton (not the real class): its attributes, its spawn-time hit strength; it walks to
// its target and hits it.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class WitherSkeleton extends Monster {
	public WitherSkeleton(EntityType<? extends WitherSkeleton> type, Level level) {
		super(type, level);
	}

	@Override
	protected void defineAttributes(AttributeMap map) {
		super.defineAttributes(map);
		map.add(Attributes.f_22279_, 0.25D);
	}

	/** finalizeSpawn: a spawned wither skeleton hits for 4. */
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
		SpawnGroupData result = super.m_6518_(level, difficulty, reason, data, tag);
		m_21051_(Attributes.f_22281_).m_22100_(4.0D);
		return result;
	}

	/** customServerAiStep */
	@Override
	protected void m_8024_() {
		chaseAndHitTarget();
	}
}
