/*
 * Declares a SyncedAnimationMob subclass that adds no behaviour: the two constructors share one
 * super call, and the attribute builder is Mob's base one unchanged.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class LittleEnderPhantomEntity extends SyncedAnimationMob {
	public LittleEnderPhantomEntity(PlayMessages.SpawnEntity packet, Level world) {
		// Nothing in the spawn message is read; the type is fixed to LITTLE_ENDER_PHANTOM.
		this(TheMangoNewAdventModModEntities.LITTLE_ENDER_PHANTOM.get(), world);
	}

	public LittleEnderPhantomEntity(EntityType<LittleEnderPhantomEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_();
	}
}
