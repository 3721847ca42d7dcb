/*
 * Defines a non-critical projectile that cannot be picked up; it sets a living target it hits on
 * fire and tries to place fire on the target's block and four adjacent ones, recording each block
 * it changes with TemporaryBlazeFireHandler. The static shoot overloads build, aim and spawn it,
 * either along a shooter's look direction or arcing toward a target, and play the arrow-shoot
 * sound. Each tick after the parent tick it runs BlazeRodShootWhileProjectileFlyingTickProcedure
 * at its position, and it discards itself once the f_36703_ flag is set. Fire is placed only on
 * the server, from the entity-hit handler.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.handler.TemporaryBlazeFireHandler;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.procedures.BlazeRodShootWhileProjectileFlyingTickProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class BlazeRodShootEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * One shared stack returned by both item accessors below, so the displayed item and the item
	 * given to AbstractArrow are the same.
	 */
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(Blocks.f_50016_);
	private static final int TARGET_FIRE_SECONDS = 5;

	/**
	 * Packet-based constructor; the packet is not read, and the entity type comes from the
	 * registry.
	 */
	public BlazeRodShootEntity(PlayMessages.SpawnEntity packet, Level world) {
		super((EntityType<? extends AbstractArrow>) TheMangoNewAdventModModEntities.BLAZE_ROD_SHOOT.get(), world);
		// Every constructor clears this flag, though with the override below the argument makes no
		// difference and super always receives false.
		this.m_36762_(false);
	}

	public BlazeRodShootEntity(EntityType<? extends BlazeRodShootEntity> type, Level world) {
		super(type, world);
		this.m_36762_(false);
	}

	public BlazeRodShootEntity(EntityType<? extends BlazeRodShootEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
		this.m_36762_(false);
	}

	public BlazeRodShootEntity(EntityType<? extends BlazeRodShootEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
		this.m_36762_(false);
	}

	/**
	 * Uses Forge's entity-spawning packet rather than the vanilla one.
	 */
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public ItemStack m_7846_() {
		return PROJECTILE_ITEM;
	}

	protected ItemStack m_7941_() {
		return PROJECTILE_ITEM;
	}

	/**
	 * Ignores its argument and always passes false to the parent, so no caller can turn the flag
	 * on.
	 */
	@Override
	public void m_36762_(boolean crit) {
		super.m_36762_(false);
	}

	@Override
	protected void m_7761_(LivingEntity entity) {
		super.m_7761_(entity);
		// After the parent's post-hit effects, lowers the count read by m_21234_ by one, floored
		// at zero: 3 becomes 2, and 0 stays 0.
		entity.m_21317_(Math.max(0, entity.m_21234_() - 1));
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		Entity hitEntity = result.m_82443_();
		// Runs only on the server, where the level can be cast to ServerLevel, and only for living
		// targets; other hits go straight to the parent handler.
		if (!this.m_9236_().f_46443_ && hitEntity instanceof LivingEntity) {
			LivingEntity target = (LivingEntity) hitEntity;
			target.m_20254_(TARGET_FIRE_SECONDS);
			// The fire is centred on the target's block position, not on the impact point.
			spawnFireCross((ServerLevel) this.m_9236_(), target.m_20183_());
		}
		// The parent hit logic runs after the fire step, for every hit and on both sides.
		super.m_5790_(result);
	}

	/**
	 * Each of the five positions is checked on its own, so some may get fire while others are
	 * skipped.
	 */
	private static void spawnFireCross(ServerLevel level, BlockPos center) {
		placeFire(level, center);
		placeFire(level, center.m_122012_());
		placeFire(level, center.m_122019_());
		placeFire(level, center.m_122029_());
		placeFire(level, center.m_122024_());
	}

	/**
	 * Places fire only if the current block is neither of the two checked block types, can be
	 * replaced, and the fire state BaseFireBlock picks for this position passes its check; only
	 * blocks changed here are handed to the handler, never fire that was already there.
	 */
	private static void placeFire(ServerLevel level, BlockPos pos) {
		BlockState oldState = level.m_8055_(pos);
		if (oldState.m_60713_(Blocks.f_50083_) || oldState.m_60713_(Blocks.f_50084_)) {
			return;
		}
		if (!oldState.m_247087_()) {
			return;
		}
		BlockState fireState = BaseFireBlock.m_49245_(level, pos);
		if (!fireState.m_60710_(level, pos)) {
			return;
		}
		level.m_46597_(pos, fireState);
		TemporaryBlazeFireHandler.addFire(level, pos);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Stops if the parent tick removed the entity, so the procedure never runs for a removed
		// projectile.
		if (this.m_213877_()) {
			return;
		}
		this.m_36762_(false);
		BlazeRodShootWhileProjectileFlyingTickProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
		// Once the parent sets this AbstractArrow flag, the projectile is discarded rather than
		// kept.
		if (this.f_36703_) {
			this.m_146870_();
		}
	}

	/**
	 * Convenience overloads default to power 1.0, damage 5.0 and knockback 5.
	 */
	public static BlazeRodShootEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return shoot(world, entity, source, 1.0F, 5.0, 5);
	}

	public static BlazeRodShootEntity shoot(Level world, LivingEntity entity, RandomSource source, float pullingPower) {
		return shoot(world, entity, source, pullingPower, 5.0, 5);
	}

	public static BlazeRodShootEntity shoot(Level world, LivingEntity entity, RandomSource random, float power, double damage, int knockback) {
		BlazeRodShootEntity entityToSpawn = new BlazeRodShootEntity((EntityType<? extends BlazeRodShootEntity>) TheMangoNewAdventModModEntities.BLAZE_ROD_SHOOT.get(), entity, world);
		// Aims along the shooter's look vector with speed power × 2 and zero inaccuracy; power 1.0
		// gives speed 2.0.
		entityToSpawn.m_6686_(entity.m_20252_(1.0F).f_82479_, entity.m_20252_(1.0F).f_82480_, entity.m_20252_(1.0F).f_82481_, power * 2.0F, 0.0F);
		entityToSpawn.m_20225_(true);
		entityToSpawn.m_36762_(false);
		entityToSpawn.m_36781_(damage);
		entityToSpawn.m_36735_(knockback);
		// Pickup is disallowed, so the projectile never turns back into an item.
		entityToSpawn.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
		world.m_7967_(entityToSpawn);
		// Pitch is 1 / (r × 0.5 + 1) + power / 2, with r from m_188501_ in [0, 1); for power 1.0
		// it runs from 1.5 at r = 0 down to about 1.17.
		world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.arrow.shoot")), SoundSource.PLAYERS, 1.0F,
				1.0F / (random.m_188501_() * 0.5F + 1.0F) + power / 2.0F);
		return entityToSpawn;
	}

	/**
	 * Aims from a shooter toward a target with speed 2.0, inaccuracy 12, damage 5.0 and knockback
	 * 5.
	 */
	public static BlazeRodShootEntity shoot(LivingEntity entity, LivingEntity target) {
		BlazeRodShootEntity entityToSpawn = new BlazeRodShootEntity((EntityType<? extends BlazeRodShootEntity>) TheMangoNewAdventModModEntities.BLAZE_ROD_SHOOT.get(), entity, entity.m_9236_());
		double dx = target.m_20185_() - entity.m_20185_();
		// dy is absolute here: the target's y plus m_20192_ minus 1.1; the projectile's own y is
		// subtracted on the next line.
		double dy = target.m_20186_() + target.m_20192_() - 1.1;
		double dz = target.m_20189_() - entity.m_20189_();
		// Raises the aim by one fifth of the horizontal distance: dx 3 and dz 4 give a distance of
		// 5, which adds 1.0 to the vertical component.
		entityToSpawn.m_6686_(dx, dy - entityToSpawn.m_20186_() + Math.hypot(dx, dz) * 0.20000000298023224, dz, 2.0F, 12.0F);
		entityToSpawn.m_20225_(true);
		entityToSpawn.m_36781_(5.0);
		entityToSpawn.m_36735_(5);
		entityToSpawn.m_36762_(false);
		entityToSpawn.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
		entity.m_9236_().m_7967_(entityToSpawn);
		// This pitch has no power term, so it lies between about 0.67 and 1.0.
		entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.arrow.shoot")), SoundSource.PLAYERS, 1.0F,
				1.0F / (RandomSource.m_216327_().m_188501_() * 0.5F + 1.0F));
		return entityToSpawn;
	}
}
