package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.entity.voidmimic.VoidMimicSummons;
import net.mcreator.themangonewadventmod.network.VoidMimicSummonSync;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.level.block.Blocks;

class VoidMimicSummonsTest {
	/** The summons of this kind around x that carry the mimic's id as their owner. */
	static <T extends Entity> List<T> owned(Class<T> kind, VoidMimicEntity mimic) {
		return TestWorld.level().m_6443_(kind, mimic.m_20191_().m_82400_(32.0D), e -> e.getPersistentData().m_128403_(VoidMimicSummons.OWNER_TAG)
				&& mimic.m_20148_().equals(e.getPersistentData().m_128342_(VoidMimicSummons.OWNER_TAG)) && e.m_19880_().contains("mango_void_mimic_summon"));
	}

	@Test
	void anEvokerCopyCastsEightFangsAndEachThirdCastThreeVexesOnItsTargetWhichTheClientMarks() {
		for (int x = 8990; x <= 9010; x++)
			TestWorld.level().m_46597_(new BlockPos(x, 63, 0), Blocks.f_50069_.m_49966_());
		Evoker evoker = EntityType.f_20568_.m_20615_(TestWorld.level());
		evoker.m_21051_(Attributes.f_22276_).m_22100_(1000.0D);
		evoker.m_21153_(1000.0F);
		evoker.m_6034_(9000.5, 64, 0.5);
		TestWorld.level().m_7967_(evoker);
		VoidMimicEntity mimic = VoidMimicTest.mimic(8992.5, 64, 0.5);
		VoidMimicTest.morphInto(mimic, "minecraft:evoker");
		for (int i = 0; i < 100 && owned(EvokerFangs.class, mimic).isEmpty(); i++)
			TestWorld.host().tick();
		List<EvokerFangs> fangs = owned(EvokerFangs.class, mimic);
		assertEquals(8, fangs.size());
		// in a line from the mimic toward its target
		assertTrue(fangs.stream().allMatch(f -> f.m_20185_() > mimic.m_20185_() && Math.abs(f.m_20189_() - 0.5) < 0.5));
		for (int i = 0; i < 300 && owned(Vex.class, mimic).isEmpty(); i++)
			TestWorld.host().tick();
		List<Vex> vexes = owned(Vex.class, mimic);
		assertEquals(3, vexes.size());
		assertTrue(vexes.stream().allMatch(v -> v.m_5448_() == evoker));
		Vex twin = new Vex(EntityType.f_20491_, TestWorld.host().client.f_91073_);
		assertFalse(VoidMimicSummonSync.isMarked(twin));
		twin.m_20084_(vexes.get(0).m_20148_());
		assertTrue(VoidMimicSummonSync.isMarked(twin), "the client heard of the summon");
		vexes.forEach(Entity::m_146870_);
		mimic.m_146870_();
		evoker.m_146870_();
	}
}
