package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * The bolt the Amethyst Crossbow fires. The crossbow aims it and sets its damage, knockback and
 * piercing itself; the bolt flies and hits like an arrow and is removed once it sticks in a block.
 */
@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class AmethystBoltProjectileEntity extends AbstractArrow implements ItemSupplier {
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(TheMangoNewAdventModModItems.AMETHYST_BOLT.get());

	public AmethystBoltProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(TheMangoNewAdventModModEntities.AMETHYST_BOLT_PROJECTILE.get(), world);
	}

	public AmethystBoltProjectileEntity(EntityType<? extends AmethystBoltProjectileEntity> type, Level world) {
		super(type, world);
	}

	public AmethystBoltProjectileEntity(EntityType<? extends AmethystBoltProjectileEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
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
		// The bolt does not stay stuck in the target's body.
		entity.m_21317_(Math.max(0, entity.m_21234_() - 1));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// A bolt that has stuck in a block is gone, so it can never be picked up again.
		if (this.f_36703_)
			this.m_146870_();
	}
}
