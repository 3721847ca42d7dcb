// Stand-in for playerAnimator's PlayerAnimationFactory (not the real class): only what this mod calls.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

/** Layers a mod asks to have on every client player: each player gets its own, made by the factory when its animation data is made. */
public final class PlayerAnimationFactory {
	public static final PlayerAnimationFactory ANIMATION_DATA_FACTORY = new PlayerAnimationFactory();

	record Factory(ResourceLocation id, int priority, Function<AbstractClientPlayer, IAnimation> factory) {
	}

	final List<Factory> factories = new ArrayList<>();

	private PlayerAnimationFactory() {
	}

	public void registerFactory(ResourceLocation id, int priority, Function<AbstractClientPlayer, IAnimation> factory) {
		factories.add(new Factory(id, priority, factory));
	}
}
