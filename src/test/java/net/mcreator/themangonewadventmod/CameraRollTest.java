/*
 * Checks the camera roll by calling CameraRollMixin's onBobView handler by reflection on an empty
 * PoseStack and reading the resulting matrix. Without the effect, m00 stays 1. With gravity
 * reversal on the client player, x and y flip sign and z is unchanged: a half turn about the view
 * axis.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.mixins.CameraRollMixin;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;

class CameraRollTest {
	/** GameRenderer.bobView's HEAD, as the Mixin host would call the handler. */
	static PoseStack bobView() throws Exception {
		// The parameter list must match the handler's own exactly, or getDeclaredMethod throws;
		// setAccessible lets it be invoked whatever its access.
		Method handler = CameraRollMixin.class.getDeclaredMethod("onBobView", PoseStack.class, float.class, CallbackInfo.class);
		handler.setAccessible(true);
		PoseStack poseStack = new PoseStack();
		handler.invoke(new CameraRollMixin() {
		}, poseStack, 0.0F, new CallbackInfo("bobView", false));
		return poseStack;
	}

	@Test
	void gravityReversalTurnsTheViewUpsideDown() throws Exception {
		LocalPlayer local = TestWorld.host().client.f_91074_;
		assertEquals(1.0F, bobView().pose().m00(), 1e-6);
		local.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.GRAVITY_REVERSAL.get(), 100));
		PoseStack rolled = bobView();
		assertEquals(-1.0F, rolled.pose().m00(), 1e-6);
		assertEquals(-1.0F, rolled.pose().m11(), 1e-6);
		assertEquals(1.0F, rolled.pose().m22(), 1e-6);
		// The effect is removed at the end because the client player is shared with other tests.
		local.m_21195_(TheMangoNewAdventModModMobEffects.GRAVITY_REVERSAL.get());
	}
}
