// Stand-in for Forge's RenderLevelStageEvent (not the real class): posted by the frame at each stage of drawing the level.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
	private final Stage stage;
	private final PoseStack poseStack;
	private final float partialTick;

	public RenderLevelStageEvent(Stage stage, PoseStack poseStack, float partialTick) {
		this.stage = stage;
		this.poseStack = poseStack;
		this.partialTick = partialTick;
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

	public enum Stage {
		AFTER_ENTITIES
	}
}
