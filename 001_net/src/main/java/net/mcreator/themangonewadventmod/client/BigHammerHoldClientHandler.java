/*
 * Owns one ModifierLayer per client player at priority 2150, showing either the frozen
 * big_hammer_hold pose or an attack animation supplied by BigHammerAttackClient. On each player
 * tick END for a player holding a big_hammer-tagged stack, the layer is created if needed. It then
 * either just marks ATTACK while BigHammerAttackClient.isAttackActive is true, or re-applies the
 * hold when the mode is not HOLD or the layer is inactive. Letting go of the hammer fades the
 * layer out over 2 ticks and forgets the state. Every swap goes through replaceAnimation, and
 * STATES is weak-keyed by player.
 */
package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BigHammerHoldClientHandler {
	private static final ResourceLocation HOLD_ANIMATION = new ResourceLocation("the_mango_new_advent_mod", "big_hammer_hold");
	private static final TagKey<Item> BIG_HAMMER_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_hammer"));
	private static final int HAMMER_LAYER_PRIORITY = 2150;
	private static final Map<AbstractClientPlayer, HammerLayerState> STATES = new WeakHashMap<>();

	private BigHammerHoldClientHandler() {
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		// Proceeds only when m_5776_() on the player's m_9236_() is true.
		if (!event.player.m_9236_().m_5776_())
			return;
		if (!(event.player instanceof AbstractClientPlayer player))
			return;
		boolean holdingHammer = isBigHammer(player.m_21205_());
		HammerLayerState state = STATES.get(player);
		if (!holdingHammer) {
			if (state != null) {
				clearLayer(state, 2);
				STATES.remove(player);
			}
			return;
		}
		state = getOrCreateState(player);
		// A running swing wins, so the hold pose is never pushed over an attack that
		// BigHammerAttackClient still tracks.
		if (BigHammerAttackClient.isAttackActive(player)) {
			state.mode = LayerMode.ATTACK;
			return;
		}
		// Also re-applies the hold if the layer's animation was cleared or stopped while the mode
		// still read HOLD.
		if (state.mode != LayerMode.HOLD || !state.layer.isActive()) {
			transitionToHold(player, 2);
		}
	}

	/**
	 * Creates the layer if needed. A negative fade is treated as 0, which swaps the animation
	 * instantly.
	 */
	public static void playAttackAnimation(AbstractClientPlayer player, IAnimation animation, int fadeTicks) {
		HammerLayerState state = getOrCreateState(player);
		replaceAnimation(state.layer, animation, Math.max(0, fadeTicks));
		state.mode = LayerMode.ATTACK;
	}

	public static void transitionToHold(AbstractClientPlayer player, int fadeTicks) {
		// Does nothing when the hammer is no longer held, so a late return request after a weapon
		// swap leaves the layer alone.
		if (!isBigHammer(player.m_21205_()))
			return;
		HammerLayerState state = getOrCreateState(player);
		KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(HOLD_ANIMATION);
		// If the hold animation is not registered, the layer and mode stay as they were and the
		// next player tick tries again.
		if (animation == null)
			return;
		StaticHoldAnimationPlayer holdPlayer = new StaticHoldAnimationPlayer(player, animation);
		replaceAnimation(state.layer, holdPlayer, Math.max(0, fadeTicks));
		state.mode = LayerMode.HOLD;
	}

	public static void clearForMissingWeapon(AbstractClientPlayer player) {
		HammerLayerState state = STATES.get(player);
		if (state == null)
			return;
		clearLayer(state, 1);
		STATES.remove(player);
	}

	private static HammerLayerState getOrCreateState(AbstractClientPlayer player) {
		HammerLayerState existing = STATES.get(player);
		if (existing != null)
			return existing;
		ModifierLayer<IAnimation> layer = new ModifierLayer<>();
		// Drop any earlier hammer layer left on this player's stack before registering a new one.
		PlayerAnimationAccess.getPlayerAnimLayer(player).removeLayer(HAMMER_LAYER_PRIORITY);
		PlayerAnimationAccess.getPlayerAnimLayer(player).addAnimLayer(HAMMER_LAYER_PRIORITY, layer);
		HammerLayerState state = new HammerLayerState(layer);
		STATES.put(player, state);
		return state;
	}

	private static void replaceAnimation(ModifierLayer<IAnimation> layer, IAnimation animation, int fadeTicks) {
		if (fadeTicks <= 0) {
			layer.setAnimation(animation);
			return;
		}
		// fadeTicks is the fade length in ticks, eased with INOUTSINE.
		AbstractFadeModifier fade = AbstractFadeModifier.standardFadeIn(fadeTicks, Ease.INOUTSINE);
		layer.replaceAnimationWithFade(fade, animation);
	}

	private static void clearLayer(HammerLayerState state, int fadeTicks) {
		// Fading to a null animation empties the layer, and the mode becomes NONE.
		replaceAnimation(state.layer, null, fadeTicks);
		state.mode = LayerMode.NONE;
	}

	private static boolean isLocalFirstPerson(AbstractClientPlayer player) {
		Minecraft minecraft = Minecraft.m_91087_();
		// True only for the player that is f_91074_ while m_92176_().m_90612_() holds;
		// StaticHoldAnimationPlayer uses it to leave the right item alone.
		return minecraft.f_91074_ == player && minecraft.f_91066_.m_92176_().m_90612_();
	}

	private static boolean isBigHammer(ItemStack stack) {
		return !stack.m_41619_() && stack.m_204117_(BIG_HAMMER_TAG);
	}

	private enum LayerMode {
		NONE,
		HOLD,
		ATTACK
	}

	private static final class HammerLayerState {
		private final ModifierLayer<IAnimation> layer;
		/**
		 * NONE until a hold or attack is applied. onPlayerTick compares it against HOLD to decide
		 * whether to re-apply the pose.
		 */
		private LayerMode mode = LayerMode.NONE;

		private HammerLayerState(ModifierLayer<IAnimation> layer) {
			this.layer = layer;
		}
	}

	/**
	 * Hold pose frozen at the animation's first tick: it never advances and is sampled without the render partial tick.
	 */
	private static final class StaticHoldAnimationPlayer extends KeyframeAnimationPlayer {
		/**
		 * Kept so each transform query can re-check the local first-person condition for this
		 * player.
		 */
		private final AbstractClientPlayer owner;

		private StaticHoldAnimationPlayer(AbstractClientPlayer owner, KeyframeAnimation animation) {
			// Starts at beginTick. Because tick never advances, that frame is the only one ever
			// shown.
			super(animation, animation.beginTick);
			this.owner = owner;
			// Use the full body model in first person as well, showing both arms and items.
			setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL);
			setFirstPersonConfiguration(new FirstPersonConfiguration()
					.setShowRightArm(true)
					.setShowLeftArm(true)
					.setShowRightItem(true)
					.setShowLeftItem(true));
		}

		@Override
		public void tick() {
			// Keep the authored starting pose every frame.
		}

		@Override
		public Vec3f get3DTransform(String modelName, TransformType transformType, float tickDelta, Vec3f value0) {
			// Returning value0 unchanged skips the hold pose for the right item only in the local
			// first-person case; all other parts use the pose.
			if (isLocalFirstPerson(owner) && "rightItem".equals(modelName)) {
				// Leave Minecraft's own first-person item transform untouched.
				return value0;
			}
			return super.get3DTransform(modelName, transformType, 0.0F, value0);
		}
	}
}
