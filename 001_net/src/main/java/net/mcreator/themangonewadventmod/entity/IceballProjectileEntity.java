/*
 * Defines a thrown ice ball that puts out fires and lit campfires and freezes living targets. On
 * each tick that passes its guard, the entity samples the path it just travelled; if it meets
 * fire, it clears it and shatters. Block and entity hits go through the same extinguish and
 * shatter helpers. An entity hit writes two persistent-data keys on the target, and the
 * FreezeHandler tick listener reads them to ramp and then hold the target's frozen ticks, dealing
 * small damage, until the timer runs out and both keys are removed. On the client,
 * FreezeShiverRenderer jitters any living entity whose frozen count has reached its maximum, and
 * the static shoot methods build, aim and spawn a projectile with a launch sound.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * Forge strips the ItemSupplier interface from this class outside the client distribution, which
 * matches the client-only m_7846_ below.
 */
@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class IceballProjectileEntity extends AbstractArrow implements ItemSupplier {

    /**
     * Shared stack that m_7846_ returns for every instance; spawnFragments builds its own stack
     * instead of reusing this one.
     */
    public static final ItemStack PROJECTILE_ITEM = new ItemStack(TheMangoNewAdventModModItems.ICE_BALL.get());

    /**
     * Persistent-data key for the ticks left in a freeze; an entity hit writes FREEZE_DURATION to
     * it, and FreezeHandler counts it down and removes it at zero.
     */
    private static final String FREEZE_TIMER = "MangoIceballFreezeTimer";
    /**
     * Persistent-data key for the frozen count at the moment of the hit, clamped to the target's
     * maximum; the build-up ramp starts from this value.
     */
    private static final String FREEZE_START = "MangoIceballFreezeStart";
    /**
     * Total ticks FreezeHandler works on a target: the first FREEZE_BUILDUP ticks ramp the count
     * up and the remaining 40 hold it at the maximum.
     */
    private static final int FREEZE_DURATION = 80;

    private static final int FREEZE_BUILDUP = 40;
    /**
     * Damage applied twice during the hold phase, when the timer reads 20 and when it reads 1.
     */
    private static final float FREEZE_DAMAGE = 1.0F;

    /**
     * Client spawn constructor; the packet is not read, and the registered ICEBALL_PROJECTILE type
     * is used.
     */
    public IceballProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
        super(TheMangoNewAdventModModEntities.ICEBALL_PROJECTILE.get(), world);
        configureProjectile();
    }

    public IceballProjectileEntity(EntityType<? extends IceballProjectileEntity> type, Level world) {
        super(type, world);
        configureProjectile();
    }

    public IceballProjectileEntity(EntityType<? extends IceballProjectileEntity> type, double x, double y, double z, Level world) {
        super(type, x, y, z, world);
        configureProjectile();
    }

    public IceballProjectileEntity(EntityType<? extends IceballProjectileEntity> type, LivingEntity shooter, Level world) {
        super(type, shooter, world);
        configureProjectile();
    }

    /**
     * Every constructor ends here, and both shoot methods call it again after aiming, so these
     * settings are applied again once aiming is done; Pickup.DISALLOWED keeps the projectile from
     * being collected.
     */
    private void configureProjectile() {
        this.m_36781_(0.0D);
        this.m_36735_(0);
        this.m_36762_(false);
        this.m_36767_((byte) 0);
        this.m_20225_(true);

        this.f_36705_ = Pickup.DISALLOWED;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's spawn packet makes the client create the entity through the
        // PlayMessages.SpawnEntity constructor.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public ItemStack m_7846_() {
        return PROJECTILE_ITEM;
    }

    @Override
    protected ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }

    /**
     * Left with an empty body, so this base-class hook does nothing for the ice ball.
     */
    @Override
    protected void m_7761_(LivingEntity livingEntity) {
    }

    @Override
    public void m_8119_() {
        // The position is captured before the base tick moves the entity, so checkFireAlongPath
        // can scan the whole segment covered this tick.
        Vec3 previousPosition = m_20182_();
        super.m_8119_();

        // The rest runs only when both f_46443_ and m_213877_ are false; the hit handlers and
        // shatter use the same guard.
        if (m_9236_().f_46443_ || m_213877_()) {
            return;
        }

        // A fire hit has already shattered and removed the projectile, so nothing more is done
        // this tick.
        if (checkFireAlongPath(previousPosition, m_20182_())) {
            return;
        }

        // Otherwise the projectile is removed once f_36703_ is set or once f_19797_ passes 200, so
        // it does not linger.
        if (f_36703_ || this.f_19797_ > 200) {
            m_146870_();
        }
    }

    /**
     * Matches two specific block types only; campfires are handled separately by isLitCampfire.
     */
    private boolean isFire(BlockState blockState) {
        return blockState.m_60713_(Blocks.f_50083_) || blockState.m_60713_(Blocks.f_50084_);
    }

    /**
     * The f_51227_ property is checked for presence before it is read, so a CampfireBlock state
     * without it returns false instead of failing.
     */
    private boolean isLitCampfire(BlockState blockState) {
        return blockState.m_60734_() instanceof CampfireBlock
                && blockState.m_61138_(CampfireBlock.f_51227_)
                && blockState.m_61143_(CampfireBlock.f_51227_);
    }

    // Samples the segment travelled this tick so fire blocks are not skipped at high speed.
    private boolean checkFireAlongPath(Vec3 startPosition, Vec3 endPosition) {
        // Samples every eighth of a block: a segment of 1.5 blocks gives ceil(12) = 12 steps and
        // 13 samples at progress 0, 1/12 … 1, while a zero-length segment still gets steps = 1 and
        // checks the same point twice.
        double distance = startPosition.m_82554_(endPosition);
        int steps = Math.max(1, (int) Math.ceil(distance * 8.0D));

        // The inclusive bound samples both endpoints, and the loop stops at the first position
        // holding fire or a lit campfire.
        for (int step = 0; step <= steps; step++) {
            double progress = step / (double) steps;
            double x = startPosition.f_82479_ + (endPosition.f_82479_ - startPosition.f_82479_) * progress;
            double y = startPosition.f_82480_ + (endPosition.f_82480_ - startPosition.f_82480_) * progress;
            double z = startPosition.f_82481_ + (endPosition.f_82481_ - startPosition.f_82481_) * progress;
            BlockPos pos = BlockPos.m_274561_(x, y, z);

            if (extinguishBlock(pos, x, y, z)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Takes the sampled path point or the hit location as x, y, z so the effects appear where the
     * projectile was; it returns true only after removing fire or dousing a campfire, and by then
     * the projectile has shattered.
     */
    private boolean extinguishBlock(BlockPos pos, double x, double y, double z) {
        BlockState blockState = m_9236_().m_8055_(pos);
        if (isFire(blockState)) {
            m_9236_().m_7471_(pos, false);
            spawnExtinguishParticles(x, y, z);
            shatter(x, y, z);
            return true;
        }

        if (isLitCampfire(blockState)) {
            // Calls CampfireBlock's static m_152749_ with no entity, then writes the state with
            // f_51227_ set to false using update flag 3.
            CampfireBlock.m_152749_(null, m_9236_(), pos, blockState);
            m_9236_().m_7731_(pos, blockState.m_61124_(CampfireBlock.f_51227_, Boolean.valueOf(false)), 3);
            spawnExtinguishParticles(x, y, z);
            shatter(x, y, z);
            return true;
        }

        return false;
    }

    /**
     * Both particle bursts and the sound are produced only through a ServerLevel, so a call on any
     * other level does nothing.
     */
    private void spawnExtinguishParticles(double x, double y, double z) {
        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123762_, x, y, z, 25, 0.25D, 0.25D, 0.25D, 0.035D);
            serverLevel.m_8767_(ParticleTypes.f_123796_, x, y, z, 15, 0.2D, 0.2D, 0.2D, 0.04D);
            m_9236_().m_6263_(null, x, y, z, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.8F, 1.0F);
        }
    }

    /**
     * Sends 24 ice-ball item particles and 10 of a second type around the point, and does nothing
     * outside a ServerLevel.
     */
    private void spawnFragments(double x, double y, double z) {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        ItemParticleOption fragments = new ItemParticleOption(ParticleTypes.f_123752_,
                new ItemStack(TheMangoNewAdventModModItems.ICE_BALL.get()));
        serverLevel.m_8767_(fragments, x, y, z, 24, 0.13D, 0.13D, 0.13D, 0.12D);
        serverLevel.m_8767_(ParticleTypes.f_175821_, x, y, z, 10, 0.18D, 0.18D, 0.18D, 0.035D);
    }

    /**
     * Shared end of every impact: fragments, then a sound with pitch 1.6 plus a random share of
     * 0.2, then m_146870_; the guard also stops repeat effects once m_213877_ is true.
     */
    private void shatter(double x, double y, double z) {
        if (m_9236_().f_46443_ || m_213877_()) {
            return;
        }

        spawnFragments(x, y, z);
        m_9236_().m_6263_(null, x, y, z, SoundEvents.f_11983_, SoundSource.PLAYERS, 0.65F,
                1.6F + f_19796_.m_188501_() * 0.2F);
        m_146870_();
    }

    @Override
    protected void m_5790_(EntityHitResult hitResult) {
        if (m_9236_().f_46443_ || m_213877_()) {
            return;
        }

        Entity hitEntity = hitResult.m_82443_();
        // Hitting the owner returns without damage or shattering.
        if (hitEntity == m_19749_()) {
            return;
        }

        double x = hitResult.m_82450_().f_82479_;
        double y = hitResult.m_82450_().f_82480_;
        double z = hitResult.m_82450_().f_82481_;

        // Any hit entity, living or not, for which m_6060_ is true gets m_20095_ and the
        // extinguish effect.
        if (hitEntity.m_6060_()) {
            hitEntity.m_20095_();
            spawnExtinguishParticles(x, y, z);
        }

        if (hitEntity instanceof LivingEntity livingEntity) {
            // Hit damage is 3.0 plus the random float, for example 3.0 + 0.5 = 3.5.
            float hitDamage = 3.0F + f_19796_.m_188501_() * 1.0F;
            livingEntity.m_6469_(m_9236_().m_269111_().m_269390_(this, m_19749_()), hitDamage);
            // Only targets passing m_142079_ are frozen. A repeat hit resets the timer to
            // FREEZE_DURATION and restarts the ramp from the current count, and a count above the
            // maximum is clamped, so 150 against 140 stores 140.
            if (livingEntity.m_142079_()) {
                int maxTicksFrozen = livingEntity.m_146891_();
                int currentFreeze = livingEntity.m_146888_();
                livingEntity.getPersistentData().m_128405_(FREEZE_TIMER, FREEZE_DURATION);
                livingEntity.getPersistentData().m_128405_(FREEZE_START, Math.min(currentFreeze, maxTicksFrozen));
            }
        }

        // Every hit other than on the owner ends by shattering at the hit point.
        shatter(x, y, z);
    }

    @Override
    protected void m_8060_(BlockHitResult hitResult) {
        if (m_9236_().f_46443_ || m_213877_()) {
            return;
        }

        BlockPos hitPos = hitResult.m_82425_();
        Vec3 hitLocation = hitResult.m_82450_();
        // The struck block is checked first, then attachedPos, found from hitPos and m_82434_, so
        // a fire or lit campfire beside the struck block also counts; if neither holds one, the
        // projectile just shatters.
        if (extinguishBlock(hitPos, hitLocation.f_82479_, hitLocation.f_82480_, hitLocation.f_82481_)) {
            return;
        }

        BlockPos attachedPos = hitPos.m_121945_(hitResult.m_82434_());
        if (extinguishBlock(attachedPos, hitLocation.f_82479_, hitLocation.f_82480_, hitLocation.f_82481_)) {
            return;
        }

        shatter(hitLocation.f_82479_, hitLocation.f_82480_, hitLocation.f_82481_);
    }

    public static IceballProjectileEntity shoot(Level level, LivingEntity entity, RandomSource random) {
        // Power defaults to 1.0, and both short overloads pass 0 for damage and knockback.
        return shoot(level, entity, random, 1.0F, 0.0D, 0);
    }

    public static IceballProjectileEntity shoot(Level world, LivingEntity entity, RandomSource random, float power) {
        return shoot(world, entity, random, power, 0.0D, 0);
    }

    public static IceballProjectileEntity shoot(Level world, LivingEntity entity, RandomSource random, float power,
                                                double damage, int knockback) {
        IceballProjectileEntity entityToSpawn = new IceballProjectileEntity(
                TheMangoNewAdventModModEntities.ICEBALL_PROJECTILE.get(), entity, world);
        // The fifth argument is power times 1.5, so power 2.0 gives 3.0; the projectile is built
        // with entity as its shooter.
        entityToSpawn.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0F, power * 1.5F, 0.7F);
        entityToSpawn.configureProjectile();

        // The entity is added and the launch sound played only when f_46443_ is false, but the
        // projectile is returned either way.
        if (!world.f_46443_) {
            world.m_7967_(entityToSpawn);
            world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    SoundEvents.f_11877_, SoundSource.PLAYERS, 0.8F, 0.9F + random.m_188501_() * 0.2F);
        }

        return entityToSpawn;
    }

    /**
     * Variant that aims from the projectile's position at a target instead of using the shooter's
     * rotation.
     */
    public static IceballProjectileEntity shoot(LivingEntity shooter, LivingEntity target) {
        Level level = shooter.m_9236_();
        IceballProjectileEntity projectile = new IceballProjectileEntity(
                TheMangoNewAdventModModEntities.ICEBALL_PROJECTILE.get(), shooter, level);

        double deltaX = target.m_20185_() - projectile.m_20185_();
        double deltaY = target.m_20188_() - projectile.m_20186_();
        double deltaZ = target.m_20189_() - projectile.m_20189_();
        double horizontalDistance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

        // Raises the aim by 12% of the horizontal distance: with a target 10 blocks away and
        // deltaY 0, the direction becomes (deltaX, 1.2, deltaZ).
        projectile.m_6686_(deltaX, deltaY + horizontalDistance * 0.12D, deltaZ, 1.5F, 2.0F);
        projectile.configureProjectile();

        if (!level.f_46443_) {
            level.m_7967_(projectile);
            level.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(),
                    SoundEvents.f_11877_, SoundSource.HOSTILE, 0.8F, 1.0F);
        }

        return projectile;
    }

    /**
     * Drives the freeze started in m_5790_, listening on the Forge bus for every living entity's
     * tick.
     */
    @Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class FreezeHandler {
        @SubscribeEvent
        public static void onLivingTick(LivingEvent.LivingTickEvent event) {
            LivingEntity entity = event.getEntity();
            if (entity.m_9236_().f_46443_) {
                return;
            }

            int remaining = entity.getPersistentData().m_128451_(FREEZE_TIMER);
            // A timer at or below zero means there is no active freeze.
            if (remaining <= 0) {
                return;
            }

            // A target that fails m_6084_ or m_142079_ loses both keys, which ends the freeze
            // early.
            if (!entity.m_6084_() || !entity.m_142079_()) {
                entity.getPersistentData().m_128473_(FREEZE_TIMER);
                entity.getPersistentData().m_128473_(FREEZE_START);
                return;
            }

            int maxTicksFrozen = entity.m_146891_();
            int startFreeze = entity.getPersistentData().m_128451_(FREEZE_START);
            // elapsed counts up from 0 on the first handled tick while remaining counts down from
            // FREEZE_DURATION.
            int elapsed = FREEZE_DURATION - remaining;
            // Ramp the frozen ticks up to the maximum during the build-up phase, then hold it.
            if (elapsed < FREEZE_BUILDUP) {
                // The + 1 lets the last build-up tick, elapsed 39, reach progress 1.0; with start
                // 0 and max 140 this gives 3 on the first tick, 70 at elapsed 19 and 140 at
                // elapsed 39.
                float progress = (elapsed + 1) / (float) FREEZE_BUILDUP;
                int desiredFreeze = startFreeze + (int) ((maxTicksFrozen - startFreeze) * progress);
                entity.m_146917_(Math.min(maxTicksFrozen, desiredFreeze));
            } else {
                // The vanilla tick lowers the frozen ticks by two afterwards, so this lands on the
                // maximum.
                entity.m_146917_(maxTicksFrozen + 2);
                // Damage lands twice per freeze, at remaining 20 and at remaining 1, and both fall
                // in the hold phase because remaining 40 or less means elapsed 40 or more.
                if (remaining == 20 || remaining == 1) {
                    entity.m_6469_(entity.m_9236_().m_269111_().m_269109_(), FREEZE_DAMAGE);
                }
            }

            remaining--;
            // At zero both keys are removed so later ticks return early; otherwise the lowered
            // value is stored for the next tick.
            if (remaining <= 0) {
                entity.getPersistentData().m_128473_(FREEZE_TIMER);
                entity.getPersistentData().m_128473_(FREEZE_START);
            } else {
                entity.getPersistentData().m_128405_(FREEZE_TIMER, remaining);
            }
        }
    }

    /**
     * Shakes any rendered living entity whose frozen count is at its maximum, whatever caused the
     * freeze.
     */
    @OnlyIn(Dist.CLIENT)
    @Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class FreezeShiverRenderer {
        @SubscribeEvent
        public static void onRenderLiving(RenderLivingEvent.Pre<?, ?> event) {
            LivingEntity entity = event.getEntity();
            if (!entity.m_6084_() || !entity.m_142079_()) {
                return;
            }

            int maxTicksFrozen = entity.m_146891_();
            // A maximum of zero or less skips the effect, as does any count below the maximum.
            if (maxTicksFrozen <= 0 || entity.m_146888_() < maxTicksFrozen) {
                return;
            }

            // Adding the partial tick keeps the shake smooth between ticks, and m_19879_ shifts
            // the phase so entities with different values shake out of step.
            float time = entity.f_19797_ + event.getPartialTick();
            double x = Math.sin(time * 4.7D + entity.m_19879_()) * 0.015D;
            double y = Math.sin(time * 6.3D + entity.m_19879_() * 0.5D) * 0.007D;
            double z = Math.cos(time * 5.4D + entity.m_19879_()) * 0.015D;
            // The offsets stay within 0.015 horizontally and 0.007 vertically and go onto the pose
            // stack in the Pre event, before the entity is drawn.
            event.getPoseStack().m_85837_(x, y, z);
        }
    }

}
