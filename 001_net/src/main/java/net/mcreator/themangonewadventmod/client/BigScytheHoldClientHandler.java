/*
 * Keeps one ModifierLayer per client player at priority 2100 and switches it between a frozen hold
 * pose, an attack animation supplied by BigScytheAttackClient, and nothing. On each END player
 * tick where event.player.m_9236_().m_5776_() is true, it clears the layer if no scythe is in the
 * main hand. It leaves the layer alone while an attack is active, shows no hold for the local
 * player in first person, and otherwise restarts the hold when needed. STATES holds the mode and
 * can be dropped, while LAYERS remembers the layer already added to a player's stack. Both are
 * weak maps keyed by the player object.
 */
package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.AnimationStack;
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

/**
 * Single scythe-specific animation layer.
 *
 * The scythe hold/attack controller only owns its own layer and
 * performs fade transitions between hold and attack visual states.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BigScytheHoldClientHandler {
	/**
	 * If the registry has no animation under this id, transitionToHold leaves both the layer and
	 * the mode unchanged.
	 */
	private static final ResourceLocation HOLD_ANIMATION = new ResourceLocation("the_mango_new_advent_mod", "the_big_scythe_hold");
	private static final TagKey<Item> BIG_SCYTHE_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_scythe"));

	/**
	 * A fixed priority passed to addAnimLayer, which places this layer among the player's other
	 * animation layers.
	 */
	private static final int SCYTHE_LAYER_PRIORITY = 2100;

	/**
	 * NONE means the layer was set to empty. HOLD means the frozen pose is playing. ATTACK means
	 * BigScytheAttackClient owns the layer content.
	 */
	private enum LayerMode {
		NONE,
		HOLD,
		ATTACK
	}

	private static final class ScytheLayerState {
		private final ModifierLayer<IAnimation> layer;
		private LayerMode mode = LayerMode.NONE;

		private ScytheLayerState(ModifierLayer<IAnimation> layer) {
			this.layer = layer;
		}
	}

	/**
	 * Entries are removed whenever the layer is cleared; the layer itself stays in LAYERS for
	 * reuse.
	 */
	private static final Map<AbstractClientPlayer, ScytheLayerState> STATES = new WeakHashMap<>();

	/**
	 * Layers already added to each player's animation stack, kept across state resets so a layer
	 * is reused instead of added again.
	 */
	private static final Map<AbstractClientPlayer, ModifierLayer<IAnimation>> LAYERS = new WeakHashMap<>();

	private BigScytheHoldClientHandler() {
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		if (!event.player.m_9236_().m_5776_())
			return;
		if (!(event.player instanceof AbstractClientPlayer player))
			return;

		ItemStack main = player.m_21205_();
		boolean holdingScythe = isBigScythe(main);
		ScytheLayerState state = STATES.get(player);

		// Without a state there is nothing to fade out, so a player who never held the scythe
		// causes no calls.
		if (!holdingScythe) {
			if (state != null) {
				clearLayer(player, state, 2);
				STATES.remove(player);
			}
			return;
		}
		state = getOrCreateState(player);

		// Attack playback always takes precedence.
		if (BigScytheAttackClient.isAttackActive(player)) {
			// Only the mode changes here; the layer keeps the swing the attack client placed, and
			// the hold restart below is skipped.
			state.mode = LayerMode.ATTACK;
			return;
		}

		// The local player in first person shows no hold pose.
		if (isLocalFirstPerson(player)) {
			// Only a showing hold pose is cleared, with a 1-tick fade; ATTACK or NONE are left as
			// they are.
			if (state.mode == LayerMode.HOLD) {
				replaceAnimation(state.layer, null, 1);
				state.mode = LayerMode.NONE;
			}
			return;
		}

		// This restarts the hold when the mode is anything but HOLD, such as ATTACK left over
		// after a swing entry ended, or when the layer reports it isn't active.
		if (state.mode != LayerMode.HOLD || !state.layer.isActive()) {
			transitionToHold(player, 2);
		}
	}

	public static void playAttackAnimation(AbstractClientPlayer player, IAnimation animation, int fadeInTicks) {
		ScytheLayerState state = getOrCreateState(player);
		// Negative fade counts become 0, which swaps the animation at once.
		replaceAnimation(state.layer, animation, Math.max(0, fadeInTicks));
		state.mode = LayerMode.ATTACK;
	}

	public static void transitionToHold(AbstractClientPlayer player, int fadeInTicks) {
		if (!isBigScythe(player.m_21205_()))
			return;

		ScytheLayerState state = getOrCreateState(player);
		// In local first person this fades to empty instead, matching the rule in onPlayerTick.
		if (isLocalFirstPerson(player)) {
			replaceAnimation(state.layer, null, Math.max(0, fadeInTicks));
			state.mode = LayerMode.NONE;
			return;
		}

		KeyframeAnimation holdAnim = PlayerAnimationRegistry.getAnimation(HOLD_ANIMATION);
		if (holdAnim == null)
			return;

		// A new frozen player is made on every call, so each transition starts again from the
		// first frame.
		StaticHoldAnimationPlayer holdPlayer = new StaticHoldAnimationPlayer(holdAnim);
		replaceAnimation(state.layer, holdPlayer, Math.max(0, fadeInTicks));
		state.mode = LayerMode.HOLD;
	}

	/**
	 * Does nothing without a state; otherwise it fades out over 1 tick and drops the state.
	 */
	public static void clearForMissingWeapon(AbstractClientPlayer player) {
		ScytheLayerState state = STATES.get(player);
		if (state == null)
			return;
		clearLayer(player, state, 1);
		STATES.remove(player);
	}

	/**
	 * Sets ATTACK without touching the layer content, which also stops onPlayerTick from
	 * restarting the hold.
	 */
	public static void suspendForAttack(AbstractClientPlayer player) {
		ScytheLayerState state = getOrCreateState(player);
		state.mode = LayerMode.ATTACK;
	}

	/**
	 * Fades into the hold pose over a fixed 8 ticks.
	 */
	public static void handoffFromAttack(AbstractClientPlayer player, boolean mirrored) {
		transitionToHold(player, 8);
	}

	public static void applyVisualMainArm(AbstractClientPlayer player, boolean mirrored) {
		// No-op.
	}

	public static void restoreVisualMainArm(AbstractClientPlayer player) {
		// No-op.
	}

	/**
	 * The layer is added to the player's animation stack once per player, when a state is first
	 * created, at SCYTHE_LAYER_PRIORITY; later states reuse it.
	 */
	private static ScytheLayerState getOrCreateState(AbstractClientPlayer player) {
		ScytheLayerState existing = STATES.get(player);
		if (existing != null)
			return existing;

		// LAYERS is checked first, so a player whose STATES entry was removed gets the same stack
		// layer back rather than a second one.
		ModifierLayer<IAnimation> layer = LAYERS.get(player);
		if (layer == null) {
			layer = new ModifierLayer<>();
			AnimationStack stack = PlayerAnimationAccess.getPlayerAnimLayer(player);
			stack.addAnimLayer(SCYTHE_LAYER_PRIORITY, layer);
			LAYERS.put(player, layer);
		}

		ScytheLayerState state = new ScytheLayerState(layer);
		STATES.put(player, state);
		return state;
	}

	private static void replaceAnimation(ModifierLayer<IAnimation> layer, IAnimation animation, int fadeInTicks) {
		// With zero or fewer ticks, the animation (possibly null) is set directly with no fade.
		if (fadeInTicks <= 0) {
			layer.setAnimation(animation);
			return;
		}

		// An INOUTSINE fade-in over fadeInTicks; with a null animation, the layer fades to empty.
		AbstractFadeModifier fade = AbstractFadeModifier.standardFadeIn(fadeInTicks, Ease.INOUTSINE);
		layer.replaceAnimationWithFade(fade, animation);
	}

	private static void clearLayer(AbstractClientPlayer player, ScytheLayerState state, int fadeOutTicks) {
		replaceAnimation(state.layer, null, fadeOutTicks);
		state.mode = LayerMode.NONE;
	}

	private static boolean isLocalFirstPerson(AbstractClientPlayer player) {
		Minecraft minecraft = Minecraft.m_91087_();
		// True only for the local player object when m_90612_ on the value from m_92176_ is true.
		return minecraft.f_91074_ == player && minecraft.f_91066_.m_92176_().m_90612_();
	}

	private static boolean isBigScythe(ItemStack stack) {
		// An empty stack returns false before the tag test.
		return !stack.m_41619_() && stack.m_204117_(BIG_SCYTHE_TAG);
	}

	/**
	 * Starts at beginTick, never advances, and always samples with tickDelta 0, so it keeps
	 * rendering the first authored frame.
	 */
	private static final class StaticHoldAnimationPlayer extends KeyframeAnimationPlayer {
		private StaticHoldAnimationPlayer(KeyframeAnimation animation) {
			super(animation, animation.beginTick);
		}

		@Override
		public void tick() {
			// Hold static pose.
		}

		@Override
		public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
			return super.get3DTransform(modelName, type, 0.0f, value0);
		}
	}
}
