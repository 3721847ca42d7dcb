/*
 * Spawns muzzle-flash particles at the barrel tip of a held gun, using model vertices captured per
 * hand and per item. captureGeometry filters the supplied vertices and stores them with a
 * timestamp. triggerFlash then picks the hand or hands to flash, and triggerFlashForHand converts
 * the shot direction into the camera frame, asks findMuzzle for the tip among those vertices, maps
 * it back to world space and spawns a particle chosen by item tags. Both entry points return early
 * without a local player or when the client options check fails, and captures older than ten
 * seconds are ignored.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

/**
 * Holds only static state, so both geometry caches and all flash timestamps are shared by every
 * caller on the client.
 */
@OnlyIn(Dist.CLIENT)
public final class GunMuzzleFlashClient {
    /**
     * Item tags that decide which stacks count as guns, which particle a flash uses and whether
     * smoke follows it.
     */
    private static final TagKey<Item> GUNS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));
    private static final TagKey<Item> AKIMBO =
            ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "akimbo"));
    private static final TagKey<Item> ROCKET_LAUNCHER =
            ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "rocket_launcher"));
    private static final TagKey<Item> FROZEN_SHOOT =
            ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "frozen_shoot"));
    private static final TagKey<Item> HEART_FIRE =
            ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "heart_fire"));
    private static final TagKey<Item> GUN_SMOKE =
            ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "gun_smoke"));

    /**
     * Particle ids are resolved through the Forge registry at flash time; an id whose type is
     * missing or not a SimpleParticleType makes that particle skip silently.
     */
    private static final ResourceLocation GUN_FIRE_ID =
            new ResourceLocation("the_mango_new_advent_mod", "gun_fire");
    private static final ResourceLocation BIG_GUN_FIRE_ID =
            new ResourceLocation("the_mango_new_advent_mod", "big_gun_fire");
    private static final ResourceLocation FROZEN_GUN_FIRE_ID =
            new ResourceLocation("the_mango_new_advent_mod", "frozen_gun_fire");
    private static final ResourceLocation HEART_GUN_FIRE_ID =
            new ResourceLocation("the_mango_new_advent_mod", "heart_fire");
    private static final ResourceLocation GUN_SMOKE_ID =
            new ResourceLocation("the_mango_new_advent_mod", "gun_smoke");

    // Minimum number of usable vertices for a captured model.
    private static final int MIN_VERTICES = 8;
    /**
     * Ten seconds; a capture older than this is not used for a flash.
     */
    private static final long MAX_GEOMETRY_AGE_NANOS = 10_000_000_000L;
    /**
     * Two milliseconds between flashes of the same hand.
     */
    private static final long MIN_FLASH_INTERVAL_NANOS = 2_000_000L;

    /**
     * Keyed by Item identity, one map per hand, so each item keeps only its latest capture and the
     * two hands never overwrite each other's models.
     */
    private static final Map<Item, CapturedGeometry> MAIN_GEOMETRY_CACHE = new IdentityHashMap<>();
    private static final Map<Item, CapturedGeometry> OFF_GEOMETRY_CACHE = new IdentityHashMap<>();

    /**
     * -1 marks no flash yet; the throttle checks require a positive value, so the first flash is
     * never throttled.
     */
    private static long lastMainFlashNanos = -1L;
    private static long lastOffFlashNanos = -1L;
    private static long lastHeartFlashNanos = -1L;

    private GunMuzzleFlashClient() {
    }

    /**
     * Callers that give no hand are treated as main hand.
     */
    public static void captureGeometry(ItemStack stack, List<Vector3f> vertexInches) {
        captureGeometry(stack, vertexInches, InteractionHand.MAIN_HAND);
    }

    public static void captureGeometry(ItemStack stack, List<Vector3f> vertexInches, InteractionHand hand) {
        // Non-gun stacks and lists with fewer than eight entries are ignored before any filtering.
        if (stack == null || stack.m_41619_() || !stack.m_204117_(GUNS) || vertexInches == null || vertexInches.size() < MIN_VERTICES) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || !mc.f_91066_.m_92176_().m_90612_()) {
            return;
        }

        // Copies each usable vertex, skipping null entries, non-finite coordinates and any
        // coordinate beyond 128 in either direction.
        List<Vector3f> cleanVertices = new ArrayList<>(vertexInches.size());
        for (Vector3f vertex : vertexInches) {
            if (vertex == null) {
                continue;
            }
            float x = vertex.x;
            float y = vertex.y;
            float z = vertex.z;
            if (!Float.isFinite(x) || !Float.isFinite(y) || !Float.isFinite(z)) {
                continue;
            }
            if (Math.abs(x) > 128.0F || Math.abs(y) > 128.0F || Math.abs(z) > 128.0F) {
                continue;
            }
            cleanVertices.add(new Vector3f(x, y, z));
        }

        // The minimum is checked again because dropped vertices can bring a long enough list below
        // eight.
        if (cleanVertices.size() < MIN_VERTICES) {
            return;
        }

        // Replaces any earlier capture for the same item in that hand's cache.
        geometryCache(hand).put(stack.m_41720_(), new CapturedGeometry(cleanVertices, System.nanoTime()));
    }

    public static void triggerFlash(double shotX, double shotY, double shotZ) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        ClientLevel level = mc.f_91073_;

        if (player == null || level == null || !mc.f_91066_.m_92176_().m_90612_()) {
            return;
        }

        // When both hands hold akimbo guns each hand flashes; otherwise the main hand flashes if
        // it holds a gun, and the off hand only when the main hand does not.
        if (isDualAkimbo(player)) {
            triggerFlashForHand(player, level, InteractionHand.MAIN_HAND, shotX, shotY, shotZ);
            triggerFlashForHand(player, level, InteractionHand.OFF_HAND, shotX, shotY, shotZ);
            return;
        }

        if (player.m_21205_().m_204117_(GUNS)) {
            triggerFlashForHand(player, level, InteractionHand.MAIN_HAND, shotX, shotY, shotZ);
        } else if (player.m_21206_().m_204117_(GUNS)) {
            triggerFlashForHand(player, level, InteractionHand.OFF_HAND, shotX, shotY, shotZ);
        }
    }

    private static void triggerFlashForHand(LocalPlayer player, ClientLevel level, InteractionHand hand,
                                            double shotX, double shotY, double shotZ) {
        ItemStack gun = player.m_21120_(hand);
        if (gun.m_41619_() || !gun.m_204117_(GUNS)) {
            return;
        }

        // A flash needs a capture for this exact item in this hand; without one nothing is drawn.
        CapturedGeometry geometry = geometryCache(hand).get(gun.m_41720_());
        if (geometry == null) {
            return;
        }

        long now = System.nanoTime();
        // Heart-fire guns share one 100 ms throttle across both hands, on top of the per-hand
        // interval below.
        if (gun.m_204117_(HEART_FIRE) && lastHeartFlashNanos > 0L && now - lastHeartFlashNanos < 100_000_000L) {
            return;
        }
        if (now - geometry.capturedAtNanos > MAX_GEOMETRY_AGE_NANOS) {
            return;
        }

        // Per-hand throttle: a second main-hand flash 1 ms after the first is dropped, while one 3
        // ms after is drawn.
        long last = hand == InteractionHand.OFF_HAND ? lastOffFlashNanos : lastMainFlashNanos;
        if (last > 0L && now - last < MIN_FLASH_INTERVAL_NANOS) {
            return;
        }

        // A shot vector with squared length below 1.0e-6 falls back to player.m_20154_(); if that
        // is also that short, nothing is drawn.
        Vec3 dir = new Vec3(shotX, shotY, shotZ);
        if (dir.m_82556_() < 1.0e-6) {
            dir = player.m_20154_();
        }
        if (dir.m_82556_() < 1.0e-6) {
            return;
        }
        dir = dir.m_82541_();

        // The captured vertices are compared in the camera frame, so the shot direction is
        // converted there first; a vanishing result defaults to (0, 0, -1), the forward axis of
        // that frame.
        Vector3f cameraDirection = worldDirectionToCamera(dir);
        if (cameraDirection.lengthSquared() < 1.0e-6F) {
            cameraDirection.set(0.0F, 0.0F, -1.0F);
        } else {
            cameraDirection.normalize();
        }

        // Null means no tip point could be found, so no particle spawns.
        Vector3f muzzleCamera = findMuzzle(geometry.vertices, cameraDirection);
        if (muzzleCamera == null) {
            return;
        }

        // Priority is heart fire, then frozen, then rocket launcher, then the plain flash; a stack
        // with several of these tags gets the first match.
        ResourceLocation particleId = gun.m_204117_(HEART_FIRE)
                ? HEART_GUN_FIRE_ID
                : gun.m_204117_(FROZEN_SHOOT)
                ? FROZEN_GUN_FIRE_ID
                : gun.m_204117_(ROCKET_LAUNCHER) ? BIG_GUN_FIRE_ID : GUN_FIRE_ID;
        ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(particleId);
        if (!(type instanceof SimpleParticleType simpleType)) {
            return;
        }

        // The tip point returns to world space, is pushed 0.018 along the shot direction, and the
        // particle moves with 0.02 times that direction.
        Vec3 world = cameraToWorld(muzzleCamera);
        Vec3 spawn = world.m_82549_(dir.m_82490_(0.018D));
        level.m_7106_(simpleType, spawn.f_82479_, spawn.f_82480_, spawn.f_82481_,
                dir.f_82479_ * 0.02D, dir.f_82480_ * 0.02D, dir.f_82481_ * 0.02D);

        // Smoke reuses the flash's spawn point and velocity and only appears for stacks tagged
        // gun_smoke.
        if (gun.m_204117_(GUN_SMOKE)) {
            ParticleType<?> smokeType = ForgeRegistries.PARTICLE_TYPES.getValue(GUN_SMOKE_ID);
            if (smokeType instanceof SimpleParticleType smokeSimpleType) {
                level.m_7106_(smokeSimpleType, spawn.f_82479_, spawn.f_82480_, spawn.f_82481_,
                        dir.f_82479_ * 0.02D, dir.f_82480_ * 0.02D, dir.f_82481_ * 0.02D);
            }
        }

        // Timestamps are recorded only after a particle spawned, so skipped flashes never restart
        // the throttles.
        if (gun.m_204117_(HEART_FIRE)) {
            lastHeartFlashNanos = now;
        }

        if (hand == InteractionHand.OFF_HAND) {
            lastOffFlashNanos = now;
        } else {
            lastMainFlashNanos = now;
        }
    }

    /**
     * Both stacks must carry both the guns and akimbo tags; one akimbo gun beside any other
     * off-hand item is not dual.
     */
    private static boolean isDualAkimbo(LocalPlayer player) {
        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();
        return main.m_204117_(GUNS) && main.m_204117_(AKIMBO) && off.m_204117_(GUNS) && off.m_204117_(AKIMBO);
    }

    private static Map<Item, CapturedGeometry> geometryCache(InteractionHand hand) {
        return hand == InteractionHand.OFF_HAND ? OFF_GEOMETRY_CACHE : MAIN_GEOMETRY_CACHE;
    }

    /**
     * Finds the barrel tip: projects every vertex on the shot axis d, builds an axis line from the
     * middle of the model, keeps front vertices near that line, averages them with more weight
     * toward the front, then snaps forward to the farthest vertex near the result. Degenerate
     * cases use fallbackFront.
     */
    private static Vector3f findMuzzle(List<Vector3f> vertices, Vector3f shotCamera) {
        if (vertices == null || vertices.size() < MIN_VERTICES) {
            return null;
        }

        Vector3f d = new Vector3f(shotCamera);
        if (d.lengthSquared() < 1.0e-6F) {
            return null;
        }
        d.normalize();

        // min and max are the model's extent along d; with projections from 0 to 1, depth below is
        // 1.
        float min = Float.POSITIVE_INFINITY;
        float max = Float.NEGATIVE_INFINITY;
        for (Vector3f v : vertices) {
            float t = dot(v, d);
            min = Math.min(min, t);
            max = Math.max(max, t);
        }

        // A model thinner than 0.002 along the shot axis gives no usable front band, so the single
        // frontmost vertex is used.
        float depth = max - min;
        if (!Float.isFinite(depth) || depth < 0.002F) {
            return fallbackFront(vertices, d);
        }

        // Use the middle of the model along the shot axis as the axis center,
        // leaving out the rear and the muzzle/tip vertices.
        float bodyMinT = min + depth * 0.20F;
        // With min 0 and depth 1 the body band is t from 0.20 to 0.78, excluding the rear and the
        // tip.
        float bodyMaxT = min + depth * 0.78F;
        Vector3f bodyCenter = new Vector3f();
        int bodyCount = 0;
        for (Vector3f v : vertices) {
            float t = dot(v, d);
            if (t < bodyMinT || t > bodyMaxT) {
                continue;
            }
            bodyCenter.add(v);
            bodyCount++;
        }
        // If no vertex falls in the band, the centre of all vertices is used instead.
        if (bodyCount <= 0) {
            for (Vector3f v : vertices) {
                bodyCenter.add(v);
            }
            bodyCount = vertices.size();
        }
        bodyCenter.div(bodyCount);
        // Removing the axial component leaves a point in the plane perpendicular to d, so
        // bodyCenter plus multiples of d is the axis line that perpendicularDistanceSqr measures
        // against.
        bodyCenter.sub(new Vector3f(d).mul(dot(bodyCenter, d)));

        // The front band is 14 percent of depth but at least 0.012; with depth 1 it covers t from
        // 0.86 to 1.
        float frontBand = Math.max(0.012F, depth * 0.14F);
        float frontThreshold = max - frontBand;

        // frontPerpSqr is how close the nearest front vertex comes to the axis and maxPerpSqr how
        // far the farthest vertex lies; together they set the allowed off-axis distance.
        float frontPerpSqr = Float.POSITIVE_INFINITY;
        float maxPerpSqr = 0.0F;
        for (Vector3f v : vertices) {
            float perpSqr = perpendicularDistanceSqr(v, d, bodyCenter);
            maxPerpSqr = Math.max(maxPerpSqr, perpSqr);
            if (dot(v, d) >= frontThreshold) {
                frontPerpSqr = Math.min(frontPerpSqr, perpSqr);
            }
        }

        if (!Float.isFinite(frontPerpSqr)) {
            return fallbackFront(vertices, d);
        }

        float maxPerp = (float) Math.sqrt(Math.max(0.0F, maxPerpSqr));
        float frontPerp = (float) Math.sqrt(Math.max(0.0F, frontPerpSqr));
        // Tolerance is the nearest front distance plus 18 percent of the widest, that extra being
        // at least 0.025; frontPerp 0.1 and maxPerp 0.5 give 0.1 + 0.09 = 0.19.
        float perpTolerance = frontPerp + Math.max(0.025F, maxPerp * 0.18F);
        float perpToleranceSqr = perpTolerance * perpTolerance;

        Vector3f weightedPerp = new Vector3f();
        float weightedProjection = 0.0F;
        float totalWeight = 0.0F;
        int acceptedFront = 0;

        for (Vector3f v : vertices) {
            float t = dot(v, d);
            if (t < frontThreshold) {
                continue;
            }

            float perpSqr = perpendicularDistanceSqr(v, d, bodyCenter);
            if (perpSqr > perpToleranceSqr) {
                continue;
            }

            // perp is the vertex with its axial part removed, so averaging it gives an off-axis
            // position independent of depth.
            Vector3f perp = new Vector3f(v).sub(new Vector3f(d).mul(t));
            // Weight rises from 1 at the band's back edge to 3 at the front edge, so vertices
            // nearer the tip pull the average harder.
            float frontFactor = (t - frontThreshold) / Math.max(frontBand, 0.0001F);
            float weight = 1.0F + Math.max(0.0F, frontFactor) * 2.0F;
            weightedPerp.add(new Vector3f(perp).mul(weight));
            weightedProjection += t * weight;
            totalWeight += weight;
            acceptedFront++;
        }

        if (acceptedFront <= 0 || totalWeight <= 0.0001F) {
            return fallbackFront(vertices, d);
        }

        // aim is the weighted off-axis position of the tip and t its weighted depth along d.
        Vector3f aim = weightedPerp.div(totalWeight);
        float t = weightedProjection / totalWeight;

        // Final forward snap: move the flash to the farthest front vertex that stays close to the aim axis.
        float snapBand = Math.max(0.008F, depth * 0.035F);
        // The snap window reaches back 3.5 percent of depth from t, at least 0.008; any vertex
        // beyond it and within tolerance of the aim line can raise bestT.
        float bestT = t;
        for (Vector3f v : vertices) {
            float vt = dot(v, d);
            if (vt < t - snapBand) {
                continue;
            }
            float perpSqr = perpendicularDistanceSqr(v, d, aim);
            if (perpSqr <= perpToleranceSqr) {
                bestT = Math.max(bestT, vt);
            }
        }

        // The result is aim plus d times bestT, pushed a further 0.012 forward.
        return new Vector3f(aim).add(new Vector3f(d).mul(bestT + 0.012F));
    }

    /**
     * Returns a copy of the vertex with the largest projection on axis, nudged 0.012 forward, or
     * null for an empty list.
     */
    private static Vector3f fallbackFront(List<Vector3f> vertices, Vector3f axis) {
        Vector3f best = null;
        float bestT = Float.NEGATIVE_INFINITY;
        for (Vector3f v : vertices) {
            float t = dot(v, axis);
            if (t > bestT) {
                bestT = t;
                best = v;
            }
        }
        return best == null ? null : new Vector3f(best).add(new Vector3f(axis).mul(0.012F));
    }

    /**
     * Squared distance from point to the line through axisCenter along axis; this holds when axis
     * has unit length and axisCenter has no component along it, as bodyCenter and aim are built.
     */
    private static float perpendicularDistanceSqr(Vector3f point, Vector3f axis, Vector3f axisCenter) {
        float t = dot(point, axis);
        float x = point.x - axis.x * t - axisCenter.x;
        float y = point.y - axis.y * t - axisCenter.y;
        float z = point.z - axis.z * t - axisCenter.z;
        return x * x + y * y + z * z;
    }

    private static float dot(Vector3f a, Vector3f b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    /**
     * Expresses a world direction in the camera frame: x along right (the negated left), y along
     * up, and z as the negated forward component, so a direction equal to forward becomes (0, 0,
     * -1).
     */
    private static Vector3f worldDirectionToCamera(Vec3 worldDir) {
        Minecraft mc = Minecraft.m_91087_();
        Camera camera = mc.f_91063_.m_109153_();

        Vector3f forward = new Vector3f(camera.m_253058_());
        Vector3f left = new Vector3f(camera.m_252775_());
        Vector3f right = new Vector3f(left).negate();
        Vector3f up = new Vector3f(camera.m_253028_());

        float x = (float) (worldDir.f_82479_ * right.x + worldDir.f_82480_ * right.y + worldDir.f_82481_ * right.z);
        float y = (float) (worldDir.f_82479_ * up.x + worldDir.f_82480_ * up.y + worldDir.f_82481_ * up.z);
        float z = (float) -(worldDir.f_82479_ * forward.x + worldDir.f_82480_ * forward.y + worldDir.f_82481_ * forward.z);
        return new Vector3f(x, y, z);
    }

    /**
     * Inverse mapping for points: starts at camera.m_90583_() and adds right, up and minus forward
     * scaled by x, y and z, so (0, 0, -1) lands one unit along forward.
     */
    private static Vec3 cameraToWorld(Vector3f cameraPoint) {
        Minecraft mc = Minecraft.m_91087_();
        Camera camera = mc.f_91063_.m_109153_();
        Vec3 origin = camera.m_90583_();

        Vector3f forward = new Vector3f(camera.m_253058_());
        Vector3f left = new Vector3f(camera.m_252775_());
        Vector3f right = new Vector3f(left).negate();
        Vector3f up = new Vector3f(camera.m_253028_());

        double x = origin.f_82479_ + right.x * cameraPoint.x + up.x * cameraPoint.y - forward.x * cameraPoint.z;
        double y = origin.f_82480_ + right.y * cameraPoint.x + up.y * cameraPoint.y - forward.y * cameraPoint.z;
        double z = origin.f_82481_ + right.z * cameraPoint.x + up.z * cameraPoint.y - forward.z * cameraPoint.z;
        return new Vec3(x, y, z);
    }

    /**
     * One capture: the filtered vertices and the System.nanoTime value when stored, checked
     * against MAX_GEOMETRY_AGE_NANOS.
     */
    private static final class CapturedGeometry {
        private final List<Vector3f> vertices;
        private final long capturedAtNanos;

        private CapturedGeometry(List<Vector3f> vertices, long capturedAtNanos) {
            this.vertices = vertices;
            this.capturedAtNanos = capturedAtNanos;
        }
    }
}
