/*
 * Curio that can be equipped only in the Curios "head" slot. While it sits there, it reports a
 * slot modifier that adds two to the head slot count.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class TwinHeadsItem extends Item implements ICurioItem {
	public TwinHeadsItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
		// A new map is built on each call, so for any other slot the result stays empty and no
		// modifier is applied.
		Multimap<Attribute, AttributeModifier> builder = LinkedHashMultimap.create();

		if ("head".equals(slotContext.identifier())) {
			// With ADDITION, the amount 2.0 raises the head slot total by two; for example, one
			// head slot becomes three.
			CuriosApi.getCuriosHelper().addSlotModifier(
					builder,
					"head",
					uuid,
					2.0,
					AttributeModifier.Operation.ADDITION
			);
		}

		return builder;
	}
	@Override
	public boolean canEquip(SlotContext slotContext, ItemStack stack) {
		return "head".equals(slotContext.identifier());
	}

}
