// Stand-in for Minecraft's PathNavigation (not the real class): a move order walks the mob straight toward its goal.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	private final Mob mob;
	private Vec3 goal;
	private double speedModifier;

	public PathNavigation(Mob mob) {
		this.mob = mob;
	}

	/** moveTo */
	public boolean m_26519_(double x, double y, double z, double speed) {
		goal = new Vec3(x, y, z);
		speedModifier = speed;
		return true;
	}

	/** stop */
	public void m_26573_() {
		goal = null;
	}

	/** isDone */
	public boolean m_26571_() {
		return goal == null;
	}

	/** tick: one step toward the goal at the mob's movement speed. */
	public void m_7638_() {
		if (goal == null)
			return;
		Vec3 to = new Vec3(goal.f_82479_ - mob.m_20185_(), 0.0D, goal.f_82481_ - mob.m_20189_());
		double step = mob.m_21133_(Attributes.f_22279_) * speedModifier;
		if (to.m_82553_() <= Math.max(step, 0.1D)) {
			mob.m_6034_(goal.f_82479_, mob.m_20186_(), goal.f_82481_);
			goal = null;
			return;
		}
		Vec3 move = to.m_82541_().m_82490_(step);
		mob.m_6034_(mob.m_20185_() + move.f_82479_, mob.m_20186_(), mob.m_20189_() + move.f_82481_);
	}
}
