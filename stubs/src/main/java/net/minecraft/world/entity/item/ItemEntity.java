// Stand-in for Minecraft's ItemEntity (not the real class): an item stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

public class ItemEntity extends Entity {
	private ItemStack item;
	/** pickupDelay: ticks before it may be picked up, counted down each tick */
	private int pickupDelay;

	public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
		super(EntityType.f_20461_, level);
		m_6034_(x, y, z);
		this.item = item;
	}

	/** setPickUpDelay */
	public void m_32010_(int ticks) {
		pickupDelay = ticks;
	}

	/** hasPickUpDelay */
	public boolean m_32063_() {
		return pickupDelay > 0;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (pickupDelay > 0)
			pickupDelay--;
	}

	/** getItem */
	public ItemStack m_32055_() {
		return item;
	}

	/**
	 * playerTouch: EntityItemPickupEvent (canceled: it stays), then as much of the stack as fits goes into the player's
	 * inventory; the item entity is gone once its stack is.
	 */
	@Override
	public void m_6123_(Player player) {
		if (m_213877_() || item.m_41619_() || MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this)))
			return;
		if (player.m_150109_().m_36054_(item) && item.m_41619_())
			m_146870_();
	}

	/** setItem */
	public void m_32045_(ItemStack stack) {
		item = stack;
	}
}
