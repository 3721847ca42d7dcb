// Stand-in for Curios' SlotResult (not the real class): a worn stack and the slot it was found in.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(SlotContext slotContext, ItemStack stack) {
}
