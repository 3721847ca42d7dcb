package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * One flying piece of a mob: the entity type id it came from and the model part it shows, both
 * synced for GibJavaRenderer. It falls, tumbles while airborne and is gone after 200 ticks.
 */
public class GibJavaEntity extends Entity {
	private static final EntityDataAccessor<String> ENTITY_ID = SynchedEntityData.m_135353_(GibJavaEntity.class, EntityDataSerializers.f_135030_);
	private static final EntityDataAccessor<String> PART_NAME = SynchedEntityData.m_135353_(GibJavaEntity.class, EntityDataSerializers.f_135030_);
	private static final int LIFETIME = 200;
	private float rotX, rotY, rotXO, rotYO;
	private float spinX, spinY;

	public GibJavaEntity(EntityType<GibJavaEntity> type, Level world) {
		super(type, world);
	}

	public GibJavaEntity(Level world, String entityId, String partName, double x, double y, double z) {
		this(TheMangoNewAdventModModEntities.GIB_JAVA.get(), world);
		this.f_19804_.m_135381_(ENTITY_ID, entityId);
		this.f_19804_.m_135381_(PART_NAME, partName);
		this.m_6034_(x, y, z);
		// Each piece flies off in its own direction and tumbles at its own speed.
		this.m_20334_((this.f_19796_.m_188500_() - 0.5D) * 0.4D, 0.25D + this.f_19796_.m_188500_() * 0.25D, (this.f_19796_.m_188500_() - 0.5D) * 0.4D);
		this.spinX = 10.0F + this.f_19796_.m_188501_() * 20.0F;
		this.spinY = 10.0F + this.f_19796_.m_188501_() * 20.0F;
	}

	@Override
	protected void m_8097_() {
		this.f_19804_.m_135372_(ENTITY_ID, "");
		this.f_19804_.m_135372_(PART_NAME, "");
	}

	public String getEntityId() {
		return this.f_19804_.m_135370_(ENTITY_ID);
	}

	public String getPartName() {
		return this.f_19804_.m_135370_(PART_NAME);
	}

	/** Tumble angles in degrees, between the last tick and this one. */
	public float getRenderRotX(float partialTick) {
		return Mth.m_14179_(partialTick, this.rotXO, this.rotX);
	}

	public float getRenderRotY(float partialTick) {
		return Mth.m_14179_(partialTick, this.rotYO, this.rotY);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		this.rotXO = this.rotX;
		this.rotYO = this.rotY;
		if (!this.m_20096_()) {
			this.rotX += this.spinX;
			this.rotY += this.spinY;
		}
		Vec3 motion = this.m_20184_();
		this.move(motion);
		// Gravity and air drag as for a dropped item; on the ground it slides to a stop.
		double friction = this.m_20096_() ? 0.6D : 0.98D;
		this.m_20334_(this.m_20184_().f_82479_ * friction, this.m_20096_() ? 0.0D : (this.m_20184_().f_82480_ - 0.04D) * 0.98D, this.m_20184_().f_82481_ * friction);
		if (!this.m_9236_().f_46443_ && this.f_19797_ >= LIFETIME)
			this.m_146870_();
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128359_("EntityId", this.getEntityId());
		tag.m_128359_("PartName", this.getPartName());
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		this.f_19804_.m_135381_(ENTITY_ID, tag.m_128461_("EntityId"));
		this.f_19804_.m_135381_(PART_NAME, tag.m_128461_("PartName"));
	}
}
