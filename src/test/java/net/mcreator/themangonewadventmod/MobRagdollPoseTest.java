/*
 * Kills a zombie so it becomes a falling corpse, then checks two client pose helpers against it.
 * JavaMobRagdollModelPose overwrites a humanoid model's limb rotations and returns a snapshot that
 * restore uses to put back the exact earlier values. UniversalMobRagdollRendererPose tips the
 * body's up axis away from the vertical.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.client.mobragdoll.JavaMobRagdollModelPose;
import net.mcreator.themangonewadventmod.client.mobragdoll.UniversalMobRagdollRendererPose;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.monster.Zombie;

class MobRagdollPoseTest {
	@Test
	void aReceivedPoseTurnsAHumanoidModelsLimbsUntilRestored() {
		Zombie zombie = MobRagdollTest.zombieOnFloor(43000.5D);
		zombie.m_6469_(TestWorld.level().m_269111_().m_269264_(), 100.0F);
		// Fifteen ticks give the corpse time to fall, so the pose applied below differs from a
		// standing one.
		TestWorld.host().tick(15);
		HumanoidModel<Zombie> model = new HumanoidModel<>(LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(0.0F)), 64, 64).m_171564_());
		// Three distinct nonzero values on three parts tell an overwritten rotation from an
		// untouched one, and let restore be checked value by value.
		model.f_102811_.f_104203_ = 1.2F;
		model.f_102813_.f_104205_ = 0.7F;
		model.f_102808_.f_104204_ = 0.4F;
		JavaMobRagdollModelPose.Snapshot snapshot = JavaMobRagdollModelPose.applyAndCapture(zombie, model, 1.0F);
		assertNotEquals(1.2F, model.f_102811_.f_104203_);
		assertNotEquals(0.7F, model.f_102813_.f_104205_);
		// The pose sets this rotation to exactly zero rather than just changing it.
		assertEquals(0.0F, model.f_102808_.f_104204_);
		JavaMobRagdollModelPose.restore(snapshot);
		assertEquals(1.2F, model.f_102811_.f_104203_);
		assertEquals(0.7F, model.f_102813_.f_104205_);
		assertEquals(0.4F, model.f_102808_.f_104204_);

		// The falling corpse's body is drawn tipped over, its up axis away from the vertical.
		PoseStack poseStack = new PoseStack();
		UniversalMobRagdollRendererPose.apply(zombie, poseStack, 1.0F);
		// Transforming the unit up vector by the pose's normal matrix gives the body's up
		// direction. An upright body gives y = 1, and y below 0.9 means a tilt of more than about
		// 26 degrees.
		Vector3f up = poseStack.m_85850_().m_252943_().transform(new Vector3f(0.0F, 1.0F, 0.0F));
		assertTrue(up.y < 0.9F, "tipped over: " + up);
		zombie.m_146870_();
	}
}
