// Stand-in for Minecraft's Holder (not the real class): a registry entry with its key; Forge makes it a Supplier of its value.
package net.minecraft.core;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> extends Supplier<T> {
	/** value */
	T m_203334_();

	/** Forge's Supplier view: the value. */
	@Override
	default T get() {
		return m_203334_();
	}

	/** is */
	boolean m_203565_(ResourceKey<T> key);

	/** is */
	boolean m_203656_(TagKey<T> tag);

	/** direct */
	static <T> Holder<T> m_205709_(T value) {
		return new Reference<>(null, value);
	}

	class Reference<T> implements Holder<T> {
		private final ResourceKey<T> key;
		private final T value;

		public Reference(ResourceKey<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public T m_203334_() {
			return value;
		}

		/** key */
		public ResourceKey<T> m_205785_() {
			return key;
		}

		@Override
		public boolean m_203565_(ResourceKey<T> other) {
			return key != null && key.equals(other);
		}

		@Override
		public boolean m_203656_(TagKey<T> tag) {
			return key != null && tag.contains(key.m_135782_());
		}
	}
}
