/*
 * Client side of dagger combat, active only while the main-hand item carries the dagger tag.
 * Attack key presses are cancelled and reported to the server as a held flag through
 * DaggerCombatHandler.sendAttackHeld, and onClientTick resends that flag whenever it changes.
 * handleAnimation and handleStopAnimation take an entity id, play or fade out keyframe swings on
 * the player's animation layer, and notify DaggerTrailRenderer. Per-player swing state lives in
 * ANIMATION_STATES. That map decides whether the next swing is chained, feeds getTrailSample's tip
 * estimate, and is pruned each tick.
 */
package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.api.layered.modifier.SpeedModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.themangonewadventmod.procedures.DaggerCombatHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DaggerAttackClient {

    /**
     * Key of the ModifierLayer in each player's associated data; when nothing is stored under it,
     * the handlers return without animating.
     */
    private static final ResourceLocation PLAYER_ANIMATION_LAYER = new ResourceLocation("the_mango_new_advent_mod", "player_animation");
    /**
     * Indexed by handleAnimation: swing 2 uses the second entry, and any other swing value uses
     * the first.
     */
    private static final ResourceLocation[] ATTACK_ANIMATIONS = new ResourceLocation[] {
            new ResourceLocation("the_mango_new_advent_mod", "dagger_swing_1"),
            new ResourceLocation("the_mango_new_advent_mod", "dagger_swing_2")
    };
    private static final TagKey<Item> DAGGER_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "dagger"));
    /**
     * Keyed by entity id. An entry exists from handleAnimation until a stop, a prune or a world
     * reset, and its presence makes the next swing count as chained.
     */
    private static final Map<Integer, DaggerAnimationState> ANIMATION_STATES = new HashMap<>();
    /**
     * Last held flag sent to the server, so sendAttackHeld goes out only on a change rather than
     * every tick.
     */
    private static boolean attackHeldSent = false;

    private DaggerAttackClient() {}

    @SubscribeEvent
    public static void onAttackInput(InputEvent.InteractionKeyMappingTriggered event) {
        // Non-attack interactions, such as use or pick, pass through untouched.
        if (!event.isAttack())
            return;
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (!canAttack(minecraft, player))
            return;
        // The first press reports held at once instead of waiting for the next client tick.
        if (!attackHeldSent) {
            DaggerCombatHandler.sendAttackHeld(true);
            attackHeldSent = true;
        }
        // The server drives the attack; suppress the vanilla swing and hit
        event.setSwingHand(false);
        event.setCanceled(true);
    }

    public static void handleAnimation(int entityId, int swing, float speed) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null)
            return;

        Entity entity = minecraft.f_91073_.m_6815_(entityId);
        if (!(entity instanceof AbstractClientPlayer player))
            return;

        int index = swing == 2 ? 1 : 0;
        // NaN, infinite, zero or negative speeds fall back to normal speed, so later divisions and
        // the speed modifier stay well defined.
        if (!Float.isFinite(speed) || speed <= 0.0F)
            speed = 1.0F;

        ModifierLayer<IAnimation> layer = getAnimationLayer(player);
        if (layer == null)
            return;
        KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(ATTACK_ANIMATIONS[index]);
        if (animation == null)
            return;
        DaggerAnimationState previous = ANIMATION_STATES.get(entityId);
        boolean chained = previous != null;
        // A chained swing skips the wind-up frames of the animation
        int startTick = chained ? Math.max(animation.beginTick, Math.min(2, animation.endTick - 1)) : animation.beginTick;
        ClampedKeyframeAnimationPlayer animationPlayer = new ClampedKeyframeAnimationPlayer(animation, startTick);
        animationPlayer.setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL);
        animationPlayer.setFirstPersonConfiguration(new FirstPersonConfiguration()
                .setShowRightArm(true)
                .setShowLeftArm(true)
                .setShowRightItem(true)
                .setShowLeftItem(true));
        ModifierLayer<IAnimation> playback = new ModifierLayer<>();
        playback.setAnimation(animationPlayer);
        // The modifier is added only when speed differs from 1 by more than 0.001.
        if (Math.abs(speed - 1.0F) > 0.001F)
            playback.addModifierBefore(new SpeedModifier(speed));
        // At speed 1, a first swing fades in over round(1.5) = 2 ticks. A chained swing at speed 2
        // gives round(1.125) = 1, which the minimum raises to 2.
        int fadeTicks = chained ? blendTicksForSpeed(2.25F, speed, 2, 5) : blendTicksForSpeed(1.5F, speed, 1, 4);
        layer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(fadeTicks, Ease.INOUTSINE), playback);
        if (player == minecraft.f_91074_)
            player.m_36334_();
        // The entry is overwritten even when one exists, so the stored playback always matches
        // what the layer was last given.
        ANIMATION_STATES.put(entityId, new DaggerAnimationState(playback, animationPlayer, swing, speed));
        DaggerTrailRenderer.beginAttack(entityId, swing, speed);
    }

    public static void handleStopAnimation(int entityId) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null)
            return;

        Entity entity = minecraft.f_91073_.m_6815_(entityId);
        // When the entity is not a client player, only the stored state is dropped.
        if (!(entity instanceof AbstractClientPlayer player)) {
            ANIMATION_STATES.remove(entityId);
            return;
        }

        // The trail is ended even when no state was stored.
        DaggerAnimationState state = ANIMATION_STATES.remove(entityId);
        DaggerTrailRenderer.endAttack(entityId);
        if (state == null)
            return;
        ModifierLayer<IAnimation> layer = getAnimationLayer(player);
        // The fade-out runs only if the layer still holds this swing's playback, so an animation
        // set on the layer meanwhile is left playing.
        if (layer != null && layer.getAnimation() == state.playback)
            layer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(1, Ease.INOUTQUAD), null, true);
    }

    /**
     * Estimates the dagger tip position along the swing arc for the current frame,
     * or returns null outside the active part of the swing.
     */
    public static TrailSample getTrailSample(AbstractClientPlayer player, float partialTick) {
        DaggerAnimationState state = ANIMATION_STATES.get(player.m_19879_());
        if (state == null || !isDagger(player.m_21205_()))
            return null;
        // Animation ticks, with the partial tick scaled by speed so the estimate keeps pace with
        // sped-up playback.
        float tick = state.animationPlayer.getCurrentTick() + partialTick * state.speed;
        // The trail exists only between ticks 2.4 and 10.5. Progress reaches 1 at tick 10.2 and is
        // held there until the cutoff.
        if (tick < 2.4F || tick > 10.5F)
            return null;
        // At tick 6.3, progress = 3.9 / 7.8 = 0.5 and the smoothstep gives 0.5. For swing 1 the
        // angle is then halfway from -100 to 105, which is 2.5 degrees.
        float progress = Mth.m_14036_((tick - 2.4F) / 7.8F, 0.0F, 1.0F);
        float smooth = progress * progress * (3.0F - 2.0F * progress);
        float bodyYaw = Mth.m_14189_(partialTick, player.f_20884_, player.f_20883_);
        double yaw = Math.toRadians(bodyYaw);
        Vec3 forward = new Vec3(-Math.sin(yaw), 0.0, Math.cos(yaw));
        // Horizontal basis built from the interpolated body yaw; the arc angle splits the radius
        // between forward (cos) and right (sin).
        Vec3 right = new Vec3(Math.cos(yaw), 0.0, Math.sin(yaw));
        float startAngle = state.swing == 2 ? 105.0F : -100.0F;
        float endAngle = state.swing == 2 ? -105.0F : 105.0F;
        double angle = Math.toRadians(Mth.m_14179_(smooth, startAngle, endAngle));
        // The radius is 1.12 at both ends of the arc and 1.30 at its midpoint.
        double radius = 1.12 + Math.sin(progress * Math.PI) * 0.18;
        double x = Mth.m_14139_(partialTick, player.f_19790_, player.m_20185_());
        double y = Mth.m_14139_(partialTick, player.f_19791_, player.m_20186_());
        double z = Mth.m_14139_(partialTick, player.f_19792_, player.m_20189_());
        // The arc is centred at 64% of the player's height above the interpolated position.
        Vec3 center = new Vec3(x, y + player.m_20206_() * 0.64, z);
        double verticalArc = Math.sin(progress * Math.PI) * 0.16;
        double sideLift = state.swing == 2 ? -0.06 : 0.06;
        Vec3 tip = center
                .m_82549_(forward.m_82490_(Math.cos(angle) * radius))
                .m_82549_(right.m_82490_(Math.sin(angle) * radius))
                .m_82520_(0.0, verticalArc + sideLift * Math.sin(angle), 0.0);
        return new TrailSample(tip, state.swing);
    }

    private static ModifierLayer<IAnimation> getAnimationLayer(AbstractClientPlayer player) {
        // An unchecked cast that assumes the stored data is a ModifierLayer.
        return (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player).get(PLAYER_ANIMATION_LAYER);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase runs, so the work happens once per tick.
        if (event.phase != TickEvent.Phase.END)
            return;
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        // With no world or player, the held flag and all swing states reset, so the next session
        // starts clean.
        if (minecraft.f_91073_ == null || player == null) {
            attackHeldSent = false;
            ANIMATION_STATES.clear();
            return;
        }
        // Held is reported only while canAttack also passes, so failing any of its conditions
        // sends false even if the key stays down.
        boolean attackHeldNow = canAttack(minecraft, player) && minecraft.f_91066_.f_92096_.m_90857_();
        if (attackHeldNow != attackHeldSent) {
            DaggerCombatHandler.sendAttackHeld(attackHeldNow);
            attackHeldSent = attackHeldNow;
        }
        // Drop animations of players that are gone or no longer hold a dagger
        ANIMATION_STATES.entrySet().removeIf(entry -> {
            Entity entity = minecraft.f_91073_.m_6815_(entry.getKey());
            if (!(entity instanceof AbstractClientPlayer animatedPlayer))
                return true;
            if (isDagger(animatedPlayer.m_21205_()))
                return false;
            DaggerAnimationState state = entry.getValue();
            ModifierLayer<IAnimation> layer = getAnimationLayer(animatedPlayer);
            if (layer != null && layer.getAnimation() == state.playback)
                layer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(1, Ease.INOUTQUAD), null, true);
            return true;
        });
    }

    private static boolean canAttack(Minecraft minecraft, LocalPlayer player) {
        // Every condition must hold, ending with a dagger-tagged item from m_21205_.
        return player != null && minecraft.f_91080_ == null && player.m_6084_() && !player.m_5833_() && !player.m_6117_() && isDagger(player.m_21205_());
    }

    private static int blendTicksForSpeed(float authoredTicks, float speed, int minimum, int maximum) {
        float safeSpeed = Float.isFinite(speed) && speed > 0.0F ? speed : 1.0F;
        // The authored blend length is divided by speed, rounded, then clamped into the caller's
        // range.
        int ticks = Math.round(authoredTicks / safeSpeed);
        return Math.max(minimum, Math.min(maximum, ticks));
    }

    private static boolean isDagger(ItemStack stack) {
        // Empty stacks are rejected before the tag test.
        return !stack.m_41619_() && stack.m_204117_(DAGGER_TAG);
    }

    /**
     * One in-progress swing: the playback layer compared on stop, the player read for the current
     * tick, and the swing and speed used by trail sampling.
     */
    private static final class DaggerAnimationState {
        private final ModifierLayer<IAnimation> playback;
        private final ClampedKeyframeAnimationPlayer animationPlayer;
        private final int swing;
        private final float speed;

        private DaggerAnimationState(ModifierLayer<IAnimation> playback, ClampedKeyframeAnimationPlayer animationPlayer, int swing, float speed) {
            this.playback = playback;
            this.animationPlayer = animationPlayer;
            this.swing = swing;
            this.speed = speed;
        }
    }

    // Holds the final frame once the end tick is reached instead of advancing further
    private static final class ClampedKeyframeAnimationPlayer extends KeyframeAnimationPlayer {
        private ClampedKeyframeAnimationPlayer(KeyframeAnimation animation, int startTick) {
            super(animation, startTick);
        }

        @Override
        public void tick() {
            // Ticking stops at endTick, so the last frame holds until the layer is replaced.
            if (getCurrentTick() < getData().endTick)
                super.tick();
        }

        @Override
        public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
            // The tick delta is zeroed at the end so interpolation cannot reach past the final
            // frame.
            float safeTickDelta = getCurrentTick() >= getData().endTick ? 0.0F : tickDelta;
            return super.get3DTransform(modelName, type, safeTickDelta, value0);
        }
    }

    /**
     * A trail tip position together with the swing number that produced it.
     */
    public record TrailSample(Vec3 point, int swing) {
    }
}
