/*
 * Maps dagger items to packed 0xRRGGBB trail colours, defaulting to white. getColor tries the full
 * registry id, then its path, then the item class name turned into snake_case, and returns the
 * first match in the table built by the static block.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class DaggerTrailColors {
    private static final int DEFAULT_COLOR = 0xFFFFFF;
    private static final Map<String, Integer> COLORS = new HashMap<>();

    static {
        color("blood_dagger", 255, 255, 255);
        color("the_beginning_and_the_end", 170, 70, 255);
        color("void_touched_blade", 150, 70, 220);
        color("fangs_of_frost", 183, 205, 230);
    }

    private DaggerTrailColors() {
    }

    private static void color(String itemName, int red, int green, int blue) {
        // Each channel is clamped to 0–255 and packed; for example, 170, 70, 255 becomes 0xAA46FF.
        int rgb = Mth.m_14045_(red, 0, 255) << 16 | Mth.m_14045_(green, 0, 255) << 8 | Mth.m_14045_(blue, 0, 255);
        COLORS.put(itemName, rgb);
    }

    public static int getColor(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return DEFAULT_COLOR;
        }

        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (id != null) {
            // The full id is checked first, so an entry keyed with a namespace would take priority
            // over the bare path.
            Integer fullIdColor = COLORS.get(id.toString());
            if (fullIdColor != null) {
                return fullIdColor;
            }

            Integer pathColor = COLORS.get(id.m_135815_());
            if (pathColor != null) {
                return pathColor;
            }
        }

        // Fall back to the item class name converted to snake_case
        String className = stack.m_41720_().getClass().getSimpleName();
        if (className.endsWith("Item")) {
            className = className.substring(0, className.length() - 4);
        }

        // For example, VoidTouchedBladeItem loses "Item", becomes Void_Touched_Blade, and is
        // lowercased to void_touched_blade.
        String normalized = className.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
        return COLORS.getOrDefault(normalized, DEFAULT_COLOR);
    }
}
