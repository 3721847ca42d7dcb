/*
 * Defines Brimstone's two message types and registers both through
 * TheMangoNewAdventModMod.addNetworkMessage at common setup. InputMessage carries an action code
 * from a client to the server, where BrimstoneSystem.handleInput acts on it for the sending
 * player. VisualMessage carries an entity id and an action code to clients, where
 * BrimstoneClient.handleVisual receives them. The INPUT_ and VISUAL_ constants are the codes each
 * direction uses.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.client.BrimstoneClient;
import net.mcreator.themangonewadventmod.event.BrimstoneSystem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class BrimstoneNetwork {
    /**
     * Input codes sent by the client; their values overlap the visual codes, which works because
     * each set travels in its own message class.
     */
    public static final int INPUT_START = 0;
    public static final int INPUT_HEARTBEAT = 1;
    public static final int INPUT_RELEASE = 2;

    /**
     * Visual codes sent to clients, paired with the id of the entity they apply to.
     */
    public static final int VISUAL_CHARGE_START = 0;
    public static final int VISUAL_FULL = 1;
    public static final int VISUAL_CANCEL = 2;
    public static final int VISUAL_FIRE_START = 3;
    public static final int VISUAL_FIRE_END = 4;

    private BrimstoneNetwork() {
    }

    @SubscribeEvent
    public static void register(FMLCommonSetupEvent event) {
        // The FriendlyByteBuf constructor of each class serves as its decoder.
        TheMangoNewAdventModMod.addNetworkMessage(InputMessage.class, InputMessage::encode, InputMessage::new, InputMessage::handle);
        TheMangoNewAdventModMod.addNetworkMessage(VisualMessage.class, VisualMessage::encode, VisualMessage::new, VisualMessage::handle);
    }

    public static final class InputMessage {
        private final int action;

        public InputMessage(int action) {
            this.action = action;
        }

        public InputMessage(FriendlyByteBuf buffer) {
            this.action = buffer.m_130242_();
        }

        public static void encode(InputMessage message, FriendlyByteBuf buffer) {
            buffer.m_130130_(message.action);
        }

        public static void handle(InputMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            ServerPlayer player = context.getSender();
            // A null sender means the packet was received on a client; it is still marked handled
            // but does nothing.
            if (player != null) {
                context.enqueueWork(() -> BrimstoneSystem.handleInput(player, message.action));
            }
            context.setPacketHandled(true);
        }
    }

    public static final class VisualMessage {
        private final int entityId;
        private final int action;

        public VisualMessage(int entityId, int action) {
            this.entityId = entityId;
            this.action = action;
        }

        public VisualMessage(FriendlyByteBuf buffer) {
            // Reads entityId then action, the same order encode writes them.
            this.entityId = buffer.m_130242_();
            this.action = buffer.m_130242_();
        }

        public static void encode(VisualMessage message, FriendlyByteBuf buffer) {
            buffer.m_130130_(message.entityId);
            buffer.m_130130_(message.action);
        }

        public static void handle(VisualMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            // Runs only on the client dist; the action code is passed on unchecked, so
            // handleVisual must cope with values outside 0 to 4.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> BrimstoneClient.handleVisual(message.entityId, message.action)));
            context.setPacketHandled(true);
        }
    }
}
