/*
 * Client-side handling for a one-handed hammer attack. While the local player holds an item tagged
 * one_hand_hammer and the conditions in canUseHammerAttack hold, the attack key input is
 * cancelled, and each client tick sends OneHandHammerCombatHandler any change in whether the
 * attack key is held. handleAnimation puts a mace_smash keyframe animation on a player's animation
 * layer and records it in ANIMATION_STATES. The tick handler then drops an entry when its entity
 * is gone, its held stack is no longer a hammer, or its playback has ended. Both static fields are
 * reset whenever there is no level or player.
 */
package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.SpeedModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.mcreator.themangonewadventmod.procedures.OneHandHammerCombatHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class OneHandHammerAttackClient {
	/**
	 * Key of the player's associated-data entry that getAnimationLayer casts to a ModifierLayer;
	 * if nothing is stored under it, the animation calls do nothing.
	 */
	private static final ResourceLocation PLAYER_ANIMATION_LAYER = new ResourceLocation("the_mango_new_advent_mod", "player_animation");
	private static final ResourceLocation ATTACK_ANIMATION = new ResourceLocation("the_mango_new_advent_mod", "mace_smash");
	private static final TagKey<Item> ONE_HAND_HAMMER_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "one_hand_hammer"));

	/**
	 * One entry per entity id whose attack animation is being tracked; a second handleAnimation
	 * call for the same id replaces the earlier entry.
	 */
	private static final Map<Integer, AttackVisualState> ANIMATION_STATES = new HashMap<>();
	/**
	 * The last held state sent, so sendAttackHeld is called only on a change and not on every
	 * tick.
	 */
	private static boolean attackHeldSent = false;

	private OneHandHammerAttackClient() {
	}

	@SubscribeEvent
	public static void onAttackInput(InputEvent.InteractionKeyMappingTriggered event) {
		// Only attack interactions are affected; every other key-mapping interaction passes
		// through unchanged.
		if (!event.isAttack())
			return;

		Minecraft minecraft = Minecraft.m_91087_();
		LocalPlayer player = minecraft.f_91074_;
		if (!canUseHammerAttack(minecraft, player))
			return;

		// The hammer attack replaces the vanilla swing
		event.setSwingHand(false);
		// Cancelled only when canUseHammerAttack is true, so attacks aimed at a block still get
		// normal handling.
		event.setCanceled(true);
	}

	/**
	 * Callable for any player entity id, not only the local player; it returns quietly if there is
	 * no level, the id is not a client player, the layer is missing or the animation is not
	 * registered.
	 */
	public static void handleAnimation(int entityId, float speed) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null)
			return;

		Entity entity = minecraft.f_91073_.m_6815_(entityId);
		if (!(entity instanceof AbstractClientPlayer player))
			return;

		// NaN, infinite, zero or negative speeds fall back to 1.0.
		float speedFactor = Float.isFinite(speed) && speed > 0.0f ? speed : 1.0f;
		ModifierLayer<IAnimation> layer = getAnimationLayer(player);
		if (layer == null)
			return;

		KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(ATTACK_ANIMATION);
		if (animation == null)
			return;

		KeyframeAnimationPlayer actualAnimation = new KeyframeAnimationPlayer(animation).setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL)
				.setFirstPersonConfiguration(new FirstPersonConfiguration().setShowRightArm(true).setShowLeftArm(true).setShowRightItem(true).setShowLeftItem(true));

		// A fresh wrapper for each attack gives it its own identity, which clearAnimation compares
		// against to avoid clearing an animation set later.
		ModifierLayer<IAnimation> playback = new ModifierLayer<>();
		playback.setAnimation(actualAnimation);
		// Speeds within 0.001 of 1 get no modifier; for example 1.0005 plays at normal speed,
		// while 1.5 adds SpeedModifier(1.5).
		if (Math.abs(speedFactor - 1.0f) > 0.001f)
			playback.addModifierBefore(new SpeedModifier(speedFactor));

		layer.setAnimation(playback);
		if (player == minecraft.f_91074_)
			player.m_36334_();
		ANIMATION_STATES.put(entityId, new AttackVisualState(playback));
	}

	private static ModifierLayer<IAnimation> getAnimationLayer(AbstractClientPlayer player) {
		return (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player).get(PLAYER_ANIMATION_LAYER);
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Runs only in the END phase, so the work happens once per tick.
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
			attackHeldSent = false;
			ANIMATION_STATES.clear();
			return;
		}

		LocalPlayer localPlayer = minecraft.f_91074_;
		// Held means both that the hammer attack is allowed right now and that the key mapping
		// reports it as pressed. Opening a screen or switching items therefore sends false.
		boolean attackHeldNow = canUseHammerAttack(minecraft, localPlayer) && minecraft.f_91066_.f_92096_.m_90857_();
		if (attackHeldNow != attackHeldSent) {
			OneHandHammerCombatHandler.sendAttackHeld(attackHeldNow);
			attackHeldSent = attackHeldNow;
		}

		// An explicit iterator lets entries be removed during the loop without a
		// concurrent-modification failure.
		Iterator<Map.Entry<Integer, AttackVisualState>> iterator = ANIMATION_STATES.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, AttackVisualState> entry = iterator.next();
			Entity entity = minecraft.f_91073_.m_6815_(entry.getKey());
			if (!(entity instanceof AbstractClientPlayer player)) {
				iterator.remove();
				continue;
			}

			AttackVisualState state = entry.getValue();
			if (!isOneHandHammer(player.m_21205_())) {
				clearAnimation(player, state);
				iterator.remove();
				continue;
			}

			if (!state.playback.isActive()) {
				clearAnimation(player, state);
				iterator.remove();
			}
		}
	}

	/**
	 * Returns false for a null player, a non-null minecraft.f_91080_, a failed check among the
	 * three player calls, or a non-hammer stack. Otherwise it returns true unless the current hit
	 * result is a block hit; a null hit result counts as true.
	 */
	private static boolean canUseHammerAttack(Minecraft minecraft, LocalPlayer player) {
		if (player == null)
			return false;
		if (minecraft.f_91080_ != null)
			return false;
		if (!player.m_6084_() || player.m_5833_() || player.m_6117_())
			return false;
		if (!isOneHandHammer(player.m_21205_()))
			return false;
		HitResult hitResult = minecraft.f_91077_;
		return hitResult == null || hitResult.m_6662_() != HitResult.Type.BLOCK;
	}

	/**
	 * Clears the layer only if it still holds this exact playback, so an animation installed
	 * afterwards is left alone.
	 */
	private static void clearAnimation(AbstractClientPlayer player, AttackVisualState state) {
		ModifierLayer<IAnimation> layer = getAnimationLayer(player);
		if (layer != null && layer.getAnimation() == state.playback)
			layer.setAnimation(null);
	}

	private static boolean isOneHandHammer(ItemStack stack) {
		// Empty stacks are rejected before the tag is checked.
		return !stack.m_41619_() && stack.m_204117_(ONE_HAND_HAMMER_TAG);
	}

	private static final class AttackVisualState {
		private final ModifierLayer<IAnimation> playback;

		private AttackVisualState(ModifierLayer<IAnimation> playback) {
			this.playback = playback;
		}
	}
}
