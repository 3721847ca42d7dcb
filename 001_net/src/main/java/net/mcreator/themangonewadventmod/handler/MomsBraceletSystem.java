/*
 * Lets a player wearing Mom's Bracelet as a curio lift a block with a main-hand right click and
 * later throw it as a MomsBraceletThrownBlockEntity. CARRIED_BLOCKS is the server-side record of
 * who carries which block state. Each lift or end of a carry sends a sync packet to all clients,
 * and ending a carry also removes the speed modifier. While carrying, the player tick keeps a 25%
 * slow applied, and the other handlers cancel attacks, clicks, block breaking and some item
 * tosses. Losing the bracelet, dying or logging out drops the block as an item, and throwBlock
 * turns a carry into a thrown entity.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.entity.MomsBraceletThrownBlockEntity;
import net.mcreator.themangonewadventmod.item.MomsbraceletItem;
import net.mcreator.themangonewadventmod.network.MomsBraceletCarrySyncPacket;
import net.mcreator.themangonewadventmod.network.MomsBraceletNetwork;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.network.PacketDistributor;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MomsBraceletSystem {

    /**
     * isCarrying tests for a key here, so every path that ends a carry removes the entry and then
     * calls clearCarry.
     */
    private static final Map<UUID, BlockState> CARRIED_BLOCKS = new ConcurrentHashMap<>();
    /**
     * The fixed UUID lets the tick handler test whether the modifier is already present and lets
     * removeSlow remove exactly this one.
     */
    private static final UUID SLOW_UUID = UUID.fromString("8af8e725-30bb-4544-b973-f1f522de0a41");

    /**
     * MULTIPLY_TOTAL with -0.25 scales the attribute's final value by 0.75, so 0.1 becomes 0.075.
     */
    private static final AttributeModifier SLOW_MODIFIER = new AttributeModifier(
            SLOW_UUID,
            "Mom's Bracelet Carry Slow",
            -0.25D,
            AttributeModifier.Operation.MULTIPLY_TOTAL
    );

    /**
     * Set on the bracelet's item after a throw. 100 ticks is five seconds at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 100;

    private MomsBraceletSystem() {
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        // While carrying, every main-hand block click is consumed as a success, which also stops a
        // second block from being lifted over the first.
        if (isCarrying(player)) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            return;
        }

        if (!player.m_6144_()) {
            return;
        }

        if (!hasBracelet(player)) {
            return;
        }

        // Both hand stacks must be empty.
        if (!player.m_21205_().m_41619_() || !player.m_21206_().m_41619_()) {
            return;
        }

        // hasBracelet ran this same search. This call fetches the stack, whose item keys the
        // cooldown.
        ItemStack bracelet = findBracelet(player);
        if (bracelet.m_41619_()) {
            return;
        }

        // On cooldown the click is still consumed, and a gray message is sent to the player
        // instead of lifting.
        if (player.m_36335_().m_41519_(bracelet.m_41720_())) {
            player.m_5661_(Component.m_237113_("Mom's Bracelet is not ready.").m_130940_(ChatFormatting.GRAY), true);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            return;
        }

        ServerLevel level = player.m_284548_();
        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);

        if (!canLiftBlock(level, player, pos, state)) {
            return;
        }

        // The block is replaced before the state is stored, so the map entry is the only copy of
        // it. Only the BlockState is kept, which is why canLiftBlock refuses blocks that have a
        // block entity.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        CARRIED_BLOCKS.put(player.m_20148_(), state);
        // Clients receive the carried state by numeric id.
        syncCarry(player.m_20148_(), state);

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12019_, SoundSource.PLAYERS, 0.7F, 0.75F);
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    /**
     * Public entry point that ends a carry by throwing. Without a bracelet, the block drops as an
     * item and no cooldown is set. Otherwise the entity spawns 0.95 ahead of m_146892_ along the
     * normalised look vector and 0.05 higher. Its velocity is the look vector times 1.45 plus 0.10
     * upward, so a look vector of (1,0,0) gives (1.45, 0.10, 0).
     */
    public static void throwBlock(ServerPlayer player) {
        BlockState state = CARRIED_BLOCKS.get(player.m_20148_());
        if (state == null) {
            return;
        }

        ItemStack bracelet = findBracelet(player);
        if (bracelet.m_41619_()) {
            CARRIED_BLOCKS.remove(player.m_20148_());
            dropState(player, state);
            clearCarry(player);
            return;
        }

        // Removed before the entity spawns, so the player no longer counts as carrying once the
        // block is in flight.
        CARRIED_BLOCKS.remove(player.m_20148_());

        ServerLevel level = player.m_284548_();
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 spawn = player.m_146892_().m_82549_(look.m_82490_(0.95D)).m_82520_(0.0D, 0.05D, 0.0D);

        MomsBraceletThrownBlockEntity thrown = new MomsBraceletThrownBlockEntity(level, player, state);
        thrown.m_6034_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_);
        thrown.m_20256_(look.m_82490_(1.45D).m_82520_(0.0D, 0.10D, 0.0D));

        level.m_7967_(thrown);
        player.m_36335_().m_41524_(bracelet.m_41720_(), COOLDOWN_TICKS);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12473_, SoundSource.PLAYERS, 1.0F, 0.65F);
        clearCarry(player);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        if (!isCarrying(player)) {
            removeSlow(speed);
            return;
        }

        if (!hasBracelet(player)) {
            BlockState state = CARRIED_BLOCKS.remove(player.m_20148_());
            if (state != null) {
                dropState(player, state);
            }
            clearCarry(player);
            return;
        }

        // Runs every tick while carrying, so the m_6858_(false) call is repeated for as long as
        // the carry lasts.
        player.m_6858_(false);

        if (speed != null && speed.m_22111_(SLOW_UUID) == null) {
            speed.m_22118_(SLOW_MODIFIER);
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        // This and the following handlers cancel the action for any carrying player. Item and
        // entity uses also report FAIL, whereas blocked block right-clicks earlier report SUCCESS.
        if (isCarrying(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (isCarrying(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (isCarrying(event.getEntity())) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (isCarrying(event.getEntity())) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    @SubscribeEvent
    public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        if (isCarrying(event.getEntity())) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    @SubscribeEvent
    public static void onBreakBlock(BlockEvent.BreakEvent event) {
        if (isCarrying(event.getPlayer())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onItemToss(ItemTossEvent event) {
        // Cancels only when the carrying player's inventory call on the tossed stack returns true.
        // Otherwise the toss proceeds.
        if (isCarrying(event.getPlayer()) && event.getPlayer().m_150109_().m_36054_(event.getEntity().m_32055_())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Death and logout end the carry, so the map does not keep players who are gone and
            // the block lands as an item at their position.
            releaseCarriedBlock(player);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            releaseCarriedBlock(player);
        }
    }

    /**
     * Works with or without a carry. The drop happens only when a state was stored, but the clear
     * packet and modifier removal always run.
     */
    private static void releaseCarriedBlock(ServerPlayer player) {
        BlockState state = CARRIED_BLOCKS.remove(player.m_20148_());
        if (state != null) {
            dropState(player, state);
        }
        clearCarry(player);
    }

    /**
     * Rejects, in order: states passing m_60795_, states whose fluid state is non-empty, positions
     * holding a block entity, negative destroy speed, and blocks whose item form is
     * Items.f_41852_. Whatever is left is decided by the player's m_36326_ check.
     */
    private static boolean canLiftBlock(ServerLevel level, ServerPlayer player, BlockPos pos, BlockState state) {
        if (state.m_60795_()) {
            return false;
        }
        if (!state.m_60819_().m_76178_()) {
            return false;
        }
        if (level.m_7702_(pos) != null) {
            return false;
        }
        if (state.m_60800_(level, pos) < 0.0F) {
            return false;
        }
        if (state.m_60734_().m_5456_() == Items.f_41852_) {
            return false;
        }

        return player.m_36326_();
    }

    private static void dropState(ServerPlayer player, BlockState state) {
        // Drops a single item of the block's item form at the player's block position. The carried
        // state's properties are not carried over to the item.
        Block.m_49840_(player.m_284548_(), player.m_20183_(), new ItemStack(state.m_60734_()));
    }

    public static boolean isCarrying(Player player) {
        // Returns false for a null player. Otherwise it returns true exactly when the map has an
        // entry for that UUID.
        return player != null && CARRIED_BLOCKS.containsKey(player.m_20148_());
    }

    private static void clearCarry(ServerPlayer player) {
        syncCarry(player.m_20148_(), null);
        removeSlow(player.m_21051_(Attributes.f_22279_));
    }

    private static void removeSlow(AttributeInstance speed) {
        if (speed != null && speed.m_22111_(SLOW_UUID) != null) {
            speed.m_22120_(SLOW_UUID);
        }
    }

    private static void syncCarry(UUID playerUUID, BlockState state) {
        // The state becomes its numeric id, with -1 meaning no carry. The packet goes to every
        // connected client, not only nearby ones.
        int stateId = state == null ? -1 : Block.m_49956_(state);
        MomsBraceletNetwork.CHANNEL.send(
                PacketDistributor.ALL.noArg(),
                new MomsBraceletCarrySyncPacket(playerUUID, stateId)
        );
    }

    private static boolean hasBracelet(LivingEntity entity) {
        return !findBracelet(entity).m_41619_();
    }

    private static ItemStack findBracelet(LivingEntity entity) {
        // Any equipped curio slot counts. A missing Curios inventory or no bracelet returns the
        // shared empty stack, so callers test for emptiness rather than null.
        return CuriosApi.getCuriosInventory(entity)
                .map(curios -> findBracelet(curios.getEquippedCurios()))
                .orElse(ItemStack.f_41583_);
    }

    private static ItemStack findBracelet(IItemHandler handler) {
        // Returns the first non-empty stack whose item is a MomsbraceletItem, scanning slots in
        // index order.
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack stack = handler.getStackInSlot(i);
            if (!stack.m_41619_() && stack.m_41720_() instanceof MomsbraceletItem) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }
}
