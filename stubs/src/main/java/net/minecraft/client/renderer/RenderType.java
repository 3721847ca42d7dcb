// Stand-in for Minecraft's RenderType (not the real class): a named way of drawing, with the texture it binds (if any);
// the same name and texture give the same render type.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
	private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
	private final String name;
	private final VertexFormat format;
	private final VertexFormat.Mode mode;
	private final ResourceLocation texture;
	private final Runnable setupState;
	private final Runnable clearState;

	public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
		this(name, format, mode, null, setupState, clearState);
	}

	private RenderType(String name, VertexFormat format, VertexFormat.Mode mode, ResourceLocation texture, Runnable setupState, Runnable clearState) {
		this.name = name;
		this.format = format;
		this.mode = mode;
		this.texture = texture;
		this.setupState = setupState;
		this.clearState = clearState;
	}

	private static RenderType of(String name, VertexFormat format, ResourceLocation texture) {
		return TYPES.computeIfAbsent(name + "|" + texture, k -> new RenderType(name, format, VertexFormat.Mode.QUADS, texture, () -> {
		}, () -> {
		}));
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

	/** lightning */
	public static RenderType m_110502_() {
		return of("lightning", DefaultVertexFormat.f_85815_, null);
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
		return texture;
	}

	@Override
	public String toString() {
		return texture == null ? name : name + "[" + texture + "]";
	}

	/** lightning (the Mojang name a few files call) */
	public static RenderType lightning() {
		return m_110502_();
	}
}
