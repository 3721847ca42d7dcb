/*
 * Draws the mango worm body entity through GeckoLib's GeoEntityRenderer with
 * MangoWormBodyTestModel, resolving every texture lookup and the render type to one fixed texture.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.MangoWormBodyTestEntity;
import net.mcreator.themangonewadventmod.entity.model.MangoWormBodyTestModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MangoWormBodyTestRenderer extends GeoEntityRenderer<MangoWormBodyTestEntity> {

    public MangoWormBodyTestRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MangoWormBodyTestModel());
        this.f_114477_ = 0.5f; // shadow radius
    }

    @Override
    public ResourceLocation m_5478_(MangoWormBodyTestEntity entity) {
        return new ResourceLocation("the_mango_new_advent_mod",
                "textures/entities/mango_worm_body.png");
    }

    @Override
    public RenderType getRenderType(MangoWormBodyTestEntity animatable,
                                    ResourceLocation texture, MultiBufferSource bufferSource,
                                    float partialTick) {
        // Uses m_5478_ instead of the texture argument, so the render type always matches the
        // fixed texture.
        return RenderType.m_110473_(m_5478_(animatable));
    }

    /**
     * Casts to MangoWormBodyTestEntity, so any other GeoAnimatable throws ClassCastException.
     */
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        return m_5478_((MangoWormBodyTestEntity) animatable);
    }
}
