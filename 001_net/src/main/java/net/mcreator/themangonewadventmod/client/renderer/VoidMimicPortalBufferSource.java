/*
 * Wraps another MultiBufferSource so that, once the portal shader is loaded, render types using
 * DefaultVertexFormat.f_85812_ are swapped for the portal render type built around the texture the
 * original type binds. That texture is read out of the render type by reflection and cached per
 * type across all instances. When nothing is found, the per-instance fallback texture is used
 * instead. Requests in any other vertex format go straight to the delegate.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public final class VoidMimicPortalBufferSource implements MultiBufferSource {

    private final MultiBufferSource delegate;
    private final ResourceLocation fallbackTexture;

    /**
     * Shared by every instance. A failed lookup is stored as Optional.empty, so the reflective
     * walk runs at most once per render type. The fallback is applied outside the cache, so
     * instances with different fallbacks can share it.
     */
    private static final Map<RenderType, Optional<ResourceLocation>> TEXTURE_CACHE = new ConcurrentHashMap<>();

    public VoidMimicPortalBufferSource(MultiBufferSource delegate, ResourceLocation fallbackTexture) {
        this.delegate = delegate;
        this.fallbackTexture = fallbackTexture;
    }

    @Override
    public VertexConsumer m_6299_(RenderType originalType) {
        ResourceLocation texture = TEXTURE_CACHE.computeIfAbsent(originalType, VoidMimicPortalBufferSource::resolveTexture).orElse(fallbackTexture);
        // The original type is used unchanged until registerShaders has assigned the shader, or
        // when both the resolved and the fallback textures are null.
        if (texture != null && VoidMimicPortalRenderType.getShader() != null) {
            if (originalType.m_110508_() != DefaultVertexFormat.f_85812_)
                return delegate.m_6299_(originalType);
            return delegate.m_6299_(VoidMimicPortalRenderType.get(texture));
        }
        return delegate.m_6299_(originalType);
    }

    /**
     * Walks the class and its superclasses and reads each field whose type name ends in
     * CompositeState, then that object's TextureStateShard fields. It returns the first present
     * Optional holding a ResourceLocation, and any reflection or runtime failure gives empty.
     */
    private static Optional<ResourceLocation> resolveTexture(RenderType type) {
        try {
            Class<?> current = type.getClass();
            while (current != null) {
                for (Field field : current.getDeclaredFields()) {
                    if (!field.getType().getName().endsWith("CompositeState")) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object composite = field.get(type);
                    if (composite == null) {
                        continue;
                    }

                    for (Field compositeField : composite.getClass().getDeclaredFields()) {
                        if (!compositeField.getType().getName().endsWith("TextureStateShard")) {
                            continue;
                        }
                        compositeField.setAccessible(true);
                        Object textureShard = compositeField.get(composite);
                        if (textureShard == null) {
                            continue;
                        }

                        for (Field shardField : textureShard.getClass().getDeclaredFields()) {
                            if (shardField.getType() != Optional.class) {
                                continue;
                            }
                            shardField.setAccessible(true);
                            Object shardValue = shardField.get(textureShard);
                            if (shardValue instanceof Optional<?> opt && opt.isPresent() && opt.get() instanceof ResourceLocation location) {
                                return Optional.of(location);
                            }
                        }
                    }
                }
                current = current.getSuperclass();
            }
        } catch (ReflectiveOperationException | RuntimeException exception) {
            return Optional.empty();
        }
        return Optional.empty();
    }
}
