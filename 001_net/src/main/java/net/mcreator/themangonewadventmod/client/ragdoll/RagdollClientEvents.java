/*
 * Client-side Forge event handlers that lock the local player into ragdoll control while active
 * reports true, either from the effect or from RagdollClientState. Each client tick advances
 * RagdollClientState. While active, it sends raw forward/strafe keys and yaw to the server, forces
 * the player's f_19794_ flag on and clears key mappings. It also snaps the player to any recovery
 * position. Other handlers zero movement input, cancel interactions and hand rendering, and
 * replace or offset camera angles. The f_19794_ value seen before activation is saved and restored
 * once the ragdoll ends.
 */
package net.mcreator.themangonewadventmod.client.ragdoll;

import net.mcreator.themangonewadventmod.potion.RagdollPhysicsMobEffect;
import net.mcreator.themangonewadventmod.ragdoll.network.RagdollInputPacket;
import net.mcreator.themangonewadventmod.ragdoll.network.RagdollNetwork;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public final class RagdollClientEvents {
    /**
     * True while this class has overwritten f_19794_; paired with previousNoPhysics to restore it
     * exactly once.
     */
    private static boolean changedNoPhysics;
    private static boolean previousNoPhysics;

    private RagdollClientEvents() {
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        if (!active(event.getEntity())) return;

        // Zeroing these input fields here stops vanilla movement; the tick handler reads keys
        // directly instead.
        event.getInput().f_108566_ = 0.0F;
        event.getInput().f_108567_ = 0.0F;
        event.getInput().f_108572_ = false;
        event.getInput().f_108573_ = false;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        RagdollClientState.tick();

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        // With no player there is nothing to restore, so the saved state is discarded.
        if (player == null) {
            changedNoPhysics = false;
            return;
        }

        boolean ragdollActive = active(player);
        if (!ragdollActive) {
            if (changedNoPhysics) {
                player.f_19794_ = previousNoPhysics;
                changedNoPhysics = false;
            }
            return;
        }

        // The value is saved only on the first active tick; later ticks would otherwise capture
        // the forced true and restore it wrongly.
        if (!changedNoPhysics) {
            previousNoPhysics = player.f_19794_;
            changedNoPhysics = true;
        }
        player.f_19794_ = true;

        // Holding both opposite keys cancels out: +1 then -1 sends 0.
        float forward = 0.0F;
        float strafe = 0.0F;
        if (minecraft.f_91066_.f_92085_.m_90857_()) forward += 1.0F;
        if (minecraft.f_91066_.f_92087_.m_90857_()) forward -= 1.0F;
        if (minecraft.f_91066_.f_92088_.m_90857_()) strafe += 1.0F;
        if (minecraft.f_91066_.f_92086_.m_90857_()) strafe -= 1.0F;
        RagdollNetwork.sendInput(new RagdollInputPacket(forward, strafe, player.m_146908_()));

        player.f_108618_.f_108566_ = 0.0F;
        player.f_108618_.f_108567_ = 0.0F;
        player.f_108618_.f_108572_ = false;
        player.f_108618_.f_108573_ = false;
        player.m_6858_(false);
        player.m_5810_();

        // Clearing these mappings each tick keeps held keys from taking effect while ragdolled.
        minecraft.f_91066_.f_92089_.m_7249_(false);
        minecraft.f_91066_.f_92090_.m_7249_(false);
        minecraft.f_91066_.f_92091_.m_7249_(false);
        minecraft.f_91066_.f_92096_.m_7249_(false);
        minecraft.f_91066_.f_92095_.m_7249_(false);
        minecraft.f_91066_.f_92094_.m_7249_(false);
        minecraft.f_91066_.f_92093_.m_7249_(false);
        minecraft.f_91066_.f_92092_.m_7249_(false);

        // A non-null recovery point moves the player there and zeroes velocity so no leftover
        // motion carries over.
        Vec3 recoveryPosition = RagdollClientState.recoveryFeetPosition(player.m_20148_(), 1.0F);
        if (recoveryPosition != null) {
            player.m_6034_(recoveryPosition.f_82479_, recoveryPosition.f_82480_, recoveryPosition.f_82481_);
            player.m_20256_(Vec3.f_82478_);
        }
    }

    @SubscribeEvent
    public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || !active(player)) return;

        event.setSwingHand(false);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || !active(player)) return;

        // In first person the ragdoll pose replaces the angles outright; a null pose leaves the
        // vanilla camera untouched.
        if (minecraft.f_91066_.m_92176_() == CameraType.FIRST_PERSON) {
            RagdollClientState.CameraPose pose = RagdollClientState.cameraPose(
                player.m_20148_(),
                (float) event.getPartialTick(),
                event.getYaw(),
                event.getPitch()
            );
            if (pose == null) return;
            event.setYaw(pose.yaw());
            event.setPitch(pose.pitch());
            event.setRoll(pose.roll());
            return;
        }

        // Other camera modes only add sway offsets on top of the computed angles.
        RagdollClientState.CameraSway sway = RagdollClientState.thirdPersonCameraSway(
            player.m_20148_(),
            (float) event.getPartialTick(),
            event.getYaw()
        );
        if (sway == null) return;
        event.setYaw(event.getYaw() + sway.yaw());
        event.setPitch(event.getPitch() + sway.pitch());
        event.setRoll(event.getRoll() + sway.roll());
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || !active(player)) return;

        event.setCanceled(true);
    }

    /**
     * Either source counts, so client-side state can keep control locked without the effect.
     */
    private static boolean active(Player player) {
        return RagdollPhysicsMobEffect.hasEffect(player) || RagdollClientState.isActive(player.m_20148_());
    }
}
