/*
 * Changes local input and player rendering while a player carries a block, with carrying tracked
 * by player UUID in the client-side state. While the local player carries, use-item presses become
 * a throw request sent to the server, and attack and pick-block presses are swallowed. For every
 * carrying player, the render hooks force a raised two-arm pose before the model is drawn and then
 * draw the carried block above the head after it.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.network.MomsBraceletNetwork;
import net.mcreator.themangonewadventmod.network.MomsBraceletThrowPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "the_mango_new_advent_mod",
        bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT
)
public class MomsBraceletClientEvents {

    @SubscribeEvent
    public static void onInput(InputEvent.InteractionKeyMappingTriggered event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;

        // The event can fire before a player exists, such as while no world is loaded.
        if (player == null)
            return;

        if (!MomsBraceletClientState.isCarrying(player.m_20148_()))
            return;

        if (event.isUseItem()) {
            // Cancelling without a swing keeps the normal use action and arm animation from
            // running.
            event.setCanceled(true);
            event.setSwingHand(false);

            // Use events can come for either hand; only the main-hand one sends a packet, while an
            // off-hand one is still cancelled.
            if (event.getHand() == InteractionHand.MAIN_HAND) {
                MomsBraceletNetwork.CHANNEL.sendToServer(new MomsBraceletThrowPacket());
            }

            return;
        }

        // Any other interaction type is left alone.
        if (event.isAttack() || event.isPickBlock()) {
            event.setCanceled(true);
            event.setSwingHand(false);
        }
    }

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        if (!(event.getEntity() instanceof AbstractClientPlayer player))
            return;

        if (!MomsBraceletClientState.isCarrying(player.m_20148_()))
            return;

        PlayerModel<AbstractClientPlayer> model = event.getRenderer().m_7200_();

        // Both arms are set to the spear-throw pose with fixed rotations, in radians, mirrored
        // between the arms. An X rotation of -2.85 lifts the arms almost straight up, and the
        // small Y and Z values angle them in.
        model.f_102816_ = HumanoidModel.ArmPose.THROW_SPEAR;
        model.f_102815_ = HumanoidModel.ArmPose.THROW_SPEAR;

        model.f_102811_.f_104203_ = -2.85F;
        model.f_102812_.f_104203_ = -2.85F;

        model.f_102811_.f_104204_ = -0.22F;
        model.f_102812_.f_104204_ = 0.22F;

        model.f_102811_.f_104205_ = 0.18F;
        model.f_102812_.f_104205_ = -0.18F;

        // These two model parts copy the arm transforms so they stay on the raised arms.
        model.f_103375_.m_104315_(model.f_102811_);
        model.f_103374_.m_104315_(model.f_102812_);
    }

    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        BlockState state = MomsBraceletClientState.getState(event.getEntity().m_20148_());

        // No carried state and an air state both mean nothing is drawn. This covers players that
        // isCarrying counts but whose stored state is air.
        if (state == null || state.m_60795_())
            return;

        // Interpolates the body yaw between the last two ticks so the block turns smoothly with
        // the body.
        float yaw = Mth.m_14179_(
                event.getPartialTick(),
                event.getEntity().f_20884_,
                event.getEntity().f_20883_
        );

        double radians = Math.toRadians(yaw);
        // Moves 0.16 blocks along the body's facing. At yaw 0 this gives (0, 0.16), toward +Z, and
        // at yaw 90 it gives (-0.16, 0).
        double forwardX = -Math.sin(radians) * 0.16D;
        double forwardZ = Math.cos(radians) * 0.16D;

        event.getPoseStack().m_85836_();

        event.getPoseStack().m_85837_(
                forwardX,
                event.getEntity().m_20206_() + 0.36D,
                forwardZ
        );

        event.getPoseStack().m_252781_(Axis.f_252436_.m_252977_(-yaw));
        event.getPoseStack().m_85841_(0.78F, 0.78F, 0.78F);

        // The block model spans 0 to 1, so shifting by half a unit after the scale centres it on
        // the point above the head.
        event.getPoseStack().m_85837_(-0.5D, -0.5D, -0.5D);

        // Uses the player's packed light so the block is shaded like its surroundings, with no
        // overlay tint.
        Minecraft.m_91087_().m_91289_().m_110912_(
                state,
                event.getPoseStack(),
                event.getMultiBufferSource(),
                event.getPackedLight(),
                OverlayTexture.f_118083_
        );

        // Pops the pose pushed above, so later renderers see the stack unchanged.
        event.getPoseStack().m_85849_();
    }
}
