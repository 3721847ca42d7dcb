/*
 * Runs a three-step hammer combo on the server for items in the big_hammer tag. Press and release
 * messages come in through handleAttackHeldFromNetwork and reach setAttackHeld, which starts the
 * first swing or queues the next one in the player's AttackState inside STATES. After that,
 * onPlayerTick moves each active swing forward by its animation speed. When the tick passes a
 * step's sound or hit threshold, it plays the sound and camera shake or runs one area hit. When a
 * step ends, it chains to the next step or sends the hold animation back out. Logout removes the
 * player's state.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.BigWeaponNetwork;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BigHammerCombatHandler {
    /**
     * Divisor for the attack-speed attribute: an attribute value equal to this gives an animation
     * speed of 1.0.
     */
    public static final double BASE_ATTACK_SPEED = 0.8D;
    // Animation lengths, hit and sound ticks per combo step; step 2 is the smash.
    private static final double[] ATTACK_LENGTHS = { 22.0D, 20.0D, 24.0D };
    private static final double[] HIT_TICKS = { 15.0D, 13.0D, 18.0D };
    private static final double[] SOUND_TICKS = { 10.0D, 10.0D, 18.0D };
    /**
     * Applies only to targets damaged by step 2; each such target rolls once per smash.
     */
    public static final double SMASH_STUN_CHANCE = 0.30D;
    public static final int STUN_DURATION_TICKS = 20;
    private static final double NORMAL_REACH = 3.50D;
    private static final double SMASH_REACH = 3.25D;
    private static final double VERTICAL_REACH = 2.75D;
    private static final double NORMAL_HALF_ANGLE = 78.0D;
    private static final double SMASH_HALF_ANGLE = 100.0D;
    private static final TagKey<Item> BIG_HAMMER_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_hammer"));
    private static final ResourceLocation HAMMER_SWING_SOUND = new ResourceLocation("the_mango_new_advent_mod", "hammer_swing");
    private static final ResourceLocation HAMMER_SLAM_SOUND = new ResourceLocation("the_mango_new_advent_mod", "hammer_slam");
    // Small swings nudge the view, while the smash gives a much stronger landing impact.
    private static final double NORMAL_SWING_SHAKE = 1.00D;
    private static final double SMASH_SHAKE = 8.00D;
    private static final float SMASH_SOUND_PITCH = 0.78F;
    /**
     * Keyed by player UUID. An entry is created on the first press message and removed only by
     * onLogout.
     */
    private static final Map<UUID, AttackState> STATES = new HashMap<>();

    private BigHammerCombatHandler() {
    }

    /**
     * Sends only the held flag to the server. The combo itself is decided entirely in
     * setAttackHeld and onPlayerTick.
     */
    public static void sendAttackHeld(boolean held) {
        BigWeaponNetwork.sendToServer(BigWeaponNetwork.Message.hammerHeld(held));
    }

    public static void handleAttackHeldFromNetwork(ServerPlayer player, boolean held) {
        setAttackHeld(player, held);
    }

    /**
     * Example: an attribute of 1.2 gives 1.2 / 0.8 = 1.5, so the animation advances 1.5 ticks per
     * game tick. A non-finite or non-positive ratio falls back to 1.0, and the result never drops
     * below 0.05.
     */
    public static float getAnimationSpeed(ServerPlayer player) {
        double attackSpeed = player.m_21133_(Attributes.f_22283_);
        double speed = attackSpeed / BASE_ATTACK_SPEED;
        if (!Double.isFinite(speed) || speed <= 0.0D) {
            speed = 1.0D;
        }
        return (float) Math.max(0.05D, speed);
    }

    private static boolean isBigHammer(ItemStack stack) {
        return !stack.m_41619_() && stack.m_204117_(BIG_HAMMER_TAG);
    }

    /**
     * Reacts only to changes in the held flag. A repeated true while already holding returns
     * early, so a flood of press messages cannot start or queue extra swings.
     */
    private static void setAttackHeld(ServerPlayer player, boolean held) {
        AttackState state = STATES.computeIfAbsent(player.m_20148_(), ignored -> new AttackState());
        // Any message, including a release, cancels the whole combo if the stack is not a big
        // hammer.
        if (!isBigHammer(player.m_21205_())) {
            cancelAttack(state);
            return;
        }
        if (!held) {
            // A release also lifts the post-smash lock, so the next press can start a new combo.
            state.holdingAttack = false;
            state.comboLockedUntilRelease = false;
            return;
        }
        if (state.comboLockedUntilRelease) {
            return;
        }

        boolean wasHolding = state.holdingAttack;
        state.holdingAttack = true;
        if (wasHolding) {
            return;
        }
        // A press during a swing only sets queued. onPlayerTick reads it at the end of the swing
        // to chain the next step.
        if (state.active) {
            state.queued = true;
        } else {
            startAttack(player, state, 0);
        }
    }

    /**
     * Resets every per-swing flag and the hit set, so each step can sound, hit and use the weapon
     * hook exactly once. It also freezes the current animation speed for the whole step.
     */
    private static void startAttack(ServerPlayer player, AttackState state, int comboIndex) {
        // Clamps the index to 0..2 so it always indexes the three timing arrays safely.
        int combo = Math.max(0, Math.min(2, comboIndex));
        state.comboIndex = combo;
        state.animationTick = 0.0D;
        state.animationSpeed = getAnimationSpeed(player);
        state.active = true;
        state.queued = false;
        state.soundPlayed = false;
        state.criticalSoundPlayed = false;
        state.hitTriggered = false;
        state.weaponHookUsed = false;
        state.hitEntities.clear();
        player.m_36334_();
        BigWeaponNetwork.sendTrackingAndSelf(player, BigWeaponNetwork.Message.hammerAnimation(player.m_19879_(), combo, (float) state.animationSpeed));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Works once per tick, in the END phase, and only for ServerPlayer instances whose level
        // fails the m_5776_ check.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (event.player.m_9236_().m_5776_()) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        AttackState state = STATES.get(player.m_20148_());
        if (state == null || !state.active) {
            return;
        }
        // Dying or swapping away from the hammer mid-swing cancels the combo and sends no return
        // message.
        if (!player.m_6084_() || !isBigHammer(player.m_21205_())) {
            cancelAttack(state);
            return;
        }

        int combo = Math.max(0, Math.min(2, state.comboIndex));
        double previousTick = state.animationTick;
        double nextTick = previousTick + state.animationSpeed;

        double soundTick = SOUND_TICKS[combo];
        double hitTick = HIT_TICKS[combo];
        // Tests for a threshold crossing instead of equality, because the tick grows by fractional
        // speeds. At speed 1.5, step 0 goes from 9.0 to 10.5, which passes the sound tick 10. It
        // later goes from 13.5 to 15.0, which reaches the hit tick 15.
        if (!state.soundPlayed && previousTick < soundTick && nextTick >= soundTick) {
            if (combo == 2) {
                playHammerSlamSound(player);
                applyCameraShake(player, SMASH_SHAKE);
            } else {
                playHammerSwingSound(player, (float) state.animationSpeed);
                applyCameraShake(player, NORMAL_SWING_SHAKE);
            }
            state.soundPlayed = true;
        }
        if (!state.hitTriggered && previousTick < hitTick && nextTick >= hitTick) {
            performHammerHit(player, state, combo == 2);
            state.hitTriggered = true;
        }

        state.animationTick = nextTick;
        // At speed 1.5, step 0 (length 22) finishes on the fifteenth tick, when the tick reaches
        // 22.5.
        if (state.animationTick < ATTACK_LENGTHS[combo]) {
            return;
        }

        // Holding the button through a swing chains the combo just as a queued press does.
        boolean wantsNext = state.holdingAttack || state.queued;
        boolean finishedSmash = combo == 2;
        state.active = false;
        state.queued = false;
        state.animationTick = 0.0D;
        state.hitEntities.clear();

        // Steps 0 and 1 can chain, but the smash never chains. After the smash, the combo always
        // resets to step 0.
        if (!finishedSmash && wantsNext && player.m_6084_() && isBigHammer(player.m_21205_())) {
            startAttack(player, state, combo + 1);
            return;
        }

        // Stops a button held through the smash from starting a new combo right away.
        // setAttackHeld ignores presses until a release message arrives.
        if (finishedSmash && state.holdingAttack) {
            state.comboLockedUntilRelease = true;
        }
        resetComboState(state);
        if (player.m_6084_() && isBigHammer(player.m_21205_())) {
            sendReturnToHold(player);
        }
    }

    /**
     * Hits every qualifying living target once in a horizontal cone around the facing direction.
     * It runs at most once per swing, at the hit tick.
     */
    private static void performHammerHit(ServerPlayer player, AttackState state, boolean smash) {
        double reach = smash ? SMASH_REACH : NORMAL_REACH;
        double halfAngle = smash ? SMASH_HALF_ANGLE : NORMAL_HALF_ANGLE;

        Vec3 forward = player.m_20154_();
        // The facing vector is flattened so that looking up or down does not shrink the cone. When
        // the flattened vector is near zero, the swing hits nothing.
        forward = new Vec3(forward.f_82479_, 0.0D, forward.f_82481_);
        if (forward.m_82556_() < 0.0001D) {
            return;
        }
        forward = forward.m_82541_();
        // cos(78°) ≈ 0.21 gives a 156° arc for normal swings. cos(100°) ≈ -0.17 lets the smash
        // reach slightly behind the player, covering a 200° arc.
        double minimumDot = Math.cos(Math.toRadians(halfAngle));

        Vec3 playerCenter = new Vec3(player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.5D, player.m_20189_());
        // The box is only a broad first pass. The vertical, distance, angle and sight checks below
        // decide the actual hits.
        AABB searchBox = player.m_20191_().m_82377_(reach, VERTICAL_REACH, reach);
        ItemStack weapon = player.m_21205_();

        for (LivingEntity target : player.m_9236_().m_6443_(LivingEntity.class, searchBox, entity -> entity.m_6084_() && entity != player)) {
            // Skips targets already hit this swing, targets that m_7307_ reports for the player,
            // and players that pass either of their two checks.
            if (state.hitEntities.contains(target.m_19879_()) || player.m_7307_(target) || target instanceof Player targetPlayer && (targetPlayer.m_7500_() || targetPlayer.m_5833_())) {
                continue;
            }
            Vec3 targetCenter = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_());
            Vec3 difference = targetCenter.m_82546_(playerCenter);
            // For a target of height 1.8, the vertical limit is 2.75 + 0.45 = 3.2 between the two
            // centres.
            if (Math.abs(difference.f_82480_) > VERTICAL_REACH + target.m_20206_() * 0.25D) {
                continue;
            }
            Vec3 horizontal = new Vec3(difference.f_82479_, 0.0D, difference.f_82481_);
            double distance = horizontal.m_82553_();
            // Half the target's width is added to the reach. A target 0.6 wide is accepted up to
            // 3.5 + 0.3 = 3.8 away on a normal swing.
            if (distance > reach + target.m_20205_() * 0.5D) {
                continue;
            }
            // A target almost exactly at the centre skips the angle test, which avoids dividing by
            // a near-zero distance.
            if (distance > 0.001D && forward.m_82526_(horizontal.m_82490_(1.0D / distance)) < minimumDot) {
                continue;
            }
            if (!player.m_142582_(target)) {
                continue;
            }

            float baseDamage = (float) player.m_21133_(Attributes.f_22281_);
            float enchantmentDamage = EnchantmentHelper.m_44833_(weapon, target.m_6336_());
            boolean critical = isJumpCritical(player);
            if (critical) {
                // Only the attribute damage is multiplied. An attribute value of 7 becomes 10.5
                // before the enchantment bonus is added.
                baseDamage *= 1.5F;
            }
            float damage = baseDamage + enchantmentDamage;

            int oldInvulnerableTime = target.f_19802_;
            // The target's f_19802_ value is cleared so the hit can land. It is restored only when
            // the damage call reports failure.
            target.f_19802_ = 0;
            boolean hurt = target.m_6469_(player.m_269291_().m_269075_(player), Math.max(0.0F, damage));
            if (!hurt) {
                target.f_19802_ = oldInvulnerableTime;
                continue;
            }

            state.hitEntities.add(target.m_19879_());
            if (critical) {
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12313_, SoundSource.PLAYERS, 1.0F, 1.0F);
                player.m_5704_(target);
            }

            int fireAspect = EnchantmentHelper.m_44914_(player);
            if (fireAspect > 0) {
                target.m_20254_(fireAspect * 4);
            }

            int knockback = EnchantmentHelper.m_44894_(player);
            if (knockback > 0) {
                double yaw = Math.toRadians(player.m_146908_());
                target.m_147240_(knockback * 0.5D, Math.sin(yaw), -Math.cos(yaw));
            }

            EnchantmentHelper.m_44823_(target, player);
            EnchantmentHelper.m_44896_(player, target);
            player.m_21335_(target);

            if (smash && player.m_217043_().m_188500_() < SMASH_STUN_CHANCE) {
                target.m_147207_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.STUN.get(), STUN_DURATION_TICKS, 0, false, true, true), player);
            }
            // The weapon's m_41640_ hook runs for the first damaged target only, not once per
            // target.
            if (!state.weaponHookUsed) {
                weapon.m_41640_(target, player);
                state.weaponHookUsed = true;
            }
        }
    }

    private static void playHammerSwingSound(ServerPlayer player, float speed) {
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(HAMMER_SWING_SOUND);
        if (sound == null) {
            return;
        }
        // Pitch follows the animation speed but is clamped to 0.75..1.35. A speed of 1.5 plays at
        // 1.35.
        float pitch = Math.max(0.75F, Math.min(1.35F, speed));
        player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.NEUTRAL, 1.0F, pitch);
    }

    private static void playHammerSlamSound(ServerPlayer player) {
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(HAMMER_SLAM_SOUND);
        // An unregistered sound id skips the sound silently. The shake and hit still happen.
        if (sound == null) {
            return;
        }
        player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.NEUTRAL, 1.15F, SMASH_SOUND_PITCH);
    }

    private static void applyCameraShake(ServerPlayer player, double amount) {
        player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
            // Keeps the larger value, so a weaker swing shake cannot reduce a pending smash shake
            // before it syncs.
            capability.shake = Math.max(capability.shake, amount);
            capability.syncPlayerVariables(player);
        });
    }

    private static void sendReturnToHold(ServerPlayer player) {
        BigWeaponNetwork.sendTrackingAndSelf(player, BigWeaponNetwork.Message.hammerReturn(player.m_19879_()));
    }

    /**
     * Leaves active, queued, holding and the lock untouched. Callers set those according to how
     * the combo ended.
     */
    private static void resetComboState(AttackState state) {
        state.comboIndex = 0;
        state.soundPlayed = false;
        state.criticalSoundPlayed = false;
        state.hitTriggered = false;
        state.weaponHookUsed = false;
        state.hitEntities.clear();
    }

    /**
     * Unlike the normal end of a combo, this also clears the held flag and the lock, so a later
     * press starts a fresh combo.
     */
    private static void cancelAttack(AttackState state) {
        state.active = false;
        state.queued = false;
        state.holdingAttack = false;
        state.comboLockedUntilRelease = false;
        state.animationTick = 0.0D;
        resetComboState(state);
    }

    /**
     * Every listed condition must hold, starting with a positive f_19789_ value and a false
     * m_20096_ check.
     */
    private static boolean isJumpCritical(ServerPlayer player) {
        return player.f_19789_ > 0.0F
            && !player.m_20096_()
            && !player.m_6147_()
            && !player.m_20069_()
            && !player.m_21023_(MobEffects.f_19610_)
            && !player.m_20159_()
            && !player.m_20142_();
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Without this removal, a player's state would stay in STATES after they leave.
        STATES.remove(event.getEntity().m_20148_());
    }

    private static final class AttackState {
        private boolean active = false;
        private boolean queued = false;
        private boolean holdingAttack = false;
        private boolean comboLockedUntilRelease = false;
        private boolean soundPlayed = false;
        private boolean criticalSoundPlayed = false;
        private boolean hitTriggered = false;
        private boolean weaponHookUsed = false;
        private int comboIndex = 0;
        private double animationTick = 0.0D;
        private double animationSpeed = 1.0D;
        /**
         * Holds the integer ids from m_19879_ for targets damaged during the current swing.
         */
        private final Set<Integer> hitEntities = new HashSet<>();
    }
}
