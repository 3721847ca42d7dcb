/*
 * Supplies a RenderType per texture. get applies a function built with Util.m_143827_, whose
 * lambda assembles a composite state from inherited shard fields plus a texture shard for the
 * given texture. It then creates a QUADS render type named the_mango_new_advent_mod:void_unlit
 * with buffer size 256.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public final class VoidUnlitRenderType extends RenderType {
    private static final Function<ResourceLocation, RenderType> UNLIT = Util.m_143827_((ResourceLocation texture) -> {
        CompositeState state = CompositeState.m_110628_()
                .m_173292_(f_173101_)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110685_(f_110139_)
                .m_110661_(f_110110_)
                .m_110671_(f_110153_)
                .m_110677_(f_110155_)
                .m_110663_(f_110113_)
                .m_110687_(f_110114_)
                .m_110675_(f_110123_)
                .m_110691_(false);
        return RenderType.m_173215_(
                "the_mango_new_advent_mod:void_unlit",
                DefaultVertexFormat.f_85818_,
                VertexFormat.Mode.QUADS,
                256,
                false,
                true,
                state);
    });

    /**
     * Required because the class extends RenderType, which lets the lambda above name the
     * inherited shard fields. Nothing here constructs an instance.
     */
    private VoidUnlitRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
    }

    public static RenderType get(ResourceLocation texture) {
        return UNLIT.apply(texture);
    }
}
