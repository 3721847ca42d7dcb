// Stand-in for Curios' SlotAttribute (not the real class): the key under which a modifier in an attribute map
// changes the number of slots of one slot type instead of an attribute of the wearer.
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.ai.attributes.Attribute;

public final class SlotAttribute extends Attribute {
	private static final Map<String, SlotAttribute> BY_IDENTIFIER = new ConcurrentHashMap<>();
	private final String identifier;

	private SlotAttribute(String identifier) {
		super("curios.slot." + identifier, 0.0D);
		this.identifier = identifier;
	}

	/** One key per slot type. */
	public static SlotAttribute getOrCreate(String identifier) {
		return BY_IDENTIFIER.computeIfAbsent(identifier, SlotAttribute::new);
	}

	public String getIdentifier() {
		return identifier;
	}
}
