/*
 * Client side of big-hammer melee. Attack input while a big_hammer-tagged stack is held is
 * cancelled and reported through BigHammerCombatHandler.sendAttackHeld. After that, the END phase
 * of each client tick re-sends the held state only when it changes. handleAnimation plays one of
 * three combo swings through BigHammerHoldClientHandler and records an AttackVisualState per
 * entity id. requestReturnToHold flags that state, and either the request itself or the tick loop
 * hands the player back to the hold pose once the clamped swing reaches its endTick.
 * BigHammerHoldClientHandler reads ANIMATION_STATES through isAttackActive, which keeps its hold
 * pose from overwriting a running swing.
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

import net.mcreator.themangonewadventmod.procedures.BigHammerCombatHandler;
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
public final class BigHammerAttackClient {
	private static final ResourceLocation[] ATTACK_ANIMATIONS = {
			new ResourceLocation("the_mango_new_advent_mod", "big_hammer_swing"),
			new ResourceLocation("the_mango_new_advent_mod", "big_hammer_swing_two"),
			new ResourceLocation("the_mango_new_advent_mod", "big_hammer_swing_smash")
	};
	private static final TagKey<Item> BIG_HAMMER_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_hammer"));
	/**
	 * Authored blend lengths in ticks. blendTicksForSpeed divides them by playback speed and
	 * clamps the result before use.
	 */
	private static final float HOLD_TO_SWING_BLEND = 4.0F;
	private static final float SWING_TO_SWING_BLEND = 4.0F;
	private static final float SWING_TO_HOLD_BLEND = 14.0F;
	private static final float FIRST_PERSON_SWING_TO_HOLD_BLEND = 16.0F;
	/**
	 * Keyed by entity id in a strong map. Entries are removed by the tick loop, by
	 * requestReturnToHold, or by a full clear when the world or local player is gone.
	 */
	private static final Map<Integer, AttackVisualState> ANIMATION_STATES = new HashMap<>();
	/**
	 * Last held state sent, so sendAttackHeld fires only on a change.
	 */
	private static boolean attackHeldSent = false;

	private BigHammerAttackClient() {
	}

	@SubscribeEvent
	public static void onAttackInput(InputEvent.InteractionKeyMappingTriggered event) {
		if (!event.isAttack())
			return;
		Minecraft minecraft = Minecraft.m_91087_();
		LocalPlayer player = minecraft.f_91074_;
		// Same eligibility test as canUseHammerAttack in the tick loop, minus the key-state check.
		if (player == null || minecraft.f_91080_ != null || !player.m_6084_() || player.m_5833_() || player.m_6117_() || !isBigHammer(player.m_21205_()))
			return;
		// The first eligible press sends true immediately. The tick loop later sends false once
		// the key is no longer down or eligibility is lost.
		if (!attackHeldSent) {
			BigHammerCombatHandler.sendAttackHeld(true);
			attackHeldSent = true;
		}
		// Minecraft normally plays a melee swing locally when this input fires. Hammers use their own swing, so suppress it here
		// before it can overwrite the hammer visual state.
		event.setSwingHand(false);
		// Cancelling the event keeps the vanilla attack handling from running for this press.
		event.setCanceled(true);
	}

	public static void handleAnimation(int entityId, int comboIndex, float speed) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null)
			return;
		Entity entity = minecraft.f_91073_.m_6815_(entityId);
		if (!(entity instanceof AbstractClientPlayer player))
			return;
		// Clamps the index into ATTACK_ANIMATIONS, so 5 becomes 2 and -1 becomes 0.
		int combo = Math.max(0, Math.min(2, comboIndex));
		// NaN, infinite, zero or negative speeds fall back to 1.
		if (!Float.isFinite(speed) || speed <= 0.0F)
			speed = 1.0F;
		KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(ATTACK_ANIMATIONS[combo]);
		// An unregistered animation plays nothing and records no state, so isAttackActive stays
		// unchanged.
		if (animation == null)
			return;
		AttackVisualState previous = ANIMATION_STATES.get(entityId);
		ClampedKeyframeAnimationPlayer animationPlayer = new ClampedKeyframeAnimationPlayer(animation);
		// Use the full body model in first person as well, showing both arms and items.
		animationPlayer.setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL);
		animationPlayer.setFirstPersonConfiguration(new FirstPersonConfiguration()
				.setShowRightArm(true)
				.setShowLeftArm(true)
				.setShowRightItem(true)
				.setShowLeftItem(true));
		ModifierLayer<IAnimation> playback = new ModifierLayer<>();
		playback.setAnimation(animationPlayer);
		// A SpeedModifier is added only when the speed differs from 1 by more than 0.001.
		if (Math.abs(speed - 1.0F) > 0.001F)
			playback.addModifierBefore(new SpeedModifier(speed));
		// A first swing blends from the hold pose, and a follow-up swing blends from the previous
		// swing. With speed 2, round(4/2)=2, which is kept at 2. With speed 0.25, the raw 16 is
		// clamped to 8.
		int fadeTicks = previous == null
				? blendTicksForSpeed(HOLD_TO_SWING_BLEND, speed, 2, 8)
				: blendTicksForSpeed(SWING_TO_SWING_BLEND, speed, 2, 8);
		BigHammerHoldClientHandler.playAttackAnimation(player, playback, fadeTicks);
		if (player == minecraft.f_91074_) {
			player.m_36334_();
		}
		// Replaces any earlier state for this id, which also resets returnRequested to false for
		// the new swing.
		ANIMATION_STATES.put(entityId, new AttackVisualState(playback, animationPlayer, combo, speed));
	}

	public static void requestReturnToHold(int entityId) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null)
			return;
		Entity entity = minecraft.f_91073_.m_6815_(entityId);
		if (!(entity instanceof AbstractClientPlayer player))
			return;
		AttackVisualState state = ANIMATION_STATES.get(entityId);
		if (state == null) {
			// No attack animation is tracked for this player on this client, so go straight to the static hold pose.
			BigHammerHoldClientHandler.transitionToHold(player, 2);
			return;
		}
		// Return now if the swing has already reached its authored end; otherwise the client tick finishes it later.
		state.returnRequested = true;
		// If the swing has not reached endTick, the flag stays set and the tick loop finishes the
		// return once it does.
		if (state.animationPlayer.getCurrentTick() >= state.animationPlayer.getData().endTick) {
			finishToHold(player, state);
			ANIMATION_STATES.remove(entityId);
		}
	}

	public static boolean isAttackActive(AbstractClientPlayer player) {
		// Looked up by m_19879_(), which must be the same id that handleAnimation and
		// requestReturnToHold receive.
		return ANIMATION_STATES.containsKey(player.m_19879_());
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft minecraft = Minecraft.m_91087_();
		// Resets without sending false, so the next session starts from a clean "not held" state
		// on both counters.
		if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
			attackHeldSent = false;
			ANIMATION_STATES.clear();
			return;
		}
		LocalPlayer localPlayer = minecraft.f_91074_;
		boolean canUseHammerAttack = minecraft.f_91080_ == null
				&& localPlayer.m_6084_()
				&& !localPlayer.m_5833_()
				&& !localPlayer.m_6117_()
				&& isBigHammer(localPlayer.m_21205_());
		boolean attackHeldNow = canUseHammerAttack && minecraft.f_91066_.f_92096_.m_90857_();
		// Edge detection: one packet per press or release rather than one per tick.
		if (attackHeldNow != attackHeldSent) {
			BigHammerCombatHandler.sendAttackHeld(attackHeldNow);
			attackHeldSent = attackHeldNow;
		}
		Iterator<Map.Entry<Integer, AttackVisualState>> iterator = ANIMATION_STATES.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, AttackVisualState> entry = iterator.next();
			Entity entity = minecraft.f_91073_.m_6815_(entry.getKey());
			// Players that left or ids that no longer resolve to a player are dropped without
			// touching any layer.
			if (!(entity instanceof AbstractClientPlayer player)) {
				iterator.remove();
				continue;
			}
			AttackVisualState state = entry.getValue();
			// If the weapon was swapped away mid-swing, the hammer layer is cleared over 1 tick
			// instead of returning to hold.
			if (!isBigHammer(player.m_21205_())) {
				BigHammerHoldClientHandler.clearForMissingWeapon(player);
				iterator.remove();
				continue;
			}
			boolean reachedAuthoredEnd = state.animationPlayer.getCurrentTick() >= state.animationPlayer.getData().endTick;
			// Both conditions are required. A swing that ended without a request stays frozen on
			// its last frame through ClampedKeyframeAnimationPlayer until the request arrives.
			if (!reachedAuthoredEnd || !state.returnRequested)
				continue;
			finishToHold(player, state);
			iterator.remove();
		}
	}

	private static void finishToHold(AbstractClientPlayer player, AttackVisualState state) {
		Minecraft minecraft = Minecraft.m_91087_();
		boolean localFirstPerson = minecraft.f_91074_ == player && minecraft.f_91066_.m_92176_().m_90612_();
		float authoredReturnBlend = localFirstPerson ? FIRST_PERSON_SWING_TO_HOLD_BLEND : SWING_TO_HOLD_BLEND;
		// Example: outside the local first-person case at speed 1 this gives 14 ticks. Speed 2
		// gives 7, speed 0.5 gives 28 clamped to 22, and the first-person case at speed 1 gives
		// 16.
		int fadeTicks = blendTicksForSpeed(authoredReturnBlend, state.animationSpeed, 7, 22);
		BigHammerHoldClientHandler.transitionToHold(player, fadeTicks);
	}

	private static int blendTicksForSpeed(float authoredBlendTicks, float animationSpeed, int minTicks, int maxTicks) {
		// Stored speeds are already sanitised by handleAnimation, but this guard keeps the
		// division finite for any caller.
		float safeSpeed = Float.isFinite(animationSpeed) && animationSpeed > 0.0F ? animationSpeed : 1.0F;
		// Scale the fade by the playback speed so it keeps pace with the sped-up or slowed-down animation.
		int ticks = Math.round(authoredBlendTicks / safeSpeed);
		return Math.max(minTicks, Math.min(maxTicks, ticks));
	}

	private static boolean isBigHammer(ItemStack stack) {
		// Empty stacks are rejected before the tag test.
		return !stack.m_41619_() && stack.m_204117_(BIG_HAMMER_TAG);
	}

	/**
	 * Per-player record of the current swing. returnRequested is the only mutable field and is set
	 * by requestReturnToHold.
	 */
	private static final class AttackVisualState {
		private final ModifierLayer<IAnimation> playback;
		private final ClampedKeyframeAnimationPlayer animationPlayer;
		private final int comboIndex;
		private final float animationSpeed;
		private boolean returnRequested;

		private AttackVisualState(ModifierLayer<IAnimation> playback, ClampedKeyframeAnimationPlayer animationPlayer, int comboIndex, float animationSpeed) {
			this.playback = playback;
			this.animationPlayer = animationPlayer;
			this.comboIndex = comboIndex;
			this.animationSpeed = animationSpeed;
			this.returnRequested = false;
		}
	}

	/**
	 * Playback stops advancing at endTick, so the last authored frame holds until a return to hold
	 * is triggered.
	 */
	private static final class ClampedKeyframeAnimationPlayer extends KeyframeAnimationPlayer {
		private ClampedKeyframeAnimationPlayer(KeyframeAnimation animation) {
			super(animation);
		}

		@Override
		public void tick() {
			if (getCurrentTick() < getData().endTick)
				super.tick();
		}

		@Override
		public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
			// At or past endTick the partial tick is zeroed so rendering does not interpolate
			// beyond the final frame.
			float safeTickDelta = getCurrentTick() >= getData().endTick ? 0.0F : tickDelta;
			return super.get3DTransform(modelName, type, safeTickDelta, value0);
		}
	}
}
