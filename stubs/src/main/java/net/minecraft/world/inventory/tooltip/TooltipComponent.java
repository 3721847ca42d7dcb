// Stand-in for Minecraft's TooltipComponent (not the real class): the data of a tooltip line that is not plain text.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
