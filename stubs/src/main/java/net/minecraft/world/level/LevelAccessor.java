// Stand-in for Minecraft's LevelAccessor (not the real class): what this mod calls on a world it only knows as an accessor.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends LevelReader {
	/** isClientSide */
	boolean m_5776_();

	/** getDifficulty */
	Difficulty m_46791_();

	/** registryAccess */
	RegistryAccess m_9598_();

	/** setBlock */
	boolean m_7731_(BlockPos pos, BlockState state, int flags);

	/** scheduleTick: the block's tick (m_213897_) runs after that many ticks, if the block is still there; one at a time per place and block. */
	void m_186460_(BlockPos pos, net.minecraft.world.level.block.Block block, int delay);

	/** getEntitiesOfClass */
	<T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);
}
