// Stand-in for Minecraft's ParticleEngine (not the real class): the client's particles. Each type's provider makes its
// particles (with the sprites its definition lists); new particles join on the next tick, every tick ticks them and
// drops the removed ones, and a frame draws them grouped by render type.
package net.minecraft.client.particle;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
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
import net.minecraft.server.packs.resources.ResourceManager;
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
	private final ResourceManager resources;

	public ParticleEngine(TextureManager textures, ResourceManager resources) {
		this.textures = textures;
		this.resources = resources;
	}

	/**
	 * A type's sprite set: the sprites on the particle atlas that its definition, assets/<namespace>/particles/<path>.json,
	 * lists; none without a definition, and picking from an empty set fails as the game's does.
	 */
	private final class DefinedSpriteSet implements SpriteSet {
		private final List<TextureAtlasSprite> sprites = new ArrayList<>();

		DefinedSpriteSet(ResourceLocation type) {
			resources.m_213713_(new ResourceLocation(type.m_135827_(), "particles/" + type.m_135815_() + ".json")).ifPresent(definition -> {
				try (Reader in = new InputStreamReader(definition.m_215507_(), StandardCharsets.UTF_8)) {
					for (JsonElement texture : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("textures"))
						sprites.add(textures.atlas(TextureAtlas.f_118260_).sprite(new ResourceLocation(texture.getAsString())));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			});
		}

		@Override
		public TextureAtlasSprite m_5819_(int index, int max) {
			return sprites.get(index * (sprites.size() - 1) / max);
		}

		@Override
		public TextureAtlasSprite random(RandomSource random) {
			return sprites.get(random.m_188503_(sprites.size()));
		}
	}

	public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
		providers.put(type, provider);
	}

	public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		providers.put(type, registration.create(new DefinedSpriteSet(ForgeRegistries.PARTICLE_TYPES.getKey(type))));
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
