// Stand-in for Minecraft's Creeper (not the real class): only what this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
	/** swellDir: 1 while it swells towards exploding, -1 while it shrinks back. */
	private int swellDir = -1;
	private boolean powered;
	private int swell;
	private int oldSwell;

	public Creeper(EntityType<? extends Creeper> type, Level level) {
		super(type, level);
	}

	/** isPowered: struck by lightning. */
	public boolean m_7090_() {
		return powered;
	}

	/** tick: swells by its direction, between 0 and 30. */
	@Override
	public void m_8119_() {
		oldSwell = swell;
		swell = Math.max(0, Math.min(30, swell + swellDir));
		super.m_8119_();
	}

	/** getSwelling: how far it has swelled, 0 to 1 just before it bursts. */
	public float m_32320_(float partialTick) {
		return (oldSwell + (swell - oldSwell) * partialTick) / 28.0F;
	}

	/** setSwellDir */
	public void m_32283_(int dir) {
		this.swellDir = dir;
	}
}
