package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A thrown Blood Shuriken. Its hits have a high chance to make the target bleed. It stays where it
 * lands and can be picked up again: an ordinary one gives its shuriken back, while one thrown at the
 * cost of health (a blood-made one, which took no shuriken from the stack) gives back the half heart
 * it cost instead.
 */
@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class BloodShurikenProjectileEntity extends AbstractArrow implements ItemSupplier {
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(TheMangoNewAdventModModItems.BLOOD_SHURIKEN.get());
	private static final double DAMAGE = 5.0;
	private static final float BLEED_CHANCE = 0.75F;
	private static final int BLEED_DURATION = 100;
	/**
	 * The same half heart BloodShurikenItem takes for a health-paid throw.
	 */
	private static final float BLOOD_RESTORE = 1.0F;
	private boolean healthPaidThrow = false;

	public BloodShurikenProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(TheMangoNewAdventModModEntities.BLOOD_SHURIKEN_PROJECTILE.get(), world);
	}

	public BloodShurikenProjectileEntity(EntityType<? extends BloodShurikenProjectileEntity> type, Level world) {
		super(type, world);
	}

	public BloodShurikenProjectileEntity(EntityType<? extends BloodShurikenProjectileEntity> type, LivingEntity entity, Level world) {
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

	/**
	 * A new stack each time, because the player's inventory takes the stack it is given.
	 */
	@Override
	protected ItemStack m_7941_() {
		return new ItemStack(TheMangoNewAdventModModItems.BLOOD_SHURIKEN.get());
	}

	public void setHealthPaidThrow(boolean healthPaidThrow) {
		this.healthPaidThrow = healthPaidThrow;
	}

	@Override
	protected void m_7761_(LivingEntity entity) {
		super.m_7761_(entity);
		entity.m_21317_(Math.max(0, entity.m_21234_() - 1));
		// Three hits in four make the target bleed for 5 seconds.
		if (!this.m_9236_().f_46443_ && this.f_19796_.m_188501_() < BLEED_CHANCE) {
			entity.m_147207_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.BLEEDING.get(), BLEED_DURATION, 0), this.m_19749_());
		}
	}

	@Override
	protected boolean m_142470_(Player player) {
		// A blood-made shuriken dissolves back into the health it was made from; no item is given.
		if (this.healthPaidThrow && this.f_36705_ == AbstractArrow.Pickup.ALLOWED) {
			player.m_5634_(BLOOD_RESTORE);
			return true;
		}
		return super.m_142470_(player);
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128379_("HealthPaidThrow", this.healthPaidThrow);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		this.healthPaidThrow = tag.m_128471_("HealthPaidThrow");
	}

	/**
	 * Throws along the thrower's view at twice the power, with no spread. The shuriken deals the
	 * usual projectile damage of 5.0 and no extra knockback.
	 */
	public static BloodShurikenProjectileEntity shoot(Level world, LivingEntity entity, RandomSource random, float power) {
		BloodShurikenProjectileEntity entityToSpawn = new BloodShurikenProjectileEntity(TheMangoNewAdventModModEntities.BLOOD_SHURIKEN_PROJECTILE.get(), entity, world);
		entityToSpawn.m_6686_(entity.m_20252_(1.0F).f_82479_, entity.m_20252_(1.0F).f_82480_, entity.m_20252_(1.0F).f_82481_, power * 2.0F, 0.0F);
		entityToSpawn.m_20225_(true);
		entityToSpawn.m_36762_(false);
		entityToSpawn.m_36781_(DAMAGE);
		// A creative throw takes no shuriken from the stack, so only a creative player may take
		// it back, as with a bow's arrows.
		if (entity instanceof Player player && player.m_150110_().f_35937_)
			entityToSpawn.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
		world.m_7967_(entityToSpawn);
		world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.arrow.shoot")), SoundSource.PLAYERS, 1.0F,
				1.0F / (random.m_188501_() * 0.5F + 1.0F) + power / 2.0F);
		return entityToSpawn;
	}
}
