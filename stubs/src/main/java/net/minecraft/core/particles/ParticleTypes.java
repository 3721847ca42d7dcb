// Stand-in for Minecraft's ParticleTypes (not the real class): the vanilla particles this mod spawns, registered under
// their ids (an id made from the field name where the real one is not known here).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
	public static final SimpleParticleType f_123744_ = register("f_123744_", new SimpleParticleType(false));
	/** CRIT */
	public static final SimpleParticleType f_123797_ = register("crit", new SimpleParticleType(false));
	/** ITEM */
	public static final ParticleType<ItemParticleOption> f_123752_ = register("item", new ParticleType<ItemParticleOption>(false) {
	});
	public static final SimpleParticleType f_123756_ = register("f_123756_", new SimpleParticleType(false));
	public static final SimpleParticleType f_123759_ = register("f_123759_", new SimpleParticleType(false));
	public static final SimpleParticleType f_123760_ = register("f_123760_", new SimpleParticleType(false));
	public static final SimpleParticleType f_123762_ = register("f_123762_", new SimpleParticleType(false));
	public static final SimpleParticleType f_123767_ = register("f_123767_", new SimpleParticleType(false));
	public static final SimpleParticleType f_123789_ = register("f_123789_", new SimpleParticleType(false));
	/** BLOCK */
	public static final ParticleType<BlockParticleOption> f_123794_ = register("block", new ParticleType<BlockParticleOption>(false) {
	});
	public static final SimpleParticleType f_123796_ = register("f_123796_", new SimpleParticleType(false));
	public static final SimpleParticleType f_123803_ = register("f_123803_", new SimpleParticleType(false));
	public static final SimpleParticleType f_123813_ = register("f_123813_", new SimpleParticleType(false));
	public static final SimpleParticleType f_123815_ = register("f_123815_", new SimpleParticleType(false));
	/** SNOWFLAKE */
	public static final SimpleParticleType f_175821_ = register("snowflake", new SimpleParticleType(false));
	public static final SimpleParticleType f_175830_ = register("f_175830_", new SimpleParticleType(false));
	public static final SimpleParticleType f_235902_ = register("f_235902_", new SimpleParticleType(false));

	/**
	 * Unlike the game, which registers into its built-in particle registry, this stub registers
	 * through Forge's registry when the class loads.
	 */
	private static <T extends ParticleType<?>> T register(String id, T type) {
		ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(id), type);
		return type;
	}
}
