// Stand-in for Minecraft's PotionUtils (not the real class): a stack's potion is kept by id in its "Potion" tag.
package net.minecraft.world.item.alchemy;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
	/** getMobEffects: the effects of the stack's potion, none without one. */
	public static List<MobEffectInstance> m_43547_(ItemStack stack) {
		if (stack.m_41783_() == null || !stack.m_41783_().m_128441_("Potion"))
			return List.of();
		Potion potion = Potions.BY_ID.get(new ResourceLocation(stack.m_41783_().m_128461_("Potion")));
		return potion == null ? List.of() : potion.m_43488_();
	}

	/** setPotion */
	public static ItemStack m_43549_(ItemStack stack, Potion potion) {
		for (Map.Entry<ResourceLocation, Potion> entry : Potions.BY_ID.entrySet())
			if (entry.getValue() == potion)
				stack.m_41784_().m_128359_("Potion", entry.getKey().toString());
		return stack;
	}
}
