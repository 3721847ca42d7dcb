// Stand-in for Minecraft's TooltipComponent (not the real interface): a tooltip line that is not plain text.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
