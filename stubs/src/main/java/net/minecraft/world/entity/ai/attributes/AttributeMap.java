// Stand-in for Minecraft's AttributeMap (not the real class): the attributes an entity has.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
	private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

	public AttributeMap() {
	}

	/** The attributes of a kind of entity, each at its supplier's base value. */
	public AttributeMap(AttributeSupplier supplier) {
		supplier.baseValues().forEach(this::add);
	}

	/** Gives the entity this attribute with the base value (its attribute supplier's part). */
	public void add(Attribute attribute, double baseValue) {
		AttributeInstance existing = instances.get(attribute);
		if (existing != null)
			existing.m_22100_(baseValue);
		else
			instances.put(attribute, new AttributeInstance(attribute, baseValue));
	}

	/** getInstance */
	public AttributeInstance m_22146_(Attribute attribute) {
		return instances.get(attribute);
	}

	/** hasAttribute */
	public boolean m_22171_(Attribute attribute) {
		return instances.containsKey(attribute);
	}

	/** getValue */
	public double m_22181_(Attribute attribute) {
		AttributeInstance instance = instances.get(attribute);
		if (instance == null)
			throw new IllegalArgumentException("Can't find attribute " + attribute);
		return instance.m_22135_();
	}
}
