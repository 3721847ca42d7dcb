// Stand-in for Minecraft's BlockTags (not the real class): only what this mod calls; members come from the block tag
// files in the stand-in's data (none for a tag named after its field).
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
	/** The tag of blocks the mimic never mines. */
	public static final TagKey<Block> f_13070_ = TagKey.m_203882_(ResourceKey.m_135788_(new ResourceLocation("block")), new ResourceLocation("f_13070_"));

	private BlockTags() {
	}
}
