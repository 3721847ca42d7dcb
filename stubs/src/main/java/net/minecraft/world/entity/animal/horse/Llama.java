// Stand-in for Minecraft's Llama (not the real class): only what this mod calls.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Llama extends PathfinderMob {
	public Llama(EntityType<? extends Llama> type, Level level) {
		super(type, level);
	}
}
