// The Curios stand-in's render layer (not a real Curios class): on a wearer drawn by its renderer, each curio worn in
// a slot that has a registered renderer is drawn by it, told its slot, as Curios' own layer does.
package top.theillusivec4.curios.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class CuriosLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
	private final RenderLayerParent<T, M> parent;

	public CuriosLayer(RenderLayerParent<T, M> parent) {
		super(parent);
		this.parent = parent;
	}

	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
		CuriosApi.getCuriosInventory(entity).ifPresent(inventory -> {
			for (var entry : inventory.getCurios().entrySet()) {
				ICurioStacksHandler slots = entry.getValue();
				for (int index = 0; index < slots.getSlots(); index++) {
					ItemStack stack = slots.getStacks().getStackInSlot(index);
					if (stack.m_41619_())
						continue;
					SlotContext context = new SlotContext(entry.getKey(), entity, index, false, true);
					CuriosRendererRegistry.getRenderer(stack.m_41720_()).ifPresent(renderer -> {
						poseStack.m_85836_();
						renderer.render(stack, context, poseStack, parent, buffers, packedLight, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
						poseStack.m_85849_();
					});
				}
			}
		});
	}
}
