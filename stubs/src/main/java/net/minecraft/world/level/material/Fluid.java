// Stand-in for Minecraft's Fluid (not the real class): a fluid by its id, and the vanilla fluid tags it is in.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Fluid {
	/** How high a source block's fluid stands in its block. */
	public static final float SOURCE_HEIGHT = 8.0F / 9.0F;
	private final ResourceLocation id;
	private final Set<ResourceLocation> vanillaTags;

	/** A fluid and the tags the vanilla datapack puts it in (the host's own data, not on the class path here). */
	public Fluid(ResourceLocation id, Set<ResourceLocation> vanillaTags) {
		this.id = id;
		this.vanillaTags = vanillaTags;
	}

	/** is: in the vanilla tag, or in a tag file on the class path. */
	public boolean is(TagKey<Fluid> tag) {
		return vanillaTags.contains(tag.f_203868_) || tag.contains(id);
	}
}
