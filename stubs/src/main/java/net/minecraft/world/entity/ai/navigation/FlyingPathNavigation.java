// Stand-in for Minecraft's FlyingPathNavigation (not the real class): the navigation of flying mobs, with the door options
// a path finder would read (kept as set: the walk here goes straight).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
	private boolean canOpenDoors;
	private boolean canPassDoors = true;

	public FlyingPathNavigation(Mob mob, Level level) {
		super(mob, level);
	}

	/** setCanOpenDoors */
	public void m_26440_(boolean canOpenDoors) {
		this.canOpenDoors = canOpenDoors;
	}

	/** setCanPassDoors */
	public void m_26443_(boolean canPassDoors) {
		this.canPassDoors = canPassDoors;
	}
}
