/*
 * Picks the sound id for swing 1 or 2 of a dagger stack, as used by
 * DaggerCombatHandler.playSwingSound. The static block fills SOUNDS once, and getSound looks up
 * the stack's item id, falling back to the two defaults whenever no entry applies.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Assigns per-dagger swing sounds, keyed by the item's registry path.
 * Daggers without an entry use DEFAULT_SWING_1 / DEFAULT_SWING_2.
 */

public final class DaggerSwingSounds {

    private static final ResourceLocation DEFAULT_SWING_1 =
            new ResourceLocation("the_mango_new_advent_mod", "knife_whoosh");
    private static final ResourceLocation DEFAULT_SWING_2 =
            new ResourceLocation("the_mango_new_advent_mod", "knife_whoosh3");

    /**
     * Filled only by sound() in the static block and read only by getSound.
     */
    private static final Map<String, SwingSounds> SOUNDS = new HashMap<>();

    private record SwingSounds(ResourceLocation swing1, ResourceLocation swing2) {
    }

    private DaggerSwingSounds() {
    }

    /**
     * Prefixes both sound names with the mod namespace; a repeated itemName replaces the earlier
     * entry.
     */
    private static void sound(String itemName, String swing1, String swing2) {
        SOUNDS.put(itemName, new SwingSounds(
                new ResourceLocation("the_mango_new_advent_mod", swing1),
                new ResourceLocation("the_mango_new_advent_mod", swing2)
        ));
    }

    /**
     * Any swing other than 2 gets the first sound. Defaults are used for a null stack, a stack
     * where m_41619_() is true, an item with no registry key, or an item without an entry. For
     * example, fangs_of_frost with swing 2 gives ice_knife_shimmer2.
     */
    public static ResourceLocation getSound(ItemStack stack, int swing) {
        if (stack == null || stack.m_41619_()) {
            return swing == 2 ? DEFAULT_SWING_2 : DEFAULT_SWING_1;
        }

        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (itemId == null) {
            return swing == 2 ? DEFAULT_SWING_2 : DEFAULT_SWING_1;
        }

        SwingSounds sounds = SOUNDS.get(itemId.m_135815_());
        if (sounds == null) {
            return swing == 2 ? DEFAULT_SWING_2 : DEFAULT_SWING_1;
        }

        return swing == 2 ? sounds.swing2 : sounds.swing1;
    }

    static {
        // Dagger item registry path -> {swing1, swing2}.
        sound("fangs_of_frost", "ice_knife_shimmer1", "ice_knife_shimmer2");
        sound("the_beginning_and_the_end", "blades_of_nihility_swing1", "blades_of_nihility_swing2");
        sound("void_touched_blade", "void_touched_blades_swing1", "void_touched_blades_swing2");
    }
}
