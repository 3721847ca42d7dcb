/*
 * An item of COMMON rarity with 64 passed to m_41487_, and no methods of its own.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class TungstenBulletItem extends Item {

    public TungstenBulletItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
    }
}
