/*
 * Defines the frozen gun's bullet as an arrow-style projectile that shows one fixed item, runs a
 * hit procedure on whatever entity it strikes, and removes itself once the parent tick has set
 * f_36703_.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.procedures.FrozenBulletProjectileProjectileHitsLivingEntityProcedure;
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
 * The frozen gun's bullet. On the server it never flies: RevolverBulletHitscanHandler cancels its join and
 * traces its path at once, handing the hit to m_5790_, which is public for that.
 */
@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class FrozenBulletProjectileEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * One shared stack is returned both as the display item and as the pickup item, so the two can
	 * never differ.
	 */
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(Blocks.f_50016_);

	public FrozenBulletProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(TheMangoNewAdventModModEntities.FROZEN_BULLET_PROJECTILE.get(), world);
	}

	public FrozenBulletProjectileEntity(EntityType<? extends FrozenBulletProjectileEntity> type, Level world) {
		super(type, world);
	}

	public FrozenBulletProjectileEntity(EntityType<? extends FrozenBulletProjectileEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}

	public FrozenBulletProjectileEntity(EntityType<? extends FrozenBulletProjectileEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// Forge's spawning packet is sent so the client builds this entity through the SpawnEntity
		// constructor instead of a vanilla spawn packet.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Client-only, like the ItemSupplier interface named in the class annotation, so a dedicated
	 * server never needs this method.
	 */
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
		// Parent hit handling runs first, then the procedure receives the entity taken from the
		// hit result.
		super.m_5790_(result);
		FrozenBulletProjectileProjectileHitsLivingEntityProcedure.execute(result.m_82443_());
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Checked after the parent tick so the flag reflects this tick's movement; once it is set,
		// the bullet is removed at once.
		if (this.f_36703_)
			this.m_146870_();
	}
}
