/*
 * Drives the big scythe's attack input and swing visuals on the client. A press of the attack key
 * while a big_scythe-tagged item is in the main hand is cancelled, and the held state goes to
 * BigScytheCombatHandler; each client tick then re-syncs that flag, so releasing the key sends
 * false. handleAnimation builds a swing player inside a ModifierLayer, hands it to
 * BigScytheHoldClientHandler, and records it in ANIMATION_STATES by entity id. Entries leave the
 * map when the entity vanishes, when the scythe leaves the main hand, or when the swing reaches
 * its end and a return to hold is automatic or was requested. BigScytheHoldClientHandler reads
 * isAttackActive to keep its hold pose from overriding a running swing.
 */
package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.SpeedModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.mcreator.themangonewadventmod.procedures.BigScytheCombatHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BigScytheAttackClient {
	/**
	 * Both swing ids are looked up in PlayerAnimationRegistry on each call, and a null lookup
	 * makes handleAnimation do nothing.
	 */
	private static final ResourceLocation SWING_ANIMATION = new ResourceLocation("the_mango_new_advent_mod", "the_big_scythe_swing");
	private static final ResourceLocation SWING_TWO_ANIMATION = new ResourceLocation("the_mango_new_advent_mod", "the_big_scythe_swing_two");
	/**
	 * BigScytheHoldClientHandler builds its own tag from the same id; the two must stay equal, or
	 * hold and attack will disagree about what counts as a scythe.
	 */
	private static final TagKey<Item> BIG_SCYTHE_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_scythe"));
	/**
	 * The blend constants are tick counts at speed 1.0; blendTicksForSpeed divides them by the
	 * swing speed and clamps the result.
	 */
	private static final float HOLD_TO_SWING_BLEND = 4.0f;
	private static final float SWING_TO_SWING_BLEND = 4.0f;
	private static final float SWING_TO_HOLD_BLEND = 8.0f;

	/**
	 * Keyed by entity id, so it covers remote players too; an entry exists only while a swing is
	 * tracked, which is what isAttackActive reports.
	 */
	private static final Map<Integer, AttackVisualState> ANIMATION_STATES = new HashMap<>();
	/**
	 * Holds the last held value sent, so a message goes out only when the value changes.
	 */
	private static boolean attackHeldSent = false;

	private BigScytheAttackClient() {
	}

	@SubscribeEvent
	public static void onAttackInput(InputEvent.InteractionKeyMappingTriggered event) {
		if (!event.isAttack())
			return;

		Minecraft minecraft = Minecraft.m_91087_();
		LocalPlayer player = minecraft.f_91074_;
		// These are the same checks as canUseScytheAttack in onClientTick; if they differ, the
		// press and the tick will disagree about the held state.
		if (player == null || minecraft.f_91080_ != null || !player.m_6084_() || player.m_5833_() || player.m_6117_()) {
			return;
		}

		if (!isBigScythe(player.m_21205_()))
			return;

		// Sends true right at the press instead of waiting for the tick; because the flag is set
		// here, onClientTick sees no change and doesn't send it again.
		if (!attackHeldSent) {
			BigScytheCombatHandler.sendAttackHeld(true);
			attackHeldSent = true;
		}

		// Cancelling stops the vanilla attack and arm swing, so the swing shown comes only from
		// handleAnimation.
		event.setSwingHand(false);
		event.setCanceled(true);
	}

	/**
	 * With oneShotReturnToHold false, the entry stays at the last frame until requestReturnToHold
	 * is called.
	 */
	public static void handleAnimation(int attackerId, boolean useSecondAnimation, float animationSpeed) {
		handleAnimation(attackerId, useSecondAnimation, animationSpeed, false);
	}

	public static void handleAnimation(int attackerId, boolean useSecondAnimation, float animationSpeed, boolean oneShotReturnToHold) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null)
			return;

		Entity entity = minecraft.f_91073_.m_6815_(attackerId);
		if (!(entity instanceof AbstractClientPlayer target))
			return;

		// A NaN, infinite, zero or negative speed falls back to 1.0, so playback and the blend
		// division stay valid.
		if (!Float.isFinite(animationSpeed) || animationSpeed <= 0.0f) {
			animationSpeed = 1.0f;
		}

		ResourceLocation animationId = useSecondAnimation ? SWING_TWO_ANIMATION : SWING_ANIMATION;
		KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(animationId);
		if (animation == null)
			return;

		// previous only picks which blend constant to use.
		AttackVisualState previous = ANIMATION_STATES.get(attackerId);
		// Each call builds a new player, so a second swing restarts from the first frame, and the
		// put below replaces the earlier entry.
		ClampedKeyframeAnimationPlayer swingPlayer = new ClampedKeyframeAnimationPlayer(animation);
		swingPlayer.setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL);
		swingPlayer.setFirstPersonConfiguration(new FirstPersonConfiguration().setShowRightArm(true).setShowLeftArm(true).setShowRightItem(true).setShowLeftItem(true));

		ModifierLayer<IAnimation> layer = new ModifierLayer<>();
		layer.setAnimation(swingPlayer);
		// A SpeedModifier is added only when the speed differs from 1.0 by more than 0.001.
		if (Math.abs(animationSpeed - 1.0f) > 0.001f) {
			layer.addModifierBefore(new SpeedModifier(animationSpeed));
		}
		// For example, speed 2.0 gives round(4/2) = 2 ticks; speed 0.25 gives 16, which is clamped
		// to 8.
		int fadeTicks = previous == null ? blendTicksForSpeed(HOLD_TO_SWING_BLEND, animationSpeed, 2, 8) : blendTicksForSpeed(SWING_TO_SWING_BLEND, animationSpeed, 2, 8);
		BigScytheHoldClientHandler.playAttackAnimation(target, layer, fadeTicks);
		if (target == minecraft.f_91074_) {
			target.m_36334_();
		}

		// The new state starts with returnRequested false, even if the replaced entry had a
		// request pending.
		ANIMATION_STATES.put(attackerId, new AttackVisualState(layer, swingPlayer, useSecondAnimation, animationSpeed, oneShotReturnToHold));
	}

	/**
	 * With no tracked swing, this goes to hold at once with a 2-tick fade. Otherwise it marks the
	 * request, finishing now if the swing is already at endTick, or leaving it to onClientTick
	 * once the end is reached.
	 */
	public static void requestReturnToHold(int attackerId) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null)
			return;

		Entity entity = minecraft.f_91073_.m_6815_(attackerId);
		if (!(entity instanceof AbstractClientPlayer target))
			return;

		AttackVisualState state = ANIMATION_STATES.get(attackerId);
		if (state == null) {
			BigScytheHoldClientHandler.transitionToHold(target, 2);
			return;
		}

		state.returnRequested = true;
		if (state.animationPlayer.getCurrentTick() >= state.animationPlayer.getData().endTick) {
			finishToHold(target, state);
			ANIMATION_STATES.remove(attackerId);
		}
	}

	public static boolean isAttackActive(AbstractClientPlayer player) {
		return ANIMATION_STATES.containsKey(player.m_19879_());
	}

	public static boolean shouldUseMirroredHold(AbstractClientPlayer player) {
		return false;
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft minecraft = Minecraft.m_91087_();
		// Having no world or player resets the held flag and drops every entry, so the next
		// session starts empty.
		if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
			attackHeldSent = false;
			ANIMATION_STATES.clear();
			return;
		}

		LocalPlayer player = minecraft.f_91074_;
		boolean canUseScytheAttack = minecraft.f_91080_ == null && player.m_6084_() && !player.m_5833_() && !player.m_6117_() && isBigScythe(player.m_21205_());
		// This is forced to false whenever the scythe can't be used, so switching items or opening
		// a screen sends a release.
		boolean attackHeldNow = canUseScytheAttack && minecraft.f_91066_.f_92096_.m_90857_();
		if (attackHeldNow != attackHeldSent) {
			BigScytheCombatHandler.sendAttackHeld(attackHeldNow);
			attackHeldSent = attackHeldNow;
		}

		// Removal goes through the iterator, so entries can be dropped during the loop without a
		// ConcurrentModificationException.
		Iterator<Map.Entry<Integer, AttackVisualState>> iterator = ANIMATION_STATES.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, AttackVisualState> entry = iterator.next();
			Entity entity = minecraft.f_91073_.m_6815_(entry.getKey());
			if (!(entity instanceof AbstractClientPlayer target)) {
				iterator.remove();
				continue;
			}

			AttackVisualState state = entry.getValue();
			// When the scythe is gone, the layer is cleared instead of blending to hold, because
			// transitionToHold would refuse without a scythe.
			if (!isBigScythe(target.m_21205_())) {
				BigScytheHoldClientHandler.clearForMissingWeapon(target);
				iterator.remove();
				continue;
			}

			// The clamped player stops at endTick, so this test stays true from the last frame
			// onward until the entry is removed.
			boolean reachedAuthoredEnd = state.animationPlayer.getCurrentTick() >= state.animationPlayer.getData().endTick;
			if (reachedAuthoredEnd && (state.autoReturnToHold || state.returnRequested)) {
				finishToHold(target, state);
				iterator.remove();
			}
		}
	}

	private static void finishToHold(AbstractClientPlayer player, AttackVisualState state) {
		// For example, speed 1.5 gives round(8/1.5) = 5 ticks, inside the range 3 to 12.
		int fadeTicks = blendTicksForSpeed(SWING_TO_HOLD_BLEND, state.animationSpeed, 3, 12);
		BigScytheHoldClientHandler.transitionToHold(player, fadeTicks);
	}

	/**
	 * This repeats the speed sanitising, so callers such as finishToHold can pass a stored speed
	 * directly.
	 */
	private static int blendTicksForSpeed(float baseBlendTicks, float animationSpeed, int minTicks, int maxTicks) {
		float speed = !Float.isFinite(animationSpeed) || animationSpeed <= 0.0f ? 1.0f : animationSpeed;
		int ticks = Math.round(baseBlendTicks / speed);
		return Math.max(minTicks, Math.min(maxTicks, ticks));
	}

	private static boolean isBigScythe(ItemStack stack) {
		return !stack.m_41619_() && stack.m_204117_(BIG_SCYTHE_TAG);
	}

	/**
	 * Stops advancing at endTick and renders with tickDelta 0 there, so the last frame is held
	 * still rather than interpolated past the end, until a transition replaces it.
	 */
	private static final class ClampedKeyframeAnimationPlayer extends KeyframeAnimationPlayer {
		private ClampedKeyframeAnimationPlayer(KeyframeAnimation animation) {
			super(animation);
		}

		@Override
		public void tick() {
			if (getCurrentTick() >= getData().endTick)
				return;
			super.tick();
		}

		@Override
		public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
			float safeTickDelta = getCurrentTick() >= getData().endTick ? 0.0f : tickDelta;
			return super.get3DTransform(modelName, type, safeTickDelta, value0);
		}
	}

	/**
	 * returnRequested is the only mutable field, and only requestReturnToHold sets it.
	 */
	private static final class AttackVisualState {
		private final ModifierLayer<IAnimation> playback;
		private final ClampedKeyframeAnimationPlayer animationPlayer;
		private final boolean secondSwing;
		private final float animationSpeed;
		private final boolean autoReturnToHold;
		private boolean returnRequested;

		private AttackVisualState(ModifierLayer<IAnimation> playback, ClampedKeyframeAnimationPlayer animationPlayer, boolean secondSwing, float animationSpeed, boolean autoReturnToHold) {
			this.playback = playback;
			this.animationPlayer = animationPlayer;
			this.secondSwing = secondSwing;
			this.animationSpeed = animationSpeed;
			this.autoReturnToHold = autoReturnToHold;
			this.returnRequested = false;
		}
	}
}
