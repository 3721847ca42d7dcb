/*
 * Overrides the arm pose of spear-holding mobs during LivingEntityRenderer.render and puts it back
 * afterwards. A HEAD hook pushes an empty marker onto a per-thread stack; a hook just before
 * renderToBuffer poses the arm and, when it does, swaps that marker for a snapshot of the arm
 * fields taken before the change; a RETURN hook pops the top entry and restores it. The stack
 * keeps nested render calls paired with their own entries. Poses come from
 * SpearMobAnimationSampler, sampled in right-hand space and mirrored for mobs whose m_5737_ arm is
 * LEFT.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayDeque;
import java.util.Deque;

import net.mcreator.themangonewadventmod.client.SpearMobAnimationSampler;
import net.mcreator.themangonewadventmod.event.SpearMobCombatHandler;
import net.mcreator.themangonewadventmod.item.BaseSpearItem;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.AbstractIllager;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LivingEntityRenderer.class, priority = 400)
public abstract class SpearMobLivingEntityRendererMixin<T extends LivingEntity, M extends EntityModel<T>> {
	/**
	 * The renderer's model, shadowed so the pose code can test whether it is a HumanoidModel or
	 * IllagerModel.
	 */
	@Shadow @Final protected M f_115290_;

	/**
	 * One stack per thread; each render call owns one entry from HEAD to RETURN, either an empty
	 * array meaning nothing to restore or an 18-element snapshot.
	 */
	@Unique private static final ThreadLocal<Deque<Object[]>> MANGO_SPEAR_FRAMES = ThreadLocal.withInitial(ArrayDeque::new);

	@Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("HEAD"), require = 1)
	private void mango$beginFrame(T entity, float entityYaw, float partialTick, PoseStack poseStack, net.minecraft.client.renderer.MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		// The empty marker is pushed even for entities that will not be posed, so the pop in
		// mango$finishFrame always has this call's entry to take.
		MANGO_SPEAR_FRAMES.get().push(new Object[0]);
	}

	@Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/model/EntityModel;renderToBuffer(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;IIFFFF)V", shift = At.Shift.BEFORE), require = 1)
	private void mango$applyPose(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		// Each failed test leaves the empty marker on the stack and the model untouched.
		if (!(entity instanceof Mob mob)) {
			return;
		}
		if (!SpearMobCombatHandler.isSupportedSpearMob(mob)) {
			return;
		}
		if (!(entity.m_21205_().m_41720_() instanceof BaseSpearItem spear)) {
			return;
		}
		// The illager case is tested first: an AbstractIllager with an IllagerModel goes through
		// the accessor path, any other HumanoidModel uses its arm fields, and every other model
		// gives null.
		Object[] snapshot = (entity instanceof AbstractIllager && f_115290_ instanceof IllagerModel)
				? mango$applyIllager(entity, spear, f_115290_, partialTick)
				: f_115290_ instanceof HumanoidModel<?>
				? mango$applyNormalHumanoid(entity, spear, f_115290_, partialTick)
				: null;
		if (snapshot != null) {
			Deque<Object[]> frames = MANGO_SPEAR_FRAMES.get();
			// Replacing the top entry rather than pushing keeps one entry per render call.
			if (!frames.isEmpty()) {
				frames.pop();
				frames.push(snapshot);
			}
		}
	}

	@Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("RETURN"), require = 1)
	private void mango$finishFrame(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		Deque<Object[]> frames = MANGO_SPEAR_FRAMES.get();
		if (!frames.isEmpty()) {
			// Popping this call's entry leaves any outer render's entry on top for that call's own
			// RETURN.
			Object[] snapshot = frames.pop();
			if (snapshot.length > 0) {
				mango$restore(snapshot);
			}
		}
		// When the outermost render finishes the deque is empty and the ThreadLocal value is
		// dropped; the next render gets a fresh deque through withInitial.
		if (frames.isEmpty()) {
			MANGO_SPEAR_FRAMES.remove();
		}
	}

	/**
	 * Snapshots both arms before any change, picks the arm on the m_5737_ side, then plays a
	 * charge while m_6117_ holds and the m_21211_ item is a spear, or a jab once the m_21324_
	 * progress passes 0.001; below that the arm is left as is but the snapshot is still returned.
	 */
	@Unique
	private static Object[] mango$applyNormalHumanoid(LivingEntity entity, BaseSpearItem spear, EntityModel<?> entityModel, float partialTick) {
		HumanoidModel<?> humanoid = (HumanoidModel<?>) entityModel;
		ModelPart rightArm = humanoid.f_102811_;
		ModelPart leftArm = humanoid.f_102812_;
		Object[] snapshot = mango$snapshot(rightArm, leftArm, null);
		HumanoidArm mainArm = entity.m_5737_();
		ModelPart spearArm = mainArm == HumanoidArm.RIGHT ? rightArm : leftArm;
		boolean mirror = mainArm == HumanoidArm.LEFT;
		if (entity.m_6117_() && entity.m_21211_().m_41720_() instanceof BaseSpearItem) {
			mango$applyCharge(entity, spear, spearArm, mirror);
		} else {
			float attackProgress = entity.m_21324_(partialTick);
			if (attackProgress > 0.001F) {
				mango$applyJab(spearArm, mirror, attackProgress);
			}
		}
		return snapshot;
	}

	/**
	 * Same flow as the humanoid path, but the arms come through IllagerModelAccessorMixin and the
	 * f_104207_ flag is set false on crossedArms and true on both arms before posing; the snapshot
	 * keeps all three flags for restore.
	 */
	@Unique
	private static Object[] mango$applyIllager(LivingEntity entity, BaseSpearItem spear, EntityModel<?> entityModel, float partialTick) {
		IllagerModelAccessorMixin accessor = (IllagerModelAccessorMixin) entityModel;
		ModelPart rightArm = accessor.mango$getRightArm();
		ModelPart leftArm = accessor.mango$getLeftArm();
		ModelPart crossedArms = accessor.mango$getCrossedArms();
		Object[] snapshot = mango$snapshot(rightArm, leftArm, crossedArms);
		crossedArms.f_104207_ = false;
		rightArm.f_104207_ = true;
		leftArm.f_104207_ = true;
		HumanoidArm mainArm = entity.m_5737_();
		ModelPart spearArm = mainArm == HumanoidArm.RIGHT ? rightArm : leftArm;
		boolean mirror = mainArm == HumanoidArm.LEFT;
		if (entity.m_6117_() && entity.m_21211_().m_41720_() instanceof BaseSpearItem) {
			mango$applyCharge(entity, spear, spearArm, mirror);
		} else {
			float attackProgress = entity.m_21324_(partialTick);
			if (attackProgress > 0.001F) {
				mango$applyJab(spearArm, mirror, attackProgress);
			}
		}
		return snapshot;
	}

	/**
	 * Maps attack progress onto 0 to 13 ticks of spear_stab, clamped; progress 0.5 gives tick 6.5.
	 * The arm's current pose, in right-hand space, is the sampler's default.
	 */
	@Unique
	private static void mango$applyJab(ModelPart spearArm, boolean mirror, float attackProgress) {
		float tick = Mth.m_14036_(attackProgress * 13.0F, 0.0F, 13.0F);
		SpearMobAnimationSampler.Pose defaultPose = mango$toRightHandSpace(spearArm, mirror);
		SpearMobAnimationSampler.Pose pose = SpearMobAnimationSampler.sample("spear_stab", "rightArm", tick, defaultPose);
		mango$setArm(spearArm, pose, mirror);
	}

	/**
	 * useTick is getTotalChargeTicks minus m_21212_. With getEngagedTicks of 10, ticks 0 to 9
	 * sample spear_charge_engaged at 0 to 9, ticks 10 to 19 sample spear_charge_tired at 0 to 9,
	 * and tick 20 onward samples spear_charge_disengaged from 0.
	 */
	@Unique
	private static void mango$applyCharge(LivingEntity entity, BaseSpearItem spear, ModelPart spearArm, boolean mirror) {
		int useTick = spear.getTotalChargeTicks() - entity.m_21212_();
		String animation;
		float animationTick;
		if (useTick < spear.getEngagedTicks()) {
			animation = "spear_charge_engaged";
			animationTick = useTick;
		} else if (useTick < spear.getEngagedTicks() * 2) {
			animation = "spear_charge_tired";
			animationTick = useTick - spear.getEngagedTicks();
		} else {
			animation = "spear_charge_disengaged";
			animationTick = useTick - spear.getEngagedTicks() * 2;
		}

		SpearMobAnimationSampler.Pose defaultPose = mango$toRightHandSpace(spearArm, mirror);
		SpearMobAnimationSampler.Pose pose = SpearMobAnimationSampler.sample(animation, "rightArm", animationTick, defaultPose);
		mango$setArm(spearArm, pose, mirror);
	}

	/**
	 * For a mirrored arm, x, yaw and roll are negated and y, z and pitch are copied unchanged;
	 * mango$setArm negates the same three, so a mirrored round trip gives back the original
	 * values.
	 */
	@Unique
	private static SpearMobAnimationSampler.Pose mango$toRightHandSpace(ModelPart part, boolean mirror) {
		return new SpearMobAnimationSampler.Pose(mirror ? -part.f_104200_ : part.f_104200_, part.f_104201_, part.f_104202_, part.f_104203_, mirror ? -part.f_104204_ : part.f_104204_, mirror ? -part.f_104205_ : part.f_104205_);
	}

	/**
	 * Writes a sampled pose back onto the part, undoing the right-hand-space mirroring for a left
	 * main arm.
	 */
	@Unique
	private static void mango$setArm(ModelPart arm, SpearMobAnimationSampler.Pose pose, boolean mirror) {
		arm.f_104200_ = mirror ? -pose.x : pose.x;
		arm.f_104201_ = pose.y;
		arm.f_104202_ = pose.z;
		arm.f_104203_ = pose.pitch;
		arm.f_104204_ = mirror ? -pose.yaw : pose.yaw;
		arm.f_104205_ = mirror ? -pose.roll : pose.roll;
	}

	/**
	 * Layout read back by mango$restore: 0 to 2 the parts, 3 to 9 the right arm's six floats and
	 * f_104207_ flag, 10 to 16 the same for the left arm, 17 the crossedArms flag or false when
	 * there is none. The floats are boxed, so later edits to the parts do not change the stored
	 * numbers.
	 */
	@Unique
	private static Object[] mango$snapshot(ModelPart rightArm, ModelPart leftArm, ModelPart crossedArms) {
		return new Object[] {rightArm, leftArm, crossedArms, rightArm.f_104200_, rightArm.f_104201_, rightArm.f_104202_, rightArm.f_104203_, rightArm.f_104204_, rightArm.f_104205_, rightArm.f_104207_, leftArm.f_104200_, leftArm.f_104201_, leftArm.f_104202_, leftArm.f_104203_, leftArm.f_104204_, leftArm.f_104205_, leftArm.f_104207_, crossedArms != null ? crossedArms.f_104207_ : false};
	}

	/**
	 * Unboxes by the same indices; crossedArms is null on the humanoid path, so slot 17 is only
	 * written back for illagers.
	 */
	@Unique
	private static void mango$restore(Object[] snapshot) {
		ModelPart rightArm = (ModelPart) snapshot[0];
		ModelPart leftArm = (ModelPart) snapshot[1];
		ModelPart crossedArms = (ModelPart) snapshot[2];
		rightArm.f_104200_ = (Float) snapshot[3];
		rightArm.f_104201_ = (Float) snapshot[4];
		rightArm.f_104202_ = (Float) snapshot[5];
		rightArm.f_104203_ = (Float) snapshot[6];
		rightArm.f_104204_ = (Float) snapshot[7];
		rightArm.f_104205_ = (Float) snapshot[8];
		rightArm.f_104207_ = (Boolean) snapshot[9];
		leftArm.f_104200_ = (Float) snapshot[10];
		leftArm.f_104201_ = (Float) snapshot[11];
		leftArm.f_104202_ = (Float) snapshot[12];
		leftArm.f_104203_ = (Float) snapshot[13];
		leftArm.f_104204_ = (Float) snapshot[14];
		leftArm.f_104205_ = (Float) snapshot[15];
		leftArm.f_104207_ = (Boolean) snapshot[16];
		if (crossedArms != null) {
			crossedArms.f_104207_ = (Boolean) snapshot[17];
		}
	}
}
