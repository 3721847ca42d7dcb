/*
 * Adds a random fire effect to hits from a player wearing a Magma Fist in a Curios slot named
 * "hands". About one hit in ten traces a block-by-block line of floor points from the player to
 * the target, marks it with particles and sounds, and stores it as an Eruption under the level's
 * dimension key. At the end of each server level tick, every stored eruption for that dimension is
 * animated and living entities standing on its points are set alight every fourth tick. An
 * eruption is dropped after 40 ticks. The hurt handler and the level tick share only
 * ACTIVE_ERUPTIONS.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.mcreator.themangonewadventmod.item.MagmaFistItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MagmaFistHandler {

    /**
     * A random float from the player's random source is compared against this value, and an
     * eruption starts only when the draw is below it, so roughly 10% of qualifying hits trigger
     * one.
     */
    private static final float PROC_CHANCE = 0.10f;
    /**
     * Lifetime in level ticks. onLevelTick raises age after each tickEruption and removes the
     * eruption once age reaches this value, so ages 0 through 39 are animated.
     */
    private static final int ERUPTION_DURATION = 40;
    /**
     * Half-width of the square ignition box around each point. At 0.72 it reaches a little past
     * the block's own 0.5 half-width, so entities overlapping the next block are caught too.
     */
    private static final double TILE_RADIUS = 0.72D;

    /**
     * Entries are added by the hurt handler and removed by the level tick. A dimension whose list
     * empties is removed, so the map holds only dimensions with something to animate.
     */
    private static final Map<ResourceKey<Level>, List<Eruption>> ACTIVE_ERUPTIONS = new HashMap<>();

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Returns early on client-side hits, when the causing entity is not a ServerPlayer, or
        // when the direct source entity is anything other than that same player.
        if (event.getEntity().m_9236_().m_5776_() || !(event.getSource().m_7639_() instanceof ServerPlayer player)
                || event.getSource().m_7640_() != player) {
            return;
        }

        LivingEntity target = event.getEntity();
        // The random roll is drawn only for players wearing the fist. The pattern match supplies
        // the ServerLevel that is needed for particles and for the eruption map key.
        if (!hasMagmaFist(player) || player.m_217043_().m_188501_() >= PROC_CHANCE || !(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        createEruption(level, player, target);
    }

    /**
     * Only the first Magma Fist that Curios finds is checked against the "hands" identifier. A
     * missing Curios inventory yields false.
     */
    private static boolean hasMagmaFist(ServerPlayer player) {
        return CuriosApi.getCuriosInventory(player).resolve()
                .map(curios -> curios.findFirstCurio(stack -> stack.m_41720_() instanceof MagmaFistItem)
                        .filter(slot -> "hands".equals(slot.slotContext().identifier()))
                        .isPresent())
                .orElse(false);
    }

    /**
     * Builds the path with an integer line walk between the floored X/Z block positions of player
     * and target, using the player's Y as the height hint for every point. Example: from (0,0) to
     * (3,1), dx=3, dz=1 and error starts at 2. The walk adds (1,0), then (2,0) and (2,1), then
     * (3,1) and stops. The player's own block is never included and the target's block is last.
     */
    private static void createEruption(ServerLevel level, ServerPlayer player, LivingEntity target) {
        int startX = Mth.m_14107_(player.m_20185_());
        int startZ = Mth.m_14107_(player.m_20189_());
        int targetX = Mth.m_14107_(target.m_20185_());
        int targetZ = Mth.m_14107_(target.m_20189_());

        int dx = Math.abs(targetX - startX);
        int dz = Math.abs(targetZ - startZ);
        int stepX = Integer.compare(targetX, startX);
        int stepZ = Integer.compare(targetZ, startZ);

        List<FloorPoint> points = new ArrayList<>();

        int x = startX;
        int z = startZ;
        int error = dx - dz;
        // Counts loop passes and stops at 64, so a distant target gets a path that ends short of
        // it.
        int safety = 0;

        // Walk a grid line from the player to the target, collecting one floor point per block step
        while ((x != targetX || z != targetZ) && safety++ < 64) {
            int e2 = error * 2;

            if (e2 > -dz) {
                error -= dz;
                x += stepX;
                // A point is added after each single-axis step, so a diagonal move also records
                // the corner block and neighbouring points always share an edge.
                addFloorPoint(level, points, x, z, player.m_20186_());
            }

            // This check sits between the two axis steps so that a walk reaching the target on the
            // X step does not take a further Z step past it.
            if (x == targetX && z == targetZ) {
                break;
            }

            if (e2 < dx) {
                error += dx;
                z += stepZ;
                addFloorPoint(level, points, x, z, player.m_20186_());
            }
        }

        // An empty list happens when player and target share a block column, because the walk
        // starts at the target. Nothing is stored then, which keeps the size/2 lookups from
        // reading an empty list.
        if (points.isEmpty()) {
            return;
        }

        for (FloorPoint point : points) {
            level.m_8767_(TheMangoNewAdventModModParticleTypes.MAGMA_FLOOR_PARTICLE.get(),
                    point.x, point.y + 0.04D, point.z, 0, 0.0D, 0.0D, 0.0D, 0.0D);
        }

        // Sounds play at the middle of the path, for example index 2 of 4 points.
        FloorPoint middle = points.get(points.size() / 2);
        BlockPos soundPos = BlockPos.m_274561_(middle.x, middle.y, middle.z);
        level.m_5594_(null, soundPos, SoundEvents.f_12030_, SoundSource.PLAYERS, 1.2F, 0.72F);
        level.m_5594_(null, soundPos, SoundEvents.f_11874_, SoundSource.PLAYERS, 1.4F, 0.65F);

        // Stores the eruption at age 0, creating the dimension's list on first use. The owner UUID
        // keeps the attacker out of the ignition checks.
        ACTIVE_ERUPTIONS
                .computeIfAbsent(level.m_46472_(), dimension -> new ArrayList<>())
                .add(new Eruption(player.m_20148_(), points, 0));
    }

    /**
     * Turns a block column into the centre of its top surface. Columns already present, compared
     * by centre within 0.01, are skipped, so each column appears once.
     */
    private static void addFloorPoint(ServerLevel level, List<FloorPoint> points, int blockX, int blockZ, double approximateY) {
        double centerX = blockX + 0.5D;
        double centerZ = blockZ + 0.5D;
        double floorY = findFloorY(level, centerX, approximateY, centerZ);

        for (FloorPoint existing : points) {
            if (Math.abs(existing.x - centerX) < 0.01D && Math.abs(existing.z - centerZ) < 0.01D) {
                return;
            }
        }

        points.add(new FloorPoint(centerX, floorY, centerZ));
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Runs once per tick in the END phase, and only on server levels, since only those have
        // stored eruptions.
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) {
            return;
        }

        List<Eruption> eruptions = ACTIVE_ERUPTIONS.get(level.m_46472_());
        if (eruptions == null || eruptions.isEmpty()) {
            return;
        }

        Iterator<Eruption> iterator = eruptions.iterator();
        while (iterator.hasNext()) {
            Eruption eruption = iterator.next();
            // Ticking happens before age is raised, so the first pass sees age 0, one of the ages
            // at which sounds are played.
            tickEruption(level, eruption);
            eruption.age++;

            if (eruption.age >= ERUPTION_DURATION) {
                // Removal goes through the iterator so the list can shrink while it is being
                // walked.
                iterator.remove();
            }
        }

        if (eruptions.isEmpty()) {
            ACTIVE_ERUPTIONS.remove(level.m_46472_());
        }
    }

    private static void tickEruption(ServerLevel level, Eruption eruption) {
        // Pillars rise over the first seven ticks. Height is 0.45 at age 0 and about 0.45 + 0.429
        // × 2.75 ≈ 1.63 at age 3. From age 7 on it stays at 3.2.
        float riseProgress = Math.min(1.0F, eruption.age / 7.0F);
        double pillarHeight = 0.45D + riseProgress * 2.75D;

        for (FloorPoint point : eruption.points) {
            // Particles are centred at half the pillar height and spread vertically by 0.3 of it,
            // so the column fills as it rises.
            level.m_8767_(ParticleTypes.f_123744_,
                    point.x, point.y + pillarHeight * 0.5D, point.z,
                    5, 0.14D, pillarHeight * 0.3D, 0.14D, 0.015D);

            // Ground particles every fourth tick and top-of-pillar particles every sixth tick are
            // added on top of the per-tick ones.
            if (eruption.age % 4 == 0) {
                level.m_8767_(ParticleTypes.f_123756_,
                        point.x, point.y + 0.12D, point.z,
                        2, 0.22D, 0.06D, 0.22D, 0.0D);
            }

            if (eruption.age % 6 == 0) {
                level.m_8767_(ParticleTypes.f_123762_,
                        point.x, point.y + pillarHeight, point.z,
                        2, 0.12D, 0.18D, 0.12D, 0.01D);
            }
        }

        // Ignition runs at ages 0, 4, … 36, which is ten passes over the eruption's life.
        if (eruption.age % 4 == 0) {
            igniteEntities(level, eruption);
        }

        // The two sounds replay at four fixed ages, with a small random pitch spread. Age 7 is
        // when the pillar reaches full height.
        if (eruption.age == 0 || eruption.age == 7 || eruption.age == 20 || eruption.age == 32) {
            FloorPoint middle = eruption.points.get(eruption.points.size() / 2);
            BlockPos soundPos = BlockPos.m_274561_(middle.x, middle.y, middle.z);
            level.m_5594_(null, soundPos, SoundEvents.f_12032_, SoundSource.BLOCKS,
                    1.1F, 0.65F + level.f_46441_.m_188501_() * 0.2F);
            level.m_5594_(null, soundPos, SoundEvents.f_11936_, SoundSource.BLOCKS,
                    0.85F, 0.85F + level.f_46441_.m_188501_() * 0.15F);
        }
    }

    /**
     * For each point, searches a box from 0.2 below to 2 above the floor height for living
     * entities that pass the m_6084_ check and are not the owner. Entities for which m_5825_
     * returns true are skipped. An entity inside the boxes of two neighbouring points is found
     * twice and only gets the same fire set again.
     */
    private static void igniteEntities(ServerLevel level, Eruption eruption) {
        for (FloorPoint point : eruption.points) {
            AABB area = new AABB(
                    point.x - TILE_RADIUS, point.y - 0.2D, point.z - TILE_RADIUS,
                    point.x + TILE_RADIUS, point.y + 2.0D, point.z + TILE_RADIUS);

            List<LivingEntity> entities = level.m_6443_(LivingEntity.class, area,
                    entity -> entity.m_6084_() && !entity.m_20148_().equals(eruption.owner));

            for (LivingEntity entity : entities) {
                if (!entity.m_5825_()) {
                    entity.m_20254_(4);
                }
            }
        }
    }

    /**
     * Scans seven blocks top-down, from two above to four below the block at approximateY. Blocks
     * failing the m_280555_ check are skipped. The first block with a non-empty collision shape
     * gives its shape top plus 0.025. Example: with the player at Y 64.0 over a full block at Y
     * 63, the result is 63 + 1.0 + 0.025 = 64.025. If no block qualifies, the hint plus 0.025 is
     * used.
     */
    private static double findFloorY(ServerLevel level, double x, double approximateY, double z) {
        BlockPos base = BlockPos.m_274561_(x, approximateY, z);

        for (int offset = 2; offset >= -4; offset--) {
            BlockPos pos = base.m_7918_(0, offset, 0);
            BlockState state = level.m_8055_(pos);

            if (!state.m_280555_()) {
                continue;
            }

            VoxelShape shape = state.m_60812_(level, pos);
            if (!shape.m_83281_()) {
                return pos.m_123342_() + shape.m_83297_(Direction.Axis.Y) + 0.025D;
            }
        }

        return approximateY + 0.025D;
    }

    /**
     * age counts ticks already animated and is the only field that changes. points is the fixed
     * path built when the eruption was created.
     */
    private static class Eruption {
        private final java.util.UUID owner;
        private final List<FloorPoint> points;
        private int age;

        private Eruption(java.util.UUID owner, List<FloorPoint> points, int age) {
            this.owner = owner;
            this.points = points;
            this.age = age;
        }
    }

    /**
     * The X/Z values are block centres and Y is the floor surface found for that column.
     */
    private static class FloorPoint {
        private final double x;
        private final double y;
        private final double z;

        private FloorPoint(double x, double y, double z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
