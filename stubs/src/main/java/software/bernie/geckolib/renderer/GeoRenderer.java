// Stand-in for GeckoLib's GeoRenderer (not the real interface): draws an animatable's baked model, bone by bone and cube
// by cube, into a vertex consumer.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface GeoRenderer<T extends GeoAnimatable> {
	/** One draw: the model and texture it used, and how an item was shown (null for an entity). */
	record Drawn(ResourceLocation model, ResourceLocation texture, ItemDisplayContext context) {
	}

	/** The corners of each face of a cube, as indices into GeoCube.corners(). */
	int[][] FACES = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};

	GeoModel<T> getGeoModel();

	/** Takes any animatable, as the library's built form does (its entity renderer's override is a bridge to m_5478_). */
	@SuppressWarnings("unchecked")
	default ResourceLocation getTextureLocation(GeoAnimatable animatable) {
		return getGeoModel().getTextureResource((T) animatable);
	}

	default RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		return RenderType.m_110458_(texture);
	}

	/** Draws each top-level bone with its children. */
	default void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		for (GeoBone bone : model.topLevelBones())
			renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/** Draws a bone's cubes, then its child bones. */
	default void renderRecursively(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		poseStack.m_85836_();
		for (GeoCube cube : bone.getCubes())
			renderCube(poseStack, cube, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		for (GeoBone child : bone.getChildBones())
			renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
		poseStack.m_85849_();
	}

	/** Sends the cube's six faces, four vertices each, moved by the pose. */
	default void renderCube(PoseStack poseStack, GeoCube cube, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		Matrix4f pose = poseStack.m_85850_().m_252922_();
		Vector3f[] corners = cube.corners();
		for (int[] face : FACES)
			for (int corner : face) {
				Vector3f v = corners[corner];
				buffer.m_252986_(pose, v.x, v.y, v.z).m_85950_(red, green, blue, alpha).m_7421_(0.0F, 0.0F).m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
			}
	}
}
