/*
 * Tags arrows fired by a player while beginFire is active, draws a particle trail behind each
 * tagged arrow every server tick, and turns a tagged arrow's hit on a living entity into a
 * short-lived gravity field. For 30 ticks that field pulls nearby mobs toward the struck entity.
 * Arrow ids and fields are kept in static maps keyed by level, filled by the join and impact
 * events, drained by the end-of-tick pass, and cleared when a level unloads. Callers must pair
 * beginFire with endFire around spawning the arrow, or later arrows from the same player on that
 * thread get tagged too.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class VoidCallerGravityHandler {
	private static final String VOID_ARROW_TAG = "MangoVoidCallerArrow";
	private static final double RADIUS = 8.0D;
	private static final int FIELD_DURATION = 30;
	private static final double BASE_PULL = 0.24D;
	private static final double EXTRA_PULL = 0.26D;
	private static final double MAX_SPEED = 1.25D;
	/**
	 * Impact scales are passed negated as the first particle offset, while trails pass the
	 * positive TRAIL_SIGNAL, so one particle type receives both.
	 */
	private static final double IMPACT_CORE_SCALE = 2.7D;
	private static final double IMPACT_FRAGMENT_SCALE = 2.25D;
	private static final int IMPACT_FRAGMENT_COUNT = 28;
	private static final double TRAIL_SIGNAL = 8.0D;
	private static final double TRAIL_SPACING = 0.18D;
	private static final int MAX_TRAIL_POINTS = 18;

	// Player currently firing on this thread; arrows joining the level meanwhile are tagged as void arrows
	private static final ThreadLocal<UUID> FIRING_PLAYER = new ThreadLocal<>();
	/**
	 * Each level's fields live in a list. The tick loop removes fields through its iterator, so
	 * several fields on one target can stack.
	 */
	private static final Map<ResourceKey<Level>, List<GravityField>> FIELDS = new HashMap<>();
	private static final Map<ResourceKey<Level>, Set<UUID>> TRACKED_ARROWS = new HashMap<>();

	private VoidCallerGravityHandler() {
	}

	/**
	 * Records the shooter's UUID on this thread. Only arrows that join the level between this and
	 * endFire, with a matching owner, get tagged.
	 */
	public static void beginFire(Player player) {
		FIRING_PLAYER.set(player.m_20148_());
	}

	public static void endFire() {
		FIRING_PLAYER.remove();
	}

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		if (event.getLevel().m_5776_()) {
			return;
		}
		if (!(event.getLevel() instanceof ServerLevel level))
			return;
		if (!(event.getEntity() instanceof AbstractArrow arrow))
			return;
		// Arrows that already carry the tag are tracked again with no firing check, so the tag
		// alone decides membership.
		if (arrow.getPersistentData().m_128471_(VOID_ARROW_TAG)) {
			trackArrow(level, arrow);
			return;
		}
		UUID firingPlayer = FIRING_PLAYER.get();
		if (firingPlayer == null)
			return;
		Entity owner = arrow.m_19749_();
		// An arrow joining while some other player's fire is in progress on the same thread is
		// left untagged.
		if (!(owner instanceof Player player) || !player.m_20148_().equals(firingPlayer))
			return;
		arrow.getPersistentData().m_128379_(VOID_ARROW_TAG, true);
		trackArrow(level, arrow);
	}

	private static void trackArrow(ServerLevel level, AbstractArrow arrow) {
		TRACKED_ARROWS.computeIfAbsent(level.m_46472_(), key -> new HashSet<>()).add(arrow.m_20148_());
	}

	@SubscribeEvent
	public static void onProjectileImpact(ProjectileImpactEvent event) {
		if (!(event.getProjectile() instanceof AbstractArrow arrow))
			return;
		if (!(arrow.m_9236_() instanceof ServerLevel level))
			return;
		if (!arrow.getPersistentData().m_128471_(VOID_ARROW_TAG))
			return;
		// Block hits and hits on non-living entities create no field. The arrow keeps its tag and
		// stays tracked until it slows or is removed.
		if (!(event.getRayTraceResult() instanceof EntityHitResult hit) || !(hit.m_82443_() instanceof LivingEntity target)) {
			return;
		}
		// The centre is 0.52 of the target's height above its position. For a 2.0-tall target that
		// is 1.04 up.
		Vec3 center = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.52D, 0.0D);
		List<GravityField> fields = FIELDS.computeIfAbsent(level.m_46472_(), key -> new ArrayList<>());
		fields.add(new GravityField(target.m_19879_(), center, FIELD_DURATION));
		spawnImpactEffect(level, center);
	}

	private static void spawnImpactEffect(ServerLevel level, Vec3 center) {
		level.m_8767_(TheMangoNewAdventModModParticleTypes.VOID_CALL_CHARGING.get(), center.f_82479_, center.f_82480_, center.f_82481_,
				0, -IMPACT_CORE_SCALE, 0.0D, 0.0D, 1.0D);
		for (int i = 0; i < IMPACT_FRAGMENT_COUNT; i++) {
			level.m_8767_(TheMangoNewAdventModModParticleTypes.VOID_CALL_CHARGING_FRAGMENT.get(),
					center.f_82479_, center.f_82480_, center.f_82481_, 0, -IMPACT_FRAGMENT_SCALE, 0.0D, 0.0D, 1.0D);
		}
	}

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		// Runs only in the END phase, so pulls and trails happen once per tick rather than twice.
		if (event.phase != TickEvent.Phase.END)
			return;
		if (!(event.level instanceof ServerLevel level))
			return;
		tickArrowTrails(level);
		tickGravityFields(level);
	}

	private static void tickArrowTrails(ServerLevel level) {
		Set<UUID> arrows = TRACKED_ARROWS.get(level.m_46472_());
		if (arrows == null || arrows.isEmpty())
			return;
		Iterator<UUID> iterator = arrows.iterator();
		while (iterator.hasNext()) {
			UUID uuid = iterator.next();
			Entity entity = level.m_8791_(uuid);
			// Ids whose entity can no longer be found, is removed, or fails the alive check are
			// dropped here, which keeps the set from growing.
			if (!(entity instanceof AbstractArrow arrow) || arrow.m_213877_() || !arrow.m_6084_()) {
				iterator.remove();
				continue;
			}
			if (!arrow.getPersistentData().m_128471_(VOID_ARROW_TAG)) {
				iterator.remove();
				continue;
			}
			Vec3 motion = arrow.m_20184_();
			double speed = motion.m_82553_();
			// An arrow moving under 0.015 per tick, for example one resting in a block, stops
			// drawing and is no longer tracked.
			if (speed < 0.015D) {
				iterator.remove();
				continue;
			}

			Vec3 end = arrow.m_20182_();
			double length = Math.min(speed, 4.0D);
			Vec3 direction = motion.m_82541_();
			Vec3 start = end.m_82546_(direction.m_82490_(length));
			// The trail covers the last tick's travel, capped at 4 blocks. At speed 1.0,
			// ceil(1.0/0.18) = 6 points at t = 0, 0.2 … 1. At speed 5 it is capped to 4, giving 23
			// points, which is clamped to 18.
			int points = (int) Math.ceil(length / TRAIL_SPACING);
			points = Math.max(2, Math.min(MAX_TRAIL_POINTS, points));
			for (int i = 0; i < points; i++) {
				double t = points <= 1 ? 1.0D : (double) i / (double) (points - 1);
				Vec3 position = start.m_165921_(end, t);
				level.m_8767_(TheMangoNewAdventModModParticleTypes.VOID_CALL_CHARGING.get(),
						position.f_82479_, position.f_82480_, position.f_82481_, 0, TRAIL_SIGNAL, 0.0D, 0.0D, 1.0D);
			}
		}
		if (arrows.isEmpty()) {
			TRACKED_ARROWS.remove(level.m_46472_());
		}
	}

	private static void tickGravityFields(ServerLevel level) {
		List<GravityField> fields = FIELDS.get(level.m_46472_());
		if (fields == null || fields.isEmpty())
			return;
		Iterator<GravityField> iterator = fields.iterator();
		while (iterator.hasNext()) {
			GravityField field = iterator.next();
			field.tick(level);
			// The field ticks before it is decremented. A field created with 30 therefore pulls on
			// exactly 30 ticks and is removed when the count reaches 0.
			field.remainingTicks--;
			if (field.remainingTicks <= 0)
				iterator.remove();
		}
		if (fields.isEmpty())
			FIELDS.remove(level.m_46472_());
	}

	@SubscribeEvent
	public static void onLevelUnload(LevelEvent.Unload event) {
		// Drops the unloading level's fields and arrow ids so stale entries are not ticked if the
		// same dimension key loads again.
		if (event.getLevel() instanceof ServerLevel level) {
			FIELDS.remove(level.m_46472_());
			TRACKED_ARROWS.remove(level.m_46472_());
		}
	}

	private static final class GravityField {
		private final int targetId;
		/**
		 * The impact point is used once the struck entity is gone or dead, so the field keeps
		 * pulling there for its remaining ticks.
		 */
		private final Vec3 fallbackCenter;
		private int remainingTicks;

		private GravityField(int targetId, Vec3 fallbackCenter, int remainingTicks) {
			this.targetId = targetId;
			this.fallbackCenter = fallbackCenter;
			this.remainingTicks = remainingTicks;
		}

		private void tick(ServerLevel level) {
			Entity centerEntity = level.m_6815_(targetId);
			Vec3 center = centerEntity instanceof LivingEntity living && living.m_6084_()
					? living.m_20182_().m_82520_(0.0D, living.m_20206_() * 0.52D, 0.0D)
					: fallbackCenter;
			AABB area = new AABB(center.f_82479_ - RADIUS, center.f_82480_ - RADIUS, center.f_82481_ - RADIUS,
					center.f_82479_ + RADIUS, center.f_82480_ + RADIUS, center.f_82481_ + RADIUS);
			List<Mob> mobs = level.m_6443_(Mob.class, area,
					mob -> mob.m_6084_() && mob.m_19879_() != targetId);
			for (Mob mob : mobs) {
				Vec3 mobCenter = mob.m_20182_().m_82520_(0.0D, mob.m_20206_() * 0.5D, 0.0D);
				Vec3 delta = center.m_82546_(mobCenter);
				double distance = delta.m_82553_();
				// The box is a 16-block cube, so this check trims it to an 8-block sphere. It also
				// skips mobs within 0.35, where the direction would be near zero.
				if (distance < 0.35D || distance > RADIUS)
					continue;
				// Pull grows linearly toward the centre. At distance 4, closeness is 0.5 and
				// strength is 0.24 + 0.26 × 0.5 = 0.37, with vertical pull 0.37 × 0.72 ≈ 0.266.
				double closeness = 1.0D - distance / RADIUS;
				double strength = BASE_PULL + EXTRA_PULL * closeness;
				Vec3 direction = delta.m_82541_();
				Vec3 pull = new Vec3(direction.f_82479_ * strength, direction.f_82480_ * strength * 0.72D,
						direction.f_82481_ * strength);
				Vec3 current = mob.m_20184_();
				// Existing motion is kept at 55% before the pull is added, and the result is
				// scaled down to length 1.25 if longer.
				Vec3 next = new Vec3(current.f_82479_ * 0.55D + pull.f_82479_, current.f_82480_ * 0.55D + pull.f_82480_, current.f_82481_ * 0.55D + pull.f_82481_);
				double nextSpeed = next.m_82553_();
				if (nextSpeed > MAX_SPEED)
					next = next.m_82541_().m_82490_(MAX_SPEED);
				mob.m_21573_().m_26573_();
				mob.m_20256_(next);
				mob.f_19864_ = true;
			}
		}
	}
}
