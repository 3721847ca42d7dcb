/*
 * Plays the spear_stab keyframe animation on a client player through the player animation library,
 * fading it in over 2 ticks with an in-out sine ease.
 */
package net.mcreator.themangonewadventmod.procedures;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PlaySpearStabAnimationProcedure {
	/** On the client, a player's spear swing plays "spear_stab" on the shared layer. */
	@SuppressWarnings("unchecked")
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity returns at once.
		if (entity == null)
			return;
		// Only the client level passes this check, and only an AbstractClientPlayer carries
		// animation data, so server calls do nothing.
		if (world.m_5776_() && entity instanceof AbstractClientPlayer player) {
			ModifierLayer<IAnimation> layer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player).get(new ResourceLocation("the_mango_new_advent_mod", "player_animation"));
			KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(new ResourceLocation("the_mango_new_advent_mod", "spear_stab"));
			// Either lookup can come back null; then nothing plays, otherwise the new animation
			// replaces whatever the layer was playing with a fade instead of a cut.
			if (layer != null && animation != null)
				layer.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(2, Ease.INOUTSINE), new KeyframeAnimationPlayer(animation));
		}
	}
}
