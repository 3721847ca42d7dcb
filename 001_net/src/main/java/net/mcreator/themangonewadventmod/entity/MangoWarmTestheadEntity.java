/*
 * A mob that copies its own yaw and pitch into two public fields each time m_8119_ runs, so other
 * entities can read them as plain fields.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class MangoWarmTestheadEntity extends SyncedAnimationMob {
	// read by the worm's segments, which snap to the head's facing on a sharp turn
	public float headYaw;
	/**
	 * Both fields stay 0 until the first m_8119_ call fills them.
	 */
	public float headPitch;

	public MangoWarmTestheadEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.MANGO_WARM_TESTHEAD.get(), world);
	}

	public MangoWarmTestheadEntity(EntityType<MangoWarmTestheadEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// The copy runs after super.m_8119_(), so each field holds the rotation from m_146908_ or
		// m_146909_ as this tick's superclass update left it.
		this.headYaw = this.m_146908_();
		this.headPitch = this.m_146909_();
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_();
	}
}
