// Stand-in for Minecraft's MultiBufferSource (not the real class): hands out one buffer per render type.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	/** getBuffer */
	VertexConsumer m_6299_(RenderType type);

	/** getBuffer (the Mojang name a few files call) */
	default VertexConsumer getBuffer(RenderType type) {
		return m_6299_(type);
	}

	/**
	 * The frame's buffer source: one recording buffer per render type, kept for the whole frame so what was drawn can
	 * be read afterwards; ending a batch only counts it.
	 */
	/** immediate: a buffer source whose render types all share the one builder. */
	static BufferSource m_109898_(BufferBuilder builder) {
		return new BufferSource(builder);
	}

	class BufferSource implements MultiBufferSource {
		private final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();
		private final Map<RenderType, Integer> batchesEnded = new LinkedHashMap<>();

		private final BufferBuilder shared;

		public BufferSource() {
			this(null);
		}

		BufferSource(BufferBuilder shared) {
			this.shared = shared;
		}

		@Override
		public VertexConsumer m_6299_(RenderType type) {
			return buffers.computeIfAbsent(type, t -> shared != null ? shared : new BufferBuilder());
		}

		/** endBatch: every type's batch. */
		public void m_109911_() {
			for (RenderType type : buffers.keySet())
				m_109912_(type);
		}

		/** endBatch: one type's batch. */
		public void m_109912_(RenderType type) {
			batchesEnded.merge(type, 1, Integer::sum);
		}

		/** What each render type was sent. */
		public Map<RenderType, BufferBuilder> buffers() {
			return buffers;
		}

		/** The vertices sent to the render types of this name (and texture, unless null). */
		public int vertexCount(String name, net.minecraft.resources.ResourceLocation texture) {
			int count = 0;
			for (Map.Entry<RenderType, BufferBuilder> e : buffers.entrySet())
				if (e.getKey().name().equals(name) && (texture == null || texture.equals(e.getKey().texture())))
					count += e.getValue().vertexCount();
			return count;
		}
	}
}
