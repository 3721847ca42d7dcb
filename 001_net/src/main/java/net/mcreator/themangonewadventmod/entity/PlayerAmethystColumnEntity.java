/*
 * A plain SyncedAnimationMob subclass that provides only its two constructors and a static
 * attribute builder, with no logic of its own.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class PlayerAmethystColumnEntity extends SyncedAnimationMob {
	public PlayerAmethystColumnEntity(PlayMessages.SpawnEntity packet, Level world) {
		// The packet is unused; the type comes from
		// TheMangoNewAdventModModEntities.PLAYER_AMETHYST_COLUMN and goes to the typed
		// constructor.
		this(TheMangoNewAdventModModEntities.PLAYER_AMETHYST_COLUMN.get(), world);
	}

	public PlayerAmethystColumnEntity(EntityType<PlayerAmethystColumnEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_();
	}
}
