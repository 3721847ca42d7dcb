// Stand-in for Minecraft's Projectile (not the real class): an owner, shooting, and hits found along each tick's move,
// each posted as Forge's ProjectileImpactEvent before the projectile acts on it.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class Projectile extends Entity {
	private UUID ownerUUID;
	private Entity cachedOwner;
	private boolean leftOwner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	/** setOwner */
	public void m_5602_(Entity owner) {
		cachedOwner = owner;
		ownerUUID = owner == null ? null : owner.m_20148_();
	}

	/** getOwner: the owner set, or the entity of the saved owner id if it is in this level. */
	public Entity m_19749_() {
		if (cachedOwner != null && !cachedOwner.m_213877_())
			return cachedOwner;
		if (ownerUUID != null && m_9236_() instanceof ServerLevel server) {
			cachedOwner = server.m_8791_(ownerUUID);
			return cachedOwner;
		}
		return null;
	}

	/** getOwner, as some callers name it */
	public Entity getOwner() {
		return m_19749_();
	}

	/**
	 * shoot: sends the projectile along (x, y, z) at the velocity, spread by up to about a degree per point of
	 * inaccuracy, and turns it to face its flight.
	 */
	public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
		Vec3 direction = new Vec3(x, y, z).m_82541_();
		double spread = 0.0172275D * inaccuracy;
		direction = direction.m_82520_(triangle(spread), triangle(spread), triangle(spread));
		Vec3 motion = direction.m_82490_(velocity);
		m_20256_(motion);
		faceMotion(motion);
		f_19859_ = m_146908_();
		f_19860_ = m_146909_();
	}

	/** shootFromRotation: shoots where the angles look, carrying the shooter's own motion along. */
	public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
		float x = -Mth.m_14031_(yRot * Mth.f_83727_) * Mth.m_14089_(xRot * Mth.f_83727_);
		float y = -Mth.m_14031_((xRot + roll) * Mth.f_83727_);
		float z = Mth.m_14089_(yRot * Mth.f_83727_) * Mth.m_14089_(xRot * Mth.f_83727_);
		m_6686_(x, y, z, velocity, inaccuracy);
		Vec3 carried = shooter.m_20184_();
		m_20256_(m_20184_().m_82520_(carried.f_82479_, shooter.m_20096_() ? 0.0D : carried.f_82480_, carried.f_82481_));
	}

	/** canHitEntity: a living, pickable target other than a spectator; not the owner until the projectile has left it. */
	protected boolean m_5603_(Entity target) {
		if (target.m_5833_() || !target.m_6084_() || !target.m_6087_())
			return false;
		Entity owner = m_19749_();
		return owner == null || leftOwner || target != owner;
	}

	/** onHit: an entity hit goes to onHitEntity, a block hit to onHitBlock. */
	protected void m_6532_(HitResult result) {
		if (result.m_6662_() == HitResult.Type.ENTITY)
			m_5790_((EntityHitResult) result);
		else if (result.m_6662_() == HitResult.Type.BLOCK)
			m_8060_((BlockHitResult) result);
	}

	/** onHitEntity */
	protected void m_5790_(EntityHitResult result) {
	}

	/** onHitBlock */
	protected void m_8060_(BlockHitResult result) {
	}

	/** addAdditionalSaveData: the owner's id. */
	public void m_7380_(CompoundTag tag) {
		if (ownerUUID != null)
			tag.m_128362_("Owner", ownerUUID);
		if (leftOwner)
			tag.m_128379_("LeftOwner", true);
	}

	/** readAdditionalSaveData */
	public void m_7378_(CompoundTag tag) {
		if (tag.m_128403_("Owner")) {
			ownerUUID = tag.m_128342_("Owner");
			cachedOwner = null;
		}
		leftOwner = tag.m_128471_("LeftOwner");
	}

	@Override
	public void m_8119_() {
		if (!leftOwner)
			leftOwner = hasLeftOwner();
		super.m_8119_();
	}

	/**
	 * What this tick's move from here along the motion runs into first: the nearest entity it may hit
	 * (canHitEntity), else the first solid block, else a miss at the end of the move.
	 */
	protected HitResult findHit(Vec3 motion) {
		Vec3 from = m_20182_();
		Vec3 to = from.m_82549_(motion);
		HitResult hit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		if (hit.m_6662_() != HitResult.Type.MISS)
			to = hit.m_82450_();
		EntityHitResult entityHit = ProjectileUtil.m_37304_(m_9236_(), this, from, to, m_20191_().m_82369_(motion).m_82400_(1.0D), this::m_5603_);
		return entityHit != null ? entityHit : hit;
	}

	/** Posts ProjectileImpactEvent for a hit and, unless it was canceled, acts on it (onHit); false if canceled. */
	protected boolean impact(HitResult hit) {
		if (MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit)))
			return false;
		m_6532_(hit);
		return true;
	}

	/** Acts on what this tick's move runs into, then, unless that removed it, moves along the motion; false if removed. */
	protected boolean hitAndMove() {
		HitResult hit = findHit(m_20184_());
		if (hit.m_6662_() != HitResult.Type.MISS)
			impact(hit);
		if (m_213877_())
			return false;
		Vec3 motion = m_20184_();
		m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
		return true;
	}

	/** Turns the projectile to face along the motion. */
	protected void faceMotion(Vec3 motion) {
		double horizontal = motion.m_165924_();
		m_146922_((float) (Mth.m_14136_(motion.f_82479_, motion.f_82481_) * (180.0D / Math.PI)));
		m_146926_((float) (Mth.m_14136_(motion.f_82480_, horizontal) * (180.0D / Math.PI)));
	}

	private boolean hasLeftOwner() {
		Entity owner = m_19749_();
		if (owner == null)
			return true;
		return !owner.m_20191_().m_82400_(1.0D).m_82381_(m_20191_().m_82369_(m_20184_()));
	}

	private double triangle(double width) {
		return (f_19796_.m_188500_() - f_19796_.m_188500_()) * width;
	}
}
