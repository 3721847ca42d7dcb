// Stand-in for Curios' CuriosApi (not the real class): only what this mod calls.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.CuriosStandIn;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.util.ICuriosHelper;

public final class CuriosApi {
	private CuriosApi() {
	}

	/** The wearer's curio slots; empty for an entity that has none (players, and entity types the entity slot data names). */
	public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
		ICuriosItemHandler inventory = CuriosStandIn.inventory(entity);
		return inventory == null ? LazyOptional.empty() : LazyOptional.of(() -> inventory);
	}

	public static ICuriosHelper getCuriosHelper() {
		return CuriosStandIn.HELPER;
	}
}
