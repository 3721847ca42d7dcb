/*
 * Fires a gravity-free bomb that flies like an arrow and then turns into a stationary black hole.
 * It turns on when it hits an entity or block, or when its free-flight speed drops low enough. For
 * 160 ticks it pulls nearby mobs inward in a swirl, damages the closest every 10 ticks and sends
 * layered screen-distortion rings every 4 ticks. At the end it bursts, damaging and knocking back
 * living entities before leaving the world. A synced flag tells clients which tick branch to run,
 * and the server's blackHoleTicks counter drives growth, damage timing and lifetime.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.List;

import net.mcreator.themangonewadventmod.distortion.ScreenDistortionAPI;
import net.mcreator.themangonewadventmod.distortion.ScreenDistortionSettings;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * The Forge _interface argument keeps ItemSupplier only on the client, so m_7846_ is offered there
 * alone.
 */
@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class BlackholeBombProjectileEntity extends AbstractArrow implements ItemSupplier {

    /**
     * One shared stack, returned by both m_7846_ and m_7941_.
     */
    public static final ItemStack PROJECTILE_ITEM = new ItemStack(TheMangoNewAdventModModItems.BLACK_HOLE_BOMB.get());
    /**
     * The server explodes the bomb on the tick blackHoleTicks reaches 160, and getVisualScale
     * widens the visuals over the last 30 of those ticks (130 to 160).
     */
    public static final int BLACK_HOLE_LIFETIME = 160;

    private static final double MAX_PULL_RADIUS = 11.0D;
    private static final int DAMAGE_INTERVAL = 10;
    private static final int DISTORTION_REFRESH_TICKS = 4;
    /**
     * Per-tick speed multipliers: free flight keeps 93% of its speed each tick, ground-seeking
     * flight keeps 97%. From this drag alone, a launch speed of 2.0 falls to 0.16 after about 35
     * ticks, since 0.93^35 ≈ 0.079.
     */
    private static final double AIR_DRAG = 0.93D;
    private static final double GROUND_SEEKING_DRAG = 0.97D;
    private static final double AIR_ACTIVATE_SPEED = 0.16D;
    /**
     * Ground-seeking bombs never drop below 0.28 speed. The y threshold is checked once: a bomb
     * whose first server flight tick has vertical motion below -0.22 becomes ground-seeking and
     * can only activate by impact.
     */
    private static final double GROUND_SEEKING_MIN_SPEED = 0.28D;
    private static final double GROUND_SEEKING_Y_THRESHOLD = -0.22D;
    private static final int MIN_AIR_FLIGHT_TICKS = 8;

    /**
     * Synced to clients so their m_8119_ switches to the black-hole branch. It is registered with
     * a false default in m_8097_.
     */
    private static final EntityDataAccessor<Boolean> BLACK_HOLE_ACTIVE = SynchedEntityData.m_135353_(
            BlackholeBombProjectileEntity.class,
            EntityDataSerializers.f_135035_
    );

    /**
     * Reset to 0 on activation and incremented on each side while active. Only the server value
     * drives pull strength, damage timing and the explosion.
     */
    private int blackHoleTicks = 0;
    /**
     * These three fields are touched only by the server-side tickFlightBehavior. groundSeeking is
     * fixed once flightModeInitialized is set.
     */
    private int flightTicks = 0;
    private boolean flightModeInitialized = false;
    private boolean groundSeeking = false;

    /**
     * Every constructor calls m_20242_(true) up front, the same call that m_8119_ and
     * activateBlackHole repeat, so the bomb has it from its first tick. This one ignores the
     * packet contents.
     */
    public BlackholeBombProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
        super(TheMangoNewAdventModModEntities.BLACKHOLE_BOMB_PROJECTILE.get(), world);
        m_20242_(true);
    }

    public BlackholeBombProjectileEntity(EntityType<? extends BlackholeBombProjectileEntity> type, Level world) {
        super(type, world);
        m_20242_(true);
    }

    public BlackholeBombProjectileEntity(EntityType<? extends BlackholeBombProjectileEntity> type,
                                         double x,
                                         double y,
                                         double z,
                                         Level world) {
        super(type, x, y, z, world);
        m_20242_(true);
    }

    public BlackholeBombProjectileEntity(EntityType<? extends BlackholeBombProjectileEntity> type,
                                         LivingEntity entity,
                                         Level world) {
        super(type, entity, world);
        m_20242_(true);
    }

    /**
     * The flag's default has to be defined here, before isBlackHoleActive can read it.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(BLACK_HOLE_ACTIVE, false);
    }

    public boolean isBlackHoleActive() {
        return this.f_19804_.m_135370_(BLACK_HOLE_ACTIVE);
    }

    private void setBlackHoleActive(boolean active) {
        this.f_19804_.m_135381_(BLACK_HOLE_ACTIVE, active);
    }

    public int getBlackHoleTicks() {
        return blackHoleTicks;
    }

    /**
     * Adds the render partial tick so visuals advance smoothly between ticks, e.g. 40 ticks + 0.5
     * gives 40.5.
     */
    @OnlyIn(Dist.CLIENT)
    public float getBlackHoleVisualTicks(float partialTick) {
        return blackHoleTicks + partialTick;
    }

    /**
     * Uses the Forge spawn packet, which the client turns into an entity through the PlayMessages
     * constructor above.
     */
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public ItemStack m_7846_() {
        return PROJECTILE_ITEM;
    }

    @Override
    protected ItemStack m_7941_() {
        return PROJECTILE_ITEM;
    }

    /**
     * After the parent call, lowers the target's m_21234_ value by one, clamped so a target
     * already at 0 stays at 0.
     */
    @Override
    protected void m_7761_(LivingEntity entity) {
        super.m_7761_(entity);
        entity.m_21317_(Math.max(0, entity.m_21234_() - 1));
    }

    /**
     * super is not called, so the parent's handling of the hit is skipped. The bomb only activates
     * at the exact hit point, and only once.
     */
    @Override
    protected void m_5790_(EntityHitResult result) {
        if (isBlackHoleActive()) return;

        Vec3 hit = result.m_82450_();
        activateBlackHole(hit.f_82479_, hit.f_82480_, hit.f_82481_);
    }

    /**
     * Raises the hit point by 0.35 so the black-hole centre sits just above the struck surface
     * instead of inside the block.
     */
    @Override
    protected void m_8060_(BlockHitResult result) {
        if (isBlackHoleActive()) return;

        Vec3 hit = result.m_82450_();
        activateBlackHole(hit.f_82479_, hit.f_82480_ + 0.35D, hit.f_82481_);
    }

    /**
     * The early return makes repeat calls harmless, since impacts and speed checks can both fire.
     * The flag is set and the counter reset first. Then the bomb is pinned at the given point with
     * zero motion, and the arrow fields are set to the same values m_8119_ reapplies each active
     * tick. Sound and the first distortion (tick 0, smallest scale) happen only on the server.
     */
    private void activateBlackHole(double x, double y, double z) {
        if (isBlackHoleActive()) return;

        setBlackHoleActive(true);
        blackHoleTicks = 0;

        this.m_6034_(x, y, z);
        this.m_20256_(Vec3.f_82478_);
        this.m_20242_(true);
        this.f_19794_ = true;
        this.f_36703_ = false;
        this.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
        this.m_36762_(false);
        this.f_19789_ = 0.0F;

        if (!m_9236_().m_5776_()) {
            m_9236_().m_6263_(
                    null,
                    x,
                    y,
                    z,
                    SoundEvents.f_11860_,
                    SoundSource.PLAYERS,
                    1.0F,
                    0.55F
            );

            if (m_9236_() instanceof ServerLevel serverLevel) {
                spawnBlackHoleDistortion(serverLevel, 0);
            }
        }
    }

    @Override
    public void m_8119_() {
        // super may detect a hit and call activateBlackHole during this call, so the flag is
        // checked again right after.
        if (!isBlackHoleActive()) {
            super.m_8119_();

            // Returning here keeps flight drag from overwriting the zero motion that activation
            // just set.
            if (isBlackHoleActive()) return;

            this.m_20242_(true);

            if (!m_9236_().m_5776_()) {
                tickFlightBehavior();
            }

            return;
        }

        // The parent tick still runs while active, so motion and fields are forced back every tick
        // in case super changed them.
        super.m_8119_();

        this.m_20256_(Vec3.f_82478_);
        this.m_20242_(true);
        this.f_19794_ = true;
        this.f_36703_ = false;
        this.f_19789_ = 0.0F;
        blackHoleTicks++;

        // Clients only advance their counter for visuals. Pulling, damage and the explosion run on
        // the server alone.
        if (m_9236_().m_5776_()) {
            return;
        }

        tickBlackHole();

        // The counter is incremented before this check, so the explosion comes on the 160th active
        // tick, after that tick's pull and damage pass.
        if (blackHoleTicks >= BLACK_HOLE_LIFETIME) {
            explodeAndDisappear();
        }
    }

    private void tickFlightBehavior() {
        Vec3 motion = this.m_20184_();

        // The flight mode is decided once, from the motion on the first server-side flight tick,
        // usually the launch velocity.
        if (!flightModeInitialized) {
            flightModeInitialized = true;
            groundSeeking = motion.f_82480_ < GROUND_SEEKING_Y_THRESHOLD;
        }

        flightTicks++;

        double speed = motion.m_82553_();

        // A stopped free-flight bomb activates where it is. A ground-seeking one waits for a block
        // or entity hit instead.
        if (speed <= 0.00001D) {
            if (!groundSeeking) {
                activateBlackHole(this.m_20185_(), this.m_20186_(), this.m_20189_());
            }
            return;
        }

        if (groundSeeking) {
            Vec3 slowed = motion.m_82490_(GROUND_SEEKING_DRAG);

            // Instead of slowing below 0.28, the original direction is rescaled to exactly 0.28.
            // For example, 0.29 becomes 0.2813 and is kept, but on the next tick 0.2729 is
            // replaced by 0.28, so the speed then holds at 0.28.
            if (slowed.m_82553_() < GROUND_SEEKING_MIN_SPEED) {
                slowed = motion.m_82541_().m_82490_(GROUND_SEEKING_MIN_SPEED);
            }

            this.m_20256_(slowed);

            return;
        }

        Vec3 slowed = motion.m_82490_(AIR_DRAG);
        this.m_20256_(slowed);

        // Both conditions are needed: at least 8 flight ticks, so a slow throw doesn't trigger at
        // once, and speed at or below 0.16 after this tick's drag.
        if (flightTicks >= MIN_AIR_FLIGHT_TICKS && slowed.m_82553_() <= AIR_ACTIVATE_SPEED) {
            activateBlackHole(this.m_20185_(), this.m_20186_(), this.m_20189_());
        }
    }

    private void tickBlackHole() {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) return;

        // growth rises from 0 to 1 over 45 ticks, so the pull radius grows from 4 to 11.
        float growth = getGrowth(blackHoleTicks);
        double pullRadius = 4.0D + growth * 7.0D;

        Vec3 center = this.m_20182_();
        // The box is a cube of half-size pullRadius. The distance check below trims it to a
        // sphere.
        AABB searchBox = new AABB(center, center).m_82400_(pullRadius);
        Entity owner = m_19749_();

        // Only Mob instances are pulled, so players are never affected here. The owner and
        // entities failing m_6084_ or passing m_5833_ are excluded.
        List<Mob> mobs = this.m_9236_().m_6443_(
                Mob.class,
                searchBox,
                mob -> mob.m_6084_() && !mob.m_5833_() && mob != owner
        );

        for (Mob mob : mobs) {
            Vec3 mobCenter = mob.m_20191_().m_82399_();
            Vec3 toCenter = center.m_82546_(mobCenter);
            double distance = toCenter.m_82553_();

            // Mobs within 0.05 of the centre are skipped, because normalizing a near-zero vector
            // would give no usable direction.
            if (distance <= 0.05D || distance > pullRadius) continue;

            Vec3 direction = toCenter.m_82541_();
            double closeness = 1.0D - Mth.m_14008_(distance / pullRadius, 0.0D, 1.0D);
            // Pull grows with both age and nearness. At full growth, a mob 5.5 blocks away in an
            // 11-block radius has closeness 0.5, so pull = 0.175 × 1.3 ≈ 0.228 and swirl = 0.058 ×
            // 0.8 ≈ 0.046 per tick.
            double pullStrength = (0.045D + growth * 0.130D) * (0.45D + closeness * 1.70D);
            // Horizontal perpendicular to the pull direction, used for the swirl
            Vec3 tangent = new Vec3(-direction.f_82481_, 0.0D, direction.f_82479_);
            double swirlStrength = (0.018D + growth * 0.040D) * (0.30D + closeness);
            // The mob's existing motion is damped to 82% before the pull and swirl are added, so
            // speed can't build up without limit across ticks.
            Vec3 newMotion = mob.m_20184_()
                    .m_82490_(0.82D)
                    .m_82549_(direction.m_82490_(pullStrength))
                    .m_82549_(tangent.m_82490_(swirlStrength));

            mob.m_20256_(newMotion);
            mob.f_19864_ = true;
            mob.f_19789_ = 0.0F;

            // The damage radius grows from 1.0 to 2.4. Mobs inside it take 1.5 to 3.5 damage on
            // ticks 10, 20, ... 160. With an owner, the damage is credited through the owner-aware
            // source.
            double damageRadius = 1.0D + growth * 1.4D;

            if (distance <= damageRadius && blackHoleTicks % DAMAGE_INTERVAL == 0) {
                float damage = 1.5F + growth * 2.0F;

                if (owner != null) {
                    mob.m_6469_(this.m_9236_().m_269111_().m_269104_(this, owner), damage);
                } else {
                    mob.m_6469_(this.m_9236_().m_269111_().m_269425_(), damage);
                }
            }
        }

        // Rings are refreshed every 4 ticks (4, 8, ...), on top of the tick-0 ring sent at
        // activation.
        if (blackHoleTicks % DISTORTION_REFRESH_TICKS == 0) {
            spawnBlackHoleDistortion(serverLevel, blackHoleTicks);
        }
    }

    /**
     * Three concentric distortion layers (outer, mid, core) are sized from the visual scale. The
     * method sends nothing if either setting name fails to parse.
     */
    private void spawnBlackHoleDistortion(ServerLevel serverLevel, int ticks) {
        ScreenDistortionSettings.Orientation orientation =
                ScreenDistortionSettings.Orientation.fromCommand("vertical");

        ScreenDistortionSettings.Shape shape =
                ScreenDistortionSettings.Shape.fromCommand("circle");

        if (orientation == null || shape == null) return;

        float visualScale = getVisualScale(ticks);
        // Maps the visual scale onto 0..1. At full growth before the end phase, the scale is about
        // 1.88 and normalized ≈ 1.80 / 2.55 ≈ 0.71. Near the end the scale reaches about 2.68,
        // which clamps to 1.
        float normalized = Mth.m_14036_((visualScale - 0.08F) / 2.55F, 0.0F, 1.0F);

        // At scale 1.88 these give radii of about 4.99 outer, 3.18 mid and 1.29 core.
        float outerRadius = 0.85F + visualScale * 2.20F;
        float midRadius = 0.45F + visualScale * 1.45F;
        float coreRadius = 0.16F + visualScale * 0.60F;

        float outerStrength = 0.65F + normalized * 1.10F;
        float midStrength = 0.95F + normalized * 1.55F;
        float coreStrength = 1.30F + normalized * 2.15F;

        ScreenDistortionAPI.spawn(
                serverLevel,
                this.m_20182_(),
                orientation,
                shape,
                outerStrength,
                7,
                outerRadius,
                Math.max(coreRadius * 1.70F, outerRadius * 0.42F),
                true
        );

        ScreenDistortionAPI.spawn(
                serverLevel,
                this.m_20182_(),
                orientation,
                shape,
                midStrength,
                8,
                midRadius,
                Math.max(coreRadius * 1.25F, midRadius * 0.28F),
                true
        );

        ScreenDistortionAPI.spawn(
                serverLevel,
                this.m_20182_(),
                orientation,
                shape,
                coreStrength,
                9,
                coreRadius * 1.60F,
                Math.max(0.04F, coreRadius * 0.20F),
                true
        );
    }

    // Smoothstep easing over the first 45 ticks
    private static float getGrowth(int ticks) {
        // For example, tick 15 gives grow 0.333, then 0.111 × 2.333 ≈ 0.26. Tick 45 and later give
        // 1.
        float grow = Mth.m_14036_(ticks / 45.0F, 0.0F, 1.0F);
        return grow * grow * (3.0F - 2.0F * grow);
    }

    /**
     * The base scale goes from 0.08 to 1.88 with growth. From tick 130, an extra up to 0.75 is
     * eased in by tick 160: tick 145 gives end 0.5, which smoothsteps to 0.5, adding 0.375.
     */
    private static float getVisualScale(int ticks) {
        float grow = getGrowth(ticks);
        float scale = 0.08F + grow * 1.80F;

        if (ticks >= BLACK_HOLE_LIFETIME - 30) {
            float end = Mth.m_14036_((ticks - (BLACK_HOLE_LIFETIME - 30)) / 30.0F, 0.0F, 1.0F);
            end = end * end * (3.0F - 2.0F * end);
            scale += end * 0.75F;
        }

        // A sine pulse of at most ±1.8%, multiplied by growth so it is absent at tick 0.
        float pulse = 1.0F + Mth.m_14031_(ticks * 0.30F) * 0.018F * grow;
        return scale * pulse;
    }

    private void explodeAndDisappear() {
        if (m_9236_().m_5776_()) return;

        if (m_9236_() instanceof ServerLevel serverLevel) {
            ScreenDistortionSettings.Orientation orientation =
                    ScreenDistortionSettings.Orientation.fromCommand("vertical");

            ScreenDistortionSettings.Shape shape =
                    ScreenDistortionSettings.Shape.fromCommand("circle");

            if (orientation != null && shape != null) {
                // The burst is sized from the final visual scale, about 2.6 at tick 160, so the
                // outer burst radius comes to roughly 8.
                float currentVisualScale = getVisualScale(blackHoleTicks);
                float burstOuterRadius = 1.20F + currentVisualScale * 2.60F;
                float burstInnerRadius = 0.12F + currentVisualScale * 0.55F;

                ScreenDistortionAPI.spawn(
                        serverLevel,
                        this.m_20182_(),
                        orientation,
                        shape,
                        2.40F,
                        12,
                        burstOuterRadius,
                        Math.max(0.08F, burstInnerRadius),
                        true
                );

                ScreenDistortionAPI.spawn(
                        serverLevel,
                        this.m_20182_(),
                        orientation,
                        shape,
                        1.50F,
                        10,
                        burstInnerRadius,
                        burstOuterRadius + 2.20F,
                        true
                );
            }

            serverLevel.m_8767_(
                    ParticleTypes.f_123813_,
                    this.m_20185_(),
                    this.m_20186_(),
                    this.m_20189_(),
                    8,
                    1.0D,
                    1.0D,
                    1.0D,
                    0.05D
            );
        }

        // Unlike the pull, this hits every LivingEntity within 4 blocks except the owner, players
        // included.
        damageLivingEntitiesOnly(4.0D, 8.0F, 1.15D);

        m_9236_().m_6263_(
                null,
                this.m_20185_(),
                this.m_20186_(),
                this.m_20189_(),
                SoundEvents.f_11913_,
                SoundSource.PLAYERS,
                1.3F,
                0.7F
        );

        // The bomb leaves the world last, after the damage and sound that read its position.
        this.m_146870_();
    }

    /**
     * Damage and knockback both fall off linearly from the centre to the radius. At 1 block out of
     * 4, closeness is 0.75, giving 8 × 0.8125 = 6.5 damage, 0.93 horizontal push and 0.39 lift. At
     * the edge, it gives 2 damage, 0.29 push and 0.18 lift.
     */
    private void damageLivingEntitiesOnly(double radius, float maxDamage, double maxKnockback) {
        Vec3 center = this.m_20182_();
        AABB box = new AABB(center, center).m_82400_(radius);
        Entity owner = m_19749_();

        List<LivingEntity> targets = this.m_9236_().m_6443_(
                LivingEntity.class,
                box,
                target -> target.m_6084_() && !target.m_5833_() && target != owner
        );

        for (LivingEntity target : targets) {
            Vec3 targetCenter = target.m_20191_().m_82399_();
            Vec3 offset = targetCenter.m_82546_(center);
            double distance = offset.m_82553_();

            if (distance > radius) continue;

            double closeness = 1.0D - Mth.m_14008_(distance / radius, 0.0D, 1.0D);
            // The 0.5 floor only matters if maxDamage is small, since 0.25 × maxDamage is the
            // minimum otherwise.
            float damage = Math.max(0.5F, maxDamage * (float) (0.25D + closeness * 0.75D));

            if (owner != null) {
                target.m_6469_(this.m_9236_().m_269111_().m_269104_(this, owner), damage);
            } else {
                target.m_6469_(this.m_9236_().m_269111_().m_269425_(), damage);
            }

            Vec3 pushDirection;

            // If the centres coincide, straight up is used as the push direction. Only the x and z
            // components feed the knockback, so such a target gets only the vertical lift.
            if (offset.m_82556_() < 1.0E-6D) {
                pushDirection = new Vec3(0.0D, 1.0D, 0.0D);
            } else {
                pushDirection = offset.m_82541_();
            }

            double knockback = maxKnockback * (0.25D + closeness * 0.75D);
            Vec3 currentMotion = target.m_20184_();

            target.m_20256_(
                    currentMotion.m_82520_(
                            pushDirection.f_82479_ * knockback,
                            0.18D + closeness * 0.28D,
                            pushDirection.f_82481_ * knockback
                    )
            );

            target.f_19864_ = true;
        }
    }

    /**
     * Defaults: power 1, damage 5, knockback 5.
     */
    public static BlackholeBombProjectileEntity shoot(Level world, LivingEntity entity, RandomSource source) {
        return shoot(world, entity, source, 1.0F, 5.0D, 5);
    }

    /**
     * pullingPower is passed through as the launch power.
     */
    public static BlackholeBombProjectileEntity shoot(Level world,
                                                      LivingEntity entity,
                                                      RandomSource source,
                                                      float pullingPower) {
        return shoot(world, entity, source, pullingPower, 5.0D, 5);
    }

    public static BlackholeBombProjectileEntity shoot(Level world,
                                                      LivingEntity entity,
                                                      RandomSource random,
                                                      float power,
                                                      double damage,
                                                      int knockback) {
        BlackholeBombProjectileEntity projectile = new BlackholeBombProjectileEntity(
                TheMangoNewAdventModModEntities.BLACKHOLE_BOMB_PROJECTILE.get(),
                entity,
                world
        );

        Vec3 look = entity.m_20252_(1.0F);

        // The launch speed is twice the power, with zero spread, along the shooter's look vector.
        projectile.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, power * 2.0F, 0.0F);
        projectile.m_20225_(true);
        projectile.m_36762_(false);
        projectile.m_36781_(damage);
        projectile.m_36735_(knockback);

        world.m_7967_(projectile);

        // The sound pitch falls in 1/1.5 + power/2 to 1 + power/2. With power 1, that is about
        // 1.17 to 1.5.
        world.m_6263_(
                null,
                entity.m_20185_(),
                entity.m_20186_(),
                entity.m_20189_(),
                SoundEvents.f_11687_,
                SoundSource.PLAYERS,
                1.0F,
                1.0F / (random.m_188501_() * 0.5F + 1.0F) + power / 2.0F
        );

        return projectile;
    }

    /**
     * Aims at a target, with 12 degrees of spread and a fixed speed of 2.
     */
    public static BlackholeBombProjectileEntity shoot(LivingEntity entity, LivingEntity target) {
        BlackholeBombProjectileEntity projectile = new BlackholeBombProjectileEntity(
                TheMangoNewAdventModModEntities.BLACKHOLE_BOMB_PROJECTILE.get(),
                entity,
                entity.m_9236_()
        );

        double dx = target.m_20185_() - entity.m_20185_();
        // dy is an absolute aim height (target y + eye height - 1.10). It becomes relative when
        // the projectile's own y is subtracted in the call below.
        double dy = target.m_20186_() + target.m_20192_() - 1.10D;
        double dz = target.m_20189_() - entity.m_20189_();

        // An upward arc of 0.2 × horizontal distance is added. A target 10 blocks away raises the
        // aim by 2.
        projectile.m_6686_(
                dx,
                dy - projectile.m_20186_() + Math.hypot(dx, dz) * 0.20000000298023224D,
                dz,
                2.0F,
                12.0F
        );

        projectile.m_20225_(true);
        projectile.m_36781_(5.0D);
        projectile.m_36735_(5);
        projectile.m_36762_(false);

        entity.m_9236_().m_7967_(projectile);

        entity.m_9236_().m_6263_(
                null,
                entity.m_20185_(),
                entity.m_20186_(),
                entity.m_20189_(),
                SoundEvents.f_11687_,
                SoundSource.PLAYERS,
                1.0F,
                1.0F / (RandomSource.m_216327_().m_188501_() * 0.5F + 1.0F)
        );

        return projectile;
    }
}
