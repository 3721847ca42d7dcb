/*
 * Runs a server-side four-swing sickle combo driven by whether the client holds attack. A client
 * calls sendAttackHeld, and the AttackHeldMessage is handled on the server thread into
 * setAttackHeld. That method creates the player's AttackState in STATES and either starts swing 1
 * or queues the next swing. On each server player tick, the swing's animation tick advances by a
 * speed factor, and the sound and the area hit each fire once when their thresholds are crossed.
 * The swing then chains to the next one or ends, and tracking clients are told to start or stop
 * the animation. ModEvents registers the three messages when loading completes, and logout drops
 * the player's state.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.client.SickleAttackClient;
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
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SickleCombatHandler {

	/**
	 * Divisor in getAnimationSpeed: an attribute value equal to this plays a swing at one
	 * animation tick per server tick.
	 */
	public static final double BASE_ATTACK_SPEED = 2.0D;

	/**
	 * These thresholds are in animationTick units, not server ticks: a requested next swing may
	 * start once the tick reaches CHAIN_TICK, and an unchained swing ends at ANIMATION_END_TICK.
	 */
	private static final double CHAIN_TICK = 9.5D;
	private static final double ANIMATION_END_TICK = 16.0D;
	/**
	 * Per-swing thresholds are indexed by activeSwing - 1, so each array needs exactly four
	 * entries. At speed 1.0, swing 2's hit fires on the fifth server tick, when the step from 4.0
	 * to 5.0 crosses 4.5.
	 */
	private static final double[] HIT_TICKS = {4.0D, 4.5D, 4.0D, 5.0D};
	private static final double[] SOUND_TICKS = {2.75D, 2.75D, 2.75D, 2.75D};

	/**
	 * Hit geometry in blocks and degrees: REACH and VERTICAL_REACH both grow the search box and
	 * bound the per-target distance checks, and ARC_HALF_ANGLE gives a 100-degree cone.
	 */
	private static final double REACH = 2.85D;
	private static final double VERTICAL_REACH = 2.0D;
	private static final double ARC_HALF_ANGLE = 50.0D;
	private static final double FOURTH_HIT_LAUNCH_Y = 0.52D;

	private static final TagKey<Item> SICKLE_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "sickle"));
	/**
	 * Per-player combo state keyed by UUID; entries are created in setAttackHeld and removed only
	 * on logout.
	 */
	private static final Map<UUID, AttackState> STATES = new HashMap<>();

	private SickleCombatHandler() {
	}

	/**
	 * Client-side entry point: sends the held flag to the server, where AttackHeldMessage.handle
	 * passes it on to setAttackHeld.
	 */
	public static void sendAttackHeld(boolean held) {
		TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new AttackHeldMessage(held));
	}

	private static boolean isSickle(ItemStack stack) {
		return !stack.m_41619_() && stack.m_204117_(SICKLE_TAG);
	}

	/**
	 * Divides the attribute value by BASE_ATTACK_SPEED, so 3.0 gives 1.5 animation ticks per
	 * server tick. A NaN, infinite, zero or negative ratio becomes 1.0, and the 0.05 floor keeps
	 * tiny positive ratios from stalling the animation.
	 */
	private static float getAnimationSpeed(ServerPlayer player) {
		double attackSpeed = player.m_21133_(Attributes.f_22283_);
		double speed = attackSpeed / BASE_ATTACK_SPEED;

		if (!Double.isFinite(speed) || speed <= 0.0D)
			speed = 1.0D;

		return (float) Math.max(0.05D, speed);
	}

	/**
	 * This check runs when an attack starts and on every tick of an active attack. Failing any
	 * condition mid-swing, such as the main hand no longer holding a sickle, cancels the combo.
	 */
	private static boolean canAttack(ServerPlayer player) {
		return player.m_6084_() && !player.m_5833_() && !player.m_6117_() && isSickle(player.m_21205_());
	}

	/**
	 * Only a fresh press acts: a repeated held=true while already holding is ignored, and a
	 * release just clears holdingAttack. A press while a swing is active sets queued, so the tick
	 * handler chains instead of restarting.
	 */
	private static void setAttackHeld(ServerPlayer player, boolean held) {
		AttackState state = STATES.computeIfAbsent(player.m_20148_(), ignored -> new AttackState());

		if (!held) {
			state.holdingAttack = false;
			return;
		}

		if (!canAttack(player)) {
			state.holdingAttack = false;
			return;
		}

		if (state.holdingAttack)
			return;

		state.holdingAttack = true;

		// queued stays set even if the button is released before CHAIN_TICK, so a quick tap during
		// a swing still earns one more swing.
		if (state.active) {
			state.queued = true;
		} else {
			startAttack(player, state, 1);
		}
	}

	/**
	 * Swing is clamped to 1..4 (0 becomes 1, 7 becomes 4) so the threshold arrays stay in range.
	 * Speed is sampled once per swing, so attribute changes only take effect on the next swing.
	 */
	private static void startAttack(ServerPlayer player, AttackState state, int swing) {
		int normalizedSwing = Math.max(1, Math.min(4, swing));

		state.activeSwing = normalizedSwing;
		state.animationTick = 0.0D;
		state.animationSpeed = getAnimationSpeed(player);
		state.active = true;
		// Clearing queued here means one queued press buys exactly one chained swing.
		state.queued = false;
		state.soundPlayed = false;
		state.hitTriggered = false;

		player.m_36334_();

		TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
				new AnimationMessage(player.m_19879_(), normalizedSwing, (float) state.animationSpeed));
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase for a ServerPlayer on the non-client side advances combat state.
		if (event.phase != TickEvent.Phase.END)
			return;

		if (event.player.m_9236_().m_5776_())
			return;

		if (!(event.player instanceof ServerPlayer player))
			return;

		AttackState state = STATES.get(player.m_20148_());

		if (state == null || !state.active)
			return;

		if (!canAttack(player)) {
			cancelCurrentAttack(player, state);
			return;
		}

		// A threshold fires on the tick where the animation tick crosses it, going from below it
		// to at or above it, so a fast speed can pass several in one step. For example, at speed
		// 5.0 the step from 0 to 5 plays the sound and then lands the hit on the same tick. The
		// flags keep each from firing twice within one swing.
		int index = state.activeSwing - 1;
		double previousTick = state.animationTick;
		double nextTick = previousTick + state.animationSpeed;

		if (!state.soundPlayed && previousTick < SOUND_TICKS[index] && nextTick >= SOUND_TICKS[index]) {
			playSwingSound(player, state.activeSwing);
			state.soundPlayed = true;
		}

		if (!state.hitTriggered && previousTick < HIT_TICKS[index] && nextTick >= HIT_TICKS[index]) {
			performSickleHit(player, state.activeSwing);
			state.hitTriggered = true;
		}

		state.animationTick = nextTick;

		// Holding keeps chaining 1, 2, 3, 4, 1 and so on. The chain check comes before the end
		// check, so at speed 1.0 a held attack starts its next swing on the tenth tick and never
		// reaches ANIMATION_END_TICK.
		boolean wantsNext = state.holdingAttack || state.queued;

		if (wantsNext && state.animationTick >= CHAIN_TICK) {
			int nextSwing = state.activeSwing >= 4 ? 1 : state.activeSwing + 1;
			startAttack(player, state, nextSwing);
			return;
		}

		// Without a request, the swing plays out to ANIMATION_END_TICK, which is 16 server ticks
		// at speed 1.0. A press arriving in between sets queued and chains on the very next tick,
		// since the tick is already past CHAIN_TICK.
		if (state.animationTick < ANIMATION_END_TICK)
			return;

		state.active = false;
		state.queued = false;
		state.animationTick = 0.0D;
		state.activeSwing = 0;

		sendStopAnimation(player);
	}

	/**
	 * Hits every living entity other than the player that passes the filters below, inside a
	 * horizontal cone in front of the player. Damage is the attribute value read once per swing
	 * plus the enchantment bonus for each target.
	 */
	private static void performSickleHit(ServerPlayer player, int swing) {
		Vec3 forward = player.m_20154_();
		// The vertical part is zeroed so the arc is judged horizontally; if the result is near
		// zero there is no direction and the swing hits nothing.
		forward = new Vec3(forward.f_82479_, 0.0D, forward.f_82481_);

		if (forward.m_82556_() < 0.0001D)
			return;

		forward = forward.m_82541_();

		// cos(50°) is about 0.643: a target passes when the dot product of forward and its unit
		// direction is at least this, meaning it lies within 50 degrees either side.
		double minimumDot = Math.cos(Math.toRadians(ARC_HALF_ANGLE));
		Vec3 playerCenter = new Vec3(player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.5D, player.m_20189_());

		AABB searchBox = player.m_20191_().m_82377_(REACH, VERTICAL_REACH, REACH);

		ItemStack weapon = player.m_21205_();
		float baseDamage = (float) player.m_21133_(Attributes.f_22281_);

		for (LivingEntity target : player.m_9236_().m_6443_(LivingEntity.class, searchBox,
				entity -> entity.m_6084_() && entity != player)) {

			if (player.m_7307_(target))
				continue;

			if (target instanceof Player targetPlayer && (targetPlayer.m_7500_() || targetPlayer.m_5833_()))
				continue;

			Vec3 targetCenter = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_());
			Vec3 difference = targetCenter.m_82546_(playerCenter);

			// Both distance limits are measured between body centers and grow with target size. A
			// target 0.6 wide passes up to 2.85 + 0.3 = 3.15 blocks horizontally, and one 1.8 tall
			// passes up to 2.0 + 0.45 = 2.45 blocks vertically.
			if (Math.abs(difference.f_82480_) > VERTICAL_REACH + target.m_20206_() * 0.25D)
				continue;

			Vec3 horizontal = new Vec3(difference.f_82479_, 0.0D, difference.f_82481_);
			double horizontalDistance = horizontal.m_82553_();

			if (horizontalDistance > REACH + target.m_20205_() * 0.5D)
				continue;

			// A target centered almost exactly above or below the player has no usable direction,
			// so it skips the angle test and is hit.
			if (horizontalDistance > 0.001D) {
				Vec3 direction = horizontal.m_82490_(1.0D / horizontalDistance);

				if (forward.m_82526_(direction) < minimumDot)
					continue;
			}

			if (!player.m_142582_(target))
				continue;

			float damage = baseDamage + EnchantmentHelper.m_44833_(weapon, target.m_6336_());

			// Clear the hurt cooldown so every swing can land; restored if the hit is rejected
			int previousInvulnerableTime = target.f_19802_;
			target.f_19802_ = 0;

			boolean hurt = target.m_6469_(player.m_269291_().m_269075_(player), Math.max(0.0F, damage));

			if (!hurt) {
				target.f_19802_ = previousInvulnerableTime;
				continue;
			}

			// Extra effects apply only after a hit is accepted. The fire value is four times the
			// level (level 2 gives 8), and knockback strength is half the level, pushed along the
			// player's yaw.
			int fireAspect = EnchantmentHelper.m_44914_(player);

			if (fireAspect > 0)
				target.m_20254_(fireAspect * 4);

			int knockback = EnchantmentHelper.m_44894_(player);

			if (knockback > 0) {
				double yaw = Math.toRadians(player.m_146908_());
				target.m_147240_(knockback * 0.5D, Math.sin(yaw), -Math.cos(yaw));
			}

			// The fourth swing keeps any stronger upward motion but raises weaker or downward
			// vertical motion to 0.52.
			if (swing == 4) {
				Vec3 motion = target.m_20184_();
				target.m_20334_(motion.f_82479_, Math.max(motion.f_82480_, FOURTH_HIT_LAUNCH_Y), motion.f_82481_);
				target.f_19864_ = true;
			}

			// The enchantment hooks and the weapon's post-hit call run once for each target
			// actually hurt.
			EnchantmentHelper.m_44823_(target, player);
			EnchantmentHelper.m_44896_(player, target);
			player.m_21335_(target);

			weapon.m_41640_(target, player);
		}
	}

	/**
	 * Picks the sound id from the held item and swing number; an id with no registered sound plays
	 * nothing.
	 */
	private static void playSwingSound(ServerPlayer player, int swing) {
		ResourceLocation soundId = SickleSwingSounds.getSound(player.m_21205_(), swing);
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(soundId);

		if (sound == null)
			return;

		player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.NEUTRAL, 1.0F, 1.0F);
	}

	private static void sendStopAnimation(ServerPlayer player) {
		TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
				new StopAnimationMessage(player.m_19879_()));
	}

	/**
	 * Unlike a natural end, this also clears holdingAttack, so after a cancel the player must send
	 * a fresh press before another combo can start.
	 */
	private static void cancelCurrentAttack(ServerPlayer player, AttackState state) {
		state.active = false;
		state.queued = false;
		state.holdingAttack = false;
		state.soundPlayed = false;
		state.hitTriggered = false;
		state.animationTick = 0.0D;
		state.activeSwing = 0;

		sendStopAnimation(player);
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		STATES.remove(event.getEntity().m_20148_());
	}

	/**
	 * activeSwing is 0 while idle and 1 to 4 while active; animationTick counts scaled ticks from
	 * the current swing's start.
	 */
	private static final class AttackState {
		private int activeSwing = 0;
		private double animationTick = 0.0D;
		private double animationSpeed = 1.0D;
		private boolean active = false;
		private boolean queued = false;
		private boolean holdingAttack = false;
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

		public static void handle(AttackHeldMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			ServerPlayer sender = context.getSender();

			// Messages without a sending player are dropped; the change is enqueued so it runs on
			// the main thread alongside onPlayerTick.
			if (sender != null) {
				context.enqueueWork(() -> SickleCombatHandler.setAttackHeld(sender, message.held));
			}

			context.setPacketHandled(true);
		}
	}

	/**
	 * Server-to-client message starting one swing's animation for an entity at a given speed;
	 * encode and decode must keep the same field order.
	 */
	public static final class AnimationMessage {
		private final int entityId;
		private final int swing;
		private final float speed;

		public AnimationMessage(int entityId, int swing, float speed) {
			this.entityId = entityId;
			this.swing = swing;
			this.speed = speed;
		}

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

			// The client handler is reached only on the client dist.
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
					SickleAttackClient.handleAnimation(message.entityId, message.swing, message.speed)));

			context.setPacketHandled(true);
		}
	}

	/**
	 * Server-to-client message stopping the sickle animation for an entity id.
	 */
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

			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
					SickleAttackClient.handleStopAnimation(message.entityId)));

			context.setPacketHandled(true);
		}
	}

	/**
	 * Registers each message's encoder, decoder and handler through addNetworkMessage once loading
	 * completes.
	 */
	@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
	public static final class ModEvents {
		private ModEvents() {
		}

		@SubscribeEvent
		public static void onLoadComplete(FMLLoadCompleteEvent event) {
			TheMangoNewAdventModMod.addNetworkMessage(AttackHeldMessage.class,
					AttackHeldMessage::encode, AttackHeldMessage::decode, AttackHeldMessage::handle);

			TheMangoNewAdventModMod.addNetworkMessage(AnimationMessage.class,
					AnimationMessage::encode, AnimationMessage::decode, AnimationMessage::handle);

			TheMangoNewAdventModMod.addNetworkMessage(StopAnimationMessage.class,
					StopAnimationMessage::encode, StopAnimationMessage::decode, StopAnimationMessage::handle);
		}
	}
}
