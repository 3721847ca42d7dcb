// Stand-in for Minecraft's ParticleEngine (not the real class): the client's particles. Each type's provider makes its
// particles (with the type's sprite set, which has a sprite for any index); new particles join on the next tick, every
// tick ticks them and drops the removed ones, and a frame draws them grouped by render type.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
	/** Makes a type's provider from its sprite set. */
	@FunctionalInterface
	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> create(SpriteSet sprites);
	}

	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new LinkedHashMap<>();
	private final List<Particle> particles = new ArrayList<>();
	private final List<Particle> toAdd = new ArrayList<>();
	private final Map<Particle, List<BufferBuilder.Vertex>> drawn = new IdentityHashMap<>();
	private final TextureManager textures;

	public ParticleEngine(TextureManager textures) {
		this.textures = textures;
	}

	/** A sprite set that places a sprite named after the type and the index on the particle atlas for any index asked for. */
	private final class AtlasSpriteSet implements SpriteSet {
		private final ResourceLocation type;
		private int highest = 0;

		AtlasSpriteSet(ResourceLocation type) {
			this.type = type;
		}

		@Override
		public TextureAtlasSprite m_5819_(int index, int max) {
			int i = Math.max(0, index);
			highest = Math.max(highest, i);
			return textures.atlas(TextureAtlas.f_118260_).sprite(new ResourceLocation(type.m_135827_(), type.m_135815_() + "_" + i));
		}

		@Override
		public TextureAtlasSprite random(RandomSource random) {
			return m_5819_(random.m_188503_(highest + 1), highest);
		}
	}

	public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
		providers.put(type, provider);
	}

	public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		providers.put(type, registration.create(new AtlasSpriteSet(ForgeRegistries.PARTICLE_TYPES.getKey(type))));
	}

	/** createParticle: the type's provider makes it, and it joins on the next tick; a type with no provider makes none. */
	@SuppressWarnings("unchecked")
	public <T extends ParticleOptions> Particle createParticle(ClientLevel level, T options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
		if (provider == null)
			return null;
		Particle particle = provider.m_6966_(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
		if (particle != null)
			toAdd.add(particle);
		return particle;
	}

	/** tick: each particle ticks, the removed ones go, then the new ones join. */
	public void tick() {
		for (Particle particle : new ArrayList<>(particles))
			particle.m_5989_();
		particles.removeIf(p -> p.f_107220_);
		for (Particle particle : new ArrayList<>(toAdd))
			if (!particle.f_107220_)
				particles.add(particle);
		toAdd.clear();
	}

	/** render: per render type, begin, each particle of that type draws into the shared buffer, end (which draws it). */
	public void render(Camera camera, float partialTick) {
		drawn.clear();
		Map<ParticleRenderType, List<Particle>> byType = new LinkedHashMap<>();
		for (Particle particle : particles)
			byType.computeIfAbsent(particle.m_7556_(), t -> new ArrayList<>()).add(particle);
		Tesselator tesselator = Tesselator.m_85913_();
		BufferBuilder builder = tesselator.m_85915_();
		for (Map.Entry<ParticleRenderType, List<Particle>> group : byType.entrySet()) {
			group.getKey().m_6505_(builder, textures);
			for (Particle particle : group.getValue()) {
				int from = builder.vertexCount();
				particle.m_5744_(builder, camera, partialTick);
				drawn.put(particle, List.copyOf(builder.vertices().subList(from, builder.vertexCount())));
			}
			group.getKey().m_6294_(tesselator);
		}
	}

	/** The live particles. */
	public List<Particle> particles() {
		return particles;
	}

	/** The vertices the particle drew in the last frame (empty if it was not drawn). */
	public List<BufferBuilder.Vertex> drawn(Particle particle) {
		return drawn.getOrDefault(particle, List.of());
	}
}
