// Stand-in for Forge's ItemTossEvent (not the real class): posted by the stand-in's Player drop; canceled, the item is not thrown.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ItemTossEvent extends EntityEvent {
	private final Player player;

	public ItemTossEvent(ItemEntity item, Player player) {
		super(item);
		this.player = player;
	}

	@Override
	public ItemEntity getEntity() {
		return (ItemEntity) super.getEntity();
	}

	public Player getPlayer() {
		return player;
	}
}
