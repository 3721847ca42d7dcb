/*
 * Runs a server-driven, alternating two-swing dagger combo. Clients report presses and releases
 * through AttackHeldMessage, and setAttackHeld starts a swing or queues one. onPlayerTick advances
 * each swing's clock, fires its sound and area hit at fixed marks, then chains into the other
 * swing or ends it. Per-player progress lives in STATES, keyed by UUID. AnimationMessage and
 * StopAnimationMessage tell the player and everyone tracking them when a swing starts and stops,
 * and ModEvents registers all three messages at common setup.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.client.DaggerAttackClient;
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
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registered on the Forge bus so onPlayerTick and onLogout receive game events; the nested
 * ModEvents class listens on the mod bus instead.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DaggerCombatHandler {

    /**
     * Divisor for swing playback speed: an attribute value of 2.0 gives 1.0 clock units per tick
     * and 3.0 gives 1.5, so faster weapons reach each trigger mark in fewer ticks.
     */
    public static final double BASE_ATTACK_SPEED = 2.0D;

    /**
     * When the attack is held or queued, the next swing begins on the first tick the clock reaches
     * 9.5. At speed 1.0 that is the 10th tick, so the frames up to ANIMATION_END_TICK only play
     * once the combo stops.
     */
    private static final double CHAIN_TICK = 9.5D;
    /**
     * An unchained swing ends, and a stop message goes out, on the tick the clock reaches 20.
     */
    private static final double ANIMATION_END_TICK = 20.0D;
    private static final double RETURN_DELAY_TICKS = 0.0D;
    /**
     * Index 0 belongs to swing 1 and index 1 to swing 2; each hit lands after the shared 2.75
     * sound mark.
     */
    private static final double[] HIT_TICKS = new double[]{4.0D, 4.5D};
    private static final double[] SOUND_TICKS = new double[]{2.75D, 2.75D};

    /**
     * Horizontal radius used both to grow the search box and as the base distance limit, which
     * each target extends by half of its m_20205_() value.
     */
    private static final double REACH = 2.75D;
    /**
     * Vertical growth of the search box; the per-target check also allows a quarter of the
     * target's m_20206_() on top.
     */
    private static final double VERTICAL_REACH = 2.0D;
    /**
     * Targets whose flat direction is more than 45 degrees from the flat look direction are
     * skipped; the dot-product floor is cos 45° ≈ 0.707.
     */
    private static final double ARC_HALF_ANGLE = 45.0D;

    /**
     * Only main-hand items carrying this tag can start or keep a swing.
     */
    private static final TagKey<Item> DAGGER_TAG =
            ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "dagger"));

    /**
     * Entries are created on the first press and removed only on logout. Both writers run on the
     * server thread: message work through enqueueWork, and the server player tick.
     */
    private static final Map<UUID, AttackState> STATES = new HashMap<>();

    private DaggerCombatHandler() {
    }

    /**
     * Only sends the flag; the server applies it in AttackHeldMessage.handle, which passes it to
     * setAttackHeld.
     */
    public static void sendAttackHeld(boolean held) {
        TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new AttackHeldMessage(held));
    }

    private static boolean isDagger(ItemStack stack) {
        return !stack.m_41619_() && stack.m_204117_(DAGGER_TAG);
    }

    /**
     * Divides the attribute by BASE_ATTACK_SPEED, e.g. 1.6 / 2.0 = 0.8 clock units per tick. NaN,
     * infinite, zero or negative ratios fall back to 1.0, and tiny positive ones are raised to
     * 0.05, so the clock always advances.
     */
    private static float getAnimationSpeed(ServerPlayer player) {
        double attackSpeed = player.m_21133_(Attributes.f_22283_);
        double speed = attackSpeed / BASE_ATTACK_SPEED;

        if (!Double.isFinite(speed) || speed <= 0.0D) speed = 1.0D;

        return (float) Math.max(0.05D, speed);
    }

    /**
     * A release only clears holdingAttack, so a swing in progress plays out and can still chain if
     * a press was queued. A press when canAttack fails records no hold, and a repeated press while
     * already held is ignored. A press during an active swing is queued for onPlayerTick to chain.
     * Otherwise the next swing in the alternation starts at once.
     */
    private static void setAttackHeld(ServerPlayer player, boolean held) {
        AttackState state = STATES.computeIfAbsent(player.m_20148_(), uuid -> new AttackState());

        if (!held) {
            state.holdingAttack = false;
            // Do NOT cancel soundPlayed/hitTriggered; they're per-swing flags.
            return;
        }

        if (!canAttack(player)) {
            state.holdingAttack = false;
            return;
        }

        if (state.holdingAttack) return;
        state.holdingAttack = true;

        if (state.active) {
            state.queued = true;
            return;
        }

        startAttack(player, state, state.nextSwing);
    }

    private static boolean canAttack(ServerPlayer player) {
        return player.m_6084_()
                && !player.m_5833_()
                && !player.m_6117_()
                && isDagger(player.m_21205_());
    }

    /**
     * Any swing value other than 2 becomes 1, and nextSwing becomes the other one, so successive
     * calls alternate 1, 2, 1. The clock restarts at zero and the speed is sampled only here, so
     * an attribute change mid-swing takes effect on the next swing.
     */
    private static void startAttack(ServerPlayer player, AttackState state, int swing) {
        int normalizedSwing = swing == 2 ? 2 : 1;

        state.activeSwing = normalizedSwing;
        state.nextSwing = normalizedSwing == 1 ? 2 : 1;

        state.animationTick = 0.0D;
        state.animationSpeed = getAnimationSpeed(player);

        state.active = true;
        state.queued = false;

        // Reset the per-swing event flags for the new swing.
        state.soundPlayed = false;
        state.hitTriggered = false;

        player.m_36334_();

        // The player and all trackers get the entity id, swing number and the same speed, so
        // client animations follow the server's rate.
        TheMangoNewAdventModMod.PACKET_HANDLER.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new AnimationMessage(player.m_19879_(), normalizedSwing, (float) state.animationSpeed)
        );
    }

    /**
     * Advances the active swing once per tick, in the END phase. The level check and the
     * ServerPlayer pattern filter out everything else.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().m_5776_()) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        AttackState state = STATES.get(player.m_20148_());
        if (state == null || !state.active) return;

        // If canAttack stops holding mid-swing, the swing is aborted and clients are told to stop
        // the animation.
        if (!canAttack(player)) {
            cancelCurrentAttack(player, state);
            return;
        }

        // Selects the trigger marks: swing 2 reads index 1, anything else index 0.
        int index = state.activeSwing == 2 ? 1 : 0;

        // Each mark fires on the tick where previousTick < mark <= nextTick. At speed 3.0 the
        // clock goes 0 → 3 → 6, so the 2.75 sound fires on the first tick and the 4.0 hit on the
        // second.
        double previousTick = state.animationTick;
        double nextTick = previousTick + state.animationSpeed;

        // Fire sound/hit exactly once, even if a high animationSpeed skips past the trigger tick.
        if (!state.soundPlayed && previousTick < SOUND_TICKS[index] && nextTick >= SOUND_TICKS[index]) {
            playSwingSound(player, state.activeSwing);
            state.soundPlayed = true;
        }

        if (!state.hitTriggered && previousTick < HIT_TICKS[index] && nextTick >= HIT_TICKS[index]) {
            performDaggerHit(player);
            state.hitTriggered = true;
        }

        state.animationTick = nextTick;

        // queued lets a press that was released before CHAIN_TICK still chain; holding alone keeps
        // chaining swing after swing.
        boolean wantsNext = state.holdingAttack || state.queued;

        // Returning here skips sendStopAnimation, so clients see a chained swing only as a new
        // AnimationMessage.
        if (wantsNext && state.animationTick >= CHAIN_TICK) {
            startAttack(player, state, state.nextSwing); // resets soundPlayed/hitTriggered for the new swing
            return;
        }

        if (state.animationTick < ANIMATION_END_TICK) return;

        // nextSwing is kept, so the following press continues the alternation with the other
        // swing.
        state.active = false;
        state.queued = false;
        state.animationTick = 0.0D;

        sendStopAnimation(player);
    }

    /**
     * Hits every qualifying living entity in a 90-degree horizontal wedge in front of the player,
     * measured between the mid-heights of both bodies. A nearly vertical look leaves a flat vector
     * with squared length under 0.0001, and then the swing hits nothing.
     */
    private static void performDaggerHit(ServerPlayer player) {
        Vec3 look = player.m_20154_();
        Vec3 flatLook = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
        if (flatLook.m_82556_() < 0.0001D) return;

        flatLook = flatLook.m_82541_();

        double minDot = Math.cos(Math.toRadians(ARC_HALF_ANGLE));
        Vec3 origin = new Vec3(
                player.m_20185_(),
                player.m_20186_() + player.m_20206_() * 0.5D,
                player.m_20189_()
        );

        // Coarse candidate set; the distance, height and angle checks below trim it.
        AABB box = player.m_20191_().m_82377_(REACH, VERTICAL_REACH, REACH);

        ItemStack stack = player.m_21205_();
        // Read once per swing; each target adds its own bonus from EnchantmentHelper.m_44833_ for
        // its m_6336_() value.
        float baseDamage = (float) player.m_21133_(Attributes.f_22281_);

        for (LivingEntity target : player.m_9236_().m_6443_(
                LivingEntity.class,
                box,
                e -> e.m_6084_() && e != player
        )) {
            if (player.m_7307_(target)) continue;
            if (target instanceof Player p && (p.m_7500_() || p.m_5833_())) continue;

            Vec3 targetPos = new Vec3(
                    target.m_20185_(),
                    target.m_20186_() + target.m_20206_() * 0.5D,
                    target.m_20189_()
            );

            Vec3 delta = targetPos.m_82546_(origin);

            // Example: for a target with m_20206_() of 2.0, the limit is 2.0 + 0.5 = 2.5 blocks
            // between centres, above or below.
            if (Math.abs(delta.f_82480_) > VERTICAL_REACH + target.m_20206_() * 0.25D) continue;

            Vec3 flatDelta = new Vec3(delta.f_82479_, 0.0D, delta.f_82481_);
            double distance = flatDelta.m_82553_();

            if (distance > REACH + target.m_20205_() * 0.5D) continue;

            // A target whose centre lies within 0.001 blocks horizontally has no usable direction,
            // so it skips the arc test and counts as inside the wedge.
            if (distance > 0.001D) {
                Vec3 dir = flatDelta.m_82490_(1.0D / distance);
                if (flatLook.m_82526_(dir) < minDot) continue;
            }

            if (!player.m_142582_(target)) continue;

            float finalDamage = baseDamage
                    + EnchantmentHelper.m_44833_(stack, target.m_6336_());

            // target.f_19802_ is zeroed before the hurt call. When that call returns false, the
            // field is restored from oldInvulnerableTime, so a refused hit leaves it unchanged.
            int oldInvulnerableTime = target.f_19802_;
            target.f_19802_ = 0;

            // Clamped at zero, so a negative attribute-plus-enchantment total never reaches the
            // hurt call.
            boolean hurt = target.m_6469_(
                    player.m_269291_().m_269075_(player),
                    Math.max(0.0F, finalDamage)
            );

            if (!hurt) {
                target.f_19802_ = oldInvulnerableTime;
                continue;
            }

            // The bonus is multiplied by four before being passed to m_20254_; level 2 gives 8.
            int fireAspectBonus = EnchantmentHelper.m_44914_(player);
            if (fireAspectBonus > 0) {
                target.m_20254_(fireAspectBonus * 4);
            }

            // Strength is half the bonus, so level 2 gives 1.0. The direction is sin and −cos of
            // m_146908_() in radians.
            int knockbackBonus = EnchantmentHelper.m_44894_(player);
            if (knockbackBonus > 0) {
                double radians = Math.toRadians(player.m_146908_());
                target.m_147240_(
                        knockbackBonus * 0.5D,
                        Math.sin(radians),
                        -Math.cos(radians)
                );
            }

            // These hooks, m_21335_ and the stack's m_41640_, run only for targets whose hurt call
            // succeeded.
            EnchantmentHelper.m_44823_(target, player);
            EnchantmentHelper.m_44896_(player, target);

            player.m_21335_(target);
            stack.m_41640_(target, player);
        }
    }

    /**
     * The id comes from DaggerSwingSounds; an id missing from the sound registry plays nothing.
     * The sound plays at the player's coordinates with volume and pitch 1.0.
     */
    private static void playSwingSound(ServerPlayer player, int swing) {
        ResourceLocation soundId = DaggerSwingSounds.getSound(player.m_21205_(), swing);
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(soundId);
        if (sound == null) return;

        player.m_284548_().m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                sound,
                SoundSource.NEUTRAL,
                1.0F,
                1.0F
        );
    }

    /**
     * Goes to the same audience as AnimationMessage.
     */
    private static void sendStopAnimation(ServerPlayer player) {
        TheMangoNewAdventModMod.PACKET_HANDLER.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new StopAnimationMessage(player.m_19879_())
        );
    }

    /**
     * Unlike a natural end, this also clears holdingAttack, so the player must press again once
     * canAttack passes. nextSwing is kept.
     */
    private static void cancelCurrentAttack(ServerPlayer player, AttackState state) {
        state.active = false;
        state.queued = false;
        state.holdingAttack = false;
        state.soundPlayed = false;
        state.hitTriggered = false;
        state.animationTick = 0.0D;

        sendStopAnimation(player);
    }

    /**
     * The only place entries leave STATES.
     */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        STATES.remove(event.getEntity().m_20148_());
    }

    /**
     * Mutable per-player combo state, used only by the static methods above. activeSwing selects
     * the trigger marks, and nextSwing is the swing the next press or chain starts.
     */
    private static final class AttackState {
        private int nextSwing = 1;
        private int activeSwing = 1;

        /**
         * Fractional clock; it grows by animationSpeed each server tick while active.
         */
        private double animationTick = 0.0D;
        private double animationSpeed = 1.0D;

        /**
         * active: a swing is playing. queued: a press arrived mid-swing. holdingAttack: the last
         * message said held.
         */
        private boolean active = false;
        private boolean queued = false;
        private boolean holdingAttack = false;

        /**
         * Per-swing guards so each trigger fires once; startAttack clears them.
         */
        private boolean soundPlayed = false;
        private boolean hitTriggered = false;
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
         * Messages with a null sender are dropped. The state change is deferred through
         * enqueueWork, and the packet is marked handled either way.
         */
        public static void handle(AttackHeldMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            ServerPlayer player = context.getSender();

            if (player != null) {
                context.enqueueWork(() -> DaggerCombatHandler.setAttackHeld(player, message.held));
            }

            context.setPacketHandled(true);
        }
    }

    public static final class AnimationMessage {
        private final int entityId;
        private final int swing;
        private final float speed;

        public AnimationMessage(int entityId, int swing, float speed) {
            this.entityId = entityId;
            this.swing = swing;
            this.speed = speed;
        }

        /**
         * The write order must match decode; swing is written with m_130130_ and read back with
         * m_130242_.
         */
        public static void encode(AnimationMessage message, FriendlyByteBuf buffer) {
            buffer.writeInt(message.entityId);
            buffer.m_130130_(message.swing);
            buffer.writeFloat(message.speed);
        }

        public static AnimationMessage decode(FriendlyByteBuf buffer) {
            return new AnimationMessage(buffer.readInt(), buffer.m_130242_(), buffer.readFloat());
        }

        public static void handle(AnimationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();

            // DistExecutor invokes DaggerAttackClient only on the client distribution, so a
            // dedicated server never calls it.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                    Dist.CLIENT,
                    () -> () -> DaggerAttackClient.handleAnimation(
                            message.entityId,
                            message.swing,
                            message.speed
                    )
            ));

            context.setPacketHandled(true);
        }
    }

    public static final class StopAnimationMessage {
        private final int entityId;

        public StopAnimationMessage(int entityId) {
            this.entityId = entityId;
        }

        public static void encode(StopAnimationMessage message, FriendlyByteBuf buffer) {
            buffer.writeInt(message.entityId);
        }

        public static StopAnimationMessage decode(FriendlyByteBuf buffer) {
            return new StopAnimationMessage(buffer.readInt());
        }

        public static void handle(StopAnimationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();

            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                    Dist.CLIENT,
                    () -> () -> DaggerAttackClient.handleStopAnimation(message.entityId)
            ));

            context.setPacketHandled(true);
        }
    }

    /**
     * Registers each message with its encode, decode and handle functions during common setup.
     */
    @Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModEvents {
        private ModEvents() {
        }

        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
            TheMangoNewAdventModMod.addNetworkMessage(
                    AttackHeldMessage.class,
                    AttackHeldMessage::encode,
                    AttackHeldMessage::decode,
                    AttackHeldMessage::handle
            );

            TheMangoNewAdventModMod.addNetworkMessage(
                    AnimationMessage.class,
                    AnimationMessage::encode,
                    AnimationMessage::decode,
                    AnimationMessage::handle
            );

            TheMangoNewAdventModMod.addNetworkMessage(
                    StopAnimationMessage.class,
                    StopAnimationMessage::encode,
                    StopAnimationMessage::decode,
                    StopAnimationMessage::handle
            );
        }
    }
}
