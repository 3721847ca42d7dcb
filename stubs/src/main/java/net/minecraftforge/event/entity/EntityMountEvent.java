// Stand-in for Forge's EntityMountEvent (not the real class): an entity starts or stops riding another; cancelable.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class EntityMountEvent extends EntityEvent {
	private final Entity entityMounting;
	private final Entity entityBeingMounted;
	private final boolean isMounting;

	/**
	 * The level argument is ignored here; Forge stores it and returns it from getLevel.
	 */
	public EntityMountEvent(Entity entityMounting, Entity entityBeingMounted, Level level, boolean isMounting) {
		super(entityMounting);
		this.entityMounting = entityMounting;
		this.entityBeingMounted = entityBeingMounted;
		this.isMounting = isMounting;
	}

	public boolean isMounting() {
		return isMounting;
	}

	public Entity getEntityMounting() {
		return entityMounting;
	}

	public Entity getEntityBeingMounted() {
		return entityBeingMounted;
	}
}
