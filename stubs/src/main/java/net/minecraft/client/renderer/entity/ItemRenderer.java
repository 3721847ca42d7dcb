// Stand-in for Minecraft's ItemRenderer (not the real class): draws an item stack, which here is recorded with how and where;
// an item with a renderer of its own is drawn by it.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.joml.Matrix4f;

public class ItemRenderer {
	/** One stack drawn: the stack, how it was shown, and the transform it was drawn with. */
	public record Rendered(ItemStack stack, ItemDisplayContext context, Matrix4f pose, int light) {
	}

	public final List<Rendered> rendered = new ArrayList<>();
	/** The one model every stack has here (no item model is loaded). */
	private final BakedModel model = new BakedModel() {
	};

	/** renderStatic: an empty stack draws nothing. */
	public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) {
		if (stack.m_41619_())
			return;
		rendered.add(new Rendered(stack.m_41777_(), context, new Matrix4f(poseStack.m_85850_().m_252922_()), light));
		if (rendered.size() > 1024)
			rendered.subList(0, rendered.size() - 1024).clear();
		// An item whose client extensions name a renderer of its own is drawn by it, as Forge does.
		BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack).getCustomRenderer();
		if (custom != null)
			custom.m_108829_(stack, context, poseStack, buffers, light, overlay);
	}

	/** getModel: the baked model the stack is drawn with. */
	public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
		return model;
	}

	/** getModel (the Mojang name a few files call) */
	public BakedModel getModel(ItemStack stack, Level level, LivingEntity entity, int seed) {
		return m_174264_(stack, level, entity, seed);
	}
}
