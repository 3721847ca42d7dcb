// Stand-in for Minecraft's ProjectileUtil (not the real class): the nearest entity along a segment, and the hit on a
// projectile's next move.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
	/**
	 * getEntityHitResult: of the entities in the box that pass the filter (never the projectile itself), the one
	 * whose box, grown by 0.3, the segment from..to enters first; null if none.
	 */
	public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
		double best = Double.MAX_VALUE;
		Entity found = null;
		Vec3 at = null;
		for (Entity candidate : level.m_6249_(projectile, box, filter)) {
			Optional<Vec3> clip = candidate.m_20191_().m_82400_(0.3D).m_82371_(from, to);
			if (clip.isPresent()) {
				double distance = from.m_82557_(clip.get());
				if (distance < best) {
					best = distance;
					found = candidate;
					at = clip.get();
				}
			}
		}
		return found == null ? null : new EntityHitResult(found, at);
	}

	/**
	 * getEntityHitResult: what a shooter's look from..to meets first among the entities in the box that pass the
	 * filter, no farther than the squared distance; an entity whose box holds the start is met at the start.
	 */
	public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistanceSqr) {
		double best = maxDistanceSqr;
		Entity found = null;
		Vec3 at = null;
		for (Entity candidate : shooter.m_9236_().m_6249_(shooter, box, filter)) {
			AABB bounds = candidate.m_20191_();
			if (bounds.m_82390_(from)) {
				found = candidate;
				at = from;
				best = 0.0D;
				continue;
			}
			Optional<Vec3> clip = bounds.m_82371_(from, to);
			if (clip.isPresent()) {
				double distance = from.m_82557_(clip.get());
				if (distance < best) {
					best = distance;
					found = candidate;
					at = clip.get();
				}
			}
		}
		return found == null ? null : new EntityHitResult(found, at);
	}

	/**
	 * getHitResultOnMoveVector: what the entity's move by its motion this tick runs into: the nearest entity that
	 * passes the filter, else the first solid block, else a miss at the end of the move.
	 */
	public static HitResult m_278158_(Entity entity, Predicate<Entity> filter) {
		Vec3 motion = entity.m_20184_();
		Vec3 from = entity.m_20182_();
		Vec3 to = from.m_82549_(motion);
		HitResult hit = entity.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
		if (hit.m_6662_() != HitResult.Type.MISS)
			to = hit.m_82450_();
		EntityHitResult entityHit = m_37304_(entity.m_9236_(), entity, from, to, entity.m_20191_().m_82369_(motion).m_82400_(1.0D), filter);
		return entityHit != null ? entityHit : hit;
	}
}
