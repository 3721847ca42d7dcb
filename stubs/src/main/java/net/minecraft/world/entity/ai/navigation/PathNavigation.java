// Stand-in for Minecraft's PathNavigation (not the real class): a move order walks the mob straight toward its goal, one step
// of its movement speed times the order's speed each tick, turning it to face the way it walks; there is no path finding.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
	private final Mob mob;
	private Vec3 goal;
	private double speedModifier;
	private boolean canFloat;
	private float maxVisitedNodesMultiplier = 1.0F;

	protected PathNavigation(Mob mob, Level level) {
		this.mob = mob;
	}

	/** moveTo: always reachable here, so always true. */
	public boolean m_26519_(double x, double y, double z, double speed) {
		goal = new Vec3(x, y, z);
		speedModifier = speed;
		return true;
	}

	/** moveTo: to where the entity is now (the order does not follow it). */
	public boolean m_5624_(Entity entity, double speed) {
		return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
	}

	/** setSpeedModifier */
	public void m_26517_(double speed) {
		speedModifier = speed;
	}

	/** getTargetPos: the block the order goes to, null without one. */
	public net.minecraft.core.BlockPos m_26567_() {
		return goal == null ? null : net.minecraft.core.BlockPos.m_274446_(goal);
	}

	/** createPath: the way there, always reachable here (the walk goes straight). */
	public net.minecraft.world.level.pathfinder.Path m_7864_(net.minecraft.core.BlockPos pos, int accuracy) {
		return new net.minecraft.world.level.pathfinder.Path(pos, true);
	}

	/** moveTo: along the path, to the middle of its target block. */
	public boolean m_26536_(net.minecraft.world.level.pathfinder.Path path, double speed) {
		return path != null && m_26519_(path.m_77406_().m_123341_() + 0.5D, path.m_77406_().m_123342_(), path.m_77406_().m_123343_() + 0.5D, speed);
	}

	/** stop */
	public void m_26573_() {
		goal = null;
	}

	/** isDone */
	public boolean m_26571_() {
		return goal == null;
	}

	/** setCanFloat: whether paths may cross water, kept for a path finder this stand-in does not have. */
	public void m_7008_(boolean canFloat) {
		this.canFloat = canFloat;
	}

	/** setMaxVisitedNodesMultiplier: how far a path search may look, kept for a path finder this stand-in does not have. */
	public void m_26529_(float multiplier) {
		maxVisitedNodesMultiplier = multiplier;
	}

	/**
	 * tick: one step toward the goal at the mob's movement speed; the order is done once the mob stands on it. A step that
	 * would run into a block goes as far along each axis as is free, and tells the mob it ran into something; a mob that
	 * cannot move at all gives the order up.
	 */
	public void m_7638_() {
		if (goal == null)
			return;
		Vec3 to = new Vec3(goal.f_82479_ - mob.m_20185_(), 0.0D, goal.f_82481_ - mob.m_20189_());
		double step = mob.m_21133_(Attributes.f_22279_) * speedModifier;
		boolean arrives = to.m_82553_() <= Math.max(step, 0.1D);
		Vec3 move = arrives ? to : to.m_82541_().m_82490_(step);
		if (move.m_82556_() > 1.0E-7D) {
			float yaw = (float) (Math.atan2(move.f_82481_, move.f_82479_) * (180.0D / Math.PI)) - 90.0F;
			mob.m_146922_(yaw);
			mob.f_20883_ = yaw;
		}
		AABB box = mob.m_20191_();
		double dx = move.f_82479_;
		double dz = move.f_82481_;
		if (!mob.f_19794_) {
			if (dx != 0.0D && !mob.m_9236_().m_45756_(mob, box.m_82386_(dx, 0.0D, 0.0D)))
				dx = 0.0D;
			if (dz != 0.0D && !mob.m_9236_().m_45756_(mob, box.m_82386_(dx, 0.0D, dz)))
				dz = 0.0D;
			mob.f_19862_ = dx != move.f_82479_ || dz != move.f_82481_;
		}
		mob.m_6034_(mob.m_20185_() + dx, mob.m_20186_(), mob.m_20189_() + dz);
		if ((arrives && !mob.f_19862_) || (dx == 0.0D && dz == 0.0D))
			goal = null;
	}
}
