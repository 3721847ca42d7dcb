// Stand-in for Minecraft's MoveControl (not the real class): walks the mob straight toward the place it was told to go,
// one step of its movement speed times the wanted speed each tick; a wanted speed of 0 holds it still.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
	protected final Mob f_24974_;
	private double wantedX;
	private double wantedY;
	private double wantedZ;
	private double speedModifier;
	private boolean moving;

	public MoveControl(Mob mob) {
		this.f_24974_ = mob;
	}

	/** setWantedPosition */
	public void m_6849_(double x, double y, double z, double speed) {
		wantedX = x;
		wantedY = y;
		wantedZ = z;
		speedModifier = speed;
		moving = true;
	}

	/** tick: one step toward the wanted place; the order ends once there. */
	public void m_8126_() {
		if (!moving)
			return;
		moving = false;
		double step = f_24974_.m_21133_(Attributes.f_22279_) * speedModifier;
		f_24974_.m_7910_((float) step);
		Vec3 to = new Vec3(wantedX - f_24974_.m_20185_(), 0.0D, wantedZ - f_24974_.m_20189_());
		if (step <= 0.0D || to.m_82556_() < 1.0E-7D)
			return;
		Vec3 move = to.m_82553_() <= step ? to : to.m_82541_().m_82490_(step);
		f_24974_.m_6478_(net.minecraft.world.entity.MoverType.SELF, move);
	}
}
