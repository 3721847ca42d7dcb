// Stand-in for Curios' ICurioStacksHandler (not the real class): one slot type of a wearer.
package top.theillusivec4.curios.api.type.inventory;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public interface ICurioStacksHandler {
	IDynamicStackHandler getStacks();

	/** The number of slots of this type now, with slot modifiers counted. */
	int getSlots();

	/** A slot modifier on this type that is not saved, as a worn curio's are. */
	void addTransientModifier(AttributeModifier modifier);

	void removeModifier(UUID uuid);
}
