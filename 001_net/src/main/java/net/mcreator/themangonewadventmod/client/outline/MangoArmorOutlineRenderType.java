package net.mcreator.themangonewadventmod.client.outline;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * The render type an armour outline is drawn in: the armour's alpha mask, translucent, unculled and without the light
 * map, so it is full-bright. One per mask texture.
 */
public class MangoArmorOutlineRenderType extends RenderType {
	private static final Map<ResourceLocation, RenderType> TYPES = new ConcurrentHashMap<>();

	private MangoArmorOutlineRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
		super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
	}

	public static RenderType armorMaskedOutline(ResourceLocation mask) {
		return TYPES.computeIfAbsent(mask, texture -> RenderType.m_173215_("mango_armor_masked_outline", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, false, true,
				RenderType.CompositeState.m_110628_()
						.m_173292_(f_173077_)
						.m_173290_(new TextureStateShard(texture, false, false))
						.m_110685_(f_110139_)
						.m_110661_(f_110110_)
						.m_110691_(false)));
	}
}
