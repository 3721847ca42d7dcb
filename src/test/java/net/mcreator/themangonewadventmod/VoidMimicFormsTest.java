/*
 * Checks that a mimic in a creeper, warden, ghast or blaze form fights as that mob does. The
 * creeper form explodes where it stands 30 ticks into its swell. The warden form's sonic attack
 * takes exactly 10 health from the copied warden 34 ticks after it starts. The ghast and blaze
 * forms shoot their own fireball kind and then fly. beside builds each scene and waits for the
 * morph, while shoots and rises tick the world until their event or a cap; each scene has its own
 * x and its mimic is discarded before the next.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.block.Blocks;

class VoidMimicFormsTest {
	/** A mob of the type at (x, y, 0.5), over a stone floor, and a mimic on the floor the gap before it, in its form. */
	static <T extends Mob> VoidMimicEntity beside(EntityType<T> type, double x, double y, double gap, String form) {
		// Lays a 25 by 25 stone floor at y 63, from x minus 12 to x plus 12 and from z minus 12 to
		// 12, so the mob and a mimic up to 12 blocks away both stand on it.
		for (int dx = -12; dx <= 12; dx++)
			for (int dz = -12; dz <= 12; dz++)
				TestWorld.level().m_46597_(new BlockPos((int) x + dx, 63, dz), Blocks.f_50069_.m_49966_());
		T mob = type.m_20615_(TestWorld.level());
		mob.m_6034_(x + 0.5, y, 0.5);
		TestWorld.level().m_7967_(mob);
		// The mimic stands gap blocks toward negative x: x 9200 with gap 2 puts the mob at 9200.5
		// and the mimic at 9198.5, and the mimic is always at y 64 on the floor even when the mob
		// is placed higher.
		VoidMimicEntity mimic = VoidMimicTest.mimic(x + 0.5 - gap, 64, 0.5);
		VoidMimicTest.morphInto(mimic, form);
		return mimic;
	}

	/** Ticks until a fireball of the kind, shot by the mimic, flies (at most 200 ticks). */
	static boolean shoots(VoidMimicEntity mimic, Class<? extends AbstractHurtingProjectile> kind) {
		for (int i = 0; i < 200; i++) {
			TestWorld.host().tick();
			// Only fireballs owned by the mimic count, so a shot from the real ghast or blaze
			// beside it never passes the check.
			if (!TestWorld.level().m_6443_(kind, mimic.m_20191_().m_82400_(40.0D), f -> f.m_19749_() == mimic).isEmpty())
				return true;
		}
		return false;
	}

	/** Ticks until the mimic is over the given height (at most 100 ticks). */
	static boolean rises(VoidMimicEntity mimic, double y) {
		for (int i = 0; i < 100 && mimic.m_20186_() <= y; i++)
			TestWorld.host().tick();
		return mimic.m_20186_() > y;
	}

	@Test
	void creeperWardenGhastAndBlazeCopiesFightAsTheirMobsDo() {
		VoidMimicEntity creeper = beside(EntityType.f_20558_, 9200, 64, 2, "minecraft:creeper");
		int explosions = TestWorld.level().explosions.size();
		// There is no tick cap here, so a creeper form that never swells keeps this loop running.
		while (creeper.getMimicCreeperSwelling(0) == 0)
			TestWorld.host().tick();
		// Counting starts at 1 for the tick that began the swell, so 30 means the explosion came
		// on the 29th tick after it.
		int ticks = 1;
		for (; ticks < 60 && TestWorld.level().explosions.size() == explosions; ticks++)
			TestWorld.host().tick();
		assertEquals(30, ticks);
		assertEquals(0.0D, TestWorld.level().explosions.get(explosions).center().m_82554_(creeper.m_20182_()), 1.0E-6D);
		creeper.m_146870_();

		VoidMimicEntity warden = beside(EntityType.f_217015_, 9300, 64, 12, "minecraft:warden");
		Mob source = (Mob) TestWorld.level().m_6815_(warden.getMimickedEntityId());
		while (warden.getWardenSonicStarted() < 0)
			TestWorld.host().tick();
		int started = warden.f_19797_;
		float health = source.m_21223_();
		// Health is re-read before every tick, so this stops when a single tick took exactly 10
		// health from the copied warden, or after 40 ticks.
		while (warden.f_19797_ - started < 40 && health - source.m_21223_() != 10.0F) {
			health = source.m_21223_();
			TestWorld.host().tick();
		}
		assertEquals(34, warden.f_19797_ - started);
		warden.m_146870_();

		VoidMimicEntity ghast = beside(EntityType.f_20453_, 9400, 72, 8, "minecraft:ghast");
		assertTrue(ghast.isMimickingFlight());
		assertTrue(shoots(ghast, LargeFireball.class));
		// This is checked after the shot, so the form must rise above y 67, three blocks over the
		// floor it started on.
		assertTrue(rises(ghast, 67.0D), "it flies");
		ghast.m_146870_();

		VoidMimicEntity blaze = beside(EntityType.f_20551_, 9500, 68, 8, "minecraft:blaze");
		assertTrue(blaze.isMimickingFlight());
		assertTrue(shoots(blaze, SmallFireball.class));
		assertTrue(rises(blaze, 67.0D), "it flies");
		blaze.m_146870_();
	}
}
