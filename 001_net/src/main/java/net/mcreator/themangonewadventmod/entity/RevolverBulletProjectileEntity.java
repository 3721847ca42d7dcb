/*
 * An arrow-based bullet with four constructors, one per way it can be built: from a spawn packet,
 * from a type alone, at a given position, or from a shooter. It uses a single shared stack for
 * both item methods and sends Forge's spawning packet. Any copy that does tick removes itself on
 * the first tick it ends lodged in the ground.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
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

/**
 * A gun's bullet. On the server it never flies: RevolverBulletHitscanHandler cancels its join and
 * traces its path at once, handing the hit to m_5790_, which is public for that.
 */
@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class RevolverBulletProjectileEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * Built once, at class load, from a block constant; every bullet returns this same stack from
	 * both item methods.
	 */
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(Blocks.f_50016_);

	public RevolverBulletProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		// Calls super directly with REVOLVER_BULLET_PROJECTILE, so the packet is never read.
		super(TheMangoNewAdventModModEntities.REVOLVER_BULLET_PROJECTILE.get(), world);
	}

	public RevolverBulletProjectileEntity(EntityType<? extends RevolverBulletProjectileEntity> type, Level world) {
		super(type, world);
	}

	/**
	 * Places the bullet at the given coordinates without a shooter, unlike the constructor that
	 * takes a LivingEntity.
	 */
	public RevolverBulletProjectileEntity(EntityType<? extends RevolverBulletProjectileEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}

	public RevolverBulletProjectileEntity(EntityType<? extends RevolverBulletProjectileEntity> type, LivingEntity entity, Level world) {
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

	@Override
	public void m_5790_(EntityHitResult result) {
		// Adds nothing to the superclass, so a hit's damage and effects come from AbstractArrow
		// alone.
		super.m_5790_(result);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Checked after the superclass tick, so a bullet that lodges in a block this tick is
		// removed in that same tick.
		if (this.f_36703_)
			this.m_146870_();
	}
}
