// Stand-in for Minecraft's AbstractIllager (not the real class): the common parent of the illagers this mod names.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractIllager extends Monster {
	protected AbstractIllager(EntityType<? extends AbstractIllager> type, Level level) {
		super(type, level);
	}

	/** getArmPose: arms crossed, unless an illager says otherwise. */
	public IllagerArmPose m_6768_() {
		return IllagerArmPose.CROSSED;
	}

	/** How an illager holds its arms. */
	public enum IllagerArmPose {
		CROSSED, ATTACKING, SPELLCASTING, CROSSBOW_HOLD
	}
}
