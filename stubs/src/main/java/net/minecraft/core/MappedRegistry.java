// Stand-in for Minecraft's MappedRegistry (not the real class): a registry kept in a map.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	/**
	 * This stub has no freezing, so entries can be added at any time, where Minecraft's registry
	 * throws once frozen.
	 */
	public void register(ResourceLocation id, T value) {
		byId.put(id, new Holder.Reference<>(ResourceKey.m_135785_(key, id), value));
		byValue.put(value, id);
	}

	@Override
	public T m_7745_(ResourceLocation id) {
		Holder.Reference<T> holder = byId.get(id);
		return holder == null ? null : holder.m_203334_();
	}

	@Override
	public ResourceLocation m_7981_(T value) {
		return byValue.get(value);
	}

	@Override
	public Holder.Reference<T> m_246971_(ResourceKey<T> entry) {
		Holder.Reference<T> holder = byId.get(entry.m_135782_());
		if (holder == null)
			throw new IllegalStateException("Missing key in " + key + ": " + entry);
		return holder;
	}
}
