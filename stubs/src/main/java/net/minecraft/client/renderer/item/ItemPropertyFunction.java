// Stand-in for Minecraft's ItemPropertyFunction (not the real class): a model property of a stack, read when it is drawn.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ItemPropertyFunction {
	/** call: the property's value for the stack, as held by the entity (or null). */
	float m_141951_(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);
}
