/*
 * Gives projectiles fired by a living owner who wears a GodHeadItem curio a damaging halo. On
 * joining a server level the projectile is tagged in its persistent data, slowed once, and its
 * UUID is tracked per dimension. Each level tick, tracked projectiles still in flight emit a halo
 * particle every second tick and deal area damage around themselves every tenth tick. On the first
 * impact the projectile is marked landed and dropped from tracking, and a lingering ground halo is
 * recorded at the hit point. That halo grows and deals periodic damage until it expires. Both
 * trackers are static maps keyed by dimension and are held only in memory.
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
import net.mcreator.themangonewadventmod.item.GodHeadItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GodHeadProjectileHandler {

    /**
     * Persistent-data flag set on activation; every later stage checks it, so untagged projectiles
     * are never affected.
     */
    private static final String TAG_GOD_HEAD = "MangoGodHeadProjectile";
    /**
     * Owner UUID stored on the projectile so the owner can still be found when the live owner
     * reference is gone.
     */
    private static final String TAG_GOD_HEAD_OWNER = "MangoGodHeadOwner";
    /**
     * Set on the first handled impact so that later impact events for the same projectile do not
     * create more halos.
     */
    private static final String TAG_GOD_HEAD_LANDED = "MangoGodHeadLanded";

    /**
     * Applied once to the launch velocity, so a tagged projectile moves at 60% of its original
     * speed.
     */
    private static final double PROJECTILE_SPEED_MULTIPLIER = 0.6D;

    /**
     * Damage radius around a projectile that is still flying, measured from the middle of its
     * height.
     */
    private static final double FLYING_HALO_RADIUS = 1.6D;
    private static final double GROUND_HALO_START_RADIUS = 0.9D;
    private static final double GROUND_HALO_MAX_RADIUS = 2.0D;
    /**
     * Ground halo lifetime in level ticks; with damage every 10 ticks it pulses at ages 10 through
     * 90, nine times in all.
     */
    private static final int GROUND_HALO_LIFETIME = 100;
    /**
     * Ticks over which the ground halo radius grows linearly from the start radius to the max
     * radius.
     */
    private static final int GROUND_HALO_EXPAND_TIME = 15;

    private static final int DAMAGE_INTERVAL = 10;
    private static final float DAMAGE = 2.0F;

    /**
     * UUIDs of flying projectiles per dimension; sets are created on demand and removed once they
     * become empty.
     */
    private static final Map<ResourceKey<Level>, Set<UUID>> ACTIVE_PROJECTILES = new HashMap<>();
    /**
     * Ground halos per dimension, aged and pruned in tickLingeringHalos.
     */
    private static final Map<ResourceKey<Level>, List<LingeringHalo>> LINGERING_HALOS = new HashMap<>();

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof Projectile projectile)) return;
        if (!(projectile.m_19749_() instanceof LivingEntity owner)) return;
        // Only projectiles whose owner currently wears the curio are enhanced; the check is made
        // once, when the projectile enters the level.
        if (!hasGodHead(owner)) return;

        // The UUID is added even when the projectile was activated earlier, because
        // activateProjectile returns early on tagged projectiles and so does not slow them a
        // second time.
        activateProjectile(projectile, owner);

        ACTIVE_PROJECTILES
                .computeIfAbsent(event.getLevel().m_46472_(), key -> new HashSet<>())
                .add(projectile.m_20148_());
    }

    /**
     * 神刺投射物落地时，在落点创建滞留光环。
     */
    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        Projectile projectile = event.getProjectile();

        // Impacts on a non-server level are ignored, so halos exist only on the server side.
        if (!(projectile.m_9236_() instanceof ServerLevel level)) return;

        CompoundTag data = projectile.getPersistentData();

        if (!data.m_128471_(TAG_GOD_HEAD)) return;
        // Without this guard a projectile that reports several impacts would leave one halo per
        // impact.
        if (data.m_128471_(TAG_GOD_HEAD_LANDED)) return;

        HitResult hitResult = event.getRayTraceResult();
        Vec3 landingPos;

        if (hitResult instanceof BlockHitResult blockHitResult) {
            // Moves the hit point 0.05 out along the hit face's vector, so the halo centre sits
            // just in front of the block surface rather than inside it.
            Vec3 normal = Vec3.m_82528_(blockHitResult.m_82434_().m_122436_());
            landingPos = blockHitResult.m_82450_().m_82549_(normal.m_82490_(0.05D));
        } else if (hitResult instanceof EntityHitResult entityHitResult) {
            landingPos = entityHitResult.m_82450_();
        } else {
            // Hit results that are neither a block hit nor an entity hit leave the projectile
            // unlanded and create no halo.
            return;
        }

        UUID ownerUUID = null;

        // The stored UUID takes priority; the live owner is only a fallback for projectiles that
        // were never tagged with one.
        if (data.m_128403_(TAG_GOD_HEAD_OWNER)) {
            ownerUUID = data.m_128342_(TAG_GOD_HEAD_OWNER);
        } else if (projectile.m_19749_() instanceof LivingEntity owner) {
            ownerUUID = owner.m_20148_();
        }

        // With no owner the projectile is left unmarked, so a later impact can still create the
        // halo.
        if (ownerUUID == null) return;

        // Marked before any halo is created, so this projectile always passes through here at most
        // once.
        data.m_128379_(TAG_GOD_HEAD_LANDED, true);

        // Stops flying-halo damage at once; the per-tick sweep would also drop it, but only on the
        // next level tick.
        Set<UUID> activeProjectiles = ACTIVE_PROJECTILES.get(level.m_46472_());
        if (activeProjectiles != null) {
            activeProjectiles.remove(projectile.m_20148_());
            if (activeProjectiles.isEmpty()) {
                ACTIVE_PROJECTILES.remove(level.m_46472_());
            }
        }

        LINGERING_HALOS
                .computeIfAbsent(level.m_46472_(), key -> new ArrayList<>())
                .add(new LingeringHalo(landingPos, ownerUUID));

        spawnGroundHaloParticle(level, landingPos);
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Runs once per level tick, in the END phase, so halo ages advance by exactly one per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;

        // Flying projectiles are processed before the ground halos created by their impacts.
        tickActiveProjectiles(level);
        tickLingeringHalos(level);
    }

    private static void activateProjectile(Projectile projectile, LivingEntity owner) {
        CompoundTag data = projectile.getPersistentData();

        // Keeps activation idempotent: a projectile that rejoins a level is not slowed again and
        // keeps its original owner.
        if (data.m_128471_(TAG_GOD_HEAD)) return;

        data.m_128379_(TAG_GOD_HEAD, true);
        data.m_128379_(TAG_GOD_HEAD_LANDED, false);
        data.m_128362_(TAG_GOD_HEAD_OWNER, owner.m_20148_());

        Vec3 movement = projectile.m_20184_();
        // Scales the current velocity vector, changing speed while keeping direction.
        projectile.m_20256_(movement.m_82490_(PROJECTILE_SPEED_MULTIPLIER));
        projectile.f_19812_ = true;
    }

    private static void tickActiveProjectiles(ServerLevel level) {
        Set<UUID> activeProjectiles = ACTIVE_PROJECTILES.get(level.m_46472_());

        // A dimension with nothing tracked costs a single map lookup.
        if (activeProjectiles == null || activeProjectiles.isEmpty()) return;

        Iterator<UUID> iterator = activeProjectiles.iterator();

        while (iterator.hasNext()) {
            UUID uuid = iterator.next();
            // Looks the UUID up in this level; a projectile that no longer resolves to a
            // Projectile is dropped from the set.
            Entity entity = level.m_8791_(uuid);

            if (!(entity instanceof Projectile projectile)) {
                iterator.remove();
                continue;
            }

            // Also drops projectiles that are tagged but have been removed, or that have lost the
            // flag or already landed.
            if (projectile.m_213877_()) {
                iterator.remove();
                continue;
            }

            CompoundTag data = projectile.getPersistentData();

            if (!data.m_128471_(TAG_GOD_HEAD)) {
                iterator.remove();
                continue;
            }

            if (data.m_128471_(TAG_GOD_HEAD_LANDED)) {
                iterator.remove();
                continue;
            }

            tickFlyingProjectile(level, projectile);
        }

        // Removes the empty set so that the map does not keep entries for dimensions with no
        // flying projectiles.
        if (activeProjectiles.isEmpty()) {
            ACTIVE_PROJECTILES.remove(level.m_46472_());
        }
    }

    private static void tickFlyingProjectile(ServerLevel level, Projectile projectile) {
        // Halo centre is the projectile's position raised by half its height.
        Vec3 center = new Vec3(
                projectile.m_20185_(),
                projectile.m_20186_() + projectile.m_20206_() * 0.5D,
                projectile.m_20189_()
        );

        // Particles are sent only on even values of the projectile's own tick counter, halving the
        // particle rate.
        if (projectile.f_19797_ % 2 == 0) {
            Vec3 movement = projectile.m_20184_();

            double velocityX = movement.f_82479_;
            double velocityY = movement.f_82480_;
            double velocityZ = movement.f_82481_;

            // A near-zero velocity is replaced by a small x component, so the particle is given a
            // direction even when the projectile is at rest.
            if (movement.m_82556_() < 0.000001D) {
                velocityX = 0.01D;
                velocityY = 0.0D;
                velocityZ = 0.0D;
            }

            level.m_8767_(
                    TheMangoNewAdventModModParticleTypes.GOD_HEAD_HALO.get(),
                    center.f_82479_,
                    center.f_82480_,
                    center.f_82481_,
                    0,
                    velocityX,
                    velocityY,
                    velocityZ,
                    1.0D
            );
        }

        // Damage uses the projectile's own tick counter, so it lands on values 10, 20, 30 and so
        // on of that counter.
        if (projectile.f_19797_ % DAMAGE_INTERVAL != 0) {
            return;
        }

        // A flying projectile whose owner cannot be resolved still shows particles but deals no
        // damage.
        LivingEntity owner = getOwner(level, projectile);
        if (owner == null) return;

        GodHeadHaloDamageHandler.damageHalo(
                level,
                owner,
                center,
                FLYING_HALO_RADIUS,
                DAMAGE
        );
    }

    private static void tickLingeringHalos(ServerLevel level) {
        List<LingeringHalo> halos = LINGERING_HALOS.get(level.m_46472_());

        if (halos == null || halos.isEmpty()) return;

        Iterator<LingeringHalo> iterator = halos.iterator();

        while (iterator.hasNext()) {
            LingeringHalo halo = iterator.next();
            // Age is raised before the checks, so a new halo is at age 1 on its first tick and
            // pulses first at age 10.
            halo.age++;

            // Expired halos are removed before any damage is dealt, so age 100 itself never
            // pulses.
            if (halo.age >= GROUND_HALO_LIFETIME) {
                iterator.remove();
                continue;
            }

            if (halo.age % DAMAGE_INTERVAL != 0) {
                continue;
            }

            // The owner is resolved by UUID on each pulse; if the owner is absent or not alive the
            // pulse is skipped but the halo keeps ageing.
            Entity ownerEntity = level.m_8791_(halo.ownerUUID);
            if (!(ownerEntity instanceof LivingEntity owner)) {
                continue;
            }

            if (!owner.m_6084_()) {
                continue;
            }

            // Progress is capped at 1; for example, age 10 gives 10/15 ≈ 0.667.
            double expandProgress = Math.min(
                    1.0D,
                    halo.age / (double) GROUND_HALO_EXPAND_TIME
            );

            // For age 10 the radius is 0.9 + 1.1 × 0.667 ≈ 1.63; from age 15 on it stays at 2.0.
            double radius = GROUND_HALO_START_RADIUS
                    + (GROUND_HALO_MAX_RADIUS - GROUND_HALO_START_RADIUS) * expandProgress;

            GodHeadHaloDamageHandler.damageHalo(
                    level,
                    owner,
                    halo.position,
                    radius,
                    DAMAGE
            );
        }

        if (halos.isEmpty()) {
            LINGERING_HALOS.remove(level.m_46472_());
        }
    }

    private static LivingEntity getOwner(ServerLevel level, Projectile projectile) {
        // Prefers the live owner reference and falls back to the UUID stored at activation.
        if (projectile.m_19749_() instanceof LivingEntity owner) {
            return owner;
        }

        CompoundTag data = projectile.getPersistentData();
        if (!data.m_128403_(TAG_GOD_HEAD_OWNER)) return null;

        Entity entity = level.m_8791_(data.m_128342_(TAG_GOD_HEAD_OWNER));

        if (entity instanceof LivingEntity living) {
            return living;
        }

        return null;
    }

    private static boolean hasGodHead(LivingEntity entity) {
        // Returns false when the entity has no curios inventory, and true as soon as any curio
        // stack holds a GodHeadItem.
        return CuriosApi.getCuriosInventory(entity)
                .resolve()
                .map(handler -> handler.findFirstCurio(stack -> stack.m_41720_() instanceof GodHeadItem).isPresent())
                .orElse(false);
    }

    private static void spawnGroundHaloParticle(ServerLevel level, Vec3 position) {
        // A single particle with zero motion marks where the ground halo was created.
        level.m_8767_(
                TheMangoNewAdventModModParticleTypes.GOD_HEAD_HALO.get(),
                position.f_82479_,
                position.f_82480_,
                position.f_82481_,
                0,
                0.0D,
                0.0D,
                0.0D,
                1.0D
        );
    }

    /**
     * A ground halo with a fixed centre and owner and a tick counter that is mutated only by
     * tickLingeringHalos.
     */
    private static class LingeringHalo {
        private final Vec3 position;
        private final UUID ownerUUID;
        private int age;

        private LingeringHalo(Vec3 position, UUID ownerUUID) {
            this.position = position;
            this.ownerUUID = ownerUUID;
            this.age = 0;
        }
    }
}
