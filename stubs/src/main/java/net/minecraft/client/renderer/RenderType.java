// Stand-in for Minecraft's RenderType (not the real class): a named way of drawing, with the composite state it sets up
// (its texture, if any, in the state's texture shard); the same name and texture give the same render type.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

public class RenderType extends RenderStateShard {
	private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
	private final String name;
	private final VertexFormat format;
	private final VertexFormat.Mode mode;
	private final CompositeState state;
	private final Runnable setupState;
	private final Runnable clearState;
	private int bufferSize = 256;

	public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
		this(name, format, mode, null, setupState, clearState);
		this.bufferSize = bufferSize;
	}

	private RenderType(String name, VertexFormat format, VertexFormat.Mode mode, CompositeState state, Runnable setupState, Runnable clearState) {
		super(name, setupState, clearState);
		this.name = name;
		this.format = format;
		this.mode = mode;
		this.state = state;
		this.setupState = setupState;
		this.clearState = clearState;
	}

	private static RenderType of(String name, VertexFormat format, ResourceLocation texture) {
		return TYPES.computeIfAbsent(name + "|" + texture, k -> new RenderType(name, format, VertexFormat.Mode.QUADS,
				texture == null ? null : CompositeState.m_110628_().m_173290_(new TextureStateShard(texture, false, false)).m_110691_(true), () -> {
				}, () -> {
				}));
	}

	/** solid: the block layer of whole, opaque blocks. */
	public static RenderType m_110451_() {
		return of("solid", DefaultVertexFormat.f_85811_, null);
	}

	/** cutout: the block layer whose texels are either drawn or not. */
	public static RenderType m_110463_() {
		return of("cutout", DefaultVertexFormat.f_85811_, null);
	}

	/** entityCutoutNoCull */
	public static RenderType m_110458_(ResourceLocation texture) {
		return of("entity_cutout_no_cull", DefaultVertexFormat.f_85812_, texture);
	}

	/** entityTranslucent */
	public static RenderType m_110473_(ResourceLocation texture) {
		return of("entity_translucent", DefaultVertexFormat.f_85812_, texture);
	}

	/** eyes */
	public static RenderType m_110488_(ResourceLocation texture) {
		return of("eyes", DefaultVertexFormat.f_85812_, texture);
	}

	/** entityTranslucentEmissive */
	public static RenderType m_234338_(ResourceLocation texture) {
		return of("entity_translucent_emissive", DefaultVertexFormat.f_85812_, texture);
	}

	/** beaconBeam: a textured beam, translucent or not, drawn full-bright. */
	public static RenderType m_110460_(ResourceLocation texture, boolean translucent) {
		return of(translucent ? "beacon_beam_translucent" : "beacon_beam", DefaultVertexFormat.f_85812_, texture);
	}

	/** text: glyphs or a textured quad drawn as text is. */
	public static RenderType m_110497_(ResourceLocation texture) {
		return of("text", DefaultVertexFormat.f_85812_, texture);
	}

	/** lightning */
	public static RenderType m_110502_() {
		return of("lightning", DefaultVertexFormat.f_85815_, null);
	}

	/** create: a render type of the composite state's shards, binding its texture. */
	public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
		RenderType type = new RenderType(name, format, mode, state, () -> state.shards.forEach(RenderStateShard::m_110185_), () -> state.shards.forEach(RenderStateShard::m_110188_));
		type.bufferSize = bufferSize;
		return type;
	}

	/** bufferSize */
	public int m_110507_() {
		return bufferSize;
	}

	/** The render state a composite render type sets up: its shards in order, and the texture among them. */
	public static final class CompositeState {
		final List<RenderStateShard> shards;
		final TextureStateShard textureState;

		private CompositeState(List<RenderStateShard> shards, TextureStateShard textureState) {
			this.shards = shards;
			this.textureState = textureState;
		}

		/** builder */
		public static Builder m_110628_() {
			return new Builder();
		}

		public static final class Builder {
			private final List<RenderStateShard> shards = new ArrayList<>();
			private TextureStateShard texture;

			private Builder add(RenderStateShard shard) {
				shards.add(shard);
				return this;
			}

			/** setShaderState */
			public Builder m_173292_(RenderStateShard shard) {
				return add(shard);
			}

			/** setTextureState */
			public Builder m_173290_(RenderStateShard shard) {
				if (shard instanceof TextureStateShard textureShard)
					texture = textureShard;
				return add(shard);
			}

			/** setTransparencyState */
			public Builder m_110685_(RenderStateShard shard) {
				return add(shard);
			}

			/** setCullState */
			public Builder m_110661_(RenderStateShard shard) {
				return add(shard);
			}

			/** setDepthTestState */
			public Builder m_110663_(RenderStateShard shard) {
				return add(shard);
			}

			/** setWriteMaskState */
			public Builder m_110687_(RenderStateShard shard) {
				return add(shard);
			}

			/** setLightmapState */
			public Builder m_110671_(RenderStateShard shard) {
				return add(shard);
			}

			/** setOverlayState */
			public Builder m_110677_(RenderStateShard shard) {
				return add(shard);
			}

			/** setOutputState */
			public Builder m_110675_(RenderStateShard shard) {
				return add(shard);
			}

			/** createCompositeState */
			public CompositeState m_110691_(boolean outline) {
				return new CompositeState(List.copyOf(shards), texture);
			}
		}
	}

	/** format */
	public VertexFormat m_110508_() {
		return format;
	}

	/** mode */
	public VertexFormat.Mode m_173186_() {
		return mode;
	}

	/** setupRenderState */
	public void m_110185_() {
		setupState.run();
	}

	/** clearRenderState */
	public void m_110188_() {
		clearState.run();
	}

	/** The render type's name. */
	public String name() {
		return name;
	}

	/** The texture it binds, or null. */
	public ResourceLocation texture() {
		return state == null || state.textureState == null ? null : state.textureState.texture.orElse(null);
	}

	@Override
	public String toString() {
		return texture() == null ? name : name + "[" + texture() + "]";
	}

	/** lightning (the Mojang name a few files call) */
	public static RenderType lightning() {
		return m_110502_();
	}
}
