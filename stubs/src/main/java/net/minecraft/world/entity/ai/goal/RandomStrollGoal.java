// Stand-in for Minecraft's RandomStrollGoal (not the real class): now and then (one tick in 120 on average) a mob walks to a
// random standing spot within 10 blocks across and 7 up or down.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
	private final PathfinderMob mob;
	private double wantedX;
	private double wantedY;
	private double wantedZ;
	private final double speedModifier;
	private final int interval;

	public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.interval = 120;
		m_7021_(EnumSet.of(Goal.Flag.MOVE));
	}

	@Override
	public boolean m_8036_() {
		if (mob.m_217043_().m_188503_(interval) != 0)
			return false;
		Vec3 pos = m_7037_();
		if (pos == null)
			return false;
		wantedX = pos.f_82479_;
		wantedY = pos.f_82480_;
		wantedZ = pos.f_82481_;
		return true;
	}

	/** getPosition: a spot with solid ground under it and room for the mob, or null after ten tries. */
	protected Vec3 m_7037_() {
		Level level = mob.m_9236_();
		RandomSource random = mob.m_217043_();
		BlockPos from = mob.m_20183_();
		for (int attempt = 0; attempt < 10; attempt++) {
			int x = from.m_123341_() + random.m_188503_(21) - 10;
			int z = from.m_123343_() + random.m_188503_(21) - 10;
			for (int y = from.m_123342_() + 7; y >= from.m_123342_() - 7; y--) {
				BlockPos pos = new BlockPos(x, y, z);
				if (level.m_8055_(pos.m_7495_()).isSolid() && !level.m_8055_(pos).isSolid() && !level.m_8055_(pos.m_7494_()).isSolid())
					return new Vec3(x + 0.5D, y, z + 0.5D);
			}
		}
		return null;
	}

	@Override
	public boolean m_8045_() {
		return !mob.m_21573_().m_26571_();
	}

	@Override
	public void m_8056_() {
		mob.m_21573_().m_26519_(wantedX, wantedY, wantedZ, speedModifier);
	}

	@Override
	public void m_8041_() {
		mob.m_21573_().m_26573_();
	}
}
