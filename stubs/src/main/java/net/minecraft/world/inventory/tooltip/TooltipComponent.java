// Stand-in for Minecraft's TooltipComponent (not the real class): the logical side of a tooltip element that is not text.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
