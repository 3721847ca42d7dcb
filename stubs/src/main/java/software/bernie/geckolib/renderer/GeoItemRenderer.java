// Stand-in for GeckoLib's GeoItemRenderer (not the real class): draws an animated item by its model, recording each draw.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer implements GeoRenderer<T> {
	protected final GeoModel<T> model;
	protected T animatable;
	protected ItemStack currentItemStack = ItemStack.f_41583_;
	protected ItemDisplayContext renderPerspective = ItemDisplayContext.NONE;
	/** Every draw, oldest first. */
	public final List<Drawn> drawn = new ArrayList<>();

	public GeoItemRenderer(GeoModel<T> model) {
		this.model = model;
	}

	@Override
	public GeoModel<T> getGeoModel() {
		return model;
	}

	public ItemStack getCurrentItemStack() {
		return currentItemStack;
	}

	@Override
	public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
		renderByItem(stack, context, poseStack, buffers, light, overlay);
	}

	/** Draws the stack's item by the model baked under its model resource; fails without that model or its animation file. */
	@SuppressWarnings("unchecked")
	public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
		// Every display context, the GUI included, takes this one path; GeckoLib's renders GUI
		// items through a separate lighting setup.
		this.animatable = (T) stack.m_41720_();
		this.currentItemStack = stack;
		this.renderPerspective = context;
		float partialTick = Minecraft.m_91087_().m_91296_();
		ResourceLocation texture = getTextureLocation(animatable);
		ResourceLocation modelResource = model.getModelResource(animatable);
		// GeckoLib keeps no such record; taken before the model loads, it stays even when that
		// load throws.
		drawn.add(new Drawn(modelResource, texture, context));
		BakedGeoModel baked = model.getBakedModel(modelResource);
		GeckoLibCache.animations(model.getAnimationResource(animatable));
		RenderType renderType = getRenderType(animatable, texture, bufferSource, partialTick);
		poseStack.m_85836_();
		actuallyRender(poseStack, animatable, baked, renderType, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
		poseStack.m_85849_();
	}
}
