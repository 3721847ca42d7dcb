// Stand-in for Curios' SlotContext (not the real class): which slot of which wearer a curio sits in.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

/**
 * identifier: the slot type ("head", "hands", "talismanslot"...); index: the slot's place within that type; cosmetic:
 * a cosmetic slot; visible: the curio is drawn.
 */
public record SlotContext(String identifier, LivingEntity entity, int index, boolean cosmetic, boolean visible) {
}
