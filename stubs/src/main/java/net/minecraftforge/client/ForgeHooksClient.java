// Stand-in for Forge's ForgeHooksClient (not the real class): the armour hooks, where an item may give its own armour
// model and texture; items here give none, so the defaults stand.
package net.minecraftforge.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ForgeHooksClient {
	/** The model the armour is drawn with: the default one. */
	public static Model getArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> defaultModel) {
		return defaultModel;
	}

	/** The armour's texture: the default one. */
	public static String getArmorTexture(LivingEntity entity, ItemStack stack, String defaultTexture, EquipmentSlot slot, String type) {
		return defaultTexture;
	}
}
