/*
 * Client-side handling of sickle attacks. While a sickle-tagged item is held, it cancels the
 * vanilla attack and swing, tells SickleCombatHandler whether the attack key is held (only when
 * that changes), and plays one of four keyframe swing animations on request. handleAnimation and
 * handleStopAnimation take an entity id and share ANIMATION_STATES, which maps each id to the
 * playback it last installed, so a stop removes only that exact playback. onClientTick polls the
 * key at the end of each tick and clears all state when there is no level or player. It also fades
 * out animations for players no longer holding a sickle.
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

import net.mcreator.themangonewadventmod.procedures.SickleCombatHandler;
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SickleAttackClient {
    private static final ResourceLocation PLAYER_ANIMATION_LAYER = new ResourceLocation("the_mango_new_advent_mod", "player_animation");
    /**
     * Indexed by swing number minus one; handleAnimation clamps out-of-range swing numbers onto
     * the first or last entry.
     */
    private static final ResourceLocation[] ATTACK_ANIMATIONS = {
            new ResourceLocation("the_mango_new_advent_mod", "sickle_swing_1"),
            new ResourceLocation("the_mango_new_advent_mod", "sickle_swing_2"),
            new ResourceLocation("the_mango_new_advent_mod", "sickle_swing_3"),
            new ResourceLocation("the_mango_new_advent_mod", "sickle_swing_4")
    };
    private static final TagKey<Item> SICKLE_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "sickle"));
    /**
     * An entry marks a player as mid-combo, which makes the next swing start later and blend
     * longer. Entries are dropped on tick once their id no longer resolves to a player holding a
     * sickle.
     */
    private static final Map<Integer, SickleAnimationState> ANIMATION_STATES = new HashMap<>();
    /**
     * Last held state sent to the server; both the input event and the tick compare against it, so
     * a packet goes out only on a change.
     */
    private static boolean attackHeldSent = false;

    private SickleAttackClient() {
    }

    @SubscribeEvent
    public static void onAttackInput(InputEvent.InteractionKeyMappingTriggered event) {
        if (!event.isAttack())
            return;

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;

        if (!canAttack(minecraft, player))
            return;

        // Sends true at once on the first attack press rather than waiting for the end-of-tick
        // poll in onClientTick to notice it.
        if (!attackHeldSent) {
            SickleCombatHandler.sendAttackHeld(true);
            attackHeldSent = true;
        }

        // Cancelling the event suppresses the vanilla attack and arm swing, so only the custom
        // animation plays.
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

        // Swing 1 maps to index 0; swing 0 or negative clamps to 0, and swing 7 clamps to 3.
        int index = Mth.m_14045_(swing - 1, 0, ATTACK_ANIMATIONS.length - 1);
        // NaN, infinite, zero or negative speeds fall back to normal speed.
        float animationSpeed = Float.isFinite(speed) && speed > 0.0F ? speed : 1.0F;
        ModifierLayer<IAnimation> layer = getAnimationLayer(player);
        if (layer == null)
            return;

        KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(ATTACK_ANIMATIONS[index]);
        if (animation == null)
            return;

        SickleAnimationState previous = ANIMATION_STATES.get(entityId);
        boolean chained = previous != null;
        // A chained swing skips up to two ticks of wind-up but never starts before beginTick. With
        // beginTick 0 and endTick 20 it starts at tick 2; with endTick 2 it starts at tick 1.
        int startTick = chained ? Math.max(animation.beginTick,
                Math.min(2, animation.endTick - 1)) : animation.beginTick;
        ClampedKeyframeAnimationPlayer animationPlayer = new ClampedKeyframeAnimationPlayer(animation, startTick);

        // Render the full third-person model while in first person.
        animationPlayer.setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL);
        animationPlayer.setFirstPersonConfiguration(new FirstPersonConfiguration()
                .setShowRightArm(true)
                .setShowLeftArm(true)
                .setShowRightItem(true)
                .setShowLeftItem(true));

        // SpeedModifier controls how time advances, while fade modifiers control blending.
        ModifierLayer<IAnimation> playback = new ModifierLayer<>();
        playback.setAnimation(animationPlayer);
        // The speed modifier is left out when the speed is within 0.001 of 1.
        if (Math.abs(animationSpeed - 1.0F) > 0.001F)
            playback.addModifierBefore(new SpeedModifier(animationSpeed));

        // At speed 2, a chained swing gives round(4/2)=2, raised to its minimum of 3; a fresh
        // swing gives round(2/2)=1, raised to 2.
        int fadeTicks = chained
                ? blendTicksForSpeed(4.0F, animationSpeed, 3, 7)
                : blendTicksForSpeed(2.0F, animationSpeed, 2, 5);
        layer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(fadeTicks, Ease.INOUTSINE),
                playback);

        // Applied only when the animated player is the local player.
        if (player == minecraft.f_91074_)
            player.m_36334_();

        // Overwrites any earlier state, so a later stop compares against this newest playback
        // only.
        ANIMATION_STATES.put(entityId, new SickleAnimationState(playback, animationPlayer));
    }

    public static void handleStopAnimation(int entityId) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null)
            return;

        Entity entity = minecraft.f_91073_.m_6815_(entityId);
        // Drops the stale entry even when the id no longer resolves to a player.
        if (!(entity instanceof AbstractClientPlayer player)) {
            ANIMATION_STATES.remove(entityId);
            return;
        }

        SickleAnimationState state = ANIMATION_STATES.remove(entityId);
        if (state == null)
            return;

        ModifierLayer<IAnimation> layer = getAnimationLayer(player);
        // Fades out only if the layer still shows this exact playback, so an animation set by
        // other code is left alone.
        if (layer != null && layer.getAnimation() == state.playback)
            layer.replaceAnimationWithFade(
                    AbstractFadeModifier.standardFadeIn(2, Ease.INOUTSINE),
                    null,
                    true);
    }

    private static ModifierLayer<IAnimation> getAnimationLayer(AbstractClientPlayer player) {
        // Unchecked cast: whatever is stored under PLAYER_ANIMATION_LAYER must be a ModifierLayer
        // of IAnimation.
        return (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
                .get(PLAYER_ANIMATION_LAYER);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
            return;

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        // With no level or player, the sent flag and every state are reset, so the next session
        // starts from a released key and no combos.
        if (minecraft.f_91073_ == null || player == null) {
            attackHeldSent = false;
            ANIMATION_STATES.clear();
            return;
        }

        // The held state is false whenever canAttack fails, so switching away from a sickle or
        // opening a screen reports a release.
        boolean attackHeldNow = canAttack(minecraft, player) && minecraft.f_91066_.f_92096_.m_90857_();
        if (attackHeldNow != attackHeldSent) {
            SickleCombatHandler.sendAttackHeld(attackHeldNow);
            attackHeldSent = attackHeldNow;
        }

        // Removes entries for players who are gone or no longer hold a sickle, fading out their
        // playback if it is still the current one.
        ANIMATION_STATES.entrySet().removeIf(entry -> {
            Entity entity = minecraft.f_91073_.m_6815_(entry.getKey());
            if (!(entity instanceof AbstractClientPlayer animatedPlayer))
                return true;
            if (isSickle(animatedPlayer.m_21205_()))
                return false;

            SickleAnimationState state = entry.getValue();
            ModifierLayer<IAnimation> layer = getAnimationLayer(animatedPlayer);
            if (layer != null && layer.getAnimation() == state.playback)
                layer.replaceAnimationWithFade(
                        AbstractFadeModifier.standardFadeIn(2, Ease.INOUTSINE),
                        null,
                        true);
            return true;
        });
    }

    private static boolean canAttack(Minecraft minecraft, LocalPlayer player) {
        // Needs a non-null player, a null f_91080_, m_6084_ true, m_5833_ and m_6117_ false, and a
        // sickle in m_21205_.
        return player != null && minecraft.f_91080_ == null && player.m_6084_() && !player.m_5833_()
                && !player.m_6117_() && isSickle(player.m_21205_());
    }

    private static int blendTicksForSpeed(float authoredTicks, float speed, int minimum, int maximum) {
        float safeSpeed = Float.isFinite(speed) && speed > 0.0F ? speed : 1.0F;
        // Rounds to the nearest tick before clamping; for example, 4 / 0.5 = 8 is clamped to a
        // maximum of 7.
        int ticks = Math.round(authoredTicks / safeSpeed);
        return Math.max(minimum, Math.min(maximum, ticks));
    }

    private static boolean isSickle(ItemStack stack) {
        // Empty stacks are rejected before the tag check.
        return !stack.m_41619_() && stack.m_204117_(SICKLE_TAG);
    }

    /**
     * Pairs the installed playback layer with its keyframe player; the playback is compared by
     * identity against the player's current layer animation.
     */
    private static final class SickleAnimationState {
        private final ModifierLayer<IAnimation> playback;
        private final ClampedKeyframeAnimationPlayer animationPlayer;

        private SickleAnimationState(ModifierLayer<IAnimation> playback,
                ClampedKeyframeAnimationPlayer animationPlayer) {
            this.playback = playback;
            this.animationPlayer = animationPlayer;
        }
    }

    /**
     * Keyframe player that holds on its last frame instead of running past endTick.
     */
    private static final class ClampedKeyframeAnimationPlayer extends KeyframeAnimationPlayer {
        private ClampedKeyframeAnimationPlayer(KeyframeAnimation animation, int startTick) {
            super(animation, startTick);
        }

        @Override
        public void tick() {
            // Stops advancing at endTick, so the pose stays on the final frame until a fade or
            // replacement removes it.
            if (getCurrentTick() < getData().endTick)
                super.tick();
        }

        @Override
        public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
            // Zeroing the partial tick once endTick is reached keeps interpolation from reaching
            // past the final keyframe.
            float safeTickDelta = getCurrentTick() >= getData().endTick ? 0.0F : tickDelta;
            return super.get3DTransform(modelName, type, safeTickDelta, value0);
        }
    }
}
