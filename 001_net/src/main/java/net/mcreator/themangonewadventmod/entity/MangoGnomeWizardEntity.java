/*
 * Declares a mob on top of SyncedAnimationMob. The spawn-packet constructor reuses the typed
 * constructor, and createAttributes forwards the base Mob builder.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class MangoGnomeWizardEntity extends SyncedAnimationMob {
	public MangoGnomeWizardEntity(PlayMessages.SpawnEntity packet, Level world) {
		// Looks up MANGO_GNOME_WIZARD through the registry holder and hands the type to the typed
		// constructor.
		this(TheMangoNewAdventModModEntities.MANGO_GNOME_WIZARD.get(), world);
	}

	public MangoGnomeWizardEntity(EntityType<MangoGnomeWizardEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Returns the Mob.m_21552_() builder unchanged and adds no attributes.
		return Mob.m_21552_();
	}
}
