// Stand-in for Minecraft's GroundPathNavigation (not the real class): the navigation of walking mobs, with the path options
// a path finder would read (kept as set: the walk here goes straight).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
	private boolean canOpenDoors;
	private boolean canPassDoors = true;
	private boolean canWalkOverFences;

	public GroundPathNavigation(Mob mob, Level level) {
		super(mob, level);
	}

	/** setCanOpenDoors */
	public void m_26477_(boolean canOpenDoors) {
		this.canOpenDoors = canOpenDoors;
	}

	/** setCanPassDoors */
	public void m_255224_(boolean canPassDoors) {
		this.canPassDoors = canPassDoors;
	}

	/** setCanWalkOverFences */
	public void m_148214_(boolean canWalkOverFences) {
		this.canWalkOverFences = canWalkOverFences;
	}
}
