// Stand-in for Forge's ForgeRegistries (not the real class): the registries this mod reads or fills.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;

public class ForgeRegistries {
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>("sound_event");
	public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new ForgeRegistry<>("particle_type");

	/** Every registry, in the order the host fires RegisterEvent for them. */
	public static List<IForgeRegistry<?>> all() {
		return List.of(SOUND_EVENTS, PARTICLE_TYPES);
	}
}
