/*
 * Calls CameraMixin's theMango$setCamera handler directly by reflection on a real Camera. setUp
 * sets the camera at the player's eyes, then invokes the handler on an anonymous CameraMixin whose
 * angle and position hooks forward to that camera. The test compares the camera position with the
 * eyes before ragdolling, with RagdollClientState's camera pose while ragdolled in first person,
 * and with the eyes again in third person.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import net.mcreator.themangonewadventmod.client.ragdoll.RagdollClientState;
import net.mcreator.themangonewadventmod.mixins.CameraMixin;
import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

class RagdollCameraTest {
	/** The camera the mixin is applied to: its setPosition reached from here. */
	static class HostCamera extends Camera {
		void moveTo(double x, double y, double z) {
			// Exposes the camera's m_90584_ so the anonymous mixin below can move this camera.
			m_90584_(x, y, z);
		}
	}

	/** The game's camera set at the player's eyes, then Camera.setup's TAIL, as the Mixin host would call the handler. */
	static Camera setUp(LocalPlayer local) throws Exception {
		HostCamera camera = new HostCamera();
		camera.setup(local, 1.0F);
		Method handler = CameraMixin.class.getDeclaredMethod("theMango$setCamera", BlockGetter.class, Entity.class, boolean.class, boolean.class, float.class, CallbackInfo.class);
		handler.setAccessible(true);
		// The anonymous subclass routes the handler's m_90572_ and m_90584_ calls to the real
		// camera, so whatever the handler sets shows in the returned camera.
		handler.invoke(new CameraMixin() {
			protected void m_90572_(float yRot, float xRot) {
				camera.setAnglesInternal(yRot, xRot);
			}

			protected void m_90584_(double x, double y, double z) {
				camera.moveTo(x, y, z);
			}
		}, local.m_9236_(), local, false, false, 1.0F, new CallbackInfo("setup", false));
		return camera;
	}

	@Test
	void theFirstPersonViewFollowsTheLocalPlayersRagdollHead() throws Exception {
		LocalPlayer local = TestWorld.host().client.f_91074_;
		ServerPlayer player = PlayerRagdollTest.ragdollReady(60000.5D, 64.0D);
		Vec3 eyes = setUp(local).m_90583_();
		assertEquals(local.m_20299_(1.0F), eyes, "no ragdoll: the camera stays at the eyes");
		D10Test.rightClick();
		TestWorld.host().tick(10);
		assertTrue(RagdollClientState.isActive(local.m_20148_()));
		// The pose uses the player's own yaw and pitch, so the position must match exactly and the
		// angles within 1e-4.
		RagdollClientState.CameraPose pose = RagdollClientState.cameraPose(local.m_20148_(), 1.0F, local.m_146908_(), local.m_146909_());
		Camera camera = setUp(local);
		assertEquals(pose.position(), camera.m_90583_());
		assertEquals(pose.yaw(), camera.m_90590_(), 1e-4);
		assertEquals(pose.pitch(), camera.m_90589_(), 1e-4);
		// Third person must leave the camera at the eyes; the finally block restores first person
		// even if the assertion fails, so later tests see the usual view.
		Minecraft.m_91087_().f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
		try {
			assertEquals(local.m_20299_(1.0F), setUp(local).m_90583_(), "third person: the camera is left alone");
		} finally {
			Minecraft.m_91087_().f_91066_.m_92157_(CameraType.FIRST_PERSON);
		}
		PlayerRagdollTest.cleanUp(player);
	}
}
