// Stand-in for Curios' ICurioItem (not the real class): the hooks an Item implements to be a curio, with their defaults.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.UUID;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
	/** Runs each tick of the wearer, on both sides, for each worn stack. */
	default void curioTick(SlotContext slotContext, ItemStack stack) {
	}

	/** The stack entered the slot, or changed there (prevStack is what was in the slot before). */
	default void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
	}

	/** The stack left the slot (newStack is what is in it now). */
	default void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
	}

	/** Asked, besides the slot's item tag, before the stack is put into the slot. */
	default boolean canEquip(SlotContext slotContext, ItemStack stack) {
		return true;
	}

	/** Applied to the wearer while the stack is worn in the slot; uuid is the slot's own. */
	default Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
		return LinkedHashMultimap.create();
	}

	/** The attribute lines of the curio's tooltip. */
	default List<Component> getAttributesTooltip(List<Component> tooltips, ItemStack stack) {
		return tooltips;
	}
}
