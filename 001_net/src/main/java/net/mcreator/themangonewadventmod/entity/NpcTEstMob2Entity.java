/*
 * A mob type with no logic of its own beyond its constructors and a static attribute builder on
 * top of SyncedAnimationMob.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class NpcTEstMob2Entity extends SyncedAnimationMob {
	public NpcTEstMob2Entity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.NPC_T_EST_MOB2.get(), world);
	}

	public NpcTEstMob2Entity(EntityType<NpcTEstMob2Entity> type, Level world) {
		super(type, world);
	}

	/**
	 * Returns Mob's base builder untouched, so this type sets no attribute of its own.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_();
	}
}
