// Stand-in for Forge's PartEntity (not the real class): one hitbox of a multipart entity. It is not added to the level
// on its own: the level finds it through its parent's getParts(), and it is not saved.
package net.minecraftforge.entity;

import net.minecraft.world.entity.Entity;

public abstract class PartEntity<T extends Entity> extends Entity {
	private final T parent;

	/** A part has its parent's type and level. */
	public PartEntity(T parent) {
		super(parent.m_6095_(), parent.m_9236_());
		this.parent = parent;
	}

	public T getParent() {
		return parent;
	}
}
