// Stand-in for Curios' ICurioStacksHandler (not the real class): one slot type of a wearer.
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
	IDynamicStackHandler getStacks();

	/** The number of slots of this type now, with slot modifiers counted. */
	int getSlots();
}
