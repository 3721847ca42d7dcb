// Stand-in for Minecraft's ItemTags (not the real class): only what this mod calls.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemTags {
	/** AXES */
	public static final TagKey<Item> f_271207_ = create(new ResourceLocation("axes"));

	private ItemTags() {
	}

	/** Forge's create: the item tag with this id. */
	public static TagKey<Item> create(ResourceLocation id) {
		return TagKey.m_203882_(ForgeRegistries.ITEMS.getRegistryKey(), id);
	}
}
