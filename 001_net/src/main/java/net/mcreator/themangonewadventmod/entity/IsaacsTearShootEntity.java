/*
 * Fires a projectile built on AbstractArrow from a point beside a living shooter's eye, pulls its
 * motion down by a fixed amount each tick and removes it on the server after a fixed number of
 * ticks. The tick records the start position and motion before the parent update runs, and
 * findExactHitPoint later traces that segment back through the target's box. On the server, entity
 * and block hits both end in impact, which plays a sound, spawns one particle and removes the
 * tear. The impacted flag makes sure this happens only once. The static shoot overloads build,
 * aim, configure and add the tear; the two-entity form aims from a shooter toward a target.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class IsaacsTearShootEntity extends AbstractArrow implements ItemSupplier {

	/**
	 * One shared static stack, returned by both item getters below.
	 */
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(Blocks.f_50016_);

	/**
	 * Default damage for every shoot overload that takes no damage argument.
	 */
	private static final double ISAAC_DAMAGE = 3.5D;
	private static final float TEAR_SPEED = 1.5F;
	private static final double TEAR_GRAVITY = 0.03D;
	/**
	 * Compared with the inherited counter f_19797_ in the tick; at 45 or more the server removes
	 * the tear.
	 */
	private static final int MAX_LIFETIME = 45;

	/**
	 * The eye offsets are used only by the full shoot overload: sideways along the perpendicular
	 * vector, negated for the left eye, down from the m_20188_ height and forward along the view.
	 */
	private static final double EYE_SIDE_OFFSET = 0.29D;
	private static final double EYE_DOWN_OFFSET = 0.17D;
	private static final double EYE_FORWARD_OFFSET = 0.34D;

	/**
	 * Set once in impact; both hit handlers and impact itself return early when it is true, so a
	 * second collision does nothing.
	 */
	private boolean impacted = false;
	/**
	 * The tick overwrites this and collisionMotion before calling the parent, so findExactHitPoint
	 * reads values from before this tick's move.
	 */
	private Vec3 collisionStart = Vec3.f_82478_;
	private Vec3 collisionMotion = Vec3.f_82478_;
	/**
	 * Mirrors the value given to m_36735_ so the entity hit can scale its own push.
	 */
	private int tearKnockback = 0;

	/**
	 * The packet argument is unused; the type comes from the mod's registry entry.
	 */
	public IsaacsTearShootEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(TheMangoNewAdventModModEntities.ISAACS_TEAR_SHOOT.get(), world);
		this.m_20242_(true);
	}

	public IsaacsTearShootEntity(EntityType<? extends IsaacsTearShootEntity> type, Level world) {
		super(type, world);
		this.m_20242_(true);
	}

	public IsaacsTearShootEntity(EntityType<? extends IsaacsTearShootEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
		this.m_20242_(true);
	}

	public IsaacsTearShootEntity(EntityType<? extends IsaacsTearShootEntity> type, LivingEntity shooter, Level world) {
		super(type, shooter, world);
		this.m_20242_(true);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// Uses Forge's spawning packet, the usual way a client builds a modded entity through the
		// packet constructor above.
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
	public void m_36735_(int knockback) {
		super.m_36735_(knockback);
		this.tearKnockback = knockback;
	}

	@Override
	protected void m_7761_(LivingEntity entity) {
		// Writes back one less than m_21234_, floored at zero: 3 becomes 2, 0 stays 0.
		entity.m_21317_(Math.max(0, entity.m_21234_() - 1));
	}

	@Override
	public void m_8119_() {
		// Remember this tick's start position and motion for precise hit detection
		this.collisionStart = this.m_20182_();
		this.collisionMotion = this.m_20184_();

		super.m_8119_();

		// Stops here if the parent tick removed the tear, for example after impact.
		if (this.m_213877_()) {
			return;
		}

		Vec3 velocity = this.m_20184_();
		// Only the middle component changes: 0.0 becomes -0.03, then -0.06, bending the path
		// steadily.
		this.m_20334_(velocity.f_82479_, velocity.f_82480_ - TEAR_GRAVITY, velocity.f_82481_);

		// Removal happens only where m_5776_ is false, the same check the hit handlers use to skip
		// their work.
		if (!this.m_9236_().m_5776_() && this.f_19797_ >= MAX_LIFETIME) {
			this.m_146870_();
		}
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		if (this.m_9236_().m_5776_()) {
			return;
		}
		if (this.impacted) {
			return;
		}

		Entity target = result.m_82443_();
		Entity owner = this.m_19749_();
		// Computed before damage so that knockback cannot move the box first.
		Vec3 hit = this.findExactHitPoint(target, result);

		// Reset the hurt cooldown so consecutive tears all deal damage
		if (target instanceof LivingEntity living) {
			living.f_19802_ = 0;
		}

		// If there is no owner, the tear itself is the second source argument; the amount is
		// m_36789_ cast to float.
		target.m_6469_(this.m_269291_().m_269418_(this, owner == null ? this : owner), (float) this.m_36789_());

		if (target instanceof LivingEntity living) {
			// Cleared again after the hit so the next tear is not blocked by the cooldown this hit
			// started.
			living.f_19802_ = 0;

			if (this.tearKnockback > 0) {
				// An attribute of 0.4 gives 0.6, so knockback 2 pushes with length 2 × 0.6 × 0.6 =
				// 0.72; values of 1 or more give no push.
				double resistance = Math.max(0.0D, 1.0D - living.m_21133_(Attributes.f_22278_));
				Vec3 push = this.m_20184_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_().m_82490_((double) this.tearKnockback * 0.6D * resistance);
				// The flattened direction has zero length when the motion has only a middle
				// component, and then no push is applied.
				if (push.m_82556_() > 0.0D) {
					living.m_5997_(push.f_82479_, 0.1D, push.f_82481_);
				}
			}
		}

		// Effects play at the traced entry point rather than at the result's location.
		this.impact(hit.f_82479_, hit.f_82480_, hit.f_82481_);
	}

	// Traces the tear's path through the target's bounding box to find where it entered
	private Vec3 findExactHitPoint(Entity target, EntityHitResult result) {
		Vec3 motion = this.collisionMotion;

		// With almost no motion there is no direction to trace, so the handler's own location is
		// used.
		if (motion.m_82556_() < 1.0E-6D) {
			return result.m_82450_();
		}

		Vec3 direction = motion.m_82541_();
		AABB box = target.m_20191_();
		double sizeX = box.f_82291_ - box.f_82288_;
		double sizeY = box.f_82292_ - box.f_82289_;
		double sizeZ = box.f_82293_ - box.f_82290_;
		// A box of 0.6 × 1.8 × 0.6 has a diagonal of about 1.99; with motion length 1.5 the result
		// is about 4.49.
		double backDistance = Math.sqrt(sizeX * sizeX + sizeY * sizeY + sizeZ * sizeZ) + motion.m_82553_() + 1.0D;

		// Extending both ends by that distance makes the segment start outside the box even if the
		// tear began inside it.
		Vec3 start = this.collisionStart.m_82546_(direction.m_82490_(backDistance));
		Vec3 end = this.collisionStart.m_82549_(motion).m_82549_(direction.m_82490_(backDistance));

		Vec3 hit = box.m_82371_(start, end).orElse(null);

		if (hit != null) {
			// Pulled back 0.01 along the path so the point sits just outside the surface.
			return hit.m_82546_(direction.m_82490_(0.01D));
		}

		Vec3 fallback = result.m_82450_();
		// If the trace misses, the handler's location is clamped into the box one axis at a time.
		double x = Math.max(box.f_82288_, Math.min(box.f_82291_, fallback.f_82479_));
		double y = Math.max(box.f_82289_, Math.min(box.f_82292_, fallback.f_82480_));
		double z = Math.max(box.f_82290_, Math.min(box.f_82293_, fallback.f_82481_));

		return new Vec3(x, y, z);
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		// Block hits deal no damage; they only trigger impact at the reported location.
		if (this.m_9236_().m_5776_()) {
			return;
		}
		if (this.impacted) {
			return;
		}

		Vec3 hit = result.m_82450_();
		this.impact(hit.f_82479_, hit.f_82480_, hit.f_82481_);
	}

	private void impact(double x, double y, double z) {
		if (this.impacted) {
			return;
		}

		// Set before any effect runs, so a re-entrant call returns at once.
		this.impacted = true;

		// Looked up by id on every impact; if it is not registered, the sound is skipped and the
		// particle and removal still happen.
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "tear_split"));

		if (sound != null) {
			this.m_9236_().m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, 1.0F, 1.0F);
		}

		if (this.m_9236_() instanceof ServerLevel serverLevel) {
			// One particle with zero spread and zero speed.
			serverLevel.m_8767_(TheMangoNewAdventModModParticleTypes.ISAAC_TEAR_POP.get(), x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
		}

		this.m_146870_();
	}

	public static IsaacsTearShootEntity shoot(Level world, LivingEntity shooter, RandomSource random) {
		// The overloads default to the left eye, TEAR_SPEED, ISAAC_DAMAGE and knockback 0.
		return shoot(world, shooter, random, false);
	}

	public static IsaacsTearShootEntity shoot(Level world, LivingEntity shooter, RandomSource random, boolean rightEye) {
		return shoot(world, shooter, random, TEAR_SPEED, ISAAC_DAMAGE, 0, rightEye);
	}

	public static IsaacsTearShootEntity shoot(Level world, LivingEntity shooter, RandomSource random, float power) {
		return shoot(world, shooter, random, power, ISAAC_DAMAGE, 0, false);
	}

	public static IsaacsTearShootEntity shoot(Level world, LivingEntity shooter, RandomSource random, float power, double damage, int knockback) {
		return shoot(world, shooter, random, power, damage, knockback, false);
	}

	public static IsaacsTearShootEntity shoot(Level world, LivingEntity shooter, RandomSource random, float power, double damage, int knockback,
			boolean rightEye) {
		IsaacsTearShootEntity tear = new IsaacsTearShootEntity(TheMangoNewAdventModModEntities.ISAACS_TEAR_SHOOT.get(), shooter, world);
		Vec3 view = shooter.m_20252_(1.0F).m_82541_();
		Vec3 horizontalView = new Vec3(view.f_82479_, 0.0D, view.f_82481_);

		// Looking straight up or down: derive the horizontal direction from the yaw
		if (horizontalView.m_82556_() < 1.0E-6D) {
			// Converts degrees to radians with π/180.
			float yaw = shooter.m_146908_() * 0.017453292F;
			horizontalView = new Vec3(-Math.sin(yaw), 0.0D, Math.cos(yaw));
		}

		horizontalView = horizontalView.m_82541_();
		// A quarter turn in the flat plane: (1,0,0) becomes (0,0,1).
		Vec3 right = new Vec3(-horizontalView.f_82481_, 0.0D, horizontalView.f_82479_);

		double side = rightEye ? EYE_SIDE_OFFSET : -EYE_SIDE_OFFSET;
		// With rightEye and view (1,0,0), the tear starts 0.34 forward, 0.29 to the side and 0.17
		// below m_20188_.
		double spawnX = shooter.m_20185_() + view.f_82479_ * EYE_FORWARD_OFFSET + right.f_82479_ * side;
		double spawnY = shooter.m_20188_() - EYE_DOWN_OFFSET + view.f_82480_ * EYE_FORWARD_OFFSET;
		double spawnZ = shooter.m_20189_() + view.f_82481_ * EYE_FORWARD_OFFSET + right.f_82481_ * side;

		tear.m_6034_(spawnX, spawnY, spawnZ);
		// The last argument is 0, so the direction gets no random spread.
		tear.m_6686_(view.f_82479_, view.f_82480_, view.f_82481_, power, 0.0F);

		tear.m_20225_(true);
		tear.m_36762_(false);
		tear.m_36781_(damage);
		tear.m_36735_(knockback);
		tear.m_20242_(true);
		// The tear cannot be picked up like an arrow.
		tear.f_36705_ = AbstractArrow.Pickup.DISALLOWED;

		world.m_7967_(tear);
		return tear;
	}

	public static IsaacsTearShootEntity shoot(LivingEntity shooter, LivingEntity target) {
		Level world = shooter.m_9236_();
		IsaacsTearShootEntity tear = new IsaacsTearShootEntity(TheMangoNewAdventModModEntities.ISAACS_TEAR_SHOOT.get(), shooter, world);

		double dx = target.m_20185_() - shooter.m_20185_();
		// The vertical difference uses the tear's own m_20186_, where the constructor placed it,
		// while the other two differences use the shooter's position.
		double dy = target.m_20188_() - tear.m_20186_();
		double dz = target.m_20189_() - shooter.m_20189_();

		// Uses the default speed, damage and zero knockback, with no eye offset.
		tear.m_6686_(dx, dy, dz, TEAR_SPEED, 0.0F);
		tear.m_20225_(true);
		tear.m_36762_(false);
		tear.m_36781_(ISAAC_DAMAGE);
		tear.m_36735_(0);
		tear.m_20242_(true);
		tear.f_36705_ = AbstractArrow.Pickup.DISALLOWED;

		world.m_7967_(tear);
		return tear;
	}
}
