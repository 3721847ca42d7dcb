package net.mcreator.themangonewadventmod;

import example.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;

/** Boots the mod through the example and places things in its one level. */
final class TestWorld {
	private TestWorld() {
	}

	static ExampleHost host() {
		return ExampleHost.boot();
	}

	static ServerLevel level() {
		return host().level;
	}

	/** A zombie standing on a stone block. */
	static Zombie zombie(double x, double y, double z) {
		level().m_46597_(BlockPos.m_274561_(x, y - 1, z), Blocks.f_50069_.m_49966_());
		Zombie zombie = EntityType.f_20501_.m_20615_(level());
		zombie.m_6034_(x, y, z);
		level().m_7967_(zombie);
		return zombie;
	}
}
