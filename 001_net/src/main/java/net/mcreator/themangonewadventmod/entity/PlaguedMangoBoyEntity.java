/*
 * A mob type that adds only constructors and a static attribute builder to SyncedAnimationMob,
 * with no other logic.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class PlaguedMangoBoyEntity extends SyncedAnimationMob {
	public PlaguedMangoBoyEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.PLAGUED_MANGO_BOY.get(), world);
	}

	public PlaguedMangoBoyEntity(EntityType<PlaguedMangoBoyEntity> type, Level world) {
		super(type, world);
	}

	/**
	 * Hands back Mob's base builder with nothing added, so this mob sets no attribute of its own.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_();
	}
}
