// Stand-in for Minecraft's Vex (not the real class): a flying monster summoned by an owner, bound to a place, that
// chases its target and wastes away once its limited life runs out.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Vex extends Monster {
	private Mob owner;
	private BlockPos boundOrigin;
	private boolean hasLimitedLife;
	private int limitedLifeTicks;

	public Vex(EntityType<? extends Vex> type, Level level) {
		super(type, level);
		m_20242_(true);
	}

	/** getOwner */
	public Mob m_19749_() {
		return owner;
	}

	/** setOwner */
	public void m_33994_(Mob owner) {
		this.owner = owner;
	}

	/** setBoundOrigin */
	public void m_34033_(BlockPos pos) {
		boundOrigin = pos;
	}

	/** setLimitedLife */
	public void m_33987_(int ticks) {
		hasLimitedLife = true;
		limitedLifeTicks = ticks;
	}

	/** Past its life a vex takes 1 damage a second until it dies. */
	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!m_9236_().f_46443_ && hasLimitedLife && --limitedLifeTicks <= 0) {
			limitedLifeTicks = 20;
			m_6469_(m_269291_().m_269425_(), 1.0F);
		}
	}

	@Override
	protected void m_8024_() {
		chaseAndHitTarget();
	}
}
