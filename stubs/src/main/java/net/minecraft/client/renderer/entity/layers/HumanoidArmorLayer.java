// Stand-in for Minecraft's HumanoidArmorLayer (not the real class): draws what is worn in each armour slot on the armour
// model (the inner one for the legs), showing only that slot's parts, with the item's armour texture.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLayerParent;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
	private final A innerModel;
	private final A outerModel;

	public HumanoidArmorLayer(RenderLayerParent<T, M> renderer, A innerModel, A outerModel, ModelManager modelManager) {
		super(renderer);
		this.innerModel = innerModel;
		this.outerModel = outerModel;
	}

	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
		for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD}) {
			ItemStack stack = entity.m_6844_(slot);
			// Any non-empty stack is drawn in this stub. Minecraft draws only armour fitting the
			// slot, adding dye colour, trims and glint.
			if (stack.m_41619_())
				continue;
			A model = slot == EquipmentSlot.LEGS ? innerModel : outerModel;
			m_117386_().m_102872_(model);
			model.f_102808_.f_104207_ = slot == EquipmentSlot.HEAD;
			model.f_102809_.f_104207_ = slot == EquipmentSlot.HEAD;
			model.f_102810_.f_104207_ = slot == EquipmentSlot.CHEST || slot == EquipmentSlot.LEGS;
			model.f_102811_.f_104207_ = slot == EquipmentSlot.CHEST;
			model.f_102812_.f_104207_ = slot == EquipmentSlot.CHEST;
			model.f_102813_.f_104207_ = slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
			model.f_102814_.f_104207_ = slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
			ResourceLocation item = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			// Named from the item's id here: iron_chestplate gives iron_chestplate_layer_1.png.
			// Minecraft uses the armour material: iron_layer_1.png.
			ResourceLocation texture = new ResourceLocation(item.m_135827_(), "textures/models/armor/" + item.m_135815_() + "_layer_" + (slot == EquipmentSlot.LEGS ? 2 : 1) + ".png");
			model.m_7695_(poseStack, buffers.m_6299_(RenderType.m_110458_(texture)), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
		}
	}
}
