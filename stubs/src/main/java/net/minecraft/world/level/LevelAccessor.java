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

public interface LevelAccessor extends BlockGetter {
	/** isClientSide */
	boolean m_5776_();

	/** getDifficulty */
	Difficulty m_46791_();

	/** registryAccess */
	RegistryAccess m_9598_();

	/** setBlock */
	boolean m_7731_(BlockPos pos, BlockState state, int flags);

	/** getEntitiesOfClass */
	<T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);
}
