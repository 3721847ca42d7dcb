// Stand-in for playerAnimator's PlayerAnimationAccess (not the real class): only what this mod calls.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Each client player's one animation stack and its data (layers by id). Both are made the first time the player is
 * asked for (its first tick at the latest), with every registered factory's layer put in both.
 */
public final class PlayerAnimationAccess {
	private static final Map<AbstractClientPlayer, PlayerAssociatedAnimationData> DATA = new WeakHashMap<>();

	private PlayerAnimationAccess() {
	}

	public static AnimationStack getPlayerAnimLayer(AbstractClientPlayer player) {
		return getPlayerAssociatedData(player).stack;
	}

	public static PlayerAssociatedAnimationData getPlayerAssociatedData(AbstractClientPlayer player) {
		return DATA.computeIfAbsent(player, PlayerAssociatedAnimationData::new);
	}

	/** A player's layers by id, beside its stack. */
	public static final class PlayerAssociatedAnimationData {
		private final AnimationStack stack = new AnimationStack();
		private final Map<ResourceLocation, IAnimation> byId = new HashMap<>();

		private PlayerAssociatedAnimationData(AbstractClientPlayer player) {
			for (PlayerAnimationFactory.Factory factory : PlayerAnimationFactory.ANIMATION_DATA_FACTORY.factories) {
				IAnimation layer = factory.factory().apply(player);
				if (layer != null) {
					byId.put(factory.id(), layer);
					stack.addAnimLayer(factory.priority(), layer);
				}
			}
		}

		public IAnimation get(ResourceLocation id) {
			return byId.get(id);
		}

		public void set(ResourceLocation id, IAnimation animation) {
			byId.put(id, animation);
		}
	}
}
