// Stand-in for Curios' ICuriosHelper (not the real class): only what this mod calls.
package top.theillusivec4.curios.api.type.util;

import java.util.UUID;

import com.google.common.collect.Multimap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public interface ICuriosHelper {
	/** The same inventory CuriosApi.getCuriosInventory gives. */
	LazyOptional<ICuriosItemHandler> getCuriosHandler(LivingEntity entity);

	/**
	 * Puts into the map a modifier of the number of slots of the type identifier; returned from a curio's
	 * getAttributeModifiers, it changes the wearer's slot count while the curio is worn.
	 */
	void addSlotModifier(Multimap<Attribute, AttributeModifier> map, String identifier, UUID uuid, double amount, AttributeModifier.Operation operation);

	/** Whether the stack may sit in the slot: the slot type's item tag (curios:<identifier>) names it and its canEquip agrees. */
	boolean isStackValid(SlotContext slotContext, ItemStack stack);
}
