// Stand-in for Minecraft's Blocks (not the real class): the vanilla blocks this mod names, registered under their ids
// (an id made from the field name where the real one is not known here).
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
	/** AIR */
	public static final Block f_50016_ = register("air", new Block("air", false));
	/** LIGHT */
	public static final Block f_152480_ = register("light", new LightBlock("light").emitting(state -> state.m_61143_(LightBlock.f_153657_)));
	public static final Block f_152499_ = register("f_152499_", new Block("f_152499_", true));
	/** POINTED_DRIPSTONE */
	public static final Block f_152588_ = register("pointed_dripstone", new PointedDripstoneBlock("pointed_dripstone"));
	public static final Block f_220865_ = register("f_220865_", new Block("f_220865_", true));
	/** WATER */
	public static final Block f_49990_ = register("water", new Block("water", false, new Fluid(new ResourceLocation("water"), Set.of(new ResourceLocation("water")))));
	/** LAVA */
	public static final Block f_49991_ = register("lava", new Block("lava", false, new Fluid(new ResourceLocation("lava"), Set.of(new ResourceLocation("lava")))).emitting(state -> 15));
	/** STONE */
	public static final Block f_50069_ = registerWithItem("stone", new Block("stone", true).requiresCorrectTool());
	/** CHEST */
	public static final Block f_50087_ = registerWithItem("chest", new Block("chest", true).withBlockEntity());
	/** BEDROCK */
	public static final Block f_50752_ = registerWithItem("bedrock", new Block("bedrock", true).unbreakable());
	/** TORCH */
	public static final Block f_50081_ = register("torch", new Block("torch", false).emitting(state -> 14));
	/** WALL_TORCH */
	public static final Block f_50082_ = register("wall_torch", new Block("wall_torch", false).emitting(state -> 14));
	/** FIRE */
	public static final Block f_50083_ = register("fire", new BaseFireBlock("fire") {
	}.emitting(state -> 15));
	/** SOUL_FIRE */
	public static final Block f_50084_ = register("soul_fire", new BaseFireBlock("soul_fire") {
	}.emitting(state -> 10));
	/** FURNACE */
	public static final Block f_50094_ = register("furnace", new Block("furnace", true).withDefaults(Map.of(BlockStateProperties.f_61443_, false)));
	/** STONE_BUTTON */
	public static final Block f_50124_ = register("stone_button", new ButtonBlock("stone_button"));
	/** ICE */
	public static final Block f_50126_ = register("ice", new Block("ice", true));
	public static final Block f_50128_ = register("f_50128_", new Block("f_50128_", true));
	/** SOUL_TORCH */
	public static final Block f_50139_ = register("soul_torch", new Block("soul_torch", false).emitting(state -> 10));
	/** SOUL_WALL_TORCH */
	public static final Block f_50140_ = register("soul_wall_torch", new Block("soul_wall_torch", false).emitting(state -> 10));
	/** IRON_DOOR */
	public static final Block f_50166_ = register("iron_door", new DoorBlock("iron_door"));
	/** OAK_BUTTON */
	public static final Block f_50251_ = register("oak_button", new ButtonBlock("oak_button"));
	/** MAGMA_BLOCK */
	public static final Block f_50450_ = register("magma_block", new Block("magma_block", true));
	/** SMOKER */
	public static final Block f_50619_ = register("smoker", new Block("smoker", true).withDefaults(Map.of(BlockStateProperties.f_61443_, false)));
	/** BLAST_FURNACE */
	public static final Block f_50620_ = register("blast_furnace", new Block("blast_furnace", true).withDefaults(Map.of(BlockStateProperties.f_61443_, false)));
	public static final Block f_50656_ = register("f_50656_", new Block("f_50656_", true));
	/** CAMPFIRE */
	public static final Block f_50683_ = register("campfire", new CampfireBlock("campfire").emitting(state -> state.m_61143_(CampfireBlock.f_51227_) ? 15 : 0));
	/** SOUL_CAMPFIRE */
	public static final Block f_50684_ = register("soul_campfire", new CampfireBlock("soul_campfire").emitting(state -> state.m_61143_(CampfireBlock.f_51227_) ? 10 : 0));

	/** WHEAT */
	public static final Block f_50092_ = register("wheat", new CropBlock("wheat"));

	/** A block and its item of the same id, as the game registers a block item beside each block that has one. */
	private static Block registerWithItem(String id, Block block) {
		ForgeRegistries.ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties()));
		return register(id, block);
	}

	private static Block register(String id, Block block) {
		ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
		return block;
	}
}
