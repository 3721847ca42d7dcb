// Stand-in for Minecraft's Explosion (not the real class): a blast at a point. It hurts and pushes the entities near it
// by how close they are and how much of them it can see, and, unless its interaction keeps blocks, breaks the blocks
// within its radius.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

public class Explosion {
	private final Level level;
	private final Entity source;
	private final Vec3 center;
	private final float radius;
	private final Level.ExplosionInteraction interaction;
	/** The entities the blast hurt, in the order it reached them. */
	public final List<Entity> hurtEntities = new ArrayList<>();
	/** The blocks the blast broke. */
	public final List<BlockPos> brokenBlocks = new ArrayList<>();

	public Explosion(Level level, Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
		this.level = level;
		this.source = source;
		this.center = new Vec3(x, y, z);
		this.radius = radius;
		this.interaction = interaction;
	}

	/** Who is blamed: a living source itself, a projectile's living owner. */
	private LivingEntity indirectSource() {
		if (source instanceof LivingEntity living)
			return living;
		if (source instanceof Projectile projectile && projectile.m_19749_() instanceof LivingEntity owner)
			return owner;
		return null;
	}

	public Vec3 center() {
		return center;
	}

	/** Forge's getPosition */
	public Vec3 getPosition() {
		return center;
	}

	public Level.ExplosionInteraction interaction() {
		return interaction;
	}

	/**
	 * Hurts every entity within twice the radius (the source excepted): the nearer and the more of it the blast sees,
	 * the more, as (impact² + impact) / 2 × 7 × 2r + 1 with impact = (1 - distance / 2r) × seen; each is pushed away
	 * from the centre by the impact. Then, unless blocks are kept, breaks the non-air blocks within the radius.
	 */
	public void explode() {
		float diameter = radius * 2.0F;
		AABB area = new AABB(center.f_82479_ - diameter - 1, center.f_82480_ - diameter - 1, center.f_82481_ - diameter - 1,
				center.f_82479_ + diameter + 1, center.f_82480_ + diameter + 1, center.f_82481_ + diameter + 1);
		DamageSource damage = level.m_269111_().m_269036_(source, indirectSource());
		List<Entity> reached = new ArrayList<>(level.m_45933_(source, area));
		MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, this, reached));
		for (Entity entity : reached) {
			double distance = Math.sqrt(entity.m_20275_(center.f_82479_, center.f_82480_, center.f_82481_)) / diameter;
			if (distance > 1.0D)
				continue;
			Vec3 away = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_()).m_82546_(center);
			if (away.m_82556_() == 0.0D)
				continue;
			away = away.m_82541_();
			double impact = (1.0D - distance) * m_46064_(center, entity);
			if (entity.m_6469_(damage, (float) (int) ((impact * impact + impact) / 2.0D * 7.0D * diameter + 1.0D)))
				hurtEntities.add(entity);
			entity.m_20256_(entity.m_20184_().m_82549_(away.m_82490_(impact)));
		}
		if (interaction == Level.ExplosionInteraction.NONE)
			return;
		int reach = Mth.m_14167_(radius);
		BlockPos origin = BlockPos.m_274561_(center.f_82479_, center.f_82480_, center.f_82481_);
		for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-reach, -reach, -reach), origin.m_7918_(reach, reach, reach))) {
			if (Vec3.m_82512_(pos).m_82557_(center) > radius * radius || level.m_8055_(pos).m_60795_())
				continue;
			brokenBlocks.add(pos.m_7949_());
			level.m_7471_(pos, false);
		}
	}

	/** getSeenPercent: of points spread over the entity's box, the share with a clear line to the centre. */
	public static float m_46064_(Vec3 center, Entity entity) {
		Level level = entity.m_9236_();
		AABB box = entity.m_20191_();
		double stepX = 1.0D / ((box.f_82291_ - box.f_82288_) * 2.0D + 1.0D);
		double stepY = 1.0D / ((box.f_82292_ - box.f_82289_) * 2.0D + 1.0D);
		double stepZ = 1.0D / ((box.f_82293_ - box.f_82290_) * 2.0D + 1.0D);
		int seen = 0;
		int total = 0;
		for (double fx = 0.0D; fx <= 1.0D; fx += stepX)
			for (double fy = 0.0D; fy <= 1.0D; fy += stepY)
				for (double fz = 0.0D; fz <= 1.0D; fz += stepZ) {
					Vec3 point = new Vec3(Mth.m_14139_(fx, box.f_82288_, box.f_82291_), Mth.m_14139_(fy, box.f_82289_, box.f_82292_), Mth.m_14139_(fz, box.f_82290_, box.f_82293_));
					if (level.m_45547_(new ClipContext(point, center, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity)).m_6662_() == HitResult.Type.MISS)
						seen++;
					total++;
				}
		return total == 0 ? 0.0F : (float) seen / total;
	}
}
