// Stand-in for Minecraft's BlockParticleOption (not the real class): a block-textured particle.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
	private final ParticleType<BlockParticleOption> type;
	private final BlockState state;

	public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
		this.type = type;
		this.state = state;
	}

	@Override
	public ParticleType<BlockParticleOption> m_6012_() {
		return type;
	}

	/** getState */
	public BlockState m_123820_() {
		return state;
	}
}
