// Stand-in for Curios' IDynamicStackHandler (not the real class): the stacks of one slot type, whose number can change.
// insertItem only takes a stack the slot accepts (its slot tag and the item's canEquip); setStackInSlot sets outright.
// Either way the worn curio's onEquip/onUnequip run and its attribute modifiers follow it, on the server side.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraftforge.items.IItemHandlerModifiable;

public interface IDynamicStackHandler extends IItemHandlerModifiable {
}
