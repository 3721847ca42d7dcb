// Stand-in for Minecraft's AbstractArrow (not the real class): flies under gravity and drag, hurts what it hits by its
// speed times its base damage, pierces, knocks back, and sticks in the block it hits.
package net.minecraft.world.entity.projectile;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	/** Ticks an arrow stays stuck in a block before it is gone. */
	private static final int STUCK_LIFE = 1200;
	/** inGround */
	protected boolean f_36703_;
	/** pickup */
	public Pickup f_36705_ = Pickup.DISALLOWED;
	/** shakeTime */
	public int f_36706_;
	private double baseDamage = 2.0D;
	private int knockback;
	private boolean critArrow;
	private byte pierceLevel;
	private Set<Integer> piercedEntities;
	private BlockPos stuckIn;
	private int life;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
		this(type, level);
		m_6034_(x, y, z);
	}

	/** Starts at the shooter's eyes (a little below), owned by it; a player's arrow may be picked up. */
	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
		this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
		m_5602_(shooter);
		if (shooter instanceof Player)
			f_36705_ = Pickup.ALLOWED;
	}

	/** setBaseDamage */
	public void m_36781_(double damage) {
		baseDamage = damage;
	}

	/** getBaseDamage */
	public double m_36789_() {
		return baseDamage;
	}

	/** setKnockback */
	public void m_36735_(int knockback) {
		this.knockback = knockback;
	}

	/** getKnockback */
	public int m_36796_() {
		return knockback;
	}

	/** setCritArrow */
	public void m_36762_(boolean crit) {
		critArrow = crit;
	}

	/** isCritArrow */
	public boolean m_36792_() {
		return critArrow;
	}

	/** setPierceLevel: how many entities past the first it flies through. */
	public void m_36767_(byte level) {
		pierceLevel = level;
	}

	/** getPierceLevel */
	public byte m_36795_() {
		return pierceLevel;
	}

	/** getPickupItem: the stack a player picking the arrow up gets. */
	protected abstract ItemStack m_7941_();

	/** playerTouch: a player who reaches the arrow once it is stuck (or flies without physics) picks it up if tryPickup lets it; it is then gone. */
	@Override
	public void m_6123_(Player player) {
		if (!m_9236_().f_46443_ && (f_36703_ || f_19794_) && f_36706_ <= 0 && m_142470_(player))
			m_146870_();
	}

	/** tryPickup: an allowed arrow goes into the inventory if it fits; a creative-only one is taken by a creative player. */
	protected boolean m_142470_(Player player) {
		return switch (f_36705_) {
			case ALLOWED -> player.m_150109_().m_36054_(m_7941_());
			case CREATIVE_ONLY -> player.m_7500_();
			default -> false;
		};
	}

	/** doPostHurtEffects: after the arrow hurt a living target. */
	protected void m_7761_(LivingEntity target) {
	}

	@Override
	protected boolean m_5603_(Entity target) {
		return super.m_5603_(target) && (piercedEntities == null || !piercedEntities.contains(target.m_19879_()));
	}

	/**
	 * tick: stuck in a block, it waits (and falls once the block is gone); in flight, it acts on what its move runs
	 * into (through entities while it pierces), then moves by its motion, slowed by drag and pulled down.
	 */
	@Override
	public void m_8119_() {
		super.m_8119_();
		if (f_36706_ > 0)
			f_36706_--;
		if (f_36703_) {
			if (stuckIn != null && m_9236_().m_8055_(stuckIn).isSolid()) {
				if (!m_9236_().f_46443_ && ++life >= STUCK_LIFE)
					m_146870_();
				return;
			}
			f_36703_ = false;
			stuckIn = null;
			life = 0;
			Vec3 motion = m_20184_();
			m_20334_(motion.f_82479_ * f_19796_.m_188501_() * 0.2F, motion.f_82480_ * f_19796_.m_188501_() * 0.2F, motion.f_82481_ * f_19796_.m_188501_() * 0.2F);
		}
		if (!f_19794_) {
			while (!m_213877_()) {
				HitResult hit = findHit(m_20184_());
				if (hit.m_6662_() == HitResult.Type.MISS)
					break;
				// A canceled impact ends the search; a piercing arrow looks on past each entity it went through.
				if (!impact(hit) || hit.m_6662_() != HitResult.Type.ENTITY || pierceLevel <= 0)
					break;
			}
		}
		if (m_213877_())
			return;
		Vec3 motion = m_20184_();
		m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
		if (!f_36703_)
			faceMotion(motion);
		motion = motion.m_82490_(0.99D);
		if (!m_20068_() && !f_19794_)
			motion = motion.m_82520_(0.0D, -0.05D, 0.0D);
		m_20256_(motion);
	}

	/**
	 * onHitEntity: hurts the target by its speed times the base damage (a critical arrow a little more) as arrow
	 * damage from its owner; a hurt living target is knocked back and gets the post-hurt effects; the arrow is then
	 * gone unless it still pierces. A target that took no damage turns the arrow back.
	 */
	@Override
	protected void m_5790_(EntityHitResult result) {
		super.m_5790_(result);
		Entity target = result.m_82443_();
		int damage = Mth.m_14165_(Mth.m_14008_(m_20184_().m_82553_() * baseDamage, 0.0D, Integer.MAX_VALUE));
		if (pierceLevel > 0) {
			if (piercedEntities == null)
				piercedEntities = new HashSet<>();
			if (piercedEntities.size() >= pierceLevel + 1) {
				m_146870_();
				return;
			}
			piercedEntities.add(target.m_19879_());
		}
		if (critArrow)
			damage = (int) Math.min((long) damage + f_19796_.m_188503_(damage / 2 + 2), Integer.MAX_VALUE);
		Entity owner = m_19749_();
		DamageSource source = m_269291_().m_269418_(this, owner == null ? this : owner);
		if (m_6060_())
			target.m_20254_(5);
		if (target.m_6469_(source, damage)) {
			if (target instanceof LivingEntity living) {
				if (knockback > 0) {
					double resistance = Math.max(0.0D, 1.0D - living.m_21133_(Attributes.f_22278_));
					Vec3 push = m_20184_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_().m_82490_(knockback * 0.6D * resistance);
					if (push.m_82556_() > 0.0D)
						living.m_5997_(push.f_82479_, 0.1D, push.f_82481_);
				}
				m_7761_(living);
			}
			if (pierceLevel <= 0)
				m_146870_();
		} else {
			m_20256_(m_20184_().m_82490_(-0.1D));
			m_146922_(m_146908_() + 180.0F);
			f_19859_ += 180.0F;
			if (!m_9236_().f_46443_ && m_20184_().m_82556_() < 1.0E-7D)
				m_146870_();
		}
	}

	/** onHitBlock: the arrow stops at the hit point (just short of it) and stays stuck in that block. */
	@Override
	protected void m_8060_(BlockHitResult result) {
		super.m_8060_(result);
		Vec3 toHit = result.m_82450_().m_82546_(m_20182_());
		m_20256_(toHit);
		Vec3 back = toHit.m_82541_().m_82490_(0.05D);
		m_6034_(m_20185_() - back.f_82479_, m_20186_() - back.f_82480_, m_20189_() - back.f_82481_);
		stuckIn = result.m_82425_();
		f_36703_ = true;
		f_36706_ = 7;
		critArrow = false;
		pierceLevel = 0;
		piercedEntities = null;
	}

	/** addAdditionalSaveData */
	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128347_("damage", baseDamage);
		tag.m_128379_("inGround", f_36703_);
		tag.m_128405_("pickup", f_36705_.ordinal());
		tag.m_128379_("crit", critArrow);
		tag.m_128405_("PierceLevel", pierceLevel);
		tag.m_128405_("life", life);
		if (stuckIn != null) {
			tag.m_128405_("StuckX", stuckIn.m_123341_());
			tag.m_128405_("StuckY", stuckIn.m_123342_());
			tag.m_128405_("StuckZ", stuckIn.m_123343_());
		}
	}

	/** readAdditionalSaveData */
	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		if (tag.m_128441_("damage"))
			baseDamage = tag.m_128459_("damage");
		f_36703_ = tag.m_128471_("inGround");
		f_36705_ = Pickup.byOrdinal(tag.m_128451_("pickup"));
		critArrow = tag.m_128471_("crit");
		pierceLevel = (byte) tag.m_128451_("PierceLevel");
		life = tag.m_128451_("life");
		stuckIn = tag.m_128441_("StuckX") ? new BlockPos(tag.m_128451_("StuckX"), tag.m_128451_("StuckY"), tag.m_128451_("StuckZ")) : null;
	}

	public enum Pickup {
		DISALLOWED, ALLOWED, CREATIVE_ONLY;

		/** byOrdinal: out of range reads as DISALLOWED. */
		public static Pickup byOrdinal(int ordinal) {
			return ordinal < 0 || ordinal >= values().length ? DISALLOWED : values()[ordinal];
		}
	}
}
