// Stand-in for playerAnimator's PlayerAnimationRegistry (not the real class): only what this mod and its tests call.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.HashMap;
import java.util.Map;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import net.minecraft.resources.ResourceLocation;

/** The clips the resource packs brought, by id. No clip is loaded here (clips are art): a pack, or a test, registers them. */
public final class PlayerAnimationRegistry {
	private static final Map<ResourceLocation, KeyframeAnimation> ANIMATIONS = new HashMap<>();

	private PlayerAnimationRegistry() {
	}

	/** The clip with this id, or null. */
	public static KeyframeAnimation getAnimation(ResourceLocation id) {
		return ANIMATIONS.get(id);
	}

	/** What a resource pack's clip file does when the pack loads. */
	public static void register(ResourceLocation id, KeyframeAnimation animation) {
		ANIMATIONS.put(id, animation);
	}
}
