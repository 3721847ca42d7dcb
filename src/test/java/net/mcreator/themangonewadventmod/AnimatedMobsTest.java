/*
 * Spawns every registered entity type whose instance is a SyncedAnimationMob or a
 * MangoWormBodyTestEntity into the server level, and expects 143 of them. It then follows a King
 * Mango's named animation. On the server, one tick leaves the name in animationprocedure while
 * getSyncedAnimation reads "undefined". On the client, the name plays once on the "procedure"
 * controller, after which animationprocedure is "empty" and the controller is stopped. Both tests
 * share the booted host and remove each mob they add.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.KingMangoEntity;
import net.mcreator.themangonewadventmod.entity.MangoWormBodyTestEntity;
import net.mcreator.themangonewadventmod.entity.SyncedAnimationMob;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.RegistryObject;

import software.bernie.geckolib.core.animation.AnimationController;

class AnimatedMobsTest {
	@Test
	void everyAnimatedTypeSpawnsAndAKingMangoHandsItsSyncedAnimationToItsProcedure() {
		TestWorld.host();
		int animated = 0;
		for (RegistryObject<EntityType<?>> entry : TheMangoNewAdventModModEntities.REGISTRY.getEntries()) {
			// Every type is created before its kind is checked, so other entities are built too
			// but never added.
			Entity entity = entry.get().m_20615_(TestWorld.level());
			if (!(entity instanceof SyncedAnimationMob || entity instanceof MangoWormBodyTestEntity))
				continue;
			// animated++ is applied after its value is used, so the first mob stands at x 80000,
			// the next at 80002, and so on, 2 blocks apart at y 64.
			entity.m_6034_(80000 + 2 * animated++, 64, 0);
			// The entry's id is the message, so a failure names the type that would not join.
			assertTrue(TestWorld.level().m_7967_(entity), entry.getId().toString());
			// Each mob is removed right after the spawn check so that none of them stays in the
			// level.
			entity.m_146870_();
		}
		// Tied to the registry: adding or removing one such type changes this number.
		assertEquals(143, animated);

		KingMangoEntity king = TheMangoNewAdventModModEntities.KING_MANGO.get().m_20615_(TestWorld.level());
		king.m_6034_(80400, 64, 0);
		TestWorld.level().m_7967_(king);
		king.setAnimation("ground_slam");
		TestWorld.host().tick();
		assertEquals("ground_slam", king.animationprocedure);
		assertEquals("undefined", king.getSyncedAnimation());
		king.m_146870_();
	}

	@Test
	void onTheClientTheHandedAnimationPlaysOnceOnTheProcedureControllerThenTheProcedureEmpties() {
		TestWorld.host();
		KingMangoEntity king = TheMangoNewAdventModModEntities.KING_MANGO.get().m_20615_(TestWorld.host().client.f_91073_);
		king.m_6034_(80500, 64, 0);
		TestWorld.host().client.f_91073_.m_7967_(king);
		AnimationController<?> procedure = king.getAnimatableInstanceCache().getManagerForId(king.m_19879_()).getAnimationControllers().get("procedure");
		king.setAnimation("swing_down");
		boolean played = false;
		// client ticks alone: the animated mobs have no renderers in the tree, so no frame can draw one
		for (int i = 0; i < 4; i++) {
			TestWorld.host().client.m_91398_();
			// Accumulated over all four ticks, since the clip may already be over by the last one.
			played |= procedure.getCurrentAnimation() != null && procedure.getCurrentAnimation().animationName().equals("swing_down");
		}
		assertTrue(played);
		assertEquals("empty", king.animationprocedure);
		assertEquals(AnimationController.State.STOPPED, procedure.getAnimationState());
		king.m_146870_();
	}
}
