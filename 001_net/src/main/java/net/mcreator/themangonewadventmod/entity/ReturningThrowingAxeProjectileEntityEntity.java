/*
 * Runs a thrown axe as a flying entity that leaves the owner's hand, flies straight, and then
 * homes back to that hand to give the stored axe back. The axe stack, returning flag, owner id,
 * damage and return-item flag live in synced entity data, while ownerUUID and flightTicks are
 * plain fields that are also saved. After the constructor, launchFromPlayer must set the starting
 * velocity. Each tick then moves the entity by hand: while outgoing it checks for entity and block
 * hits, and on a hit or after RETURN_AFTER ticks it calls startReturning. Once it reaches the
 * hand, finishReturn hands the axe over and discards the entity.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.Optional;
import java.util.UUID;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

public class ReturningThrowingAxeProjectileEntityEntity extends Monster {
	/**
	 * Each accessor gets its default in m_8097_, and the getters and setters below read and write
	 * through f_19804_ rather than through fields.
	 */
	private static final EntityDataAccessor<ItemStack> DATA_AXE = SynchedEntityData.m_135353_(ReturningThrowingAxeProjectileEntityEntity.class,
			EntityDataSerializers.f_135033_);

	private static final EntityDataAccessor<Boolean> DATA_RETURNING = SynchedEntityData.m_135353_(ReturningThrowingAxeProjectileEntityEntity.class,
			EntityDataSerializers.f_135035_);

	private static final EntityDataAccessor<Integer> DATA_OWNER = SynchedEntityData.m_135353_(ReturningThrowingAxeProjectileEntityEntity.class,
			EntityDataSerializers.f_135028_);

	private static final EntityDataAccessor<Float> DATA_DAMAGE = SynchedEntityData.m_135353_(ReturningThrowingAxeProjectileEntityEntity.class,
			EntityDataSerializers.f_135029_);

	private static final EntityDataAccessor<Boolean> DATA_RETURN_ITEM = SynchedEntityData.m_135353_(ReturningThrowingAxeProjectileEntityEntity.class,
			EntityDataSerializers.f_135035_);

	/**
	 * Number of flight ticks with no hit before the axe turns back; the tick on which flightTicks
	 * reaches 18 starts the return.
	 */
	private static final int RETURN_AFTER = 18;

	/**
	 * Not synced; kept so the owner can be found again through the server player list when the
	 * synced numeric id no longer resolves, and saved as "AxeOwner".
	 */
	private UUID ownerUUID;
	/**
	 * Counts ticks since spawn and is never reset, so it drives both RETURN_AFTER and the 100-tick
	 * give-up when the owner is gone.
	 */
	private int flightTicks;
	/**
	 * Latch set once by finishReturn, after which the tick stops early and the axe can't be handed
	 * over a second time.
	 */
	private boolean returned;

	/**
	 * The packet's contents are not read; the entity is built from the registered type alone.
	 */
	public ReturningThrowingAxeProjectileEntityEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.RETURNING_THROWING_AXE_PROJECTILE_ENTITY.get(), world);
	}

	public ReturningThrowingAxeProjectileEntityEntity(EntityType<ReturningThrowingAxeProjectileEntityEntity> type, Level world) {
		super(type, world);

		this.m_21557_(true);
		this.m_20242_(true);
		this.m_20331_(true);
		this.f_19794_ = true;
		this.f_21364_ = 0;
	}

	/**
	 * Places the entity at the owner's hand but gives it no velocity; launchFromPlayer supplies
	 * that.
	 */
	public ReturningThrowingAxeProjectileEntityEntity(EntityType<ReturningThrowingAxeProjectileEntityEntity> type, Level world, Player owner, ItemStack axe) {
		this(type, world);

		this.setOwner(owner);
		this.setAxeStack(axe);

		Vec3 launchPos = getLaunchHandPosition(owner);

		this.m_6034_(launchPos.f_82479_, launchPos.f_82480_, launchPos.f_82481_);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();

		builder = builder.m_22268_(Attributes.f_22276_, 1.0D);
		builder = builder.m_22268_(Attributes.f_22279_, 0.0D);
		builder = builder.m_22268_(Attributes.f_22281_, 0.0D);
		builder = builder.m_22268_(Attributes.f_22277_, 1.0D);
		builder = builder.m_22268_(Attributes.f_22284_, 0.0D);
		builder = builder.m_22268_(Attributes.f_22278_, 1.0D);

		return builder;
	}

	@Override
	protected void m_8099_() {
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();

		// Owner -1 means no owner, which getOwnerPlayer checks with ownerId >= 0; damage defaults
		// to 1.0 and returning the item defaults to true.
		this.f_19804_.m_135372_(DATA_AXE, ItemStack.f_41583_);
		this.f_19804_.m_135372_(DATA_RETURNING, false);
		this.f_19804_.m_135372_(DATA_OWNER, -1);
		this.f_19804_.m_135372_(DATA_DAMAGE, 1.0F);
		this.f_19804_.m_135372_(DATA_RETURN_ITEM, true);
	}

	/**
	 * The numeric id is synced for quick lookup, and the UUID outlives saving and id changes.
	 */
	public void setOwner(Player player) {
		this.ownerUUID = player.m_20148_();
		this.f_19804_.m_135381_(DATA_OWNER, player.m_19879_());
	}

	/**
	 * Resolves the synced id in the current level first; if that yields no Player and m_5776_() is
	 * false on a ServerLevel, looks the UUID up in the player list, rejects a player in another
	 * level, and writes the found id back into DATA_OWNER.
	 */
	public Player getOwnerPlayer() {
		int ownerId = this.f_19804_.m_135370_(DATA_OWNER);

		if (ownerId >= 0) {
			Entity entity = this.m_9236_().m_6815_(ownerId);

			if (entity instanceof Player player)
				return player;
		}

		if (!this.m_9236_().m_5776_() && ownerUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
			Player player = serverLevel.m_7654_().m_6846_().m_11259_(ownerUUID);

			if (player != null && player.m_9236_() != serverLevel)
				player = null;

			if (player != null)
				this.f_19804_.m_135381_(DATA_OWNER, player.m_19879_());

			return player;
		}

		return null;
	}

	public void setAxeStack(ItemStack stack) {
		ItemStack copy = stack.m_41777_();
		// Count is forced to 1, so a stack of several axes stores only one.
		copy.m_41764_(1);

		this.f_19804_.m_135381_(DATA_AXE, copy);
	}

	public ItemStack getAxeStack() {
		return this.f_19804_.m_135370_(DATA_AXE);
	}

	/**
	 * Stored as a float for syncing, so getBaseDamage returns the narrowed value widened back to
	 * double.
	 */
	public void setBaseDamage(double damage) {
		this.f_19804_.m_135381_(DATA_DAMAGE, (float) damage);
	}

	public double getBaseDamage() {
		return this.f_19804_.m_135370_(DATA_DAMAGE);
	}

	public void setReturnItem(boolean value) {
		this.f_19804_.m_135381_(DATA_RETURN_ITEM, value);
	}

	public boolean shouldReturnItem() {
		return this.f_19804_.m_135370_(DATA_RETURN_ITEM);
	}

	public boolean isReturning() {
		return this.f_19804_.m_135370_(DATA_RETURNING);
	}

	/**
	 * Offset is 0.39 sideways (negative when m_5737_() is RIGHT), 1.03 or 1.19 up depending on
	 * m_6047_(), and 0.28 forward, turned by the negated yaw in radians. At yaw 0, right arm,
	 * m_6047_() false, the point is position plus (-0.39, 1.19, 0.28).
	 */
	private Vec3 getLaunchHandPosition(Player player) {
		double sideOffset = player.m_5737_() == HumanoidArm.RIGHT ? -0.39D : 0.39D;

		double height = player.m_6047_() ? 1.03D : 1.19D;

		Vec3 handOffset = new Vec3(sideOffset, height, 0.28D).m_82524_(-player.m_146908_() * ((float) Math.PI / 180F));

		return new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()).m_82549_(handOffset);
	}

	/**
	 * The axe homes back to the same hand point it was launched from.
	 */
	private Vec3 getReturnTarget(Player owner) {
		return getLaunchHandPosition(owner);
	}

	/**
	 * Velocity is the normalized look vector times speed, so speed 1.5 moves the axe 1.5 blocks
	 * per tick whatever the pitch.
	 */
	public void launchFromPlayer(Player player, double speed) {
		Vec3 launchPos = getLaunchHandPosition(player);

		this.m_6034_(launchPos.f_82479_, launchPos.f_82480_, launchPos.f_82481_);

		Vec3 look = player.m_20154_().m_82541_();

		this.m_20256_(look.m_82490_(speed));
		this.f_19812_ = true;
	}

	/**
	 * Idempotent, so the sound plays only once even if a collision and the timer both trigger it.
	 */
	public void startReturning() {
		if (this.isReturning())
			return;

		this.f_19804_.m_135381_(DATA_RETURNING, true);
		this.m_20242_(true);
		this.f_19794_ = true;

		this.m_5496_(SoundEvents.f_12516_, 0.9F, 1.1F);
	}

	@Override
	public void m_8119_() {
		// Movement is applied manually below, so the base tick runs with zero velocity
		Vec3 motion = this.m_20184_();

		// The saved motion is put back later in this method, so nothing the base tick does with
		// velocity moves the axe.
		this.m_20256_(Vec3.f_82478_);

		super.m_8119_();

		// Reapplied every tick so base logic can't leave these flags changed.
		this.m_21557_(true);
		this.m_20242_(true);
		this.f_19794_ = true;

		if (returned)
			return;

		flightTicks++;

		Player owner = getOwnerPlayer();

		// Without a live owner the axe stays still; once flightTicks passes 100 it drops its axe
		// and removes itself, but only where m_5776_() is false.
		if (owner == null || !owner.m_6084_()) {
			if (!this.m_9236_().m_5776_() && flightTicks > 100) {
				dropStoredAxe();
				this.m_146870_();
			}

			return;
		}

		if (this.isReturning()) {
			Vec3 target = getReturnTarget(owner);
			Vec3 toPlayer = target.m_82546_(this.m_20182_());

			double distance = toPlayer.m_82553_();

			// Within 1.15 blocks the return completes; the client side just stops moving and
			// waits.
			if (distance <= 1.15D) {
				if (!this.m_9236_().m_5776_())
					finishReturn(owner);

				return;
			}

			// Speed grows with distance and is capped: at 10 blocks it is 0.65 + 1.6 = 2.25, at 20
			// blocks 3.85 is capped to 2.8.
			double returnSpeed = Math.min(2.8D, 0.65D + distance * 0.16D);

			Vec3 newVelocity = toPlayer.m_82541_().m_82490_(returnSpeed);

			// Blends 48% old motion with 52% new so the turn is gradual; old (1,0,0) and new
			// (0,0,2) give (0.48, 0, 1.04).
			motion = motion.m_82490_(0.48D).m_82549_(newVelocity.m_82490_(0.52D));
		} else if (flightTicks >= RETURN_AFTER) {
			startReturning();

			this.m_20256_(motion);

			return;
		}

		// Squared length below 1e-6 means a speed under 0.001 blocks per tick, treated as stopped.
		if (motion.m_82556_() < 0.000001D) {
			this.m_20256_(Vec3.f_82478_);

			return;
		}

		Vec3 oldPos = this.m_20182_();
		Vec3 newPos = oldPos.m_82549_(motion);

		// Only the outgoing axe collides, and only where m_5776_() is false; a returning axe
		// passes through everything to reach the owner.
		if (!this.m_9236_().m_5776_() && !this.isReturning()) {
			if (checkOutgoingCollision(oldPos, newPos)) {
				return;
			}
		}

		this.m_6034_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
		this.m_20256_(motion);
		this.f_19812_ = true;

		// Checked again after moving, comparing squared distance to 1.15² = 1.3225, so a fast axe
		// can finish on the same tick it arrives.
		if (this.isReturning()) {
			Vec3 target = getReturnTarget(owner);
			double dist = this.m_20182_().m_82557_(target);

			if (dist <= 1.15D * 1.15D) {
				if (!this.m_9236_().m_5776_())
					finishReturn(owner);
			}
		}
	}

	/**
	 * Traces the block colliders (ignoring fluids) and the nearest entity along the step,
	 * comparing squared distances; an entity wins ties. On either hit the axe snaps to the hit
	 * point, starts returning, and returns true so the caller skips its own move.
	 */
	private boolean checkOutgoingCollision(Vec3 start, Vec3 end) {
		ClipContext context = new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this);
		BlockHitResult blockHit = this.m_9236_().m_45547_(context);

		double blockDis = Double.MAX_VALUE;

		if (blockHit.m_6662_() != HitResult.Type.MISS)
			blockDis = start.m_82557_(blockHit.m_82450_());

		EntityHit entityHit = findEntityHit(start, end);
		double entityDis = entityHit == null ? Double.MAX_VALUE : start.m_82557_(entityHit.hitPosition);

		if (entityHit != null && entityDis <= blockDis) {
			this.m_6034_(entityHit.hitPosition.f_82479_, entityHit.hitPosition.f_82480_, entityHit.hitPosition.f_82481_);

			hitEntity(entityHit.entity);
			startReturning();

			return true;
		}

		if (blockHit.m_6662_() != HitResult.Type.MISS) {
			Vec3 hitPos = blockHit.m_82450_();

			this.m_6034_(hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_);

			this.m_5496_(SoundEvents.f_12515_, 0.85F, 1.0F);

			startReturning();

			return true;
		}

		return false;
	}

	/**
	 * Sweeps the current box along the step and inflates it by 0.55 to gather candidates, skipping
	 * the owner and itself; each candidate's box is inflated by 0.30, an entity already
	 * overlapping the start counts at distance 0, and the nearest hit wins.
	 */
	private EntityHit findEntityHit(Vec3 start, Vec3 end) {
		Vec3 delta = end.m_82546_(start);

		AABB searchBox = this.m_20191_().m_82369_(delta).m_82400_(0.55D);

		Player owner = getOwnerPlayer();

		Entity bestEntity = null;
		Vec3 bestHit = null;
		double bestDis = Double.MAX_VALUE;

		for (Entity entity : this.m_9236_().m_6249_(this, searchBox,
				e -> e.m_6084_() && e != owner && e != this && e.m_6087_())) {
			AABB box = entity.m_20191_().m_82400_(0.30D);

			Vec3 hitPos = null;

			if (box.m_82390_(start)) {
				hitPos = start;
			} else {
				Optional<Vec3> optionalHit = box.m_82371_(start, end);

				if (optionalHit.isPresent())
					hitPos = optionalHit.get();
			}

			if (hitPos == null)
				continue;

			double dis = start.m_82557_(hitPos);

			if (dis < bestDis) {
				bestDis = dis;
				bestEntity = entity;
				bestHit = hitPos;
			}
		}

		if (bestEntity == null)
			return null;

		return new EntityHit(bestEntity, bestHit);
	}

	/**
	 * Without an owner nothing is damaged. Damage is the base value plus the stack's enchantment
	 * bonus for the target's m_6336_() type, with a source built from this entity and the owner.
	 */
	private void hitEntity(Entity target) {
		Player owner = getOwnerPlayer();

		if (owner == null)
			return;

		float damage = (float) this.getBaseDamage();

		if (target instanceof LivingEntity livingEntity)
			damage += EnchantmentHelper.m_44833_(this.getAxeStack(), livingEntity.m_6336_());

		boolean hurt = target.m_6469_(this.m_269291_().m_269390_(this, owner), damage);

		// A refused hit plays the block-hit sound and skips the enchantment follow-up effects.
		if (!hurt) {
			this.m_5496_(SoundEvents.f_12515_, 0.8F, 1.0F);
			return;
		}

		if (target instanceof LivingEntity livingEntity) {
			EnchantmentHelper.m_44823_(livingEntity, owner);
			EnchantmentHelper.m_44896_(owner, livingEntity);
		}

		this.m_5496_(SoundEvents.f_12514_, 1.0F, 1.0F);
	}

	/**
	 * Unless the owner's m_150110_().f_35937_ is set, the copy loses 1 durability first; a stack
	 * that survives goes into an empty main hand, else the inventory, else is dropped at the
	 * player. The inventory and menus are refreshed and the entity removed even when no item is
	 * given back.
	 */
	private void finishReturn(Player player) {
		if (returned)
			return;

		returned = true;

		if (shouldReturnItem()) {
			ItemStack returnStack = this.getAxeStack().m_41777_();

			if (!returnStack.m_41619_()) {
				if (!player.m_150110_().f_35937_)
					returnStack.m_41622_(1, player, pl -> pl.m_21190_(InteractionHand.MAIN_HAND));

				if (!returnStack.m_41619_()) {
					if (player.m_21205_().m_41619_())
						player.m_21008_(InteractionHand.MAIN_HAND, returnStack);
					else if (!player.m_150109_().m_36054_(returnStack))
						player.m_36176_(returnStack, false);
				}
			}
		}

		player.m_150109_().m_6596_();
		player.f_36095_.m_38946_();
		player.f_36096_.m_38946_();

		this.m_5496_(SoundEvents.f_12019_, 0.8F, 1.25F);

		this.m_146870_();
	}

	/**
	 * Respects the return-item flag, so a thrown axe with it off vanishes without leaving an item.
	 */
	private void dropStoredAxe() {
		if (!this.shouldReturnItem())
			return;

		ItemStack stack = this.getAxeStack().m_41777_();

		if (!stack.m_41619_()) {
			this.m_19983_(stack);
		}
	}

	/**
	 * This and the overrides below return false or do nothing, so the axe takes no damage from any
	 * source.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	@Override
	public boolean m_6087_() {
		return false;
	}

	public boolean m_6097_() {
		return false;
	}

	public boolean m_5829_() {
		return false;
	}

	public void m_6043_() {
	}

	public boolean m_6785_(double distance) {
		return false;
	}

	public void m_7334_(Entity entity) {
	}

	/**
	 * Writes the synced values under fixed keys; the owner UUID is written only when known.
	 */
	@Override
	public void m_7380_(CompoundTag nbt) {
		super.m_7380_(nbt);

		nbt.m_128365_("StoredAxe", this.getAxeStack().m_41739_(new CompoundTag()));
		nbt.m_128379_("Returning", this.isReturning());
		nbt.m_128405_("FlightTicks", flightTicks);
		nbt.m_128350_("AxeDamage", (float) this.getBaseDamage());
		nbt.m_128379_("ReturnItem", this.shouldReturnItem());

		if (ownerUUID != null)
			nbt.m_128362_("AxeOwner", ownerUUID);
	}

	/**
	 * Missing "AxeDamage" and "ReturnItem" fall back to 1.0 and true, matching the defaults; the
	 * numeric owner id is not restored, so getOwnerPlayer finds the owner by UUID.
	 */
	@Override
	public void m_7378_(CompoundTag nbt) {
		super.m_7378_(nbt);

		if (nbt.m_128441_("StoredAxe"))
			this.f_19804_.m_135381_(DATA_AXE, ItemStack.m_41712_(nbt.m_128469_("StoredAxe")));

		this.f_19804_.m_135381_(DATA_RETURNING, nbt.m_128471_("Returning"));
		this.flightTicks = nbt.m_128451_("FlightTicks");
		this.f_19804_.m_135381_(DATA_DAMAGE, nbt.m_128441_("AxeDamage") ? nbt.m_128457_("AxeDamage") : 1.0F);
		this.f_19804_.m_135381_(DATA_RETURN_ITEM, !nbt.m_128441_("ReturnItem") || nbt.m_128471_("ReturnItem"));

		if (nbt.m_128403_("AxeOwner"))
			this.ownerUUID = nbt.m_128342_("AxeOwner");

		this.m_21557_(true);
		this.m_20242_(true);
		this.m_20331_(true);
		this.f_19794_ = true;
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Pairs the nearest hit entity with the point where its inflated box was entered.
	 */
	private static class EntityHit {
		private final Entity entity;
		private final Vec3 hitPosition;

		private EntityHit(Entity entity, Vec3 hitPosition) {
			this.entity = entity;
			this.hitPosition = hitPosition;
		}
	}

}
