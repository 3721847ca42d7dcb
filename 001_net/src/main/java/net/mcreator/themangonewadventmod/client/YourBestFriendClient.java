/*
 * Runs the client side of a hold-and-release action and plays player animations named in incoming
 * packets. clientTick checks a key every tick and sends START_HOLD, RELEASE_HOLD or CANCEL_HOLD
 * through YourBestFriendNetwork, keeping its state between ticks in two static flags.
 * handleAnimation sets or clears an animation on a per-player layer, which getLayer creates on
 * first use.
 */
package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import net.mcreator.themangonewadventmod.handler.YourBestFriendHandler;
import net.mcreator.themangonewadventmod.network.YourBestFriendNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class YourBestFriendClient {
    private static final ResourceLocation LAYER_ID = new ResourceLocation("the_mango_new_advent_mod", "your_best_friend_layer");

    /**
     * Key state from the previous tick, used to catch the tick when the key goes from up to down.
     */
    private static boolean wasRightClickDown = false;
    private static boolean holding = false;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        // Without a local player both flags reset and nothing is sent, so the next player starts
        // from a clean state.
        if (player == null) {
            holding = false;
            wasRightClickDown = false;
            return;
        }

        boolean down = mc.f_91066_.f_92095_.m_90857_();
        // A hold needs f_91080_ to be null, a live player, a passing equipment check, and both
        // hand stacks passing m_41619_.
        boolean valid = mc.f_91080_ == null
                && player.m_6084_()
                && YourBestFriendHandler.isEquipped(player)
                && player.m_21205_().m_41619_()
                && player.m_21206_().m_41619_();

        // Only a rising edge starts a hold, so a key held down since before the conditions became
        // valid never starts one.
        if (down && !wasRightClickDown && valid && !holding) {
            holding = true;
            YourBestFriendNetwork.sendAction(YourBestFriendNetwork.Action.START_HOLD);
        }

        // This runs in the same tick as the start. A fresh hold is not released at once because
        // down is still true, and losing validity wins over letting go.
        if (holding) {
            if (!valid) {
                YourBestFriendNetwork.sendAction(YourBestFriendNetwork.Action.CANCEL_HOLD);
                holding = false;
            } else if (!down) {
                YourBestFriendNetwork.sendAction(YourBestFriendNetwork.Action.RELEASE_HOLD);
                holding = false;
            }
        }

        wasRightClickDown = down;
    }

    public static void handleAnimation(YourBestFriendNetwork.AnimationPacket packet) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            return;
        }

        Entity entity = mc.f_91073_.m_6815_(packet.getEntityId());
        if (!(entity instanceof AbstractClientPlayer player)) {
            return;
        }

        ModifierLayer<IAnimation> layer = getLayer(player);
        String name = packet.getAnimation();

        // "stop" clears the layer before any lookup. A name with no registered animation is
        // ignored, and whatever is already playing continues.
        if ("stop".equals(name)) {
            layer.setAnimation(null);
            return;
        }

        ResourceLocation animId = new ResourceLocation("the_mango_new_advent_mod", name);
        KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(animId);
        if (animation == null) {
            return;
        }

        // Only this name uses FrozenKeyframeAnimationPlayer with argument 10; every other
        // animation uses a plain KeyframeAnimationPlayer.
        if ("jarona_move_ing".equals(name)) {
            layer.setAnimation(new FrozenKeyframeAnimationPlayer(animation, 10));
        } else {
            layer.setAnimation(new KeyframeAnimationPlayer(animation));
        }
    }

    /**
     * Reuses the layer stored under LAYER_ID in the player's associated data. On the first call it
     * stores a new ModifierLayer and passes it to addAnimLayer with 1000, so each player gets a
     * single layer.
     */
    private static ModifierLayer<IAnimation> getLayer(AbstractClientPlayer player) {
        PlayerAnimationAccess.PlayerAssociatedAnimationData data = PlayerAnimationAccess.getPlayerAssociatedData(player);

        IAnimation existing = data.get(LAYER_ID);
        if (existing instanceof ModifierLayer) {
            return (ModifierLayer<IAnimation>) existing;
        }

        ModifierLayer<IAnimation> layer = new ModifierLayer<>();
        data.set(LAYER_ID, layer);
        PlayerAnimationAccess.getPlayerAnimLayer(player).addAnimLayer(1000, layer);
        return layer;
    }
}
