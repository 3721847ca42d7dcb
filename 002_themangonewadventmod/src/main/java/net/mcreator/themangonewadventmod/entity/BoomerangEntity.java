/*
 * Runs a thrown boomerang as a mob entity that flies out, turns back and returns its item to the
 * thrower. setup sets damage, speed, range, owner, item and launch motion. Each m_8119_ tick then
 * moves it outward while checkImpact damages living entities in its path, until range, the 40-tick
 * timeout or a block hit sets the synced RETURNING flag. From then on it steers toward the owner
 * and hands back the stack on arrival. Flight progress lives in plain fields saved through m_7380_
 * and m_7378_, while the item and return state are synced data.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class BoomerangEntity extends PathfinderMob {

    /**
     * Defaults come from m_8097_, which must register both accessors before any get or set.
     */
    private static final EntityDataAccessor<ItemStack> STACK =
            SynchedEntityData.m_135353_(BoomerangEntity.class, EntityDataSerializers.f_135033_);
    private static final EntityDataAccessor<Boolean> RETURNING =
            SynchedEntityData.m_135353_(BoomerangEntity.class, EntityDataSerializers.f_135035_);

    // ── Throw parameters ──────────────────────────────────────────────────────
    private float damage = 4.0f;
    private static final float KNOCKBACK = 1.5f;
    private static final int TIMEOUT_TICKS = 40;

    private float throwSpeed = 1.4f;
    private double maxDistance = 7.0;

    private int liveTime = 0;
    /**
     * Holds the m_19879_ ids of entities already damaged; the impact filter skips them, so each is
     * hit at most once while this instance lives.
     */
    private Set<Integer> entitiesHit = new HashSet<>();

    /**
     * Origin for the range check; startSet tells m_8119_ whether setup already recorded it.
     */
    private double startX, startY, startZ;
    private boolean startSet = false;

    /**
     * Looked up every tick by scanning the level's players; a null or unmatched value ends the
     * flight.
     */
    private UUID ownerUUID = null;

    // ── Spawn packet constructor ──────────────────────────────────────────────
    public BoomerangEntity(PlayMessages.SpawnEntity packet, Level world) {
        // The packet contents are unused; the entity is built from the registered BOOMERANG type.
        this(TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
    }

    public BoomerangEntity(EntityType<BoomerangEntity> type, Level world) {
        super(type, world);
        m_274367_(0.6f);
        this.f_21364_ = 0;
        m_21557_(true);
        this.m_21530_();
        this.f_19794_ = true;
    }

    // ── Full setup before the throw ──────────────────────────────────────────
    public void setup(Player shooter, ItemStack stack, float damage, float speed, double range) {
        this.damage = damage;
        this.throwSpeed = speed;
        this.maxDistance = range;
        this.ownerUUID = shooter.m_20148_();

        setStack(stack.m_41777_());

        Vec3 look = shooter.m_20154_();

        // Starts half a unit along the look vector's x and z from the shooter, at m_20188_() minus
        // 0.1; the look's y part is not applied here.
        m_6034_(
                shooter.m_20185_() + look.f_82479_ * 0.5,
                shooter.m_20188_() - 0.1,
                shooter.m_20189_() + look.f_82481_ * 0.5
        );

        this.startX = m_20185_();
        this.startY = m_20186_();
        this.startZ = m_20189_();
        this.startSet = true;

        // Launch motion is the look vector times throwSpeed; with 1.4, each component is 1.4 times
        // the look component.
        m_20334_(
                look.f_82479_ * throwSpeed,
                look.f_82480_ * throwSpeed,
                look.f_82481_ * throwSpeed
        );
    }

    // ── Synced data ───────────────────────────────────────────────────────────
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // STACK defaults to an Items.f_42398_ stack and RETURNING to false until setup or m_7378_
        // replaces them.
        this.f_19804_.m_135372_(STACK, new ItemStack(Items.f_42398_));
        this.f_19804_.m_135372_(RETURNING, false);
    }

    public ItemStack getStack() {
        return this.f_19804_.m_135370_(STACK);
    }

    public void setStack(ItemStack s) {
        this.f_19804_.m_135381_(STACK, s);
    }

    public boolean isReturning() {
        return this.f_19804_.m_135370_(RETURNING);
    }

    /**
     * One-way: nothing here sets RETURNING back to false.
     */
    public void setReturning() {
        this.f_19804_.m_135381_(RETURNING, true);
    }

    private Player getOwnerPlayer() {
        if (ownerUUID == null) return null;
        for (Player p : m_9236_().m_6907_()) {
            if (p.m_20148_().equals(ownerUUID)) return p;
        }
        return null;
    }

    // ── Impact detection ──────────────────────────────────────────────────────
    private void checkImpact() {
        // Impact work runs only when the level's f_46443_ is false; the same flag guards the
        // m_146870_ calls in m_8119_.
        if (m_9236_().f_46443_) return;

        Vec3 motion = m_20184_();
        Vec3 pos = m_20182_();
        Vec3 end = pos.m_82549_(motion);

        // The sweep covers this tick's travel from pos to pos plus motion. Candidates must pass
        // m_5833_, m_6084_ and m_6087_, must not match ownerUUID, and must not be in entitiesHit.
        EntityHitResult entityHit = ProjectileUtil.m_37304_(
                m_9236_(),
                this,
                pos,
                end,
                m_20191_().m_82369_(motion).m_82400_(1.0),
                e -> !e.m_5833_() && e.m_6084_() && e.m_6087_()
                        && (ownerUUID == null || !e.m_20148_().equals(ownerUUID))
                        && !entitiesHit.contains(e.m_19879_())
        );

        if (entityHit != null) {
            // A non-living hit still returns before the block test, so it neither damages nor
            // turns the boomerang.
            if (entityHit.m_82443_() instanceof LivingEntity living) {
                // Recorded before m_6469_, so the entity is excluded from later sweeps even if the
                // damage is refused.
                entitiesHit.add(living.m_19879_());

                living.m_6469_(living.m_269291_().m_269264_(), damage);

                Vec3 dir = motion.m_82541_();
                // Uses fixed KNOCKBACK with the negated x and z of the motion direction; y is
                // ignored.
                living.m_147240_(KNOCKBACK, -dir.f_82479_, -dir.f_82481_);

                m_9236_().m_5594_(null, living.m_20183_(),
                        SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            return;
        }

        // Reached only when no entity matched; any non-MISS result against collider shapes, with
        // fluids ignored, turns the boomerang back.
        HitResult blockHit = m_9236_().m_45547_(new ClipContext(
                pos, end,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                this
        ));

        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            setReturning();
        }
    }

    // ── Tick loop ─────────────────────────────────────────────────────────────
    @Override
    public void m_8119_() {
        super.m_8119_();

        // Fallback origin for a boomerang that never went through setup: its position on the first
        // tick.
        if (!startSet) {
            startX = m_20185_();
            startY = m_20186_();
            startZ = m_20189_();
            startSet = true;
        }

        // Counted before the checks, so liveTime > TIMEOUT_TICKS first holds on the 41st tick.
        liveTime++;

        Player owner = getOwnerPlayer();
        // An instance whose ownerUUID was never set by setup or m_7378_ ends every tick here
        // without moving.
        if (owner == null || !owner.m_6084_()) {
            if (!m_9236_().f_46443_) m_146870_();
            return;
        }

        Vec3 motion = m_20184_();

        // Order matters: the sweep uses the motion before this tick's move, then range and timeout
        // are checked, then the position advances and the motion is passed through m_82490_(0.99).
        if (!isReturning()) {
            checkImpact();

            double dist = m_20182_()
                    .m_82554_(new Vec3(startX, startY, startZ));

            // Measured from the start point, so maxDistance 7.0 flips once the boomerang is 7.0
            // from its launch position.
            if (dist >= maxDistance || liveTime > TIMEOUT_TICKS) {
                setReturning();
            }

            m_6034_(
                    m_20185_() + motion.f_82479_,
                    m_20186_() + motion.f_82480_,
                    m_20189_() + motion.f_82481_
            );

            m_20256_(motion.m_82490_(0.99));
        }

        // Not an else: on the tick the flag is set above, the outward move has already happened
        // and a homing step runs as well.
        if (isReturning()) {
            this.f_19794_ = true;

            // Targets a point 1.0 above owner.m_20182_().
            Vec3 ownerPos = owner.m_20182_()
                    .m_82520_(0, 1.0, 0);

            Vec3 toOwner = ownerPos.m_82546_(m_20182_());

            // Arrival is when m_82556_() of the gap is below 1.0; otherwise the boomerang steps
            // 0.7 along the direction to the target.
            if (toOwner.m_82556_() < 1.0) {
                if (!m_9236_().f_46443_) {
                    ItemStack stack = getStack();
                    if (!stack.m_41619_()) {
                        // Offers a copy to the inventory through m_36054_; if that returns false,
                        // a copy goes to m_36176_ instead.
                        if (!owner.m_150109_().m_36054_(stack.m_41777_())) {
                            owner.m_36176_(stack.m_41777_(), false);
                        }

                        m_9236_().m_5594_(null, owner.m_20183_(),
                                SoundEvents.f_12019_, SoundSource.PLAYERS, 0.5f, 1.2f);
                    }

                    // Runs even when the stack is empty, so arrival always ends the entity on this
                    // side.
                    m_146870_();
                }
            } else {
                Vec3 vel = toOwner.m_82541_().m_82490_(0.7);
                m_20256_(vel);

                m_6034_(
                        m_20185_() + vel.f_82479_,
                        m_20186_() + vel.f_82480_,
                        m_20189_() + vel.f_82481_
                );
            }
        }
    }

    // ── Save / Load ───────────────────────────────────────────────────────────
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // entitiesHit, damage, throwSpeed and maxDistance are not written, so after a load they
        // hold their initial values (empty set, 4.0, 1.4, 7.0).
        tag.m_128379_("Returning", isReturning());
        tag.m_128405_("LiveTime", liveTime);
        tag.m_128347_("StartX", startX);
        tag.m_128347_("StartY", startY);
        tag.m_128347_("StartZ", startZ);
        tag.m_128379_("StartSet", startSet);

        // The owner and stack are written only when present; m_7378_ reads them back behind
        // matching presence checks.
        if (ownerUUID != null) {
            tag.m_128362_("OwnerUUID", ownerUUID);
        }

        if (!getStack().m_41619_()) {
            tag.m_128365_("Stack", getStack().m_41739_(new CompoundTag()));
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Only a true value is applied; false leaves the default from m_8097_.
        if (tag.m_128471_("Returning")) setReturning();
        liveTime = tag.m_128451_("LiveTime");
        startX = tag.m_128459_("StartX");
        startY = tag.m_128459_("StartY");
        startZ = tag.m_128459_("StartZ");
        startSet = tag.m_128471_("StartSet");

        if (tag.m_128403_("OwnerUUID")) {
            ownerUUID = tag.m_128342_("OwnerUUID");
        }

        if (tag.m_128441_("Stack")) {
            setStack(ItemStack.m_41712_(tag.m_128469_("Stack")));
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    // ── Misc overrides ────────────────────────────────────────────────────────
    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_6785_(double d) {
        return false;
    }

    public double m_6049_() {
        return -0.35;
    }

    @Override
    public SoundEvent m_7975_(DamageSource ds) {
        return ForgeRegistries.SOUND_EVENTS
                .getValue(new ResourceLocation("entity.generic.hurt"));
    }

    @Override
    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS
                .getValue(new ResourceLocation("entity.generic.death"));
    }

    public static void init() {
    }

    /**
     * Starts from Mob.m_21552_() and sets five attributes to 0.3, 10.0, 0.0, 3.0 and 16.0 in
     * order.
     */
    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.3);
        builder = builder.m_22268_(Attributes.f_22276_, 10.0);
        builder = builder.m_22268_(Attributes.f_22284_, 0.0);
        builder = builder.m_22268_(Attributes.f_22281_, 3.0);
        builder = builder.m_22268_(Attributes.f_22277_, 16.0);
        return builder;
    }
}
