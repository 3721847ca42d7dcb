/*
 * Registers the mimic_portal shader on the client mod bus and hands out one cached render type per
 * texture. Each type binds the end sky, the end portal and the given texture with that shader. The
 * shader field stays null until the registration callback runs, which VoidMimicPortalBufferSource
 * checks before asking for a type.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class VoidMimicPortalRenderType extends RenderType {

    private static final ResourceLocation SKY = new ResourceLocation("minecraft", "textures/environment/end_sky.png");
    private static final ResourceLocation PORTAL = new ResourceLocation("minecraft", "textures/environment/end_portal.png");
    private static ShaderInstance shader;
    private static final Map<ResourceLocation, RenderType> TYPES = new ConcurrentHashMap<>();

    /**
     * Subclassing RenderType is what gives access to the protected members used in get, such as
     * m_173215_, f_110134_ and f_110110_.
     */
    private VoidMimicPortalRenderType() {
        super("mimic_portal", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false, () -> {}, () -> {});
    }

    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) throws IOException {
        event.registerShader(new ShaderInstance(event.getResourceProvider(), new ResourceLocation("the_mango_new_advent_mod", "mimic_portal"), DefaultVertexFormat.f_85812_), instance -> shader = instance);
    }

    public static ShaderInstance getShader() {
        return shader;
    }

    public static RenderType get(ResourceLocation texture) {
        // Textures are added in the order end sky, end portal, then key, which fixes their sampler
        // slots. The shader is read through a supplier at draw time, so cached types see whatever
        // instance was last assigned.
        return TYPES.computeIfAbsent(texture, key -> RenderType.m_173215_("mimic_portal_" + key, DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false, RenderType.CompositeState.m_110628_().m_173292_(new RenderStateShard.ShaderStateShard(() -> shader)).m_173290_(RenderStateShard.MultiTextureStateShard.m_173127_().m_173132_(SKY, false, false).m_173132_(PORTAL, false, false).m_173132_(key, false, false).m_173131_()).m_110685_(f_110134_).m_110661_(f_110110_).m_110691_(true)));
    }
}
