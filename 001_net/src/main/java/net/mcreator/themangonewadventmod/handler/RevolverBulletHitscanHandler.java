/*
 * Turns revolver and frozen bullets into instant hitscan shots on the server: when such a bullet
 * tries to join a level it is traced along its velocity for up to 160 blocks, and the join is
 * cancelled so the entity never flies. Each trace segment checks blocks, then entities up to the
 * block hit, and hands any entity hit to the bullet. A block hit can bounce the shot if the owner
 * qualifies. The bounce state is queued in PENDING and resumed by the server tick handler after a
 * short delay.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import net.mcreator.themangonewadventmod.entity.FrozenBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RevolverBulletProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.mcreator.themangonewadventmod.item.TracerLensItem;
import net.mcreator.themangonewadventmod.network.TracerTrailNetwork;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Static handlers are registered on the Forge event bus by this annotation, so all state lives in
 * static fields.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RevolverBulletHitscanHandler {

    /**
     * Total travel budget shared by the first segment and every bounce, not a per-segment length.
     */
    private static final double MAX_DISTANCE = 160.0;
    private static final int MAX_RICOCHETS = 4;
    /**
     * A value of 2 means the next segment runs at the end of the second server tick after the
     * bounce.
     */
    private static final int RICOCHET_DELAY_TICKS = 2;
    /**
     * Pushes each bounce start slightly off the surface so the next block trace does not start
     * inside the block it just hit.
     */
    private static final double SURFACE_OFFSET = 0.04;
    private static final TagKey<Item> GUNS_TAG =
            TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("the_mango_new_advent_mod", "guns"));
    private static final TagKey<Item> RICOCHET_SHOOT_TAG =
            TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("the_mango_new_advent_mod", "ricochet_shoot"));


    /**
     * Shared between the event handlers, which offer states from processSegment, and the tick
     * handler, which polls them.
     */
    private static final Queue<PendingRicochet> PENDING = new ConcurrentLinkedQueue<>();

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) {
            return;
        }

        // Everything below needs a ServerLevel for block traces and tracer packets, so other
        // levels are left alone.
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }

        Entity entity = event.getEntity();
        if (entity instanceof RevolverBulletProjectileEntity bullet) {
            if (handleRevolver(serverLevel, bullet)) {
                // Cancelling keeps the real projectile out of the world, because its whole flight
                // was already resolved by the trace.
                event.setCanceled(true);
            }
            return;
        }
        
        if (entity instanceof FrozenBulletProjectileEntity frozenBullet) {
            if (handleFrozen(serverLevel, frozenBullet)) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // The size is taken once so states re-offered during this loop wait until the next tick
        // instead of being handled twice now.
        int amount = PENDING.size();
        for (int i = 0; i < amount; i++) {
            PendingRicochet state = PENDING.poll();
            if (state == null) {
                break;
            }
            // A delay of 2 becomes 1 and the state is requeued; on the next tick it becomes 0 and
            // falls through to processSegment. A state already at 0 is processed at once.
            if (state.delayTicks > 0) {
                state.delayTicks--;
                if (state.delayTicks > 0) {
                    PENDING.offer(state);
                    continue;
                }
            }
            processSegment(state);
        }
    }

    /**
     * Returns false, letting the bullet spawn normally, when there is no owner or the velocity is
     * effectively zero. Otherwise it traces the first segment from the bullet's position and
     * returns true.
     */
    private static boolean handleRevolver(ServerLevel level, RevolverBulletProjectileEntity bullet) {
        Entity owner = bullet.m_19749_();
        if (owner == null) {
            return false;
        }

        Vec3 velocity = bullet.m_20184_();
        if (velocity.m_82556_() < 1.0E-7) {
            return false;
        }

        // The velocity is split into a direction and a speed so bounces can change direction while
        // keeping the same speed. The ricochet permission is fixed here from what the owner holds
        // at firing time.
        PendingRicochet state = new PendingRicochet(level, bullet, owner, bullet.m_20182_(),
                velocity.m_82541_(), velocity.m_82553_(), MAX_DISTANCE, canRicochet(owner), 0, 0, (target) -> bullet.m_5790_(target));
        processSegment(state);
        return true;
    }

    /**
     * Same flow as handleRevolver, but the hit consumer is bound to the frozen bullet.
     */
    private static boolean handleFrozen(ServerLevel level, FrozenBulletProjectileEntity bullet) {
        Entity owner = bullet.m_19749_();
        if (owner == null) {
            return false;
        }

        Vec3 velocity = bullet.m_20184_();
        if (velocity.m_82556_() < 1.0E-7) {
            return false;
        }

        PendingRicochet state = new PendingRicochet(level, bullet, owner, bullet.m_20182_(),
                velocity.m_82541_(), velocity.m_82553_(), MAX_DISTANCE, canRicochet(owner), 0, 0, (target) -> bullet.m_5790_(target));
        processSegment(state);
        return true;
    }

    /**
     * Traces one straight segment. An entity hit ends the shot, and a miss ends it after the
     * tracer is sent. A block hit either ends it or sets up the next bounce and queues it.
     */
    private static void processSegment(PendingRicochet state) {
        if (state.remainingDistance <= 0.01) {
            return;
        }

        // For example, a start at (0,64,0), a direction of (1,0,0) and 160 remaining gives a
        // furthest end of (160,64,0).
        Vec3 maximumEnd = state.start.m_82549_(state.direction.m_82490_(state.remainingDistance));

        BlockHitResult blockHit = state.level.m_45547_(new ClipContext(
                state.start,
                maximumEnd,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                state.bullet));
        boolean hitBlock = blockHit.m_6662_() != HitResult.Type.MISS;
        Vec3 blockEnd = hitBlock ? blockHit.m_82450_() : maximumEnd;

        // Entities are searched only up to the block hit, so targets behind a wall are ignored.
        // The box is widened by 0.5 on each side to catch entities at the segment edges.
        AABB searchBox = new AABB(state.start, blockEnd).m_82400_(0.5);
        EntityHitResult entityHit = ProjectileUtil.m_37304_(
                state.level,
                state.bullet,
                state.start,
                blockEnd,
                searchBox,
                (target) -> target != state.owner
                        && target != state.bullet
                        && target.m_6084_()
                        && target.m_6087_()
                        && !target.m_5833_());

        // The bullet is moved to the hit point with its original speed before the consumer runs,
        // so the hit logic sees a believable position and motion.
        if (entityHit != null) {
            spawnTracerIfNeeded(state.level, state.owner, state.start, entityHit.m_82450_());
            state.bullet.m_20256_(state.direction.m_82490_(state.speed));
            Vec3 hitPosition = entityHit.m_82450_();
            state.bullet.m_6034_(hitPosition.f_82479_, hitPosition.f_82480_, hitPosition.f_82481_);
            state.hitConsumer.accept(entityHit);
            return;
        }

        // Each segment sends its own trail, so a bouncing shot draws a chain of trails ending at
        // each impact.
        spawnTracerIfNeeded(state.level, state.owner, state.start, blockEnd);

        if (!hitBlock) {
            return;
        }

        if (!state.ricochetEnabled) {
            return;
        }

        if (state.ricochetCount >= MAX_RICOCHETS) {
            return;
        }

        Vec3 hitPosition = blockHit.m_82450_();
        Direction face = blockHit.m_82434_();
        Vec3 normal = new Vec3(face.m_122429_(), face.m_122430_(), face.m_122431_());

        // The dot must be negative, meaning the shot moves into the face. Grazing or
        // outward-moving hits end the shot instead of bouncing.
        double dot = state.direction.m_82526_(normal);
        if (dot >= -1.0E-5) {
            return;
        }

        // Mirrors the direction about the face normal: a direction of (0,-1,0) hitting an upward
        // face with normal (0,1,0) gives a dot of -1, so the result is (0,-1,0) minus (0,-2,0),
        // which is (0,1,0).
        Vec3 reflected = state.direction.m_82546_(normal.m_82490_(2.0 * dot));
        if (reflected.m_82556_() < 1.0E-7) {
            return;
        }
        reflected = reflected.m_82541_();

        spawnRicochetParticle(state.level, hitPosition, normal);

        // The distance already flown is taken from the shared budget: a hit 30 blocks away with
        // 160 remaining leaves 130 for the next segment.
        double traveled = state.start.m_82554_(hitPosition);
        double remaining = state.remainingDistance - traveled;
        if (remaining <= 0.01) {
            return;
        }

        Vec3 nextStart = hitPosition.m_82549_(normal.m_82490_(SURFACE_OFFSET));
        state.start = nextStart;
        state.direction = reflected;
        state.remainingDistance = remaining;
        state.ricochetCount++;
        state.delayTicks = RICOCHET_DELAY_TICKS;

        // The bullet's position and velocity are updated to the bounce point and the new direction
        // even though it never joined the level, so hit logic reads current values.
        state.bullet.m_6034_(nextStart.f_82479_, nextStart.f_82480_, nextStart.f_82481_);
        state.bullet.m_20256_(reflected.m_82490_(state.speed));
        PENDING.offer(state);
    }

    /**
     * The owner qualifies if either hand holds a ricochet_shoot-tagged item, or if it holds a
     * guns-tagged item in either hand and also has the charm equipped. Non-living owners never
     * ricochet.
     */
    private static boolean canRicochet(Entity owner) {
        if (owner instanceof LivingEntity living) {
            ItemStack mainHand = living.m_21205_();
            ItemStack offHand = living.m_21206_();
            
            // Force ricochet if holding a ricochet_shoot item
            boolean forcedRicochet = mainHand.m_204117_(RICOCHET_SHOOT_TAG) || offHand.m_204117_(RICOCHET_SHOOT_TAG);
            
            // Grant ricochet if holding a gun AND having the Tungsten Ricochet Charm
            boolean tungstenRicochet = isHoldingGun(living) && hasTungstenRicochetCharm(living);
            
            return forcedRicochet || tungstenRicochet;
        }
        return false;
    }

    private static boolean isHoldingGun(LivingEntity living) {
        ItemStack mainHand = living.m_21205_();
        ItemStack offHand = living.m_21206_();
        return mainHand.m_204117_(GUNS_TAG) || offHand.m_204117_(GUNS_TAG);
    }

    /**
     * Checks every slot of the owner's Curios "charm" slot type for the ricochet item. A missing
     * Curios inventory or charm slot type yields false.
     */
    private static boolean hasTungstenRicochetCharm(LivingEntity living) {
        return CuriosApi.getCuriosInventory(living).map(handler -> {
            return handler.getStacksHandler("charm").map(stacks -> {
                for (int i = 0; i < stacks.getSlots(); i++) {
                    ItemStack stack = stacks.getStacks().getStackInSlot(i);
                    if (stack.m_150930_(TheMangoNewAdventModModItems.TUNGSTEN_BULLET_RICOCHET.get())) {
                        return true;
                    }
                }
                return false;
            }).orElse(false);
        }).orElse(false);
    }

    private static void spawnRicochetParticle(ServerLevel level, Vec3 position, Vec3 normal) {
        // The particle is nudged 0.018 along the normal so it appears just outside the surface: a
        // hit at y=64.0 on an upward face spawns at y=64.018.
        double offset = 0.018;
        double x = position.f_82479_ + normal.f_82479_ * offset;
        double y = position.f_82480_ + normal.f_82480_ * offset;
        double z = position.f_82481_ + normal.f_82481_ * offset;
        level.m_8767_(
                TheMangoNewAdventModModParticleTypes.TUNGSTEN_RICOCHET.get(),
                x,
                y,
                z,
                0,
                normal.f_82479_,
                normal.f_82480_,
                normal.f_82481_,
                1.0);
    }

    /**
     * Trails are sent only when the owner is a living entity with the tracer lens equipped. Other
     * shots send nothing.
     */
    private static void spawnTracerIfNeeded(Level level, Entity owner, Vec3 start, Vec3 end) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        if (!(owner instanceof LivingEntity living)) {
            return;
        }
        if (!TracerLensItem.isEquipped(living)) {
            return;
        }
        TracerTrailNetwork.send(serverLevel, start, end);
    }

    /**
     * Mutable per-shot trace state. The start, direction, remaining distance, bounce count and
     * delay are advanced by processSegment, while the level, entities, speed, permission and
     * consumer stay fixed for the shot's lifetime.
     */
    private static final class PendingRicochet {
        private final ServerLevel level;
        private final Entity bullet;
        private final Entity owner;
        private Vec3 start;
        private Vec3 direction;
        private final double speed;
        private double remainingDistance;
        private final boolean ricochetEnabled;
        private int ricochetCount;
        private int delayTicks;
        private final Consumer<EntityHitResult> hitConsumer;

        private PendingRicochet(ServerLevel level, Entity bullet, Entity owner, Vec3 start, Vec3 direction, double speed,
                double remainingDistance, boolean ricochetEnabled, int ricochetCount, int delayTicks, Consumer<EntityHitResult> hitConsumer) {
            this.level = level;
            this.bullet = bullet;
            this.owner = owner;
            this.start = start;
            this.direction = direction;
            this.speed = speed;
            this.remainingDistance = remainingDistance;
            this.ricochetEnabled = ricochetEnabled;
            this.ricochetCount = ricochetCount;
            this.delayTicks = delayTicks;
            this.hitConsumer = hitConsumer;
        }
    }
}
