// Stand-in for Minecraft's ModelPart (not the real class): a posed part with boxes and children; render sends each visible
// box's six faces to the buffer (24 vertices a box), moved by the part's pose.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class ModelPart {
	/** x, y, z: the pivot, in model units (1/16 block) */
	public float f_104200_, f_104201_, f_104202_;
	/** xRot, yRot, zRot, in radians */
	public float f_104203_, f_104204_, f_104205_;
	/** xScale, yScale, zScale */
	public float f_233553_ = 1.0F, f_233554_ = 1.0F, f_233555_ = 1.0F;
	/** visible */
	public boolean f_104207_ = true;
	/** cubes */
	private final List<Cube> f_104212_;
	private final Map<String, ModelPart> children;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.f_104212_ = cubes;
		this.children = children;
	}

	/** getChild */
	public ModelPart m_171324_(String name) {
		ModelPart child = children.get(name);
		if (child == null)
			throw new NoSuchElementException("Can't find part " + name);
		return child;
	}

	/** hasChild */
	public boolean m_233562_(String name) {
		return children.containsKey(name);
	}

	/** copyFrom: takes the other part's pose. */
	public void m_104315_(ModelPart other) {
		f_233553_ = other.f_233553_;
		f_233554_ = other.f_233554_;
		f_233555_ = other.f_233555_;
		f_104203_ = other.f_104203_;
		f_104204_ = other.f_104204_;
		f_104205_ = other.f_104205_;
		f_104200_ = other.f_104200_;
		f_104201_ = other.f_104201_;
		f_104202_ = other.f_104202_;
	}

	/** translateAndRotate: moves to the pivot (in blocks), turns z, y, x, then scales. */
	public void m_104299_(PoseStack poseStack) {
		poseStack.m_85837_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
		if (f_104203_ != 0.0F || f_104204_ != 0.0F || f_104205_ != 0.0F)
			poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
		if (f_233553_ != 1.0F || f_233554_ != 1.0F || f_233555_ != 1.0F)
			poseStack.m_85841_(f_233553_, f_233554_, f_233555_);
	}

	/** render, untinted */
	public void m_104301_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
		m_104306_(poseStack, consumer, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
	}

	/** render: nothing when hidden; else its boxes, then its children, under its pose. */
	public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
		if (!f_104207_ || (f_104212_.isEmpty() && children.isEmpty()))
			return;
		poseStack.m_85836_();
		m_104299_(poseStack);
		for (Cube cube : f_104212_)
			cube.render(poseStack.m_85850_(), consumer, light, overlay, red, green, blue, alpha);
		for (ModelPart child : children.values())
			child.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
		poseStack.m_85849_();
	}

	/** One box, its corners in model units, with the texture coordinates of each face. */
	public static final class Cube {
		private final float minX, minY, minZ, maxX, maxY, maxZ;
		private final float[][] faceUvs;

		public Cube(int texU, int texV, float x, float y, float z, float width, float height, float depth, float growX, float growY, float growZ, int texWidth, int texHeight) {
			this.minX = x - growX;
			this.minY = y - growY;
			this.minZ = z - growZ;
			this.maxX = x + width + growX;
			this.maxY = y + height + growY;
			this.maxZ = z + depth + growZ;
			float u = texU, v = texV, w = width, h = height, d = depth;
			// the box unwrapped around its texture offset: down, up, west, north, east, south
			float[][] px = {{u + d, v, u + d + w, v + d}, {u + d + w, v, u + d + w + w, v + d}, {u, v + d, u + d, v + d + h},
					{u + d, v + d, u + d + w, v + d + h}, {u + d + w, v + d, u + d + w + d, v + d + h}, {u + d + w + d, v + d, u + d + w + d + w, v + d + h}};
			this.faceUvs = new float[6][];
			for (int i = 0; i < 6; i++)
				faceUvs[i] = new float[]{px[i][0] / texWidth, px[i][1] / texHeight, px[i][2] / texWidth, px[i][3] / texHeight};
		}

		void render(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
			Matrix4f matrix = pose.m_252922_();
			Matrix3f normals = pose.m_252943_();
			float x0 = minX / 16.0F, y0 = minY / 16.0F, z0 = minZ / 16.0F, x1 = maxX / 16.0F, y1 = maxY / 16.0F, z1 = maxZ / 16.0F;
			float[][][] faces = {
					{{x1, y0, z1}, {x0, y0, z1}, {x0, y0, z0}, {x1, y0, z0}, {0, -1, 0}},
					{{x1, y1, z0}, {x0, y1, z0}, {x0, y1, z1}, {x1, y1, z1}, {0, 1, 0}},
					{{x0, y0, z0}, {x0, y0, z1}, {x0, y1, z1}, {x0, y1, z0}, {-1, 0, 0}},
					{{x1, y0, z0}, {x0, y0, z0}, {x0, y1, z0}, {x1, y1, z0}, {0, 0, -1}},
					{{x1, y0, z1}, {x1, y0, z0}, {x1, y1, z0}, {x1, y1, z1}, {1, 0, 0}},
					{{x0, y0, z1}, {x1, y0, z1}, {x1, y1, z1}, {x0, y1, z1}, {0, 0, 1}}};
			for (int f = 0; f < 6; f++) {
				float[] uv = faceUvs[f];
				Vector3f n = normals.transform(new Vector3f(faces[f][4][0], faces[f][4][1], faces[f][4][2]));
				float[][] corners = {{uv[2], uv[1]}, {uv[0], uv[1]}, {uv[0], uv[3]}, {uv[2], uv[3]}};
				for (int c = 0; c < 4; c++) {
					float[] p = faces[f][c];
					Vector3f at = matrix.transformPosition(new Vector3f(p[0], p[1], p[2]));
					consumer.m_5483_(at.x(), at.y(), at.z()).m_85950_(red, green, blue, alpha).m_7421_(corners[c][0], corners[c][1]).m_86008_(overlay).m_85969_(light).m_5601_(n.x(), n.y(), n.z()).m_5752_();
				}
			}
		}
	}
}
