// Stand-in for Minecraft's Boat (not the real class): a boat of a wood type that falls to the ground and carries riders.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Boat extends Entity {
	private Type type = Type.OAK;

	public Boat(EntityType<? extends Boat> entityType, Level level) {
		super(entityType, level);
	}

	public Boat(Level level, double x, double y, double z) {
		this(EntityType.f_20552_, level);
		m_6034_(x, y, z);
	}

	/** getDropItem: the boat item of its wood. */
	public Item m_38369_() {
		return type.item;
	}

	/** getVariant */
	public Type m_28554_() {
		return type;
	}

	/** setVariant */
	public void m_28464_(Type type) {
		this.type = type;
	}

	@Override
	public boolean m_6087_() {
		return !m_213877_();
	}

	/** tick: off the ground it falls. */
	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!m_20096_()) {
			Vec3 motion = m_20184_().m_82520_(0.0D, -0.04D, 0.0D);
			m_20256_(motion);
			move(motion);
		}
	}

	/** The wood types (the one whose item the stand-in has). */
	public enum Type {
		OAK(Items.f_42453_);

		private final Item item;

		Type(Item item) {
			this.item = item;
		}
	}
}
