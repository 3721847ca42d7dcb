/*
 * Carries big scythe and big hammer combat state over its own SimpleChannel. Clients send "held"
 * messages, which the server passes on its main thread to BigScytheCombatHandler or
 * BigHammerCombatHandler. The server sends animation and return messages to the acting player and
 * to every client tracking them. Those messages are dispatched on the client to
 * BigScytheAttackClient or BigHammerAttackClient. All six kinds share one Message class whose type
 * code gives its generic fields their meaning, and the message must be registered at common setup
 * before either send method is used.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.BigHammerAttackClient;
import net.mcreator.themangonewadventmod.client.BigScytheAttackClient;
import net.mcreator.themangonewadventmod.procedures.BigHammerCombatHandler;
import net.mcreator.themangonewadventmod.procedures.BigScytheCombatHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class BigWeaponNetwork {
    private static final String PROTOCOL = "1";
    /**
     * Both sides report "1" and accept only an exact match, so a peer with a different PROTOCOL
     * string is refused on this channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("the_mango_new_advent_mod", "big_weapon_combat"),
            () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    private BigWeaponNetwork() {
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Registration is queued to the main thread after parallel setup; 0 is the only
        // discriminator on this channel.
        event.enqueueWork(() -> CHANNEL.registerMessage(0, Message.class, Message::encode, Message::decode,
                Message::handle));
    }

    public static void sendToServer(Message message) {
        CHANNEL.sendToServer(message);
    }

    /**
     * TRACKING_ENTITY_AND_SELF reaches every client tracking the player plus the player's own
     * client, so the attacker also sees its own animation.
     */
    public static void sendTrackingAndSelf(ServerPlayer player, Message message) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), message);
    }

    /**
     * One wire format for all six kinds. Held messages fill only flagA. Scythe animations put
     * secondSwing in flagA and returnToHoldAfterFinish in flagB. Hammer animations use comboIndex
     * and speed, and return messages use only entityId.
     */
    public static final class Message {
        /**
         * Codes 0 and 3 travel from client to server and the rest from server to client; handle
         * and ClientDispatch branch on them.
         */
        private static final int SCYTHE_HELD = 0;
        private static final int SCYTHE_ANIMATION = 1;
        private static final int SCYTHE_RETURN = 2;
        private static final int HAMMER_HELD = 3;
        private static final int HAMMER_ANIMATION = 4;
        private static final int HAMMER_RETURN = 5;

        private final int type;
        private final int entityId;
        private final int comboIndex;
        private final float speed;
        private final boolean flagA;
        private final boolean flagB;

        private Message(int type, int entityId, int comboIndex, float speed, boolean flagA, boolean flagB) {
            this.type = type;
            this.entityId = entityId;
            this.comboIndex = comboIndex;
            this.speed = speed;
            this.flagA = flagA;
            this.flagB = flagB;
        }

        /**
         * entityId stays 0 because the server takes the player from the sender context, not from
         * the message.
         */
        public static Message scytheHeld(boolean heldReady) {
            return new Message(SCYTHE_HELD, 0, 0, 1.0F, heldReady, false);
        }

        public static Message scytheAnimation(int entityId, boolean secondSwing, float speed,
                boolean returnToHoldAfterFinish) {
            return new Message(SCYTHE_ANIMATION, entityId, 0, speed, secondSwing, returnToHoldAfterFinish);
        }

        public static Message scytheReturn(int entityId) {
            return new Message(SCYTHE_RETURN, entityId, 0, 1.0F, false, false);
        }

        public static Message hammerHeld(boolean heldReady) {
            return new Message(HAMMER_HELD, 0, 0, 1.0F, heldReady, false);
        }

        public static Message hammerAnimation(int entityId, int comboIndex, float speed) {
            return new Message(HAMMER_ANIMATION, entityId, comboIndex, speed, false, false);
        }

        public static Message hammerReturn(int entityId) {
            return new Message(HAMMER_RETURN, entityId, 0, 1.0F, false, false);
        }

        /**
         * Fields are written in the fixed order type, entityId, comboIndex, speed, flagA, flagB,
         * and decode reads in the same order, so a new field must be added to both in step.
         */
        public static void encode(Message message, FriendlyByteBuf buf) {
            buf.m_130130_(message.type);
            buf.writeInt(message.entityId);
            buf.m_130130_(message.comboIndex);
            buf.writeFloat(message.speed);
            buf.writeBoolean(message.flagA);
            buf.writeBoolean(message.flagB);
        }

        public static Message decode(FriendlyByteBuf buf) {
            return new Message(
                    buf.m_130242_(),
                    buf.readInt(),
                    buf.m_130242_(),
                    buf.readFloat(),
                    buf.readBoolean(),
                    buf.readBoolean());
        }

        /**
         * Held types are checked first because they need the sender. Every other type, including
         * an unknown one, is treated as a server-to-client message.
         */
        public static void handle(Message message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            if (message.type == SCYTHE_HELD) {
                ServerPlayer player = context.getSender();
                // getSender is null when the packet arrived on a client, so a held message there
                // is marked handled and dropped.
                if (player != null) {
                    context.enqueueWork(() -> BigScytheCombatHandler.handleAttackHeldFromNetwork(player, message.flagA));
                }
                context.setPacketHandled(true);
                return;
            }

            if (message.type == HAMMER_HELD) {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    context.enqueueWork(() -> BigHammerCombatHandler.handleAttackHeldFromNetwork(player, message.flagA));
                }
                context.setPacketHandled(true);
                return;
            }

            // The nested supplier keeps ClientDispatch and the client classes from loading on a
            // dedicated server, and unsafeRunWhenOn runs it only on the client dist.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> ClientDispatch.handle(message)));
            context.setPacketHandled(true);
        }
    }

    private static final class ClientDispatch {
        private static void handle(Message message) {
            // For example, hammerAnimation(42, 2, 1.5F) arrives as type 4 and calls
            // BigHammerAttackClient.handleAnimation(42, 2, 1.5F); an unknown type falls into the
            // empty default.
            switch (message.type) {
                case Message.SCYTHE_ANIMATION -> BigScytheAttackClient.handleAnimation(message.entityId,
                        message.flagA, message.speed, message.flagB);
                case Message.SCYTHE_RETURN -> BigScytheAttackClient.requestReturnToHold(message.entityId);
                case Message.HAMMER_ANIMATION -> BigHammerAttackClient.handleAnimation(message.entityId,
                        message.comboIndex, message.speed);
                case Message.HAMMER_RETURN -> BigHammerAttackClient.requestReturnToHold(message.entityId);
                default -> {
                }
            }
        }
    }
}
