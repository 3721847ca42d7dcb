/*
 * A coin projectile built on AbstractArrow that flags itself in its Forge persistent data from
 * either typed constructor. It returns one shared stack for both item methods, sends Forge's
 * spawning packet, and removes itself right after the superclass has handled its first block hit.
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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * A thrown coin. It is marked "ricochet_coin" in its persistent data, which is how a passing
 * RicochetProjectileEntity finds it; it falls like an arrow and is gone once it lands on a block.
 */
@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class RicochetCoinProjectileEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * Created once when the class loads and returned by both item methods, so every coin shares
	 * this single stack.
	 */
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(Items.f_41852_);

	/**
	 * Uses this(...) rather than super(...), so a coin built from a spawn packet also passes
	 * through the typed constructor and gets the flag set there.
	 */
	public RicochetCoinProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.RICOCHET_COIN_PROJECTILE.get(), world);
	}

	public RicochetCoinProjectileEntity(EntityType<? extends RicochetCoinProjectileEntity> type, Level world) {
		super(type, world);
		// Set in both typed constructors, so each coin carries the flag whichever one builds it; a
		// coin the code finds without the flag cannot have been built here.
		getPersistentData().m_128379_("ricochet_coin", true);
	}

	public RicochetCoinProjectileEntity(EntityType<? extends RicochetCoinProjectileEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
		// Same flag as the other constructor, set after the superclass has stored the shooter.
		getPersistentData().m_128379_("ricochet_coin", true);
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
	protected void m_8060_(BlockHitResult result) {
		super.m_8060_(result);
		// Runs after the superclass block-hit handling, so that handling still happens, but the
		// coin never stays lodged in the block.
		this.m_146870_();
	}
}
