// Stand-in for Forge's RenderLivingEvent (not the real class): posted around drawing a living entity. Nothing is drawn
// here, so nothing posts it; a test may post one to see what a subscriber does to the pose.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderLivingEvent<T extends LivingEntity, M> extends Event {
	private final T entity;
	private final float partialTick;
	private final PoseStack poseStack;

	protected RenderLivingEvent(T entity, float partialTick, PoseStack poseStack) {
		this.entity = entity;
		this.partialTick = partialTick;
		this.poseStack = poseStack;
	}

	public T getEntity() {
		return entity;
	}

	public float getPartialTick() {
		return partialTick;
	}

	public PoseStack getPoseStack() {
		return poseStack;
	}

	/** Before the entity is drawn; canceled, it is not drawn. */
	@Cancelable
	public static class Pre<T extends LivingEntity, M> extends RenderLivingEvent<T, M> {
		public Pre(T entity, float partialTick, PoseStack poseStack) {
			super(entity, partialTick, poseStack);
		}
	}
}
