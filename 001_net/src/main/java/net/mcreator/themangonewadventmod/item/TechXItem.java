/*
 * A COMMON curio item with no overrides, so all its behaviour comes from Item and ICurioItem
 * defaults.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class TechXItem extends Item implements ICurioItem {

    public TechXItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }
}
