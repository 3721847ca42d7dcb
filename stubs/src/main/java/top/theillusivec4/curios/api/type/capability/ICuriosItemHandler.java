// Stand-in for Curios' ICuriosItemHandler (not the real class): a wearer's curio inventory; only what this mod calls.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
	/** Every slot type of the wearer by identifier, in identifier order. */
	Map<String, ICurioStacksHandler> getCurios();

	Optional<ICurioStacksHandler> getStacksHandler(String identifier);

	/** All slots of all types as one handler, types in getCurios order; changes go to the slot itself. */
	IItemHandlerModifiable getEquippedCurios();

	/** The first worn (non-empty) stack that matches, in getCurios order, then slot order. */
	Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter);

	/** Every worn (non-empty) stack that matches. */
	List<SlotResult> findCurios(Predicate<ItemStack> filter);
}
