// Stand-in for Minecraft's LevelRenderer (not the real class): the line box the mod draws, and the call that marks every
// chunk for rebuilding.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.phys.AABB;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class LevelRenderer {
	private int allChangedCount;

	/** allChanged: every chunk is to be rebuilt; counted, as no chunk is built here. */
	public void m_109818_() {
		allChangedCount++;
	}

	/** renderLineBox: the box's twelve edges as lines, two vertices each, with the edge's direction as normal. */
	public static void m_109646_(PoseStack poseStack, VertexConsumer consumer, AABB box, float red, float green, float blue, float alpha) {
		Matrix4f pose = poseStack.m_85850_().m_252922_();
		Matrix3f normal = poseStack.m_85850_().m_252943_();
		float x0 = (float) box.f_82288_, y0 = (float) box.f_82289_, z0 = (float) box.f_82290_;
		float x1 = (float) box.f_82291_, y1 = (float) box.f_82292_, z1 = (float) box.f_82293_;
		float[][] corners = {{x0, y0, z0}, {x1, y0, z0}, {x1, y1, z0}, {x0, y1, z0}, {x0, y0, z1}, {x1, y0, z1}, {x1, y1, z1}, {x0, y1, z1}};
		int[][] edges = {{0, 1}, {1, 2}, {2, 3}, {3, 0}, {4, 5}, {5, 6}, {6, 7}, {7, 4}, {0, 4}, {1, 5}, {2, 6}, {3, 7}};
		for (int[] edge : edges) {
			float[] a = corners[edge[0]], b = corners[edge[1]];
			float nx = Math.signum(b[0] - a[0]), ny = Math.signum(b[1] - a[1]), nz = Math.signum(b[2] - a[2]);
			for (float[] p : new float[][]{a, b})
				consumer.m_252986_(pose, p[0], p[1], p[2]).m_85950_(red, green, blue, alpha).m_252939_(normal, nx, ny, nz).m_5752_();
		}
	}
}
