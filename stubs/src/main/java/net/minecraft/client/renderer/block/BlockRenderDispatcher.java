// Stand-in for Minecraft's BlockRenderDispatcher (not the real class): draws single blocks; no model is baked here, so it
// records each block state it is asked to draw with the pose it is drawn at.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
	/** One block drawn: its state, where (the pose's matrix at the time), its light and overlay. */
	public record Drawn(BlockState state, Matrix4f pose, int light, int overlay) {
	}

	/** The blocks drawn, oldest first. */
	public final List<Drawn> drawn = new ArrayList<>();

	/** renderSingleBlock */
	public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
		drawn.add(new Drawn(state, new Matrix4f(poseStack.m_85850_().m_252922_()), light, overlay));
	}
}
