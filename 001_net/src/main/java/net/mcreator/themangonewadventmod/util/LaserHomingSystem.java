/*
 * Builds the polyline a laser beam follows and samples points along it by distance. hasHoming
 * checks whether a player wears one specific curio. buildPath then either casts a single ray that
 * stops at blocks or, when findTarget picks a target through isValidTarget, moves in short steps
 * and bends the heading toward the centre of the target's bounding box at each step. samplePath
 * turns a fraction from 0 to 1 into a point measured by arc length along those points. BeamPath
 * carries the points plus whether a block cut the beam short.
 */
package net.mcreator.themangonewadventmod.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Target and path helper for laser beams.
 *
 * Without a target the beam is a straight ray up to maxRange, stopped by blocks.
 * With homing the ray steers step by step toward a hostile target within TARGET_RANGE blocks.
 */
public final class LaserHomingSystem {
	/**
	 * This one value sets both how far the search box grows and the largest allowed distance
	 * between centres, so corners of the box beyond 24 blocks are still rejected.
	 */
	private static final double TARGET_RANGE = 24.0D;
	/**
	 * Both vectors are unit length, so the dot product is a cosine: 0.10 accepts targets within
	 * about 84 degrees of the forward direction.
	 */
	private static final double MIN_FORWARD_DOT = 0.10D;

	private LaserHomingSystem() {
	}

	public static boolean hasHoming(LivingEntity entity) {
		if (entity instanceof Player player) {
			// Only players can have homing, and an unresolved curios inventory counts as no
			// homing; the item's id must match both the namespace and the path "god_head".
			return CuriosApi.getCuriosInventory(player).resolve()
				.map(handler -> handler.findFirstCurio(stack -> {
					ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
					return id != null && "the_mango_new_advent_mod".equals(id.m_135827_()) && "god_head".equals(id.m_135815_());
				}).isPresent())
				.orElse(false);
		}
		return false;
	}

	public static BeamPath buildPath(Level level, LivingEntity source, Vec3 start, Vec3 initialDirection, double maxRange, boolean homing, double homingStrength, double stepLength) {
		// A near-zero direction falls back to +Z, because normalising a zero vector would give no
		// usable heading.
		Vec3 direction = initialDirection.m_82556_() < 1.0E-6D ? new Vec3(0.0D, 0.0D, 1.0D) : initialDirection.m_82541_();
		LivingEntity target = homing ? findTarget(level, source, start, direction) : null;
		if (target == null) {
			// The straight path always has exactly two points, and its end is either the block hit
			// or the full maxRange.
			Vec3 maximumEnd = start.m_82549_(direction.m_82490_(maxRange));
			BlockHitResult blockHit = level.m_45547_(new ClipContext(start, maximumEnd, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, source));
			boolean blocked = blockHit.m_6662_() != HitResult.Type.MISS;
			Vec3 end = blocked ? blockHit.m_82450_() : maximumEnd;
			return new BeamPath(List.of(start, end), blocked);
		}

		ArrayList<Vec3> points = new ArrayList<>();
		points.add(start);
		Vec3 current = start;
		double traveled = 0.0D;
		// The step is floored at 0.45 so that a zero or tiny stepLength cannot stall the loop; for
		// example, stepLength 0.1 with maxRange 20 takes at most 45 steps.
		double step = Math.max(0.45D, stepLength);
		boolean blocked = false;
		while (traveled < maxRange) {
			Vec3 targetPoint = target.m_20191_().m_82399_();
			// The wanted direction is worked out again from the current point on every step, so
			// the beam curves in as it gets closer.
			Vec3 desired = targetPoint.m_82546_(current);
			if (desired.m_82556_() > 1.0E-6D) {
				desired = desired.m_82541_();
				// This is a linear blend followed by renormalising: a strength of 0 keeps the
				// heading and 1 points straight at the target, while 0.25 mixes 75% of the old
				// heading with 25% of the target direction.
				direction = direction.m_82490_(1.0D - homingStrength).m_82549_(desired.m_82490_(homingStrength)).m_82541_();
			}
			// The last step is shortened so that the total distance travelled ends exactly at
			// maxRange.
			double length = Math.min(step, maxRange - traveled);
			Vec3 next = current.m_82549_(direction.m_82490_(length));
			BlockHitResult hit = level.m_45547_(new ClipContext(current, next, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, source));
			if (hit.m_6662_() != HitResult.Type.MISS) {
				// The block hit point replaces the planned next point, so the beam ends on the
				// block's surface.
				points.add(hit.m_82450_());
				blocked = true;
				break;
			}
			points.add(next);
			current = next;
			traveled += length;
		}
		// When maxRange is zero or less the loop never runs, so a second point is added to keep
		// every BeamPath at two points or more.
		if (points.size() == 1) {
			points.add(start.m_82549_(direction.m_82490_(Math.min(step, maxRange))));
		}
		return new BeamPath(List.copyOf(points), blocked);
	}

