/*
 * Mirrors one arm's pose onto the other after the humanoid model has posed a player holding a
 * guns-tagged item in both hands. The source hand is the main hand unless the player is actively
 * using a gun, in which case it is the hand being used. That hand is turned into an arm, and the
 * other arm copies the source arm's first rotation angle and takes the other two negated, so both
 * arms point the same way.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public abstract class DualGunThirdPersonPoseMixin {
    /**
     * Shadowed arm parts. Below, f_102811_ is the part used for HumanoidArm.RIGHT and f_102812_
     * the part used for LEFT.
     */
    @Shadow @Final public ModelPart f_102811_;
    @Shadow @Final public ModelPart f_102812_;

    /**
     * Both held stacks need this tag for the mirrored pose to apply.
     */
    private static final TagKey<Item> MANGO_GUNS =
            ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));

    /**
     * Runs at TAIL so it reads the arm angles that setupAnim has just set, then overwrites only
     * the non-source arm.
     */
    @Inject(method = "setupAnim", at = @At("TAIL"))
    private void mango$dualGunThirdPersonPose(LivingEntity entity, float limbSwing, float limbSwingAmount,
                                              float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Only players are affected; other humanoids keep their normal pose.
        if (!(entity instanceof Player)) return;

        ItemStack main = entity.m_21205_();
        ItemStack off = entity.m_21206_();
        // If either stack lacks the tag, both arms keep their normal pose.
        if (!main.m_204117_(MANGO_GUNS) || !off.m_204117_(MANGO_GUNS)) return;

        InteractionHand sourceHand = InteractionHand.MAIN_HAND;
        // When m_6117_ is true and the stack from m_21211_ is a gun, the hand reported by m_7655_
        // becomes the source, so the arm doing the using leads.
        if (entity.m_6117_() && entity.m_21211_().m_204117_(MANGO_GUNS)) {
            sourceHand = entity.m_7655_();
        }

        HumanoidArm sourceArm;
        // The main hand maps to the arm m_5737_ reports and the off hand to the opposite one. For
        // example, LEFT with the off hand as source gives RIGHT.
        if (sourceHand == InteractionHand.MAIN_HAND) {
            sourceArm = entity.m_5737_();
        } else {
            sourceArm = entity.m_5737_() == HumanoidArm.RIGHT ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
        }

        ModelPart source = sourceArm == HumanoidArm.RIGHT ? this.f_102811_ : this.f_102812_;
        ModelPart other = sourceArm == HumanoidArm.RIGHT ? this.f_102812_ : this.f_102811_;

        // Copying the first angle and negating the other two mirrors the pose across the body. A
        // source with values 0.3 and -0.1 in the last two angles gives the other arm -0.3 and 0.1.
        other.f_104203_ = source.f_104203_;
        other.f_104204_ = -source.f_104204_;
        other.f_104205_ = -source.f_104205_;
    }
}
