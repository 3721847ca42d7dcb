// Stand-in for Forge's RenderHandEvent (not the real class): posted each first-person frame for each hand before its item is drawn; canceled, that hand is not.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class RenderHandEvent extends Event {
	private final InteractionHand hand;
	private final PoseStack poseStack;
	private final MultiBufferSource buffers;
	private final float partialTick;
	private final float swingProgress;
	private final float equipProgress;
	private final ItemStack stack;

	public RenderHandEvent(InteractionHand hand, PoseStack poseStack, MultiBufferSource buffers, float partialTick, float swingProgress, float equipProgress, ItemStack stack) {
		this.hand = hand;
		this.poseStack = poseStack;
		this.buffers = buffers;
		this.partialTick = partialTick;
		this.swingProgress = swingProgress;
		this.equipProgress = equipProgress;
		this.stack = stack;
	}

	public InteractionHand getHand() {
		return hand;
	}

	public PoseStack getPoseStack() {
		return poseStack;
	}

	public MultiBufferSource getMultiBufferSource() {
		return buffers;
	}

	public float getPartialTick() {
		return partialTick;
	}

	/** How far the hand's swing is, 0 to 1 (only the swinging hand's is not 0). */
	public float getSwingProgress() {
		return swingProgress;
	}

	/** How far the item is lowered out of view, 0 (held up) to 1 (away), while it is being swapped. */
	public float getEquipProgress() {
		return equipProgress;
	}

	public ItemStack getItemStack() {
		return stack;
	}
}
