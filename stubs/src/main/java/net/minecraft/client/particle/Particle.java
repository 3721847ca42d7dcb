// Stand-in for Minecraft's Particle (not the real class): a client-side particle that ticks as the game's do: it ages and
// is removed once past its lifetime; otherwise gravity pulls its speed down, it moves (stopped by blocks when it has
// physics), and friction slows it, more on the ground.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Particle {
	/** level */
	protected final ClientLevel f_107208_;
	/** xo, yo, zo: last tick's place */
	protected double f_107209_, f_107210_, f_107211_;
	/** x, y, z */
	protected double f_107212_, f_107213_, f_107214_;
	/** xd, yd, zd: speed per tick */
	protected double f_107215_, f_107216_, f_107217_;
	/** onGround */
	protected boolean f_107218_;
	/** hasPhysics: blocks stop it */
	protected boolean f_107219_ = true;
	/** removed */
	protected boolean f_107220_;
	private float bbWidth = 0.6F, bbHeight = 1.8F;
	/** random */
	protected final RandomSource f_107223_ = RandomSource.m_216327_();
	/** age */
	protected int f_107224_;
	/** lifetime */
	protected int f_107225_;
	/** gravity: 0.04 of speed per tick per unit */
	protected float f_107226_;
	/** rCol, gCol, bCol */
	protected float f_107227_ = 1.0F, f_107228_ = 1.0F, f_107229_ = 1.0F;
	/** alpha */
	protected float f_107230_ = 1.0F;
	/** roll */
	protected float f_107231_;
	/** oRoll */
	protected float f_107204_;
	/** friction */
	protected float f_172258_ = 0.98F;
	private AABB box;
	private boolean stoppedByCollision;

	protected Particle(ClientLevel level, double x, double y, double z) {
		this.f_107208_ = level;
		m_107250_(0.2F, 0.2F);
		m_107264_(x, y, z);
		this.f_107209_ = x;
		this.f_107210_ = y;
		this.f_107211_ = z;
		this.f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
	}

	/** With a starting speed. */
	protected Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		this(level, x, y, z);
		this.f_107215_ = xSpeed;
		this.f_107216_ = ySpeed;
		this.f_107217_ = zSpeed;
	}

	/** tick */
	public void m_5989_() {
		f_107209_ = f_107212_;
		f_107210_ = f_107213_;
		f_107211_ = f_107214_;
		if (f_107224_++ >= f_107225_) {
			m_107274_();
			return;
		}
		f_107216_ -= 0.04D * f_107226_;
		m_6257_(f_107215_, f_107216_, f_107217_);
		f_107215_ *= f_172258_;
		f_107216_ *= f_172258_;
		f_107217_ *= f_172258_;
		if (f_107218_) {
			f_107215_ *= 0.7F;
			f_107217_ *= 0.7F;
		}
	}

	/** render */
	public abstract void m_5744_(VertexConsumer consumer, Camera camera, float partialTick);

	/** getRenderType */
	public abstract ParticleRenderType m_7556_();

	/** remove */
	public void m_107274_() {
		f_107220_ = true;
	}

	/** setSize: the box keeps its bottom centre. */
	protected void m_107250_(float width, float height) {
		if (width != bbWidth || height != bbHeight) {
			bbWidth = width;
			bbHeight = height;
			if (box != null) {
				double cx = (box.f_82288_ + box.f_82291_) / 2.0D, cz = (box.f_82290_ + box.f_82293_) / 2.0D;
				box = new AABB(cx - width / 2.0D, box.f_82289_, cz - width / 2.0D, cx + width / 2.0D, box.f_82289_ + height, cz + width / 2.0D);
			}
		}
	}

	/** setPos: the box is centred there, its bottom at y. */
	public void m_107264_(double x, double y, double z) {
		f_107212_ = x;
		f_107213_ = y;
		f_107214_ = z;
		float half = bbWidth / 2.0F;
		box = new AABB(x - half, y, z - half, x + half, y + bbHeight, z + half);
	}

	/** setColor */
	public void m_107253_(float red, float green, float blue) {
		f_107227_ = red;
		f_107228_ = green;
		f_107229_ = blue;
	}

	/** setAlpha */
	protected void m_107271_(float alpha) {
		f_107230_ = alpha;
	}

	/** getLifetime */
	public int m_107273_() {
		return f_107225_;
	}

	/** getLightColor: the light where the particle is: open sky (15) and no block light, as nothing here gives off light. */
	protected int m_6355_(float partialTick) {
		return 15 << 20;
	}

	/**
	 * move: with physics, the move is cut short by the blocks in the way (y first, then x, then z); a cut axis loses its
	 * speed, and a cut fall lands it on the ground.
	 */
	public void m_6257_(double dx, double dy, double dz) {
		if (stoppedByCollision)
			return;
		double ox = dx, oy = dy, oz = dz;
		if (f_107219_ && (dx != 0.0D || dy != 0.0D || dz != 0.0D) && dx * dx + dy * dy + dz * dz < 10000.0D) {
			Iterable<VoxelShape> shapes = f_107208_.m_186434_(null, box.m_82363_(dx, dy, dz));
			dy = clip(shapes, box, dy, 1);
			AABB moved = box.m_82386_(0.0D, dy, 0.0D);
			dx = clip(shapes, moved, dx, 0);
			moved = moved.m_82386_(dx, 0.0D, 0.0D);
			dz = clip(shapes, moved, dz, 2);
		}
		if (dx != 0.0D || dy != 0.0D || dz != 0.0D) {
			box = box.m_82386_(dx, dy, dz);
			f_107212_ = (box.f_82288_ + box.f_82291_) / 2.0D;
			f_107213_ = box.f_82289_;
			f_107214_ = (box.f_82290_ + box.f_82293_) / 2.0D;
		}
		if (Math.abs(oy) >= 1.0E-5D && Math.abs(dy) < 1.0E-5D)
			stoppedByCollision = true;
		f_107218_ = oy != dy && oy < 0.0D;
		if (ox != dx)
			f_107215_ = 0.0D;
		if (oz != dz)
			f_107217_ = 0.0D;
	}

	/** How far the box may go along the axis (0 x, 1 y, 2 z) before it meets one of the shapes. */
	private static double clip(Iterable<VoxelShape> shapes, AABB box, double distance, int axis) {
		if (distance == 0.0D)
			return 0.0D;
		for (VoxelShape shape : shapes)
			for (AABB block : shape.m_83299_()) {
				boolean overlapsOthers = switch (axis) {
					case 0 -> block.f_82292_ > box.f_82289_ && block.f_82289_ < box.f_82292_ && block.f_82293_ > box.f_82290_ && block.f_82290_ < box.f_82293_;
					case 1 -> block.f_82291_ > box.f_82288_ && block.f_82288_ < box.f_82291_ && block.f_82293_ > box.f_82290_ && block.f_82290_ < box.f_82293_;
					default -> block.f_82291_ > box.f_82288_ && block.f_82288_ < box.f_82291_ && block.f_82292_ > box.f_82289_ && block.f_82289_ < box.f_82292_;
				};
				if (!overlapsOthers)
					continue;
				double lo = axis == 0 ? box.f_82288_ : axis == 1 ? box.f_82289_ : box.f_82290_;
				double hi = axis == 0 ? box.f_82291_ : axis == 1 ? box.f_82292_ : box.f_82293_;
				double blockLo = axis == 0 ? block.f_82288_ : axis == 1 ? block.f_82289_ : block.f_82290_;
				double blockHi = axis == 0 ? block.f_82291_ : axis == 1 ? block.f_82292_ : block.f_82293_;
				if (distance > 0.0D && blockLo >= hi - 1.0E-7D)
					distance = Math.min(distance, blockLo - hi);
				else if (distance < 0.0D && blockHi <= lo + 1.0E-7D)
					distance = Math.max(distance, blockHi - lo);
			}
		return distance;
	}

	/** The particle's place this tick. */
	public net.minecraft.world.phys.Vec3 position() {
		return new net.minecraft.world.phys.Vec3(f_107212_, f_107213_, f_107214_);
	}
}
