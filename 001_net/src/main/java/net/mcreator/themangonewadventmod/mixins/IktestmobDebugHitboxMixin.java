/*
 * Replaces the debug hitbox drawing for IktestmobEntity with one green box per IktestmobPart, each
 * interpolated for the partial tick. Vanilla's own hitbox for that entity is then cancelled. All
 * other entities fall through to the normal drawing.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.IktestmobEntity;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.entity.PartEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityRenderDispatcher.class)
public abstract class IktestmobDebugHitboxMixin {
	@Inject(method = "renderHitbox", at = @At("HEAD"), cancellable = true)
	private static void theMango$renderOnlyIktestmobParts(PoseStack poseStack, VertexConsumer vertexConsumer, Entity entity, float partialTick, CallbackInfo ci) {
		if (entity instanceof IktestmobEntity mob) {
			// The entity's position is lerped between its previous and current values with
			// Mth.m_14139_, and the offset of each part box is taken from it.
			double camX = Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_());
			double camY = Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_());
			double camZ = Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_());
			for (PartEntity<?> part : mob.getParts()) {
				if (part instanceof IktestmobEntity.IktestmobPart debugPart) {
					// Subtracting the entity position turns each world-space part box into
					// coordinates relative to the entity before it is drawn.
					AABB box = debugPart.getInterpolatedDebugBox(partialTick).m_82386_(-camX, -camY, -camZ);
					// The colour is pure green at full alpha (r 0, g 1, b 0, a 1).
					LevelRenderer.m_109646_(poseStack, vertexConsumer, box, 0.0F, 1.0F, 0.0F, 1.0F);
				}
			}
			// Cancelled only for this entity type, after its part boxes are drawn, so its normal
			// hitbox is not drawn as well.
			ci.cancel();
		}
	}
}
