// Stand-in for Minecraft's Level (not the real class): the entities of one world.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public abstract class Level {
	/** isClientSide */
	public final boolean f_46443_;
	protected final Map<Integer, Entity> entities = new LinkedHashMap<>();

	protected Level(boolean clientSide) {
		this.f_46443_ = clientSide;
	}

	/** isClientSide */
	public boolean m_5776_() {
		return f_46443_;
	}

	/** getEntity */
	public Entity m_6815_(int id) {
		return entities.get(id);
	}

	/** addFreshEntity */
	public boolean m_7967_(Entity entity) {
		entity.setLevel(this);
		entities.put(entity.m_19879_(), entity);
		return true;
	}

	public List<Entity> allEntities() {
		return new ArrayList<>(entities.values());
	}

	public void tick() {
		for (Entity entity : allEntities())
			entity.m_8119_();
	}
}
