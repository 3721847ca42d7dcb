// Stand-in for Minecraft's RenderStateShard (not the real class): one named piece of render state (a shader, a texture,
// blending, culling...) that a render type sets up before drawing and clears after.
package net.minecraft.client.renderer;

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
		final ResourceLocation texture;

		public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
			super("texture", () -> {
			}, () -> {
			});
			this.texture = texture;
		}
	}
}
