/*
 * Runs a held, server-timed attack for items in the one_hand_hammer tag over its own
 * SimpleChannel. Client code calls sendAttackHeld with a held flag. setAttackHeld then runs that
 * flag on the server thread and either starts an attack or queues one. startAttack sends an
 * AnimationMessage to the player and every client tracking them. Each END player tick advances
 * AttackState.animationTick by a speed taken from f_22283_, plays the hammer sound at 4.5 and hits
 * the best target in a narrow cone at 5. At 30 the attack ends, and a new one starts at once if
 * the flag is still held or a press was queued.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.OneHandHammerAttackClient;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class OneHandHammerCombatHandler {
    /**
     * ATTACK_LENGTH is the animation tick count of one attack. At speed 1 it takes 30 server
     * ticks; at speed 2 it takes 15.
     */
    public static final double BASE_ATTACK_SPEED = 1.0D;
    public static final double ATTACK_LENGTH = 30.0D;
    /**
     * The sound mark sits just before the hit mark. At speed 0.5 they fall on consecutive server
     * ticks, while at speed 1 the step from 4 to 5 crosses both, with the sound first.
     */
    private static final double HIT_TICK = 5.0D;
    private static final double SOUND_TICK = 4.5D;
    /**
     * REACH limits the distance from the eye to the target, widened by half the target's width.
     * VERTICAL_REACH is the middle argument to m_82377_ when the search box is built.
     */
    private static final double REACH = 5.5D;
    private static final double VERTICAL_REACH = 2.5D;
    /**
     * The cosine of 16 degrees is about 0.961. A target passes the cone test when the dot product
     * of the look and the direction is at least this value.
     */
    private static final double MIN_DOT = Math.cos(Math.toRadians(16.0D));
    private static final ResourceLocation HAMMER_SOUND = new ResourceLocation("the_mango_new_advent_mod", "hammer_slam");
    private static final TagKey<Item> ONE_HAND_HAMMER_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "one_hand_hammer"));
    /**
     * Entries are created on the first AttackHeldMessage from a player and removed only on logout.
     */
    private static final Map<UUID, AttackState> STATES = new HashMap<>();

    private static final String NETWORK_PROTOCOL = "1";
    /**
     * Both version checks compare against NETWORK_PROTOCOL, so a peer reporting a different string
     * is rejected by the channel.
     */
    private static final SimpleChannel HAMMER_CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("the_mango_new_advent_mod", "one_hand_hammer_attack"),
            () -> NETWORK_PROTOCOL,
            NETWORK_PROTOCOL::equals,
            NETWORK_PROTOCOL::equals
    );

    static {
        // Message ids 0 and 1 must match on both sides. Registration runs once when the class
        // loads, before any send.
        HAMMER_CHANNEL.registerMessage(0, AttackHeldMessage.class, AttackHeldMessage::encode, AttackHeldMessage::decode, AttackHeldMessage::handle);
        HAMMER_CHANNEL.registerMessage(1, AnimationMessage.class, AnimationMessage::encode, AnimationMessage::decode, AnimationMessage::handle);
    }

    private OneHandHammerCombatHandler() {
    }

    /**
     * Only the flag is sent; the server decides whether an attack starts.
     */
    public static void sendAttackHeld(boolean held) {
        HAMMER_CHANNEL.sendToServer(new AttackHeldMessage(held));
    }

    private static void setAttackHeld(ServerPlayer player, boolean held) {
        // The state is created even without a hammer in hand, so the flags below can be cleared.
        AttackState state = STATES.computeIfAbsent(player.m_20148_(), id -> new AttackState());
        // Without a hammer, the holding and queued flags are cleared, but a running attack is left
        // for onPlayerTick to cancel.
        if (!isOneHandHammer(player.m_21205_())) {
            state.holdingAttack = false;
            state.queued = false;
            return;
        }

        boolean wasHolding = state.holdingAttack;
        state.holdingAttack = held;
        // Only a change from not held to held counts. Repeated true messages and every false
        // message return before starting anything.
        if (!held) {
            return;
        }
        if (wasHolding) {
            return;
        }
        // A press during an active attack only sets queued. onPlayerTick consumes it when
        // ATTACK_LENGTH is reached.
        if (state.active) {
            state.queued = true;
            return;
        }

        startAttack(player, state);
    }

    private static void startAttack(ServerPlayer player, AttackState state) {
        double attackSpeed = player.m_21133_(Attributes.f_22283_);
        // Non-finite or non-positive speeds fall back to 1, and the result is clamped to 0.05
        // through 8. For example, an attack speed of 1.6 gives 1.6, so an attack lasts 30/1.6 =
        // 18.75, which rounds up to 19 server ticks.
        double speed = attackSpeed / BASE_ATTACK_SPEED;
        if (!Double.isFinite(speed) || speed <= 0.0D) {
            speed = 1.0D;
        }

        speed = Math.max(0.05D, Math.min(8.0D, speed));
        // Every per-attack flag is reset, so a chained attack gets its own sound and hit.
        state.animationTick = 0.0D;
        state.animationSpeed = speed;
        state.active = true;
        state.queued = false;
        state.soundPlayed = false;
        state.hitDone = false;

        player.m_36334_();
        // The animation carries the entity id and the same speed that the server uses for timing.
        HAMMER_CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new AnimationMessage(player.m_19879_(), (float) speed)
        );
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (event.player.m_9236_().f_46443_) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        AttackState state = STATES.get(player.m_20148_());
        if (state == null || !state.active) {
            return;
        }
        // Losing the hammer or failing m_6084_ cancels everything, holdingAttack included, so
        // nothing resumes until a fresh press.
        if (!player.m_6084_() || !isOneHandHammer(player.m_21205_())) {
            cancelAttack(state);
            return;
        }

        double previousTick = state.animationTick;
        double nextTick = previousTick + state.animationSpeed;
        // The flags allow one sound and one hit per attack, even when one step crosses both marks.
        if (!state.soundPlayed && crossed(previousTick, nextTick, SOUND_TICK)) {
            state.soundPlayed = true;
            playHammerSound(player, state.animationSpeed);
        }
        if (!state.hitDone && crossed(previousTick, nextTick, HIT_TICK)) {
            state.hitDone = true;
            performHammerHit(player);
        }

        state.animationTick = nextTick;
        if (state.animationTick < ATTACK_LENGTH) {
            return;
        }

        // A held flag or a queued press chains a new attack, which reads the speed again.
        // Otherwise the state stays in STATES, inactive.
        boolean continueAttack = state.holdingAttack || state.queued;
        state.active = false;
        state.queued = false;
        state.animationTick = 0.0D;
        state.soundPlayed = false;
        state.hitDone = false;

        if (continueAttack && player.m_6084_() && isOneHandHammer(player.m_21205_())) {
            startAttack(player, state);
        }
    }

    /**
     * Returns true when the mark lies in the range (previous, next]. For example, 4.0 to 5.0
     * crosses both 4.5 and 5.0, while a mark equal to previous is not crossed again.
     */
    private static boolean crossed(double previousTick, double nextTick, double targetTick) {
        return previousTick < targetTick && nextTick >= targetTick;
    }

    private static void playHammerSound(ServerPlayer player, double attackSpeedScale) {
        // The sound is looked up by id on every call; if it is not registered, nothing plays.
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(HAMMER_SOUND);
        if (sound == null) {
            return;
        }

        // Pitch is 0.7 times the speed, clamped to 0.35 through 2.0. For example, speed 1 gives
        // 0.7 and speed 4 gives 2.0.
        float pitch = (float) Math.max(0.35D, Math.min(2.0D, 0.70D * attackSpeedScale));
        player.m_9236_().m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                sound,
                SoundSource.PLAYERS,
                1.2F,
                pitch
        );
    }

    private static void performHammerHit(ServerPlayer player) {
        LivingEntity target = findHammerTarget(player);
        if (target == null) {
            return;
        }

        ItemStack weapon = player.m_21205_();
        // Damage is f_22281_ plus m_44833_ for the weapon against the target's m_6336_. It is
        // floored at 0 when passed to m_6469_.
        float damage = (float) player.m_21133_(Attributes.f_22281_);
        damage += EnchantmentHelper.m_44833_(weapon, target.m_6336_());

        // The old f_19802_ is saved and set to 0 before m_6469_, and it is restored only if
        // m_6469_ returns false.
        int oldInvulnerableTime = target.f_19802_;
        target.f_19802_ = 0;
        boolean hurt = target.m_6469_(player.m_269291_().m_269075_(player), Math.max(0.0F, damage));
        if (!hurt) {
            target.f_19802_ = oldInvulnerableTime;
            return;
        }

        // These effects apply only after a successful hit. m_20254_ gets 4 per fire level, and
        // m_147240_ gets 0.5 per knockback level along the player's yaw. For example, level 2
        // gives 8 and 1.0.
        int fireAspect = EnchantmentHelper.m_44914_(player);
        if (fireAspect > 0) {
            target.m_20254_(fireAspect * 4);
        }
        int knockback = EnchantmentHelper.m_44894_(player);
        if (knockback > 0) {
            double yaw = Math.toRadians(player.m_146908_());
            target.m_147240_((double)knockback * 0.5D, Math.sin(yaw), -Math.cos(yaw));
        }

        EnchantmentHelper.m_44823_(target, player);
        EnchantmentHelper.m_44896_(player, target);
        player.m_21335_(target);
        weapon.m_41640_(target, player);
    }

    /**
     * The search box is the player's box stretched by REACH along the look and passed through
     * m_82377_. Candidates must pass m_6084_, must not be the player, must fail m_7307_, and must
     * not be a Player passing m_7500_ or m_5833_.
     */
    private static LivingEntity findHammerTarget(ServerPlayer player) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_().m_82541_();
        AABB searchBox = player.m_20191_()
                .m_82369_(look.m_82490_(REACH))
                .m_82377_(1.4D, VERTICAL_REACH, 1.4D);

        LivingEntity best = null;
        double bestScore = Double.MAX_VALUE;
        for (LivingEntity target : player.m_9236_().m_6443_(LivingEntity.class, searchBox, entity -> entity.m_6084_() && entity != player)) {
            if (player.m_7307_(target)) {
                continue;
            }
            if (target instanceof Player targetPlayer && (targetPlayer.m_7500_() || targetPlayer.m_5833_())) {
                continue;
            }

            // The aim point is at the target's mid-height. A distance under 0.001 is skipped
            // before it is used as a divisor.
            Vec3 center = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_());
            Vec3 toTarget = center.m_82546_(eye);
            double distance = toTarget.m_82553_();
            if (distance <= 0.001D || distance > REACH + target.m_20205_() * 0.5D) {
                continue;
            }

            Vec3 direction = toTarget.m_82490_(1.0D / distance);
            double dot = look.m_82526_(direction);
            if (dot < MIN_DOT || !player.m_142582_(target)) {
                continue;
            }

            // Angle outweighs distance in the score. For example, dot 0.99 at distance 4 scores
            // 0.2+0.1 = 0.3 and beats dot 0.98 at distance 1, which scores 0.4+0.025 = 0.425. On a
            // tie, the first target found wins.
            double score = (1.0D - dot) * 20.0D + distance * 0.025D;
            if (score < bestScore) {
                bestScore = score;
                best = target;
            }
        }
        return best;
    }

    private static boolean isOneHandHammer(ItemStack stack) {
        return !stack.m_41619_() && stack.m_204117_(ONE_HAND_HAMMER_TAG);
    }

    /**
     * Unlike the normal end in onPlayerTick, this also clears holdingAttack.
     */
    private static void cancelAttack(AttackState state) {
        state.active = false;
        state.queued = false;
        state.holdingAttack = false;
        state.animationTick = 0.0D;
        state.soundPlayed = false;
        state.hitDone = false;
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        STATES.remove(event.getEntity().m_20148_());
    }

    private static final class AttackState {
        private boolean active = false;
        private boolean queued = false;
        private boolean holdingAttack = false;
        private boolean soundPlayed = false;
        private boolean hitDone = false;
        private double animationTick = 0.0D;
        /**
         * The speed stays at BASE_ATTACK_SPEED until startAttack sets it.
         */
        private double animationSpeed = BASE_ATTACK_SPEED;
    }

    public static final class AttackHeldMessage {
        private final boolean held;

        public AttackHeldMessage(boolean held) {
            this.held = held;
        }

        public static void encode(AttackHeldMessage message, FriendlyByteBuf buffer) {
            buffer.writeBoolean(message.held);
        }

        public static AttackHeldMessage decode(FriendlyByteBuf buffer) {
            return new AttackHeldMessage(buffer.readBoolean());
        }

        /**
         * Packets without a sending player are ignored. The work is enqueued, so setAttackHeld
         * changes STATES and the player on the main thread.
         */
        public static void handle(AttackHeldMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            ServerPlayer sender = context.getSender();
            if (sender != null) {
                context.enqueueWork(() -> OneHandHammerCombatHandler.setAttackHeld(sender, message.held));
            }
            context.setPacketHandled(true);
        }
    }

    /**
     * Goes from the server to clients: the entity id, then the speed as a float, in the same order
     * for encode and decode.
     */
    public static final class AnimationMessage {
        private final int entityId;
        private final float speed;

        public AnimationMessage(int entityId, float speed) {
            this.entityId = entityId;
            this.speed = speed;
        }

        public static void encode(AnimationMessage message, FriendlyByteBuf buffer) {
            buffer.writeInt(message.entityId);
            buffer.writeFloat(message.speed);
        }

        public static AnimationMessage decode(FriendlyByteBuf buffer) {
            return new AnimationMessage(buffer.readInt(), buffer.readFloat());
        }

        public static void handle(AnimationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            // DistExecutor runs the handler only on the client distribution, so
            // OneHandHammerAttackClient is not reached on a dedicated server.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                    () -> OneHandHammerAttackClient.handleAnimation(message.entityId, message.speed)
            ));
            context.setPacketHandled(true);
        }
    }
}