	private static LivingEntity findTarget(Level level, LivingEntity source, Vec3 start, Vec3 forward) {
		// The search box grows from the source's bounding box, but distances are measured from
		// start.
		AABB area = source.m_20191_().m_82400_(TARGET_RANGE);
		LivingEntity best = null;
		double bestScore = Double.MAX_VALUE;
		for (LivingEntity candidate : level.m_6443_(LivingEntity.class, area, entity -> isValidTarget(source, entity))) {
			Vec3 targetPoint = candidate.m_20191_().m_82399_();
			Vec3 delta = targetPoint.m_82546_(start);
			double distanceSq = delta.m_82556_();
			if (distanceSq < 1.0E-6D) {
				continue;
			}
			double distance = Math.sqrt(distanceSq);
			if (distance > TARGET_RANGE) {
				continue;
			}
			Vec3 direction = delta.m_82490_(1.0D / distance);
			double dot = forward.m_82526_(direction);
			if (dot < MIN_FORWARD_DOT) {
				continue;
			}
			BlockHitResult obstruction = level.m_45547_(new ClipContext(start, targetPoint, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, source));
			// A block hit only counts as an obstruction when it lies before the target's centre;
			// the 0.2 margin lets through a hit at about the target's own distance.
			if (obstruction.m_6662_() != HitResult.Type.MISS && obstruction.m_82450_().m_82557_(start) + 0.2D < distanceSq) {
				continue;
			}
			double anglePenalty = 1.0D - dot;
			// The score is the squared distance plus 90 times the angle penalty. A target 5 blocks
			// straight ahead scores 25, while one 3 blocks away at dot 0.5 scores 9 + 45 = 54, so
			// the target straight ahead wins.
			double score = distanceSq + anglePenalty * 90.0D;
			if (score < bestScore) {
				bestScore = score;
				best = candidate;
			}
		}
		return best;
	}

	/**
	 * This rejects the source itself, entities that fail the state checks, pairs linked by either
	 * direction of the relation check, and all players. Enemy entities always pass. For a player
	 * source, any other Mob passes if it targets that player, or if its type's category flag is
	 * false; everything else fails.
	 */
	private static boolean isValidTarget(LivingEntity source, LivingEntity entity) {
		if (entity == source || !entity.m_6084_() || entity.m_213877_() || entity.m_5833_()) {
			return false;
		}
		if (source.m_7307_(entity) || entity.m_7307_(source)) {
			return false;
		}
		if (entity instanceof Player) {
			return false;
		}
		if (entity instanceof Enemy) {
			return true;
		}
		if (entity instanceof Mob mob && source instanceof Player player) {
			if (mob.m_5448_() == player) {
				return true;
			}
			return !mob.m_6095_().m_20674_().m_21609_();
		}
		return false;
	}

	/**
	 * The fraction t is clamped to the range 0 to 1 and turned into a distance along the path. For
	 * example, for the points (0,0,0), (3,0,0) and (3,4,0) the total is 7, so t=0.5 wants 3.5,
	 * which lands 0.5 into the second segment at (3,0.5,0).
	 */
	public static Vec3 samplePath(List<Vec3> points, double t) {
		if (points.isEmpty()) {
			return Vec3.f_82478_;
		}
		if (points.size() == 1) {
			return points.get(0);
		}
		double total = 0.0D;
		for (int i = 0; i < points.size() - 1; i++) {
			total += points.get(i).m_82554_(points.get(i + 1));
		}
		if (total <= 1.0E-6D) {
			return points.get(0);
		}
		double wanted = Math.max(0.0D, Math.min(1.0D, t)) * total;
		double walked = 0.0D;
		for (int i = 0; i < points.size() - 1; i++) {
			Vec3 a = points.get(i);
			Vec3 b = points.get(i + 1);
			double length = a.m_82554_(b);
			if (walked + length >= wanted) {
				double local = length <= 1.0E-6D ? 0.0D : (wanted - walked) / length;
				return a.m_165921_(b, local);
			}
			walked += length;
		}
		// This is only reached when rounding leaves wanted slightly past the summed segment
		// lengths.
		return points.get(points.size() - 1);
	}

	/**
	 * start() and end() index the list directly, so an empty list would throw; buildPath always
	 * supplies at least two points.
	 */
	public record BeamPath(List<Vec3> points, boolean blocked) {
		public Vec3 start() {
			return this.points.get(0);
		}

		public Vec3 end() {
			return this.points.get(this.points.size() - 1);
		}
	}
}
