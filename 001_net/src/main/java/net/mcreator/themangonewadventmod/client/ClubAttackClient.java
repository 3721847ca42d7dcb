/*
 * Makes a club-tagged main item replace the normal attack on the client: when the crosshair is not
 * on a block, onAttackInput cancels the attack input and its arm swing. Each end-of-tick,
 * onClientTick sends the "attack held" state to ClubCombatHandler.sendAttackHeld, but only when it
 * changes. handleAnimation plays the club_smash keyframe animation on a player's animation layer
 * and records its playback in ANIMATION_STATES. onClientTick later removes that playback once the
 * player is gone, stops holding a club, or the animation ends. Both static fields are reset
 * whenever the level or local player is null.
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

import net.mcreator.themangonewadventmod.procedures.ClubCombatHandler;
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
public final class ClubAttackClient {
	private static final ResourceLocation PLAYER_ANIMATION_LAYER = new ResourceLocation("the_mango_new_advent_mod", "player_animation");
	private static final ResourceLocation ATTACK_ANIMATION = new ResourceLocation("the_mango_new_advent_mod", "club_smash");
	private static final TagKey<Item> CLUB_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "club"));
	/**
	 * Keyed by entity id, so each player has at most one tracked smash. Entries are added by
	 * handleAnimation and removed only inside onClientTick.
	 */
	private static final Map<Integer, AttackVisualState> ANIMATION_STATES = new HashMap<>();

	/**
	 * The last held value sent to the server. Comparing against it keeps onClientTick from
	 * resending the same state every tick.
	 */
	private static boolean attackHeldSent = false;

	private ClubAttackClient() {
	}

	@SubscribeEvent
	public static void onAttackInput(InputEvent.InteractionKeyMappingTriggered event) {
		// Only attack key mappings are taken over; use and pick inputs pass through untouched.
		if (!event.isAttack()) {
			return;
		}

		Minecraft minecraft = Minecraft.m_91087_();
		LocalPlayer player = minecraft.f_91074_;
		if (!canUseClubAttack(minecraft, player)) {
			return;
		}

		// Cancelling stops the vanilla attack, and turning off the swing stops the arm swing. The
		// held state is reported from onClientTick instead.
		event.setSwingHand(false);
		event.setCanceled(true);
	}

	public static void handleAnimation(int entityId, float speed) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null) {
			return;
		}

		Entity entity = minecraft.f_91073_.m_6815_(entityId);
		if (!(entity instanceof AbstractClientPlayer player)) {
			return;
		}
		// NaN, infinite, zero or negative speeds fall back to normal speed, so 0 or -2 plays at
		// 1.0.
		if (!Float.isFinite(speed) || speed <= 0.0F) {
			speed = 1.0F;
		}

		ModifierLayer<IAnimation> layer = getAnimationLayer(player);
		if (layer == null) {
			return;
		}

		KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(ATTACK_ANIMATION);
		if (animation == null) {
			return;
		}

		KeyframeAnimationPlayer animationPlayer = new KeyframeAnimationPlayer(animation)
				.setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL)
				.setFirstPersonConfiguration(new FirstPersonConfiguration()
						.setShowRightArm(true)
						.setShowLeftArm(true)
						.setShowRightItem(true)
						.setShowLeftItem(true));

		// A fresh wrapper is made per call, so clearAnimation can tell by identity whether the
		// layer still shows this particular smash.
		ModifierLayer<IAnimation> playback = new ModifierLayer<>();
		playback.setAnimation(animationPlayer);
		// Speeds within 0.001 of 1 skip the modifier. For example, 1.0005 plays unmodified, while
		// 1.5 adds a SpeedModifier of 1.5.
		if (Math.abs(speed - 1.0F) > 0.001F) {
			playback.addModifierBefore(new SpeedModifier(speed));
		}

		layer.setAnimation(playback);
		if (player == minecraft.f_91074_) {
			player.m_36334_();
		}
		// A second smash on the same entity replaces the earlier entry. The older playback is then
		// no longer tracked.
		ANIMATION_STATES.put(entityId, new AttackVisualState(playback));
	}

	/**
	 * Unchecked cast of the data stored under PLAYER_ANIMATION_LAYER. Callers treat a null result
	 * as "no layer" and do nothing.
	 */
	private static ModifierLayer<IAnimation> getAnimationLayer(AbstractClientPlayer player) {
		return (ModifierLayer<IAnimation>)PlayerAnimationAccess.getPlayerAssociatedData(player).get(PLAYER_ANIMATION_LAYER);
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// The tick event fires in both phases; only END is handled, so the work runs once per
		// tick.
		if (event.phase != TickEvent.Phase.END) {
			return;
		}

		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
			attackHeldSent = false;
			ANIMATION_STATES.clear();
			return;
		}

		LocalPlayer localPlayer = minecraft.f_91074_;
		boolean attackHeldNow = canUseClubAttack(minecraft, localPlayer) && minecraft.f_91066_.f_92096_.m_90857_();
		// Holding the key over many ticks sends true once; releasing it, or losing the club, sends
		// false once.
		if (attackHeldNow != attackHeldSent) {
			ClubCombatHandler.sendAttackHeld(attackHeldNow);
			attackHeldSent = attackHeldNow;
		}

		Iterator<Map.Entry<Integer, AttackVisualState>> iterator = ANIMATION_STATES.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, AttackVisualState> entry = iterator.next();
			Entity entity = minecraft.f_91073_.m_6815_(entry.getKey());
			// The entity id no longer resolves to a client player, for example after unloading, so
			// the entry is dropped without touching any layer.
			if (!(entity instanceof AbstractClientPlayer player)) {
				iterator.remove();
				continue;
			}

			AttackVisualState state = entry.getValue();
			// Switching away from the club cuts the animation short instead of letting it finish.
			if (!isClub(player.m_21205_())) {
				clearAnimation(player, state);
				iterator.remove();
				continue;
			}

			// A finished playback is cleared from the layer and forgotten.
			if (!state.playback.isActive()) {
				clearAnimation(player, state);
				iterator.remove();
			}
		}
	}

	private static boolean canUseClubAttack(Minecraft minecraft, LocalPlayer player) {
		// Fails for a null player, a non-null f_91080_, or when any of the m_6084_, m_5833_ or
		// m_6117_ player checks reject the player.
		if (player == null || minecraft.f_91080_ != null || !player.m_6084_() || player.m_5833_() || player.m_6117_()) {
			return false;
		}
		if (!isClub(player.m_21205_())) {
			return false;
		}
		HitResult hitResult = minecraft.f_91077_;
		// A null hit result counts as "not a block". Aiming at a block leaves the attack
		// uncancelled, so the club still mines normally.
		return hitResult == null || hitResult.m_6662_() != HitResult.Type.BLOCK;
	}

	private static void clearAnimation(AbstractClientPlayer player, AttackVisualState state) {
		ModifierLayer<IAnimation> layer = getAnimationLayer(player);
		// The layer is cleared only if it still shows this playback, so a newer animation set by
		// handleAnimation is not wiped.
		if (layer != null && layer.getAnimation() == state.playback) {
			layer.setAnimation(null);
		}
	}

	private static boolean isClub(ItemStack stack) {
		// Empty stacks are rejected before the tag lookup.
		return !stack.m_41619_() && stack.m_204117_(CLUB_TAG);
	}

	/**
	 * Holds the playback wrapper so onClientTick can test isActive and clearAnimation can compare
	 * identity.
	 */
	private static final class AttackVisualState {
		private final ModifierLayer<IAnimation> playback;

		private AttackVisualState(ModifierLayer<IAnimation> playback) {
			this.playback = playback;
		}
	}
}
