/*
 * Chooses the sound id for a sickle swing from the held item's registry id and the swing number,
 * falling back to two default ids.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class SickleSwingSounds {

	private static final ResourceLocation DEFAULT_SWING_1 = new ResourceLocation("the_mango_new_advent_mod", "sickles_swing1");
	private static final ResourceLocation DEFAULT_SWING_2 = new ResourceLocation("the_mango_new_advent_mod", "sickles_swing2");

	private static final Map<String, SwingSounds> SOUNDS = new HashMap<>();

	private SickleSwingSounds() {
	}

	/**
	 * Stores a per-item pair under the given name, which getSound matches against the string taken
	 * from the item's registry id.
	 */
	private static void sound(String itemName, String swing1, String swing2) {
		SOUNDS.put(itemName, new SwingSounds(
				new ResourceLocation("the_mango_new_advent_mod", swing1),
				new ResourceLocation("the_mango_new_advent_mod", swing2)
		));
	}

	/**
	 * Swings 1 and 3 take the first sound, and any other swing number takes the second, so swing 4
	 * gives swing2. A null or empty stack, an item with no registry key, or an item without a
	 * SOUNDS entry gets the matching default.
	 */
	public static ResourceLocation getSound(ItemStack stack, int swing) {
		ResourceLocation fallback = swing == 1 || swing == 3 ? DEFAULT_SWING_1 : DEFAULT_SWING_2;

		if (stack == null || stack.m_41619_())
			return fallback;

		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

		if (id == null)
			return fallback;

		SwingSounds sounds = SOUNDS.get(id.m_135815_());

		if (sounds == null)
			return fallback;

		return swing == 1 || swing == 3 ? sounds.swing1() : sounds.swing2();
	}

	private record SwingSounds(ResourceLocation swing1, ResourceLocation swing2) {
	}
}
