// Stand-in for Minecraft's AttributeSupplier (not the real class): the base values a kind of entity starts its attributes with.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
	private final Map<Attribute, Double> baseValues;

	AttributeSupplier(Map<Attribute, Double> baseValues) {
		this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
	}

	/** hasAttribute */
	public boolean m_22258_(Attribute attribute) {
		return baseValues.containsKey(attribute);
	}

	/** getBaseValue: an attribute the kind does not have is an error, as in the game. */
	public double m_22245_(Attribute attribute) {
		Double value = baseValues.get(attribute);
		if (value == null)
			throw new IllegalArgumentException("Can't find attribute " + attribute);
		return value;
	}

	/** Each attribute of the kind with its base value, in the order the builder added them. */
	public Map<Attribute, Double> baseValues() {
		return baseValues;
	}

	/** builder */
	public static Builder m_22244_() {
		return new Builder();
	}

	public static class Builder {
		private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();
		private boolean built;

		/** add: the attribute with its default value. */
		public Builder m_22266_(Attribute attribute) {
			return m_22268_(attribute, attribute.m_22082_());
		}

		/** add: the attribute with this base value; a later add of the same attribute replaces it. */
		public Builder m_22268_(Attribute attribute, double value) {
			if (built)
				throw new UnsupportedOperationException("Tried to change value for default attribute instance: " + attribute);
			baseValues.put(attribute, value);
			return this;
		}

		/** build */
		public AttributeSupplier m_22265_() {
			built = true;
			return new AttributeSupplier(baseValues);
		}
	}
}
