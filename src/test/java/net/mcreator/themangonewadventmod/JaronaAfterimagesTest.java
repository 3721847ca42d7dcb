/*
 * Drives the afterimage mixin by hand. renderThroughMixin finds its three handlers by name and
 * calls head, model capture and tail in that order around one player render. afterimages reads the
 * vertices left in the last frame for the silhouette render type that JaronaVisualsTest also uses.
 * wear fills slot 0 of the client player's "charm" curio slot. Each test sets the third-person
 * back camera, renders and ticks, then in finally empties the slot and restores first person so
 * later tests start from the default.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.mixins.JaronaAfterimageCaptureMixin;
import net.minecraft.client.CameraType;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.CuriosApi;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Your Best Friend worn: the player's model, captured as it is drawn through the mixin, trails afterimages for 8 ticks. */
class JaronaAfterimagesTest {
	/**
	 * Each orElseThrow fails the test if the player has no curios inventory or no "charm" handler.
	 */
	static void wear(ItemStack stack) {
		CuriosApi.getCuriosInventory(TestWorld.host().client.f_91074_).resolve().orElseThrow().getStacksHandler("charm").orElseThrow().getStacks().setStackInSlot(0, stack);
	}

	static List<BufferBuilder.Vertex> afterimages() {
		BufferBuilder buffer = TestWorld.host().lastFrame.buffers().get(RenderType.m_110473_(JaronaVisualsTest.SILHOUETTE));
		// A render type that was not drawn in the last frame has no buffer, which counts as no
		// afterimages.
		return buffer == null ? List.of() : buffer.vertices();
	}

	/** One render of the local player by its renderer, with the mixin's handlers called where the Mixin host puts them. */
	static void renderThroughMixin(LocalPlayer player) throws Exception {
		JaronaAfterimageCaptureMixin<?> mixin = new JaronaAfterimageCaptureMixin<>();
		// A handler whose name is not found stays null, so its invoke below throws and fails the
		// test.
		Method head = null, model = null, tail = null;
		for (Method m : JaronaAfterimageCaptureMixin.class.getDeclaredMethods()) {
			// setAccessible lets the loop invoke handlers whatever their visibility.
			m.setAccessible(true);
			switch (m.getName()) {
				case "theMango$beginAfterimageCapture" -> head = m;
				case "theMango$captureModel" -> model = m;
				case "theMango$endAfterimageCapture" -> tail = m;
				default -> {
				}
			}
		}
		LivingEntityRenderer<?, ?> renderer = (LivingEntityRenderer<?, ?>) TestWorld.host().client.m_91290_().m_114382_(player);
		PoseStack poseStack = new PoseStack();
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		// One non-cancellable callback is shared by head and tail, and both get the same argument
		// list.
		CallbackInfo ci = new CallbackInfo("render", false);
		head.invoke(mixin, player, 0.0F, 1.0F, poseStack, buffers, 15728880, ci);
		// The model handler gets the renderer's model and a buffer for a render type built on the
		// wide player skin texture, so the capture sees real model geometry.
		model.invoke(mixin, renderer.m_7200_(), poseStack, buffers.m_6299_(RenderType.m_110458_(new net.minecraft.resources.ResourceLocation("textures/entity/player/wide/steve.png"))), 15728880, 0, 1.0F, 1.0F, 1.0F, 1.0F);
		tail.invoke(mixin, player, 0.0F, 1.0F, poseStack, buffers, 15728880, ci);
	}

	/** Puts the item on and walks the player four half blocks, each step drawn through the mixin. */
	static void walkWearingTheItem(LocalPlayer player) throws Exception {
		wear(new ItemStack(YourBestFriendTest.item()));
		// Four steps of 0.5 move the player 2 blocks along x. Each step is rendered before its
		// tick, so every capture comes from a new position.
		for (int i = 0; i < 4; i++) {
			player.m_6034_(player.m_20185_() + 0.5, player.m_20186_(), player.m_20189_());
			renderThroughMixin(player);
			TestWorld.host().tick();
		}
	}

	@Test
	void wornAMovingPlayerLeavesAfterimagesGoneAfterEightTicks() throws Exception {
		LocalPlayer player = TestWorld.host().client.f_91074_;
		TestWorld.host().client.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
		try {
			renderThroughMixin(player);
			TestWorld.host().tick();
			// Rendering without the item must leave nothing behind.
			assertTrue(afterimages().isEmpty(), "not worn");
			walkWearingTheItem(player);
			assertFalse(afterimages().isEmpty());
			// Eight ticks after the last walk step the buffer must be empty, so afterimages last
			// at most 8 ticks.
			TestWorld.host().tick(8);
			assertTrue(afterimages().isEmpty());
		} finally {
			wear(ItemStack.f_41583_);
			TestWorld.host().client.f_91066_.m_92157_(CameraType.FIRST_PERSON);
		}
	}

	@Test
	void afterimagesOfAPlayerWhoseTickCountStartsOverFadeAway() throws Exception {
		LocalPlayer player = TestWorld.host().client.f_91074_;
		TestWorld.host().client.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
		// The 1000 is added before the walk, so the captures happen at a high tick count. Taking
		// it away later leaves the count about 1000 below that point, and the afterimages must
		// still clear within 9 ticks.
		player.f_19797_ += 1000;
		try {
			walkWearingTheItem(player);
			assertFalse(afterimages().isEmpty());
			// Respawned or tracked anew: the count starts over behind the captures.
			player.f_19797_ -= 1000;
			TestWorld.host().tick(9);
			assertTrue(afterimages().isEmpty());
		} finally {
			wear(ItemStack.f_41583_);
			TestWorld.host().client.f_91066_.m_92157_(CameraType.FIRST_PERSON);
		}
	}
}
