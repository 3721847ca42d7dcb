package net.mcreator.themangonewadventmod.client.outline;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

/**
 * Turns an armour texture into an alpha mask: every pixel that is not fully transparent becomes opaque white, the rest
 * stays transparent. Each mask is made once; a texture that cannot be read gives null, and that is remembered too.
 */
public class MangoArmorAlphaMaskTextureCache {
	private static final Map<ResourceLocation, Optional<ResourceLocation>> MASKS = new HashMap<>();

	public static ResourceLocation getMaskTexture(ResourceLocation texture) {
		return MASKS.computeIfAbsent(texture, MangoArmorAlphaMaskTextureCache::createMask).orElse(null);
	}

	private static Optional<ResourceLocation> createMask(ResourceLocation texture) {
		Minecraft minecraft = Minecraft.m_91087_();
		Optional<Resource> resource = minecraft.m_91098_().m_213713_(texture);
		if (resource.isEmpty()) {
			return Optional.empty();
		}
		try (InputStream stream = resource.get().m_215507_(); NativeImage source = NativeImage.m_85058_(stream)) {
			NativeImage mask = new NativeImage(source.m_84982_(), source.m_85084_(), true);
			for (int y = 0; y < source.m_85084_(); y++) {
				for (int x = 0; x < source.m_84982_(); x++) {
					// ABGR: the alpha is the top byte.
					mask.m_84988_(x, y, (source.m_84985_(x, y) >>> 24) > 0 ? 0xFFFFFFFF : 0);
				}
			}
			String name = "mango_armor_mask/" + texture.m_135827_() + "/" + texture.m_135815_();
			return Optional.of(minecraft.m_91097_().m_118490_(name, new DynamicTexture(mask)));
		} catch (Exception e) {
			return Optional.empty();
		}
	}
}
