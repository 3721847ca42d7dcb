// Stand-in for Minecraft's Warden (not the real class): only what this mod calls.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Warden extends Monster {
	/** attackAnimationState */
	public final AnimationState f_219313_ = new AnimationState();
	/** sonicBoomAnimationState */
	public final AnimationState f_219314_ = new AnimationState();

	public Warden(EntityType<? extends Warden> type, Level level) {
		super(type, level);
	}
}
