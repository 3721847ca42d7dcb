/*
 * A missile that flies as an AbstractArrow and uses the MISSILEITEM stack for both of its item
 * methods. It sends Forge's spawning packet, runs one mod procedure on an entity hit and another
 * on a block hit, each after the superclass has handled that hit, and removes itself on the first
 * tick it ends lodged in the ground.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.procedures.MissileProjectileHitsBlockProcedure;
import net.mcreator.themangonewadventmod.procedures.MissileProjectileHitsLivingEntityProcedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * Missile drawn by MissileRenderer. Both hit procedures get the missile itself as their entity, so
 * they can find its shooter through m_19749_.
 */
@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class MissileEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * Built once, when the class is first loaded, so the item behind MISSILEITEM must already be
	 * available at that point; every missile returns this same stack.
	 */
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(TheMangoNewAdventModModItems.MISSILEITEM.get());

	/**
	 * The packet is not read; the type comes straight from
	 * TheMangoNewAdventModModEntities.MISSILE.
	 */
	public MissileEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(TheMangoNewAdventModModEntities.MISSILE.get(), world);
	}

	public MissileEntity(EntityType<? extends MissileEntity> type, Level world) {
		super(type, world);
	}

	/**
	 * The LivingEntity goes to AbstractArrow as the shooter, which is what m_19749_ later returns
	 * to the hit procedures.
	 */
	public MissileEntity(EntityType<? extends MissileEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// Uses Forge's spawning packet in place of the vanilla one for this entity.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public ItemStack m_7846_() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected ItemStack m_7941_() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected void m_7761_(LivingEntity entity) {
		super.m_7761_(entity);
		// Lowers the count read by m_21234_ by one after the superclass effects, clamped at 0: a
		// count of 3 becomes 2, while a count of 0 stays 0 instead of going to -1.
		entity.m_21317_(Math.max(0, entity.m_21234_() - 1));
	}

	@Override
	public void m_5790_(EntityHitResult entityHitResult) {
		super.m_5790_(entityHitResult);
		// Passes the missile's own level and current position, not the struck entity's position.
		MissileProjectileHitsLivingEntityProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	@Override
	public void m_8060_(BlockHitResult blockHitResult) {
		super.m_8060_(blockHitResult);
		// Unlike the entity hit, this passes the integer coordinates of the struck block from
		// m_82425_, not the missile's own position.
		MissileProjectileHitsBlockProcedure.execute(this.m_9236_(), blockHitResult.m_82425_().m_123341_(), blockHitResult.m_82425_().m_123342_(), blockHitResult.m_82425_().m_123343_(), this);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// The block hit has already exploded, so a missile stuck in the ground is removed.
		if (this.f_36703_)
			this.m_146870_();
	}
}
