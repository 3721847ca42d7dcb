/*
 * Checks the client view of the Your Best Friend dash, using YourBestFriendTest's wearer and USE
 * key. With the item worn in third person, holding USE for 10 ticks must upload no extra vertices.
 * Releasing it must draw the silhouette texture's render type, and a tick later the speed lines
 * must raise the uploaded vertex count. silhouette reads the last frame's buffer, and AfterEach
 * restores first person and takes the item off.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;

import net.minecraft.client.CameraType;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/** Your Best Friend's dash as the client shows it: the blue silhouette over the player and the speed lines. */
class JaronaVisualsTest {
	/**
	 * The afterimage test reads this same render type, so both tests share one buffer.
	 */
	static final ResourceLocation SILHOUETTE = new ResourceLocation("the_mango_new_advent_mod", "textures/misc/player_silhouette.png");

	static List<BufferBuilder.Vertex> silhouette() {
		BufferBuilder buffer = TestWorld.host().lastFrame.buffers().get(RenderType.m_110473_(SILHOUETTE));
		return buffer == null ? List.of() : buffer.vertices();
	}

	@AfterEach
	void takeItOff() {
		TestWorld.host().client.f_91066_.m_92157_(CameraType.FIRST_PERSON);
		new YourBestFriendTest().takeItOff();
	}

	@Test
	void dashingThePlayerIsDrawnAsABlueFullBrightSilhouetteUnderSpeedLines() {
		TestWorld.host().client.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
		YourBestFriendTest.wearer(8500.5);
		TestWorld.host().tick();
		assertTrue(silhouette().isEmpty());
		// The uploader's running count is the baseline: equal after charging means nothing was
		// uploaded, and greater after the dash means the speed lines were.
		long before = BufferUploader.drawnVertices();
		YourBestFriendTest.USE.m_7249_(true);
		TestWorld.host().tick(10);
		assertEquals(before, BufferUploader.drawnVertices(), "charging: no speed lines");
		YourBestFriendTest.USE.m_7249_(false);
		TestWorld.host().tick();
		assertFalse(silhouette().isEmpty());
		// Every silhouette vertex must carry light 15728880, blue 255 and red under 10.
		assertTrue(silhouette().stream().allMatch(v -> v.light() == 15728880 && v.blue() == 255 && v.red() < 10));
		TestWorld.host().tick();
		assertTrue(BufferUploader.drawnVertices() > before, "dashing: speed lines");
	}
}
