/*
 * Holds the name string that PatPatClientNameTooltip reads and draws, and carries no other data or
 * behaviour.
 */
package net.mcreator.themangonewadventmod.client.tooltip;

import net.minecraft.world.inventory.tooltip.TooltipComponent;

public final class PatPatNameTooltip implements TooltipComponent {

    private final String name;

    public PatPatNameTooltip(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }
}
