/*
 * Deferred block registry for the mod namespace; each entry is built only when Forge fires the
 * block registry event, which needs REGISTRY attached to the mod event bus.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.block.CopperLighterBlock;
import net.mcreator.themangonewadventmod.block.IcicleBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TheMangoNewAdventModModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "the_mango_new_advent_mod");
	public static final RegistryObject<Block> COPPER_LIGHTER = REGISTRY.register("copper_lighter", () -> new CopperLighterBlock());
	/**
	 * Both eyeblossom entries are plain Block instances sharing the m_284310_ properties, with no
	 * custom class, unlike copper_lighter and icicle.
	 */
	public static final RegistryObject<Block> OPEN_EYEBLOSSOM = REGISTRY.register("open_eyeblossom", () -> new Block(BlockBehaviour.Properties.m_284310_()));
	public static final RegistryObject<Block> POTTED_OPEN_EYEBLOSSOM = REGISTRY.register("potted_open_eyeblossom", () -> new Block(BlockBehaviour.Properties.m_284310_()));
	public static final RegistryObject<Block> ICICLE = REGISTRY.register("icicle", () -> new IcicleBlock());
}
