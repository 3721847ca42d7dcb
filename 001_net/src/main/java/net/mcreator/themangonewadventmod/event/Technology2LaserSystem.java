/*
 * Runs a held-fire beam for server players. Each end-of-tick player update checks that the player
 * is firing and that IsaacsHeadCombatHandler reports both Isaac's Head and Technology 2. While all
 * of that holds, the code traces a path from a point offset from the eyes and damages valid mobs
 * along it. A shared set of player UUIDs marks who is beaming, so the start sound and the on/off
 * sync packet go out only when that state flips. Damage and particles are gated by the level's
 * game time.
 */
package net.mcreator.themangonewadventmod.event;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.network.Technology2LaserMessage;
import net.mcreator.themangonewadventmod.util.LaserHomingSystem;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Server-side Technology 2 beam.  While the player fires with the required items, a
 * (optionally homing) path is traced each tick, mobs crossing it are damaged, and the
 * beam state is synced to tracking clients.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class Technology2LaserSystem {
    /**
     * Passed with HOMING_STRENGTH and PATH_STEP to LaserHomingSystem.buildPath, which decides how
     * these shape the path.
     */
    private static final double LASER_RANGE = 128.0D;
    /**
     * Damage per damage tick. With three damage ticks in every four game ticks, twelve ticks deal
     * 9 × 0.2 = 1.8 magic damage to a target that stays in the beam.
     */
    private static final float LASER_DAMAGE = 0.2F;
    /**
     * These three offsets move the beam origin away from the eye: 0.37 along the view, 0.29 to the
     * right on the horizontal plane and 0.07 straight up.
     */
    private static final double LASER_SIDE_OFFSET = 0.29D;
    private static final double LASER_HEIGHT_OFFSET = 0.07D;
    private static final double LASER_FORWARD_OFFSET = 0.37D;
    private static final double HOMING_STRENGTH = 0.18D;
    private static final double PATH_STEP = 1.35D;
    private static final ResourceLocation TECHNOLOGY_SOUND = new ResourceLocation(
            "the_mango_new_advent_mod", "technology_shot");
    private static final ResourceLocation REACH_PARTICLE = new ResourceLocation(
            "the_mango_new_advent_mod", "laser_reaching");
    /**
     * UUIDs of players whose beam was on last tick. The add and remove return values tell
     * onPlayerTick when the state changed.
     */
    private static final Set<UUID> ACTIVE_BEAMS = ConcurrentHashMap.newKeySet();

    private Technology2LaserSystem() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase of a ServerPlayer tick is handled, so the beam logic runs once per
        // tick and only on the server.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }
        UUID id = player.getUUID();
        boolean shouldFire = player.isAlive()
                && !player.isSpectator()
                && IsaacsHeadCombatHandler.isFiring(player)
                && IsaacsHeadCombatHandler.hasIsaacsHead(player)
                && IsaacsHeadCombatHandler.hasTechnology2(player);
        // When firing stops, the off packet is sent only if the player was in the set, so idle
        // players send nothing each tick.
        if (!shouldFire) {
            if (ACTIVE_BEAMS.remove(id)) {
                sendState(player, false);
            }
            return;
        }
        // add returns true only on the first firing tick, so the sound and the on packet happen
        // once per burst while fireLaser still runs every tick.
        if (ACTIVE_BEAMS.add(id)) {
            playTechnologySound(player);
            sendState(player, true);
        }
        fireLaser(player);
    }

    private static void fireLaser(ServerPlayer player) {
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }
        // Homing is switched on only when LaserHomingSystem.hasHoming reports it for this player.
        Vec3 start = getTechnologyEyePosition(player, 1.0F);
        LaserHomingSystem.BeamPath path = LaserHomingSystem.buildPath(level, player, start,
                player.getViewVector(1.0F), LASER_RANGE, LaserHomingSystem.hasHoming(player),
                HOMING_STRENGTH, PATH_STEP);
        long gameTime = level.getGameTime();
        // Damage lands when gameTime mod 4 is not 0, and particles when gameTime mod 3 is 0. At
        // time 12 only particles, at 13 only damage, at 15 both, and at 16 neither, which returns
        // before the path is walked.
        boolean damageTick = Math.floorMod(gameTime, 4L) != 0L;
        boolean particleTick = Math.floorMod(gameTime, 3L) == 0L;
        if (!damageTick && !particleTick) {
            return;
        }
        damagePath(level, player, path, damageTick, particleTick);
        // On particle ticks, a blocked path also gets a particle at its end point, in addition to
        // those at entity hits.
        if (particleTick && path.blocked()) {
            spawnReachParticle(level, path.end());
        }
    }

    private static void damagePath(ServerLevel level, ServerPlayer player, LaserHomingSystem.BeamPath path,
                                   boolean damageTick, boolean particleTick) {
        // Entity ids already hit this tick. An entity whose box overlaps several segment
        // search boxes is handled at most once per tick.
        Set<Integer> processed = new HashSet<>();
        // Consecutive points form segments, so a path with fewer than two points damages nothing.
        for (int i = 0; i < path.points().size() - 1; i++) {
            Vec3 segmentStart = path.points().get(i);
            Vec3 segmentEnd = path.points().get(i + 1);
            // Each segment's box is grown by 0.45 to gather candidates before the exact clip test
            // below.
            AABB search = new AABB(segmentStart, segmentEnd).inflate(0.45D);
            for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, search,
                    entity -> isValidTarget(player, entity))) {
                if (processed.contains(target.getId())) {
                    continue;
                }
                // The target box is widened by 0.16 so thin beams still connect. clip gives the
                // first point where the segment enters the box, and empty means the segment
                // misses; a segment starting inside the box hits at its start.
                AABB hitBox = target.getBoundingBox().inflate(0.16D);
                Vec3 hit = hitBox.contains(segmentStart) ? segmentStart : hitBox.clip(segmentStart, segmentEnd).orElse(null);
                if (hit == null) {
                    continue;
                }
                processed.add(target.getId());
                if (particleTick) {
                    spawnReachParticle(level, hit);
                }
                if (!damageTick) {
                    continue;
                }
                // f_19802_ is set to 0 both before and after hurt, so hurt sees 0 and the target
                // is left at 0 whatever hurt sets; keep both assignments around the call.
                target.f_19802_ = 0;
                // The player is recorded as the last attacker first, since the magic damage source
                // names no attacker.
                target.setLastHurtByPlayer(player);
                target.hurt(level.damageSources().magic(), LASER_DAMAGE);
                target.f_19802_ = 0;
            }
        }
    }

    private static boolean isValidTarget(Player player, LivingEntity entity) {
        // Rejects the shooter and any dead, removed or spectating entity first.
        if (entity == player || !entity.isAlive() || entity.isRemoved() || entity.isSpectator()) {
            return false;
        }
        // Players are never targeted by the beam.
        if (entity instanceof Player) {
            return false;
        }
        // Alliance is checked in both directions, so either side's team rules can exclude a
        // target.
        if (player.isAlliedTo(entity) || entity.isAlliedTo(player)) {
            return false;
        }
        // Among mobs, Enemy types, any mob targeting this player and any whose category is not
        // friendly qualify; living entities that are not Mob fall through to false.
        if (entity instanceof Mob mob) {
            return mob instanceof Enemy || mob.getTarget() == player
                    || mob.getType().getCategory().isFriendly() == false;
        }
        return false;
    }

    /**
     * For an eye at (0, 64, 0) looking along +Z, view is (0, 0, 1) and right is (-1, 0, 0), so the
     * result is (-0.29, 64.07, 0.37).
     */
    public static Vec3 getTechnologyEyePosition(LivingEntity player, float partialTick) {
        Vec3 view = player.getViewVector(partialTick);
        // A zero view vector cannot be normalized, so it falls back to +Z.
        if (view.lengthSqr() < 0.000001D) {
            view = new Vec3(0.0D, 0.0D, 1.0D);
        } else {
            view = view.normalize();
        }
        Vec3 horizontal = new Vec3(view.x, 0.0D, view.z);
        // Looking straight up or down leaves no horizontal part, so the yaw in degrees (times
        // π/180 for radians) gives the facing instead; yaw 0 yields (0, 0, 1).
        if (horizontal.lengthSqr() < 0.000001D) {
            float yaw = player.getYRot() * 0.017453292F;
            horizontal = new Vec3(-Math.sin(yaw), 0.0D, Math.cos(yaw));
        }
        horizontal = horizontal.normalize();
        // Rotating the horizontal facing 90 degrees about Y gives the sideways axis for the side
        // offset.
        Vec3 right = new Vec3(-horizontal.z, 0.0D, horizontal.x);
        return player.getEyePosition(partialTick)
                .add(view.scale(LASER_FORWARD_OFFSET))
                .add(right.scale(LASER_SIDE_OFFSET))
                .add(0.0D, LASER_HEIGHT_OFFSET, 0.0D);
    }

    private static void spawnReachParticle(ServerLevel level, Vec3 position) {
        // The particle is looked up by id on each call. If it is not registered as a
        // SimpleParticleType, nothing is sent; otherwise one particle with no spread or speed is
        // sent.
        ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(REACH_PARTICLE);
        if (type instanceof SimpleParticleType particle) {
            level.sendParticles(particle, position.x, position.y, position.z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    private static void playTechnologySound(ServerPlayer player) {
        // A missing sound registration skips the sound silently. The null player argument excludes
        // nobody, so the shooter hears it too.
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(TECHNOLOGY_SOUND);
        if (sound == null) {
            return;
        }
        player.level().playSound(null, player.blockPosition(), sound, SoundSource.NEUTRAL, 1.0F, 1.0F);
    }

    private static void sendState(ServerPlayer player, boolean active) {
        // The packet carries the player's entity id and the on/off flag, and goes to clients
        // tracking the player plus the player's own client.
        TheMangoNewAdventModMod.PACKET_HANDLER.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new Technology2LaserMessage(player.getId(), active));
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Logout clears the flag without a packet, so a returning player starts a fresh burst with
        // the sound and on packet again.
        ACTIVE_BEAMS.remove(event.getEntity().getUUID());
    }
}
