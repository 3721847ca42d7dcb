// Stand-in for Forge's RenderLevelStageEvent (not the real class): posted by the example's frame at each stage it draws.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

/** A stage of the level's drawing is done: listeners draw their own things with the frame's pose, camera and partial tick. */
public class RenderLevelStageEvent extends Event {
	private final Stage stage;
	private final PoseStack poseStack;
	private final float partialTick;
	private final Camera camera;

	public RenderLevelStageEvent(Stage stage, PoseStack poseStack, float partialTick, Camera camera) {
		this.stage = stage;
		this.poseStack = poseStack;
		this.partialTick = partialTick;
		this.camera = camera;
	}

	public Stage getStage() {
		return stage;
	}

	public PoseStack getPoseStack() {
		return poseStack;
	}

	public float getPartialTick() {
		return partialTick;
	}

	public Camera getCamera() {
		return camera;
	}

	/** The stages, in the order a frame reaches them. */
	public static class Stage {
		public static final Stage AFTER_ENTITIES = new Stage("after_entities");
		public static final Stage AFTER_BLOCK_ENTITIES = new Stage("after_block_entities");
		public static final Stage AFTER_PARTICLES = new Stage("after_particles");
		private final String name;

		private Stage(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
