/*
 * Tests the worm segments. segment spawns a body entity at y 64, z 0.5 that follows a given
 * target. The first test builds a head, body and tail chain and checks the 0.65 spacing, the
 * gradual turn, that hurting the tail damages the head instead, and that a segment with no target
 * is removed. The second checks the snap to the head's facing and that a segment whose target died
 * stays in place. The third caches a one-cube model and counts translucent vertices. Each test
 * uses its own x range so the entities do not meet.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.MangoWarmTestheadEntity;
import net.mcreator.themangonewadventmod.entity.MangoWormBodyTestEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;

class MangoWormTest {
	static MangoWormBodyTestEntity segment(LivingEntity target, double x) {
		MangoWormBodyTestEntity segment = TheMangoNewAdventModModEntities.MANGO_WORM_BODY_TEST.get().m_20615_(TestWorld.level());
		segment.m_6034_(x, 64, 0.5);
		segment.setFollowTarget(target);
		TestWorld.level().m_7967_(segment);
		return segment;
	}

	@Test
	void aSegmentTrailsItsTargetTheTailPassesHurtToTheHeadAndATargetlessSegmentGoes() {
		// Stone under the head's first spot (z 0) and its later spot (z 3).
		TestWorld.level().m_46597_(BlockPos.m_274561_(81002, 63, 0), Blocks.f_50069_.m_49966_());
		TestWorld.level().m_46597_(BlockPos.m_274561_(81002, 63, 3), Blocks.f_50069_.m_49966_());
		MangoWarmTestheadEntity head = TheMangoNewAdventModModEntities.MANGO_WARM_TESTHEAD.get().m_20615_(TestWorld.level());
		head.m_6034_(81002.5, 64, 0.5);
		TestWorld.level().m_7967_(head);
		MangoWormBodyTestEntity body = segment(head, 81000.5);
		MangoWormBodyTestEntity tail = segment(body, 80999.5);
		TestWorld.host().tick();
		// 0.65 behind the head along -x, turned 40% of the way toward facing +x (yaw -90)
		assertEquals(81002.5 - 0.65, body.m_20185_(), 1e-6);
		assertEquals(64, body.m_20186_(), 1e-6);
		// Worked: 40% of the way from 0 to -90 is 0.4 × -90 = -36.
		assertEquals(-36.0F, body.m_146908_(), 1e-4);
		head.m_6034_(81002.5, 64, 3.5);
		TestWorld.host().tick();
		// After the head moves to z 3.5, one tick puts body and tail back exactly 0.65 apart down
		// the chain.
		assertEquals(0.65, body.m_20182_().m_82554_(head.m_20182_()), 1e-6);
		assertEquals(0.65, tail.m_20182_().m_82554_(body.m_20182_()), 1e-6);

		float tailHealth = tail.m_21223_();
		// Four damage to the tail comes off the head's full health, and the tail's own health is
		// unchanged.
		assertTrue(tail.m_6469_(TestWorld.level().m_269111_().m_269075_(TestWorld.host().player()), 4.0F));
		assertEquals(head.m_21233_() - 4.0F, head.m_21223_());
		assertEquals(tailHealth, tail.m_21223_());

		// A segment with a null target must be removed within one tick.
		MangoWormBodyTestEntity lone = segment(null, 81010.5);
		TestWorld.host().tick();
		assertTrue(lone.m_213877_());
		head.m_146870_();
		body.m_146870_();
		tail.m_146870_();
	}

	@Test
	void aSegmentSnapsToTheHeadsFacingOnATurnPastARightAngleAndStandsStillOnceItsTargetIsDead() {
		TestWorld.level().m_46597_(BlockPos.m_274561_(81200, 63, 0), Blocks.f_50069_.m_49966_());
		MangoWarmTestheadEntity head = TheMangoNewAdventModModEntities.MANGO_WARM_TESTHEAD.get().m_20615_(TestWorld.level());
		head.m_6034_(81200.5, 64, 0.5);
		// This 30 shows up on the body as 12, the same 40% step as the first test's yaw: 0.4 × 30
		// = 12.
		head.m_146926_(30.0F);
		TestWorld.level().m_7967_(head);
		// ahead of the head (it faces +z): facing the head would be a half turn, so it takes the head's facing
		MangoWormBodyTestEntity body = segment(head, 81200.5);
		// Two blocks ahead on +z, so facing the head would mean a half turn.
		body.m_6034_(81200.5, 64, 2.5);
		TestWorld.host().tick();
		assertEquals(0.0F, body.m_146908_(), 1e-4);
		assertEquals(12.0F, body.m_146909_(), 1e-4);

		// The 1000 damage kills the head. Unlike the targetless segment, the body then neither
		// moves after the head nor is removed.
		head.m_6469_(TestWorld.level().m_269111_().m_269264_(), 1000.0F);
		Vec3 at = body.m_20182_();
		head.m_6034_(81200.5, 64, 6.5);
		TestWorld.host().tick();
		assertEquals(at, body.m_20182_());
		assertFalse(body.m_213877_());
		body.m_146870_();
	}

	@Test
	void itsRendererDrawsItTranslucent() {
		TestWorld.host();
		GeoBone bone = new GeoBone(null, "body");
		bone.getCubes().add(new GeoCube(new Vector3f(-4, 0, -4), new Vector3f(8, 8, 8)));
		// Putting the model straight into GeckoLib's cache under the renderer's geo path means the
		// renderer finds it without any asset loading.
		GeckoLibCache.getBakedModels().put(new ResourceLocation("the_mango_new_advent_mod", "geo/mango_worm_body.geo.json"), new BakedGeoModel(List.of(bone)));
		MangoWormBodyTestEntity segment = EntityRenderersTest.make(TheMangoNewAdventModModEntities.MANGO_WORM_BODY_TEST.get());
		// 24 is one cube's 6 faces times 4 vertices each.
		assertEquals(24, EntityRenderersTest.drawn(EntityRenderersTest.draw(81100.5, segment), "entity_translucent", "mango_worm_body.png"));
	}
}
