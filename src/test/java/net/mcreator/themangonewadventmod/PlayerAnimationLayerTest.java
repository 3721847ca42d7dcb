/*
 * Checks that the mod's shared animation layer, fetched from the player-associated data under the
 * the_mango_new_advent_mod:player_animation key, is a ModifierLayer that feeds the local player's
 * animation stack. A one-keyframe clip set on it shows through getPlayerAnimLayer. Five host ticks
 * then take the clip past its end, so the stack falls back to the rest value. The layer is cleared
 * at the end so later tests find it empty.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;

class PlayerAnimationLayerTest {
	/**
	 * Fallback passed to get3DTransform; the stack returns it when no active animation supplies a
	 * value.
	 */
	static final Vec3f REST = new Vec3f(0, 0, 0);

	@Test
	@SuppressWarnings("unchecked")
	void theSharedLayerIsInThePlayersDataAndStack() {
		LocalPlayer player = TestWorld.host().client.f_91074_;
		IAnimation shared = PlayerAnimationAccess.getPlayerAssociatedData(player).get(new ResourceLocation("the_mango_new_advent_mod", "player_animation"));
		assertInstanceOf(ModifierLayer.class, shared);
		// The rotation keyframe sits at tick 0, so reading the stack at tick 0 must give exactly
		// (1, 2, 3) and not REST.
		KeyframeAnimation clip = new KeyframeAnimation(0, 4).keyframe("rightArm", TransformType.ROTATION, 0, new Vec3f(1, 2, 3));
		((ModifierLayer<IAnimation>) shared).setAnimation(new KeyframeAnimationPlayer(clip));
		assertEquals(new Vec3f(1, 2, 3), PlayerAnimationAccess.getPlayerAnimLayer(player).get3DTransform("rightArm", TransformType.ROTATION, 0, REST));
		TestWorld.host().tick(5);
		assertFalse(shared.isActive(), "the client player's tick ran the clip past its end");
		assertEquals(REST, PlayerAnimationAccess.getPlayerAnimLayer(player).get3DTransform("rightArm", TransformType.ROTATION, 0, REST));
		((ModifierLayer<IAnimation>) shared).setAnimation(null);
	}
}
