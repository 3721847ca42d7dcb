/*
 * Acts as a player-bound disguise: a synced owner UUID ties it to one player, and while that
 * player is present and alive, every tick copies the player's position, rotation and velocity,
 * while the server discards the entity as soon as the owner is missing or not alive. Damage it
 * receives is passed on to the owner instead of being applied to itself. beginHide and
 * beginHideOut start a server-side state machine (normal, hide_start, hide, hide_out, back to
 * normal) whose timed steps updateHideState advances from the tick. The state and the owner's
 * movement flags are synced to clients, where mainAnimationPredicate turns them into GeckoLib
 * animations.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.Optional;
import java.util.UUID;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CardboardMobEntity extends PathfinderMob implements GeoEntity {

    /**
     * Values stored in DISGUISE_STATE; they double as the visual-state names compared in
     * mainAnimationPredicate.
     */
    public static final String STATE_NORMAL = "normal";
    public static final String STATE_HIDE_START = "hide_start";
    public static final String STATE_HIDE = "hide";
    public static final String STATE_HIDE_OUT = "hide_out";
    /**
     * Countdown lengths in server ticks for the two one-shot transitions; 25 ticks is 1.25 seconds
     * at 20 ticks per second.
     */
    public static final int HIDE_START_TICKS = 25;
    public static final int HIDE_OUT_TICKS = 25;

    public static final EntityDataAccessor<Boolean> SHOOT =
            SynchedEntityData.m_135353_(CardboardMobEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Synced animation name, read through getSyncedAnimation and written through setAnimation.
     */
    public static final EntityDataAccessor<String> ANIMATION =
            SynchedEntityData.m_135353_(CardboardMobEntity.class, EntityDataSerializers.f_135030_);

    /**
     * Synced texture name, saved under "Texture".
     */
    public static final EntityDataAccessor<String> TEXTURE =
            SynchedEntityData.m_135353_(CardboardMobEntity.class, EntityDataSerializers.f_135030_);

    /**
     * Owner's UUID; while it is empty or names no living player in this level, the server removes
     * the entity on its next tick.
     */
    public static final EntityDataAccessor<Optional<UUID>> OWNER =
            SynchedEntityData.m_135353_(CardboardMobEntity.class, EntityDataSerializers.f_135041_);

    public static final EntityDataAccessor<String> DISGUISE_STATE =
            SynchedEntityData.m_135353_(CardboardMobEntity.class, EntityDataSerializers.f_135030_);

    /**
     * Written only by the server from the owner's state each tick and read on both sides:
     * SPRINTING feeds m_6858_, and both feed the animation choice.
     */
    public static final EntityDataAccessor<Boolean> MOVING =
            SynchedEntityData.m_135353_(CardboardMobEntity.class, EntityDataSerializers.f_135035_);

    public static final EntityDataAccessor<Boolean> SPRINTING =
            SynchedEntityData.m_135353_(CardboardMobEntity.class, EntityDataSerializers.f_135035_);

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation SPRINT = RawAnimation.begin().thenLoop("sprint");
    private static final RawAnimation HIDE_START = RawAnimation.begin().thenPlay("hide_start");
    private static final RawAnimation HIDE = RawAnimation.begin().thenLoop("hide");
    private static final RawAnimation HIDE_OUT = RawAnimation.begin().thenPlay("hide_out");

    /**
     * GeckoLib per-instance animation cache, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Saved and loaded under "AnimationProcedure" but not synced to clients.
     */
    public String animationprocedure = "empty";

    /**
     * Server-side countdown for hide_start and hide_out; not synced, but saved so that a reload
     * resumes the transition.
     */
    private int stateTicks = 0;
    /**
     * Owner position captured when hiding begins; this class only stores it, saves it and exposes
     * it through getters.
     */
    private double lockX, lockY, lockZ;
    /**
     * Last visual state chosen by the animation predicate; starting empty guarantees a reset on
     * the first call.
     */
    private String lastVisualState = "";

    public CardboardMobEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TheMangoNewAdventModModEntities.CARDBOARD_MOB.get(), world);
    }

    public CardboardMobEntity(EntityType<CardboardMobEntity> type, Level world) {
        super(type, world);
        // The three flags set on the next lines are applied again at the start of every tick, so a
        // change made elsewhere lasts at most one tick.
        this.f_21364_ = 0;
        this.m_21557_(true);
        this.m_20242_(true);
        this.m_274367_(0.6f);
        this.f_19794_ = true;
    }

    @Override
    protected void m_8097_() {
        // Every accessor declared above gets its default here; SynchedEntityData must know an
        // accessor before it is read or set.
        super.m_8097_();
        this.f_19804_.m_135372_(SHOOT, false);
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "cardboard_mob");
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        this.f_19804_.m_135372_(DISGUISE_STATE, STATE_NORMAL);
        this.f_19804_.m_135372_(MOVING, false);
        this.f_19804_.m_135372_(SPRINTING, false);
    }

    public void setTexture(String texture) {
        this.f_19804_.m_135381_(TEXTURE, texture);
    }

    public String getTexture() {
        return this.f_19804_.m_135370_(TEXTURE);
    }

    public void setOwnerUUID(UUID uuid) {
        // A null UUID is stored as an empty Optional, which clears the owner.
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(uuid));
    }

    public UUID getOwnerUUID() {
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    public boolean isOwnedBy(Player player) {
        UUID owner = getOwnerUUID();
        // False when either side is missing, so an ownerless disguise is owned by nobody.
        return owner != null && player != null && owner.equals(player.m_20148_());
    }

    /**
     * Linear search of the players in this entity's own level; it returns null when there is no
     * owner or when the owner is not in this level.
     */
    public Player getOwnerPlayer() {
        UUID owner = getOwnerUUID();
        if (owner == null) {
            return null;
        }

        for (Player player : m_9236_().m_6907_()) {
            if (owner.equals(player.m_20148_())) {
                return player;
            }
        }

        return null;
    }

    public String getAnimationStateName() {
        return this.f_19804_.m_135370_(DISGUISE_STATE);
    }

    public void setAnimationStateName(String state) {
        // Writes only on an actual change, so repeated calls with the same name leave the synced
        // value alone.
        if (!this.f_19804_.m_135370_(DISGUISE_STATE).equals(state)) {
            this.f_19804_.m_135381_(DISGUISE_STATE, state);
        }
    }

    public boolean isFullyHidden() {
        return STATE_HIDE.equals(getAnimationStateName());
    }

    /**
     * True in all three hide states, including both transitions, and false for normal or any other
     * name.
     */
    public boolean isMovementLocked() {
        String state = getAnimationStateName();
        return STATE_HIDE_START.equals(state) || STATE_HIDE.equals(state) || STATE_HIDE_OUT.equals(state);
    }

    /**
     * Records the player's current position as the lock point and starts the 25-tick hide_start
     * countdown; the current state is not checked, so a call while already hiding restarts from
     * hide_start.
     */
    public void beginHide(Player player) {
        if (player == null) {
            return;
        }
        this.lockX = player.m_20185_();
        this.lockY = player.m_20186_();
        this.lockZ = player.m_20189_();
        this.stateTicks = HIDE_START_TICKS;
        setAnimationStateName(STATE_HIDE_START);
    }

    /**
     * Only leaves the fully hidden state; calls during hide_start, hide_out or normal do nothing.
     */
    public void beginHideOut() {
        if (!STATE_HIDE.equals(getAnimationStateName())) {
            return;
        }
        this.stateTicks = HIDE_OUT_TICKS;
        setAnimationStateName(STATE_HIDE_OUT);
    }

    public double getLockX() {
        return lockX;
    }

    public double getLockY() {
        return lockY;
    }

    public double getLockZ() {
        return lockZ;
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8099_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        this.m_21557_(true);
        this.m_20242_(true);
        this.f_19794_ = true;

        Player owner = getOwnerPlayer();
        // Without a live owner, the server discards the entity, while the client only skips the
        // rest of this tick.
        if (owner == null || !owner.m_6084_()) {
            if (!this.m_9236_().f_46443_) {
                this.m_146870_();
            }
            return;
        }

        // Copies the owner's position, rotation, head and body facing every tick on both sides, so
        // the disguise moves with the player.
        this.m_6034_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
        this.m_146922_(owner.m_146908_());
        this.m_146926_(owner.m_146909_());
        this.m_5616_(owner.m_6080_());
        this.f_20883_ = owner.m_146908_();

        if (!this.m_9236_().f_46443_) {
            Vec3 movement = owner.m_20184_();
            // Horizontal speed squared above 0.0004, meaning faster than 0.02 blocks per tick,
            // counts as moving: x 0.015 and z 0.015 give 0.00045, so moving is true.
            boolean moving = movement.f_82479_ * movement.f_82479_ + movement.f_82481_ * movement.f_82481_ > 0.0004D;
            this.f_19804_.m_135381_(MOVING, moving);
            this.f_19804_.m_135381_(SPRINTING, owner.m_20142_());
            // The hide countdown advances only on the server; clients see its result through
            // DISGUISE_STATE.
            updateHideState();
        }

        // Applied from the synced value, so clients, which never write SPRINTING, follow the
        // server.
        this.m_6858_(this.f_19804_.m_135370_(SPRINTING));
        this.m_20256_(owner.m_20184_());
    }

    /**
     * Each server tick in a timed state decrements stateTicks and switches state at zero: after
     * beginHide sets 25, the 25th update moves hide_start to hide with two sounds, and hide_out
     * returns to normal the same way with one sound.
     */
    private void updateHideState() {
        String state = getAnimationStateName();

        if (STATE_HIDE_START.equals(state)) {
            if (stateTicks > 0) {
                stateTicks--;
            }

            // Also catches a count that is already zero, such as one loaded as 0, so the switch
            // then happens on the next update.
            if (stateTicks <= 0) {
                stateTicks = 0;
                setAnimationStateName(STATE_HIDE);
                playTransitionSound(SoundEvents.f_11724_, 0.65F, 1.25F);
                playTransitionSound(SoundEvents.f_12642_, 0.45F, 0.75F);
            }

            return;
        }

        if (STATE_HIDE_OUT.equals(state)) {
            if (stateTicks > 0) {
                stateTicks--;
            }

            if (stateTicks <= 0) {
                stateTicks = 0;
                setAnimationStateName(STATE_NORMAL);
                playTransitionSound(SoundEvents.f_12642_, 0.45F, 1.25F);
            }
        }
    }

    /**
     * Plays at this entity's position with no player excluded, since the first argument is null.
     */
    private void playTransitionSound(SoundEvent sound, float volume, float pitch) {
        this.m_9236_().m_6263_(
                null,
                this.m_20185_(),
                this.m_20186_(),
                this.m_20189_(),
                sound,
                SoundSource.PLAYERS,
                volume,
                pitch
        );
    }

    /**
     * Sends damage on to the owner instead of hurting the disguise itself.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // On the client the call reports success with no effect; the server decides the outcome.
        if (this.m_9236_().f_46443_) {
            return true;
        }

        Player owner = getOwnerPlayer();
        if (owner == null || !owner.m_6084_()) {
            return false;
        }

        Entity attacker = source.m_7639_();
        Entity direct = source.m_7640_();
        // Damage caused by the owner, as the source entity or the direct entity, is refused, so
        // the owner cannot hurt itself through its own disguise.
        if (attacker == owner || direct == owner) {
            return false;
        }

        // The disguise never loses health here; the result is whatever the owner's damage handling
        // returns, and entity event 2 is broadcast for the disguise only when that call succeeds.
        boolean result = owner.m_6469_(source, amount);
        if (result) {
            this.m_9236_().m_7605_(this, (byte) 2);
        }

        return result;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_6097_() {
        return true;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    @Override
    public SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_11915_;
    }

    @Override
    public SoundEvent m_5592_() {
        return SoundEvents.f_11910_;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);

        tag.m_128359_("Texture", getTexture());
        tag.m_128359_("DisguiseState", getAnimationStateName());
        tag.m_128359_("AnimationProcedure", animationprocedure);

        UUID owner = getOwnerUUID();
        // The owner is written only when present; loading checks for it the same way.
        if (owner != null) {
            tag.m_128362_("Owner", owner);
        }

        tag.m_128405_("StateTicks", stateTicks);
        tag.m_128347_("LockX", lockX);
        tag.m_128347_("LockY", lockY);
        tag.m_128347_("LockZ", lockZ);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);

        if (tag.m_128441_("Texture")) {
            setTexture(tag.m_128461_("Texture"));
        }

        if (tag.m_128441_("DisguiseState")) {
            // Goes through setAnimationStateName, so the loaded state reaches clients like any
            // other change.
            setAnimationStateName(tag.m_128461_("DisguiseState"));
        }

        if (tag.m_128441_("AnimationProcedure")) {
            animationprocedure = tag.m_128461_("AnimationProcedure");
        }

        if (tag.m_128403_("Owner")) {
            setOwnerUUID(tag.m_128342_("Owner"));
        }

        // Numeric keys are read even when absent; CompoundTag then returns 0, which leaves
        // stateTicks and the lock point at zero.
        stateTicks = tag.m_128451_("StateTicks");
        lockX = tag.m_128459_("LockX");
        lockY = tag.m_128459_("LockY");
        lockZ = tag.m_128459_("LockZ");
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Scaling by 1.0 keeps the parent's dimensions unchanged.
        return super.m_6972_(pose).m_20388_(1.0F);
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Mob's default attributes and sets base values for this entity type.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder.m_22268_(Attributes.f_22279_, 0.30D);
        builder.m_22268_(Attributes.f_22276_, 10D);
        builder.m_22268_(Attributes.f_22284_, 0.0D);
        builder.m_22268_(Attributes.f_22281_, 0.0D);
        builder.m_22268_(Attributes.f_22277_, 16D);
        return builder;
    }

    /**
     * Chooses the animation from synced data: any hide state takes priority over movement, sprint
     * needs both SPRINTING and MOVING, then comes walk, then idle; holding sprint while standing
     * still therefore shows idle.
     */
    private PlayState mainAnimationPredicate(AnimationState event) {
        String state = getAnimationStateName();

        String visualState;
        if (STATE_HIDE_START.equals(state)) {
            visualState = STATE_HIDE_START;
        } else if (STATE_HIDE.equals(state)) {
            visualState = STATE_HIDE;
        } else if (STATE_HIDE_OUT.equals(state)) {
            visualState = STATE_HIDE_OUT;
        } else if (this.f_19804_.m_135370_(SPRINTING) && this.f_19804_.m_135370_(MOVING)) {
            visualState = "sprint";
        } else if (this.f_19804_.m_135370_(MOVING)) {
            visualState = "walk";
        } else {
            visualState = "idle";
        }

        // A change of visual state forces the controller to restart, so the one-shot hide_start
        // and hide_out animations play from their first frame each time they are entered.
        if (!visualState.equals(this.lastVisualState)) {
            event.getController().forceAnimationReset();
            this.lastVisualState = visualState;
        }

        if (STATE_HIDE_START.equals(visualState)) {
            return event.setAndContinue(HIDE_START);
        }
        if (STATE_HIDE.equals(visualState)) {
            return event.setAndContinue(HIDE);
        }
        if (STATE_HIDE_OUT.equals(visualState)) {
            return event.setAndContinue(HIDE_OUT);
        }
        if ("sprint".equals(visualState)) {
            return event.setAndContinue(SPRINT);
        }
        if ("walk".equals(visualState)) {
            return event.setAndContinue(WALK);
        }
        return event.setAndContinue(IDLE);
    }

    protected void m_6153_() {
        // Counts f_20919_ up on each call and removes the entity once it reaches 20.
        this.f_20919_++;
        if (this.f_20919_ >= 20) {
            this.m_146870_();
        }
    }

    public String getSyncedAnimation() {
        return this.f_19804_.m_135370_(ANIMATION);
    }

    public void setAnimation(String animation) {
        this.f_19804_.m_135381_(ANIMATION, animation);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // A single controller named main, with zero transition ticks, driven by
        // mainAnimationPredicate.
        data.add(new AnimationController<>(this, "main", 0, this::mainAnimationPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
