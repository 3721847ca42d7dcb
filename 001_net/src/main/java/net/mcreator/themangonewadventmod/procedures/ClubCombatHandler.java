/*
 * Runs a server-side club swing cycle for each player, driven by press and release messages from
 * the client. AttackHeldMessage arrives on the network thread and is queued onto the main thread
 * as setAttackHeld, which starts a swing or queues one. onPlayerTick then advances each active
 * swing by its speed, plays the sound once, lands one hit and, at ATTACK_LENGTH, either stops or
 * chains the next swing. Each start broadcasts AnimationMessage to the player and to clients
 * tracking them. All of this state lives in STATES, keyed by player UUID and dropped on logout.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.ClubAttackClient;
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
public final class ClubCombatHandler {

    public static final double BASE_ATTACK_SPEED = 1.0D;
    /**
     * Length of one swing in animation units; at speed 1 a swing takes 30 server ticks, and at
     * speed 4 it takes 8 (0, 4, …, 32).
     */
    public static final double ATTACK_LENGTH = 30.0D;

    private static final double HIT_TICK = 10.0D;
    private static final double SOUND_TICK = 9.5D;
    private static final double REACH = 5.5D;
    private static final double VERTICAL_REACH = 2.5D;
    /**
     * Cosine of 16 degrees, about 0.961; a target counts only if its direction is within 16
     * degrees of the look vector.
     */
    private static final double MIN_DOT = Math.cos(Math.toRadians(16.0D));

    private static final ResourceLocation CLUB_SOUND =
            new ResourceLocation("the_mango_new_advent_mod", "hammer_slam");
    private static final TagKey<Item> CLUB_TAG =
            ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "club"));

    /**
     * Plain HashMap: it is read and written only from the main thread, because the packet handler
     * enqueues its work rather than running it inline.
     */
    private static final Map<UUID, AttackState> STATES = new HashMap<>();
    private static final String NETWORK_PROTOCOL = "1";
    private static final SimpleChannel CLUB_CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("the_mango_new_advent_mod", "club_attack"),
            () -> NETWORK_PROTOCOL,
            NETWORK_PROTOCOL::equals,
            NETWORK_PROTOCOL::equals
    );

    static {
        // The discriminators 0 and 1 and the protocol string must match on both sides, or the
        // channel rejects the connection or misroutes packets.
        CLUB_CHANNEL.registerMessage(0, AttackHeldMessage.class, AttackHeldMessage::encode,
                AttackHeldMessage::decode, AttackHeldMessage::handle);
        CLUB_CHANNEL.registerMessage(1, AnimationMessage.class, AnimationMessage::encode,
                AnimationMessage::decode, AnimationMessage::handle);
    }

    private ClubCombatHandler() {
    }

    public static void sendAttackHeld(boolean held) {
        CLUB_CHANNEL.sendToServer(new AttackHeldMessage(held));
    }

    private static void setAttackHeld(ServerPlayer player, boolean held) {
        // The first message from a player creates their state entry.
        AttackState state = STATES.computeIfAbsent(player.m_20148_(), uuid -> new AttackState());
        // Switching away from a club only clears the hold and queue flags here; a swing already
        // active is cancelled on the next tick check.
        if (!isClub(player.m_21205_())) {
            state.holdingAttack = false;
            state.queued = false;
            return;
        }

        boolean wasHolding = state.holdingAttack;
        state.holdingAttack = held;

        if (!held) {
            return;
        }

        // A repeated "held" while already holding is ignored, so only the press edge starts a
        // swing.
        if (wasHolding) {
            return;
        }

        // A press during a running swing is remembered and starts the next swing when this one
        // ends.
        if (state.active) {
            state.queued = true;
            return;
        }

        startAttack(player, state);
    }

    private static void startAttack(ServerPlayer player, AttackState state) {
        // The attribute is divided by the base and clamped to [0.05, 8]. For example, 4.0 gives
        // speed 4, 20 clamps to 8, and NaN or a value of 0 or less falls back to 1.
        double attackSpeed = player.m_21133_(Attributes.f_22283_);
        double speed = attackSpeed / BASE_ATTACK_SPEED;
        if (!Double.isFinite(speed) || speed <= 0.0D) {
            speed = 1.0D;
        }
        speed = Math.max(0.05D, Math.min(8.0D, speed));

        state.animationTick = 0.0D;
        state.animationSpeed = speed;
        state.active = true;
        state.queued = false;
        state.soundPlayed = false;
        state.hitDone = false;

        player.m_36334_();

        // The speed is sent as a float so clients can play the animation at the server's pace.
        CLUB_CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new AnimationMessage(player.m_19879_(), (float) speed)
        );
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handling only the END phase keeps each swing to one step per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (event.player.m_9236_().m_5776_()) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        AttackState state = STATES.get(player.m_20148_());
        if (state == null || !state.active) {
            return;
        }

        if (!player.m_6084_() || !isClub(player.m_21205_())) {
            cancelAttack(state);
            return;
        }

        double previousTick = state.animationTick;
        // Sound and hit are keyed to crossing a point rather than equality. At speed 4 the tick
        // jumps from 8 to 12, passing both 9.5 and 10 in one step; the sound check runs first, so
        // it still precedes the hit.
        double nextTick = previousTick + state.animationSpeed;

        if (!state.soundPlayed && crossed(previousTick, nextTick, SOUND_TICK)) {
            state.soundPlayed = true;
            playClubSound(player, state.animationSpeed);
        }

        if (!state.hitDone && crossed(previousTick, nextTick, HIT_TICK)) {
            state.hitDone = true;
            performClubHit(player);
        }

        state.animationTick = nextTick;

        if (state.animationTick < ATTACK_LENGTH) {
            return;
        }

        // The chain decision is read before the reset below wipes the flags.
        boolean continueAttack = state.holdingAttack || state.queued;

        state.active = false;
        state.queued = false;
        state.animationTick = 0.0D;
        state.soundPlayed = false;
        state.hitDone = false;

        // Liveness and club are rechecked so a swing never chains into a dead player or a non-club
        // stack.
        if (continueAttack && player.m_6084_() && isClub(player.m_21205_())) {
            startAttack(player, state);
        }
    }

    /**
     * Half-open window: it is true once when the step passes the target. With a target of 10, prev
     * 8 to next 10 is true, but prev 10 to next 11 is false.
     */
    private static boolean crossed(double previousTick, double nextTick, double targetTick) {
        return previousTick < targetTick && nextTick >= targetTick;
    }

    private static void playClubSound(ServerPlayer player, double attackSpeedScale) {
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(CLUB_SOUND);
        if (sound == null) {
            return;
        }

        // Pitch is 0.55 × speed clamped to [0.35, 2]: speed 1 gives 0.55, speed 4 gives 2.2,
        // clamped to 2.0.
        float pitch = (float) Math.max(0.35D, Math.min(2.0D, 0.55D * attackSpeedScale));
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                sound, SoundSource.PLAYERS, 1.2F, pitch);
    }

    /**
     * Damage is the player's attack attribute plus the enchantment bonus against the target's
     * type, floored at 0. Fire, knockback and the post-hit enchantment effects apply only if the
     * hurt call succeeds.
     */
    private static void performClubHit(ServerPlayer player) {
        LivingEntity target = findClubTarget(player);
        if (target == null) {
            return;
        }

        ItemStack weapon = player.m_21205_();
        float damage = (float) player.m_21133_(Attributes.f_22281_);
        damage += EnchantmentHelper.m_44833_(weapon, target.m_6336_());

        // Zeroing this counter lets the hit land even if the target was just damaged. The old
        // value is restored when the hurt call is refused, so a failed swing leaves the target
        // unchanged.
        int oldInvulnerableTime = target.f_19802_;
        target.f_19802_ = 0;

        boolean hurt = target.m_6469_(player.m_269291_().m_269075_(player), Math.max(0.0F, damage));
        if (!hurt) {
            target.f_19802_ = oldInvulnerableTime;
            return;
        }

        int fireAspect = EnchantmentHelper.m_44914_(player);
        if (fireAspect > 0) {
            // Fire duration is the enchantment level times 4.
            target.m_20254_(fireAspect * 4);
        }

        int knockback = EnchantmentHelper.m_44894_(player);
        if (knockback > 0) {
            double yaw = Math.toRadians(player.m_146908_());
            // Knockback strength is half the enchantment level, with its direction taken from the
            // player's yaw.
            target.m_147240_(knockback * 0.5D, Math.sin(yaw), -Math.cos(yaw));
        }

        EnchantmentHelper.m_44823_(target, player);
        EnchantmentHelper.m_44896_(player, target);

        player.m_21335_(target);
        weapon.m_41640_(target, player);
    }

    /**
     * Picks the living entity best aligned with the player's view within reach. The search box is
     * the player's box stretched REACH along the look vector and grown 1.4 horizontally and 2.5
     * vertically. It returns null when nothing qualifies.
     */
    private static LivingEntity findClubTarget(ServerPlayer player) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_().m_82541_();
        AABB searchBox = player.m_20191_()
                .m_82369_(look.m_82490_(REACH))
                .m_82377_(1.4D, VERTICAL_REACH, 1.4D);

        LivingEntity best = null;
        double bestScore = Double.MAX_VALUE;

        for (LivingEntity target : player.m_9236_().m_6443_(
                LivingEntity.class,
                searchBox,
                entity -> entity.m_6084_() && entity != player)) {
            if (player.m_7307_(target)) {
                continue;
            }
            if (target instanceof Player targetPlayer && (targetPlayer.m_7500_() || targetPlayer.m_5833_())) {
                continue;
            }

            // Distance is measured from the eye to the target's mid-height, not its feet.
            Vec3 center = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_());
            Vec3 toTarget = center.m_82546_(eye);
            double distance = toTarget.m_82553_();
            // Near-zero distances are skipped to avoid dividing by almost nothing below. Reach
            // grows by half the target's width, so wide mobs can be hit slightly farther away.
            if (distance <= 0.001D || distance > REACH + target.m_20205_() * 0.5D) {
                continue;
            }

            Vec3 direction = toTarget.m_82490_(1.0D / distance);
            double dot = look.m_82526_(direction);
            if (dot < MIN_DOT || !player.m_142582_(target)) {
                continue;
            }

            // Angle dominates distance. For example, dot 0.99 at distance 3 scores 0.275, while
            // dot 0.97 at distance 1 scores 0.625, so the more centred but farther target wins.
            double score = (1.0D - dot) * 20.0D + distance * 0.025D;
            if (score < bestScore) {
                bestScore = score;
                best = target;
            }
        }

        return best;
    }

    private static boolean isClub(ItemStack stack) {
        // An empty stack is rejected before the tag lookup.
        return !stack.m_41619_() && stack.m_204117_(CLUB_TAG);
    }

    /**
     * Unlike a normal end, this also clears holdingAttack, so the player must press again before
     * another swing starts.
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
        // Without this removal, entries for departed players would stay in the map.
        STATES.remove(event.getEntity().m_20148_());
    }

    /**
     * Per-player swing progress. active marks a running swing, queued a press made during it, and
     * soundPlayed and hitDone the one-shot events within a swing.
     */
    private static final class AttackState {
        private boolean active = false;
        private boolean queued = false;
        private boolean holdingAttack = false;
        private boolean soundPlayed = false;
        private boolean hitDone = false;
        private double animationTick = 0.0D;
        private double animationSpeed = 1.0D;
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

        public static void handle(AttackHeldMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            ServerPlayer sender = context.getSender();
            if (sender != null) {
                // Messages without a sending player are ignored; enqueueWork moves the state
                // change onto the main thread.
                context.enqueueWork(() -> setAttackHeld(sender, message.held));
            }
            context.setPacketHandled(true);
        }
    }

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
            // The client animation call runs only on the client distribution, so a dedicated
            // server never loads ClubAttackClient.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> ClubAttackClient.handleAnimation(
                            message.entityId, message.speed)));
            context.setPacketHandled(true);
        }
    }
}
