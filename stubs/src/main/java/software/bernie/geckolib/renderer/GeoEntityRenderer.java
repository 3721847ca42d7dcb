// Stand-in for GeckoLib's GeoEntityRenderer (not the real class): draws an animated entity by its model, recording each draw.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
	protected final GeoModel<T> model;
	protected T animatable;
	/** Every draw, oldest first. */
	public final List<Drawn> drawn = new ArrayList<>();

	public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
		super(context);
		this.model = model;
	}

	@Override
	public GeoModel<T> getGeoModel() {
		return model;
	}

	@Override
	public ResourceLocation m_5478_(T entity) {
		return model.getTextureResource(entity);
	}

	@Override
	@SuppressWarnings("unchecked")
	public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
		return m_5478_((T) animatable);
	}

	/** The most a dying entity is turned over, in degrees. */
	protected float getDeathMaxRotation(T animatable) {
		return 90.0F;
	}

	/**
	 * Unlike GeckoLib's, no render layers run and no name tag is drawn here.
	 */
	@Override
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		this.animatable = entity;
		ResourceLocation texture = getTextureLocation(entity);
		ResourceLocation modelResource = model.getModelResource(entity);
		// GeckoLib keeps no such record; added before loading, it stays even when the model load
		// throws.
		drawn.add(new Drawn(modelResource, texture, null));
		BakedGeoModel baked = model.getBakedModel(modelResource);
		GeckoLibCache.animations(model.getAnimationResource(entity));
		RenderType renderType = getRenderType(entity, texture, bufferSource, partialTick);
		poseStack.m_85836_();
		actuallyRender(poseStack, entity, baked, renderType, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, net.minecraft.client.renderer.texture.OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
		poseStack.m_85849_();
	}
}
