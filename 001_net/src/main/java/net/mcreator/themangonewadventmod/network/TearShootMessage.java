/*
 * Carries a type code and an int for tear firing. A PRESS, HOLD or RELEASE from a client sender
 * becomes IsaacsHeadCombatHandler.setFiring for that player. TYPE_VISUAL is handled on the client
 * instead, where it triggers the crying visual through ClientHandler. The setup handler registers
 * this message and Technology2LaserMessage through TheMangoNewAdventModMod.addNetworkMessage.
 */
package net.mcreator.themangonewadventmod.network;

import custom.mangoadvent.curios.AutoCuriosVisualSystem;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.event.IsaacsHeadCombatHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TearShootMessage {
    public int type, pressedms;

    public TearShootMessage(int type, int pressedms) {
        this.type = type;
        this.pressedms = pressedms;
    }

    /**
     * Reads type and then pressedms, the order buffer writes them.
     */
    public TearShootMessage(FriendlyByteBuf buffer) {
        this.type = buffer.readInt();
        this.pressedms = buffer.readInt();
    }

    public static final int TYPE_PRESS = 0;   // 按下发射
    public static final int TYPE_RELEASE = 1; // 松开停止
    public static final int TYPE_VISUAL = 2;  // 客户端哭泣动作
    public static final int TYPE_HOLD = 3;    // 持续按住

    public static void buffer(TearShootMessage message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.type);
        buffer.writeInt(message.pressedms);
    }

    public static void handler(TearShootMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // TYPE_VISUAL is checked first and returns, so it never reaches the sender lookup. Its
            // pressedms value is what triggerCry receives.
            if (message.type == TYPE_VISUAL) {
                // 纯视觉事件：仅在客户端执行
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                    ClientHandler.triggerCry(message.pressedms);
                });
                return;
            }
            ServerPlayer player = context.getSender();
            // Without a sender, the firing types are ignored.
            if (player == null) return;
            // PRESS and HOLD both turn firing on, RELEASE turns it off, and any other code changes
            // nothing.
            if (message.type == TYPE_RELEASE) {
                IsaacsHeadCombatHandler.setFiring(player, false);
            } else if (message.type == TYPE_PRESS || message.type == TYPE_HOLD) {
                IsaacsHeadCombatHandler.setFiring(player, true);
            }
        });
        context.setPacketHandled(true);
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        // Both messages are registered here, in this order, on each common setup event this
        // handler receives.
        TheMangoNewAdventModMod.addNetworkMessage(TearShootMessage.class, TearShootMessage::buffer, TearShootMessage::new, TearShootMessage::handler);
        TheMangoNewAdventModMod.addNetworkMessage(Technology2LaserMessage.class, Technology2LaserMessage::buffer, Technology2LaserMessage::new, Technology2LaserMessage::handler);
    }

    @OnlyIn(Dist.CLIENT)
    private static class ClientHandler {
        private static void triggerCry(int entityId) {
            AutoCuriosVisualSystem.triggerIsaacsHeadCry(entityId, 5);
        }
    }
}
