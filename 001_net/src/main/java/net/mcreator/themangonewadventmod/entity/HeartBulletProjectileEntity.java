/*
 * Defines an arrow-based projectile whose HeartBulletType chooses both the damage passed to
 * m_36781_ and the extra effect applied when it hits a living entity. The type is set through
 * setHeartBulletType, saved as its ordinal, and restored through HeartBulletType.byId, so the
 * damage is worked out again on load.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class HeartBulletProjectileEntity extends AbstractArrow implements ItemSupplier {
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(Blocks.f_50016_);
	public static final double NORMAL_DAMAGE = 4.0D;
	public static final double POISON_DAMAGE = 3.0D;
	public static final double WITHER_DAMAGE = 3.0D;
	public static final double FROZEN_DAMAGE = 3.5D;
	public static final double ABSORPTION_DAMAGE = 5.0D;
	private HeartBulletType heartBulletType = HeartBulletType.NORMAL;

	public HeartBulletProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(TheMangoNewAdventModModEntities.HEART_BULLET_PROJECTILE.get(), world);
	}

	public HeartBulletProjectileEntity(EntityType<? extends HeartBulletProjectileEntity> type, Level world) {
		super(type, world);
	}

	public HeartBulletProjectileEntity(EntityType<? extends HeartBulletProjectileEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}

	public HeartBulletProjectileEntity(EntityType<? extends HeartBulletProjectileEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public ItemStack m_7846_() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected ItemStack m_7941_() {
		return PROJECTILE_ITEM;
	}

	public HeartBulletType getHeartBulletType() {
		return this.heartBulletType;
	}

	public void setHeartBulletType(HeartBulletType type) {
		// A null type falls back to NORMAL, which also keeps damageFor from switching on null;
		// every change of type applies that type's damage again through m_36781_.
		this.heartBulletType = type == null ? HeartBulletType.NORMAL : type;
		this.m_36781_(damageFor(this.heartBulletType));
	}

	public static double damageFor(HeartBulletType type) {
		// NORMAL takes the default branch; for example, FROZEN gives 3.5 and ABSORPTION gives 5.0.
		return switch (type) {
		case POISON -> POISON_DAMAGE;
		case WITHER -> WITHER_DAMAGE;
		case FROZEN -> FROZEN_DAMAGE;
		case ABSORPTION -> ABSORPTION_DAMAGE;
		default -> NORMAL_DAMAGE;
		};
	}

	@Override
	public void m_5790_(EntityHitResult result) {
		Entity target = result.m_82443_();
		if (target instanceof LivingEntity living) {
			// f_19802_ is set to zero before super runs, so the superclass hit handling sees zero.
			living.f_19802_ = 0;
		}
		super.m_5790_(result);
	}

	@Override
	protected void m_7761_(LivingEntity entity) {
		super.m_7761_(entity);
		// Lowers m_21234_ by one but never below zero: 3 becomes 2, and 0 stays 0.
		entity.m_21317_(Math.max(0, entity.m_21234_() - 1));

		switch (this.heartBulletType) {
		case POISON -> entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 120, 1));
		case WITHER -> entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 1));
		case FROZEN -> {
			// Raises m_146888_ to at least 180 without ever lowering it: 50 becomes 180, and 240
			// stays 240.
			entity.m_146917_(Math.max(entity.m_146888_(), 180));
			entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
		}
		// NORMAL and ABSORPTION add no effect beyond their damage.
		default -> {
		}
		}
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// The type is stored as its ordinal, so reordering the HeartBulletType constants changes
		// what saved projectiles load as.
		tag.m_128405_("HeartBulletType", this.heartBulletType.ordinal());
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		this.setHeartBulletType(HeartBulletType.byId(tag.m_128451_("HeartBulletType")));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.f_36703_) {
			this.m_146870_();
		}
	}
}
