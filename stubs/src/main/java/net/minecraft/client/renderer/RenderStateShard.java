// Stand-in for Minecraft's RenderStateShard (not the real class): one named piece of render state (a shader, a texture,
// blending, culling...) that a render type sets up before drawing and clears after.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RenderStateShard {
	/** RENDERTYPE_ENTITY_TRANSLUCENT_SHADER */
	protected static final RenderStateShard f_173077_ = new RenderStateShard("rendertype_entity_translucent_shader", () -> {
	}, () -> {
	});
	/** TRANSLUCENT_TRANSPARENCY */
	protected static final RenderStateShard f_110139_ = new RenderStateShard("translucent_transparency", () -> {
	}, () -> {
	});
	/** A transparency state (the one the mod's portal render type sets). */
	protected static final RenderStateShard f_110134_ = new RenderStateShard("transparency", () -> {
	}, () -> {
	});
	/** NO_CULL */
	protected static final RenderStateShard f_110110_ = new RenderStateShard("no_cull", () -> {
	}, () -> {
	});
	/** LEQUAL_DEPTH_TEST */
	protected static final RenderStateShard f_110113_ = new RenderStateShard("lequal_depth_test", () -> {
	}, () -> {
	});
	/** COLOR_WRITE */
	protected static final RenderStateShard f_110115_ = new RenderStateShard("color_write", () -> {
	}, () -> {
	});
	/** The position-colour-texture shader (no lighting). */
	protected static final RenderStateShard f_173101_ = new RenderStateShard("position_color_tex_shader", () -> {
	}, () -> {
	});
	/** NO_LIGHTMAP */
	protected static final RenderStateShard f_110153_ = new RenderStateShard("no_lightmap", () -> {
	}, () -> {
	});
	/** NO_OVERLAY */
	protected static final RenderStateShard f_110155_ = new RenderStateShard("no_overlay", () -> {
	}, () -> {
	});
	/** Colour and depth written. */
	protected static final RenderStateShard f_110114_ = new RenderStateShard("color_depth_write", () -> {
	}, () -> {
	});
	/** The item-entity output target. */
	protected static final RenderStateShard f_110123_ = new RenderStateShard("item_entity_target", () -> {
	}, () -> {
	});
	protected final String f_110133_;
	private final Runnable setupState;
	private final Runnable clearState;

	public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
		this.f_110133_ = name;
		this.setupState = setupState;
		this.clearState = clearState;
	}

	/** setupRenderState */
	public void m_110185_() {
		setupState.run();
	}

	/** clearRenderState */
	public void m_110188_() {
		clearState.run();
	}

	/** A texture to bind. */
	public static class TextureStateShard extends RenderStateShard {
		final Optional<ResourceLocation> texture;

		public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
			super("texture", () -> {
			}, () -> {
			});
			this.texture = Optional.ofNullable(texture);
		}
	}

	/** Several textures, bound to the samplers in the order they were added. */
	public static class MultiTextureStateShard extends TextureStateShard {
		final List<ResourceLocation> textures;

		private MultiTextureStateShard(List<ResourceLocation> textures) {
			super(null, false, false);
			this.textures = List.copyOf(textures);
		}

		/** builder */
		public static Builder m_173127_() {
			return new Builder();
		}

		public static final class Builder {
			private final List<ResourceLocation> textures = new ArrayList<>();

			/** add */
			public Builder m_173132_(ResourceLocation texture, boolean blur, boolean mipmap) {
				textures.add(texture);
				return this;
			}

			/** build */
			public MultiTextureStateShard m_173131_() {
				return new MultiTextureStateShard(textures);
			}
		}
	}

	/** The shader a render type draws with, read from its supplier each time it is set up. */
	public static class ShaderStateShard extends RenderStateShard {
		final Supplier<ShaderInstance> shader;

		public ShaderStateShard(Supplier<ShaderInstance> shader) {
			super("shader", () -> {
			}, () -> {
			});
			this.shader = shader;
		}
	}
}
