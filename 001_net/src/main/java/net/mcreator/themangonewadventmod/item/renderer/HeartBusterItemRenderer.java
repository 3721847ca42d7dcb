package net.mcreator.themangonewadventmod.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.themangonewadventmod.client.GunMuzzleFlashClient;
import net.mcreator.themangonewadventmod.item.HeartBusterItem;
import net.mcreator.themangonewadventmod.item.model.HeartBusterItemModel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Draws the Heart Buster. In first person the hand's pose starts in camera space, so the cube
 * corners it draws are collected there and handed to GunMuzzleFlashClient, which finds the muzzle
 * in them when the gun fires.
 */
public class HeartBusterItemRenderer extends GeoItemRenderer<HeartBusterItem> {
	/** The corners drawn during a first-person render; null otherwise. */
	private List<Vector3f> capturedVertices = null;

	public HeartBusterItemRenderer() {
		super(new HeartBusterItemModel());
	}

	@Override
	public RenderType getRenderType(HeartBusterItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		return RenderType.m_110473_(getTextureLocation(animatable));
	}

	@Override
	public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
		boolean firstPerson = displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND || displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND;
		this.capturedVertices = firstPerson ? new ArrayList<>() : null;
		super.renderByItem(stack, displayContext, poseStack, bufferSource, packedLight, packedOverlay);
		if (firstPerson && Minecraft.m_91087_().f_91074_ != null) {
			// The right-hand context is the main hand when the main arm is the right one.
			HumanoidArm arm = displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ? HumanoidArm.RIGHT : HumanoidArm.LEFT;
			InteractionHand hand = arm == Minecraft.m_91087_().f_91074_.m_5737_() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
			GunMuzzleFlashClient.captureGeometry(stack, this.capturedVertices, hand);
		}
		this.capturedVertices = null;
	}

	@Override
	public void renderCube(PoseStack poseStack, GeoCube cube, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		super.renderCube(poseStack, cube, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		if (this.capturedVertices == null)
			return;
		for (Vector3f corner : cube.corners())
			this.capturedVertices.add(poseStack.m_85850_().m_252922_().transformPosition(corner));
	}
}
