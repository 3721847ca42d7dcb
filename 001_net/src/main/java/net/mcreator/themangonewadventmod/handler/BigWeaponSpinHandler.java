/*
 * Runs a server-side spin attack for main-hand items tagged SPIN_TAG. The client reports press and
 * release through SpinHeldMessage, and setSpinHeld then creates a per-player SpinState in STATES
 * and adds a movement modifier. On each END-phase server tick, onPlayerTick advances the angle
 * with a staged speed ramp, damages entities the sweep passes over, and plays a sound per full
 * turn of travel. finishSpin removes the state and modifier, applies a cooldown scaled by spin
 * length and tells clients the spin stopped. ModEvents registers both message types at common
 * setup.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.client.BigWeaponSpinClientHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BigWeaponSpinHandler {
	public static final String MOD_ID = "the_mango_new_advent_mod";
	public static final TagKey<Item> SPIN_TAG = ItemTags.create(new ResourceLocation(MOD_ID, "big_weapon_spin"));
	/**
	 * An item with SPIN_TAG that also has this tag can still spin in canSpin, but
	 * shouldSpinOnRightClick rejects it.
	 */
	public static final TagKey<Item> KEEP_RIGHT_CLICK_TAG = ItemTags.create(new ResourceLocation(MOD_ID, "big_weapon_spin_keep_right_click"));

	// Wind-up ticks before the spin starts turning.
	public static final int SPIN_START_TICKS = 3;
	public static final int SPIN_END_TICKS = 28;

	// Spin speed ramps up over FULL_SPEED_TICKS; cooldown scales with how long the spin lasted.
	public static final int FULL_COOLDOWN_TICKS = 20 * 20;
	public static final int FULL_SPEED_TICKS = 70;
	/**
	 * Endpoints of the speed range; getSpeedProgress maps 6 to 0 and 46 to 1.
	 */
	public static final float MIN_SPIN_DEGREES_PER_TICK = 6.0F;
	public static final float MAX_SPIN_DEGREES_PER_TICK = 46.0F;

	/**
	 * Horizontal reach; the search box also extends 1.25 vertically before the circular distance
	 * check trims its corners.
	 */
	public static final double SPIN_RADIUS = 3.25D;
	/**
	 * One whoosh per 360 degrees of accumulated travel, counted in onPlayerTick.
	 */
	public static final double SOUND_STEP_DEGREES = 360.0D;

	/**
	 * A target counts as swept if its yaw lies within 24 degrees beyond either end of the tick's
	 * sweep.
	 */
	private static final double HIT_ARC_HALF_WIDTH_DEGREES = 24.0D;
	/**
	 * The same entity can be hit again only after 280 more degrees of travel, so roughly once per
	 * turn.
	 */
	private static final double MIN_TRAVEL_BETWEEN_HITS = 280.0D;
	/**
	 * Damage multiplier falls from 0.60 at the slowest speed to 0.22 at top speed, so fast spins
	 * hit more often but softer.
	 */
	private static final float SLOW_DAMAGE_MULTIPLIER = 0.60F;
	private static final float FAST_DAMAGE_MULTIPLIER = 0.22F;

	/**
	 * A fixed UUID lets applyMovementSlow detect an existing copy and removeMovementSlow remove it
	 * by id.
	 */
	private static final UUID SPIN_SLOW_UUID = UUID.fromString("1f4df96b-632e-48f5-9e85-e423f8b7851a");
	private static final AttributeModifier SPIN_SLOW_MODIFIER = new AttributeModifier(SPIN_SLOW_UUID, "Big weapon spin movement slowdown", -0.35D, AttributeModifier.Operation.MULTIPLY_TOTAL);

	/**
	 * Parallel arrays of equal length (14): stage start ticks and the degrees per tick reached at
	 * each. The final pair is 70 ticks and 46.
	 */
	private static final int[] SPEED_STAGE_TICKS = new int[]{0, 5, 11, 16, 22, 27, 33, 38, 43, 49, 54, 60, 65, FULL_SPEED_TICKS};
	private static final float[] SPEED_STAGE_VALUES = new float[]{6.0F, 6.5F, 7.5F, 9.0F, 11.0F, 14.0F, 18.0F, 23.0F, 29.0F, 35.0F, 40.0F, 43.0F, 45.0F, MAX_SPIN_DEGREES_PER_TICK};
	private static final ResourceLocation WHOOSH_SOUND = new ResourceLocation(MOD_ID, "hammer_whoosh");

	/**
	 * Holds an entry only while a player spins. finishSpin and onLogout remove it, and it is keyed
	 * by player UUID.
	 */
	private static final Map<UUID, SpinState> STATES = new HashMap<>();
	/**
	 * A value of true means the item class declares its own right-click method, which blocks
	 * right-click spinning.
	 */
	private static final Map<Class<?>, Boolean> DIRECT_RIGHT_CLICK_CACHE = new ConcurrentHashMap<>();

	private BigWeaponSpinHandler() {
	}

	/**
	 * Null stacks, stacks for which m_41619_ is true, and untagged stacks are rejected.
	 */
	public static boolean canSpin(ItemStack stack) {
		return stack != null && !stack.m_41619_() && stack.m_204117_(SPIN_TAG);
	}

	/**
	 * Each check can veto: the opt-out tag, a true m_41614_, a use animation other than NONE, or a
	 * class declaring its own right-click method.
	 */
	public static boolean shouldSpinOnRightClick(ItemStack stack) {
		if (!canSpin(stack))
			return false;
		if (stack.m_204117_(KEEP_RIGHT_CLICK_TAG))
			return false;
		if (stack.m_41614_())
			return false;

		UseAnim useAnimation = stack.m_41780_();
		if (useAnimation != UseAnim.NONE)
			return false;

		// Only methods declared on the item's own class count (by Mojang or SRG name), not inherited ones. The result is
		// cached per class.
		return !DIRECT_RIGHT_CLICK_CACHE.computeIfAbsent(stack.m_41720_().getClass(), BigWeaponSpinHandler::declaresDedicatedRightClick);
	}

	/**
	 * Checks three methods under both their plain names and their m_ names, with matching
	 * parameter types; any one match returns true.
	 */
	private static boolean declaresDedicatedRightClick(Class<?> itemClass) {
		return declaresMethod(itemClass, "use", Level.class, Player.class, InteractionHand.class) || declaresMethod(itemClass, "useOn", UseOnContext.class) || declaresMethod(itemClass, "interactLivingEntity", ItemStack.class, Player.class, LivingEntity.class, InteractionHand.class)
				|| declaresMethod(itemClass, "m_7203_", Level.class, Player.class, InteractionHand.class) || declaresMethod(itemClass, "m_6225_", UseOnContext.class) || declaresMethod(itemClass, "m_6880_", ItemStack.class, Player.class, LivingEntity.class, InteractionHand.class);
	}

	/**
	 * getDeclaredMethod searches only this class, so an override declared on a superclass is not
	 * found, while a private method here is.
	 */
	private static boolean declaresMethod(Class<?> itemClass, String name, Class<?>... parameterTypes) {
		try {
			itemClass.getDeclaredMethod(name, parameterTypes);
			return true;
		} catch (NoSuchMethodException ignored) {
			return false;
		}
	}

	/**
	 * Called on the client; the server acts on the flag in setSpinHeld.
	 */
	public static void sendSpinHeld(boolean held) {
		TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new SpinHeldMessage(held));
	}

	/**
	 * A release finishes any spin with a cooldown. A press starts a spin only if the checks pass,
	 * none is active, and m_41519_ is false for the item.
	 */
	private static void setSpinHeld(ServerPlayer player, boolean held) {
		SpinState existing = STATES.get(player.m_20148_());
		if (!held) {
			if (existing != null)
				finishSpin(player, existing, true);
			return;
		}

		ItemStack stack = player.m_21205_();
		// The server re-checks eligibility against its own view of the stack rather than trusting
		// the client.
		if (!player.m_6084_() || player.m_5833_() || !shouldSpinOnRightClick(stack))
			return;
		if (existing != null && existing.active)
			return;
		if (player.m_36335_().m_41519_(stack.m_41720_()))
			return;

		// A new state also brings a new lastHitTravel map, so hits from an earlier spin do not
		// delay hits in this one.
		SpinState state = new SpinState();
		state.active = true;
		state.item = stack.m_41720_();
		state.usedTicks = 0;
		state.spinAngle = 0.0D;
		state.accumulatedTravel = 0.0D;
		STATES.put(player.m_20148_(), state);
		applyMovementSlow(player);
		sendVisualState(player, true);
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Runs once per tick, after the player's own update, and only for server players.
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_() || !(event.player instanceof ServerPlayer player))
			return;

		SpinState state = STATES.get(player.m_20148_());
		if (state == null || !state.active)
			return;

		ItemStack stack = player.m_21205_();
		// Switching to another item, even another spin-capable one, ends the spin because the
		// stored item no longer matches.
		if (!player.m_6084_() || player.m_5833_() || !canSpin(stack) || stack.m_41720_() != state.item) {
			finishSpin(player, state, true);
			return;
		}

		// Reapplied each tick; applyMovementSlow adds the modifier only if it is absent.
		applyMovementSlow(player);
		state.usedTicks++;
		// usedTicks 1 to 3 are wind-up: no rotation, damage or sound.
		if (state.usedTicks <= SPIN_START_TICKS)
			return;

		// On usedTicks 4, spinTicks is 0, so the first moving tick turns 6 degrees.
		int spinTicks = state.usedTicks - SPIN_START_TICKS - 1;
		float degreesPerTick = getSpinDegreesPerTick(spinTicks);

		double previousAngle = state.spinAngle;
		// The angle decreases without bound, which matches the clockwise sweep test. Travel
		// increases by the same amount and never resets during a spin.
		double nextAngle = previousAngle - degreesPerTick;
		double previousTravel = state.accumulatedTravel;
		double nextTravel = previousTravel + degreesPerTick;

		damageSpinTargets(player, stack, state, degreesPerTick, previousAngle, nextAngle, nextTravel);

		// Example: travel going from 350 to 361 moves from step 0 to step 1, so one sound plays.
		// The loop would play more if a tick crossed several steps.
		long previousSoundStep = (long) Math.floor(previousTravel / SOUND_STEP_DEGREES);
		long nextSoundStep = (long) Math.floor(nextTravel / SOUND_STEP_DEGREES);
		for (long step = previousSoundStep + 1L; step <= nextSoundStep; step++)
			playSpinSound(player, degreesPerTick);

		// Stored only after damageSpinTargets, which needs both the old and the new angle.
		state.spinAngle = nextAngle;
		state.accumulatedTravel = nextTravel;
	}

	/**
	 * The state is removed first, so a second call during sendVisualState or later finds nothing
	 * to finish.
	 */
	private static void finishSpin(ServerPlayer player, SpinState state, boolean applyCooldown) {
		STATES.remove(player.m_20148_());
		removeMovementSlow(player);
		if (applyCooldown && state.item != null) {
			int cooldown = getCooldownTicksForUse(state.usedTicks);
			if (cooldown > 0)
				player.m_36335_().m_41524_(state.item, cooldown);
		}
		sendVisualState(player, false);
	}

	private static void sendVisualState(ServerPlayer player, boolean active) {
		// TRACKING_ENTITY_AND_SELF sends the message to the spinning player and to every client
		// tracking them.
		TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new SpinVisualMessage(player.m_19879_(), active));
	}

	/**
	 * Negative ticks are clamped to 0. Example: tick 8 falls in stage 5 to 11, progress 3/6 = 0.5,
	 * smoothstep 0.5, giving a value halfway between 6.5 and 7.5.
	 */
	public static float getSpinDegreesPerTick(int spinTicks) {
		int tick = Math.max(0, spinTicks);
		if (tick >= FULL_SPEED_TICKS)
			return MAX_SPIN_DEGREES_PER_TICK;

		for (int i = 0; i < SPEED_STAGE_TICKS.length - 1; i++) {
			int startTick = SPEED_STAGE_TICKS[i];
			int endTick = SPEED_STAGE_TICKS[i + 1];
			if (tick >= startTick && tick < endTick) {
				// Math.max(1, ...) avoids dividing by zero if two stage ticks were ever equal.
				float progress = Mth.m_14036_((float) (tick - startTick) / Math.max(1, endTick - startTick), 0.0F, 1.0F);
				// The smoothstep curve eases speed in and out within each stage instead of
				// changing it linearly.
				float smooth = progress * progress * (3.0F - 2.0F * progress);
				return Mth.m_14179_(smooth, SPEED_STAGE_VALUES[i], SPEED_STAGE_VALUES[i + 1]);
			}
		}
		return MAX_SPIN_DEGREES_PER_TICK;
	}

	/**
	 * Example: 26 degrees per tick gives 0.5. The result is clamped to 0 through 1.
	 */
	public static float getSpeedProgress(float degreesPerTick) {
		return Mth.m_14036_((degreesPerTick - MIN_SPIN_DEGREES_PER_TICK) / (MAX_SPIN_DEGREES_PER_TICK - MIN_SPIN_DEGREES_PER_TICK), 0.0F, 1.0F);
	}

	/**
	 * Examples: 0 gives 0; 1 to 3 give 80; 38 gives spinTicks 35, progress 0.5, 60%, so 240; 73 or
	 * more gives 400. Here spinTicks is usedTicks minus 3, one more than in onPlayerTick.
	 */
	public static int getCooldownTicksForUse(int usedTicks) {
		if (usedTicks <= 0)
			return 0;
		if (usedTicks <= SPIN_START_TICKS)
			return Math.round(FULL_COOLDOWN_TICKS * 0.2F);

		int spinTicks = usedTicks - SPIN_START_TICKS;
		float progress = Mth.m_14036_(spinTicks / (float) FULL_SPEED_TICKS, 0.0F, 1.0F);
		float cooldownPercent = Mth.m_14179_(progress, 0.20F, 1.0F);
		return Math.round(FULL_COOLDOWN_TICKS * cooldownPercent);
	}

	private static void damageSpinTargets(ServerPlayer player, ItemStack stack, SpinState state, float degreesPerTick, double previousSpinAngle, double nextSpinAngle, double currentTravel) {
		AABB range = player.m_20191_().m_82377_(SPIN_RADIUS, 1.25D, SPIN_RADIUS);
		// The filter skips the player, entities whose m_6084_ is false, and entities whose m_5833_
		// is true.
		List<LivingEntity> targets = player.m_9236_().m_6443_(LivingEntity.class, range, candidate -> candidate != player && candidate.m_6084_() && !candidate.m_5833_());

		for (LivingEntity target : targets) {
			double dx = target.m_20185_() - player.m_20185_();
			double dz = target.m_20189_() - player.m_20189_();
			if (dx * dx + dz * dz > SPIN_RADIUS * SPIN_RADIUS)
				continue;
			if (player.m_7307_(target) || !player.m_6779_(target))
				continue;

			// The large default makes the first contact with any entity pass the spacing test.
			double lastHitTravel = state.lastHitTravel.getOrDefault(target.m_19879_(), -1_000_000.0D);
			if (currentTravel - lastHitTravel < MIN_TRAVEL_BETWEEN_HITS)
				continue;

			// Target yaw is taken relative to the player's m_146908_ and wrapped, so it shares a
			// frame with spinAngle, which starts at 0.
			double targetWorldYaw = Math.toDegrees(Math.atan2(-dx, dz));
			double targetRelativeYaw = Mth.m_14177_((float) (targetWorldYaw - player.m_146908_()));
			if (!isAngleSweptInSpinDirection(targetRelativeYaw, previousSpinAngle, nextSpinAngle, HIT_ARC_HALF_WIDTH_DEGREES))
				continue;

			// Example: 10 attack damage at speed progress 0.5 gives a multiplier of 0.41 and 4.1
			// damage. The result is never below 1.
			float weaponDamage = (float) player.m_21133_(Attributes.f_22281_);
			weaponDamage += EnchantmentHelper.m_44833_(stack, target.m_6336_());
			float speedProgress = getSpeedProgress(degreesPerTick);
			float damageMultiplier = Mth.m_14179_(speedProgress, SLOW_DAMAGE_MULTIPLIER, FAST_DAMAGE_MULTIPLIER);
			float damage = Math.max(1.0F, weaponDamage * damageMultiplier);

			target.f_19802_ = 0;
			// Nothing is recorded for a hit that m_6469_ rejects, so the entity may be tried again
			// next tick.
			if (!target.m_6469_(player.m_269291_().m_269075_(player), damage))
				continue;

			state.lastHitTravel.put(target.m_19879_(), currentTravel);
			// The fire duration passed to m_20254_ is the Fire Aspect level times 4.
			int fireAspect = stack.getEnchantmentLevel(Enchantments.f_44981_);
			if (fireAspect > 0)
				target.m_20254_(fireAspect * 4);
			if (stack.m_41763_())
				stack.m_41622_(1, player, brokenPlayer -> brokenPlayer.m_21190_(InteractionHand.MAIN_HAND));
			// Once m_41619_ is true, for example after m_41622_, the remaining targets are
			// skipped. The next tick's canSpin check then ends the spin.
			if (stack.m_41619_())
				break;
		}
	}

	private static boolean isAngleSweptInSpinDirection(double targetRelativeYaw, double previousSpinAngle, double nextSpinAngle, double halfWidth) {
		// Shifts the target yaw by whole turns to within 180 degrees of previousSpinAngle.
		// Example: previous -725 and target 10 give 10 - 720 = -710. The ±360 checks cover windows
		// that cross that boundary.
		double nearest = targetRelativeYaw + 360.0D * Math.rint((previousSpinAngle - targetRelativeYaw) / 360.0D);
		return isInsideClockwiseSweep(nearest, previousSpinAngle, nextSpinAngle, halfWidth) || isInsideClockwiseSweep(nearest - 360.0D, previousSpinAngle, nextSpinAngle, halfWidth) || isInsideClockwiseSweep(nearest + 360.0D, previousSpinAngle, nextSpinAngle, halfWidth);
	}

	private static boolean isInsideClockwiseSweep(double targetAngle, double previousSpinAngle, double nextSpinAngle, double halfWidth) {
		// Example: previous -100, next -146 and half width 24 give the window [-170, -76].
		double upper = previousSpinAngle + halfWidth;
		double lower = nextSpinAngle - halfWidth;
		return targetAngle <= upper && targetAngle >= lower;
	}

	private static void playSpinSound(ServerPlayer player, float degreesPerTick) {
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(WHOOSH_SOUND);
		if (sound == null)
			return;

		float speedProgress = getSpeedProgress(degreesPerTick);
		// Pitch rises from 0.74 at minimum speed to 1.36 at maximum.
		float pitch = 0.74F + speedProgress * 0.62F;
		player.m_9236_().m_5594_(null, player.m_20183_(), sound, SoundSource.NEUTRAL, 1.0F, pitch);
	}

	private static void applyMovementSlow(ServerPlayer player) {
		AttributeInstance movement = player.m_21051_(Attributes.f_22279_);
		if (movement == null)
			return;
		if (movement.m_22111_(SPIN_SLOW_UUID) == null)
			movement.m_22118_(SPIN_SLOW_MODIFIER);
	}

	private static void removeMovementSlow(ServerPlayer player) {
		AttributeInstance movement = player.m_21051_(Attributes.f_22279_);
		if (movement != null)
			movement.m_22120_(SPIN_SLOW_UUID);
	}

	@SubscribeEvent
	public static void onJump(LivingEvent.LivingJumpEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		SpinState state = STATES.get(player.m_20148_());
		if (state == null || !state.active)
			return;

		Vec3 motion = player.m_20184_();
		if (motion.f_82480_ > 0.0D)
			player.m_20334_(motion.f_82479_, 0.0D, motion.f_82481_);
		player.f_19789_ = 0.0F;
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			STATES.remove(player.m_20148_());
			removeMovementSlow(player);
		}
	}

	private static final class SpinState {
		private boolean active;
		private Item item;
		private int usedTicks;
		private double spinAngle;
		private double accumulatedTravel;
		/**
		 * Keyed by entity id, this holds the travel at each entity's last successful hit. It is
		 * discarded with the state.
		 */
		private final Map<Integer, Double> lastHitTravel = new HashMap<>();
	}

	/**
	 * Sent from client to server, carrying only the held flag.
	 */
	public static final class SpinHeldMessage {
		private final boolean held;

		public SpinHeldMessage(boolean held) {
			this.held = held;
		}

		public SpinHeldMessage(FriendlyByteBuf buffer) {
			this.held = buffer.readBoolean();
		}

		public static void encode(SpinHeldMessage message, FriendlyByteBuf buffer) {
			buffer.writeBoolean(message.held);
		}

		public static SpinHeldMessage decode(FriendlyByteBuf buffer) {
			return new SpinHeldMessage(buffer);
		}

		public static void handle(SpinHeldMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			ServerPlayer sender = context.getSender();
			if (sender != null) {
				// A message without a sender is ignored. The work is queued so setSpinHeld touches
				// STATES from the same thread as the tick events.
				context.enqueueWork(() -> BigWeaponSpinHandler.setSpinHeld(sender, message.held));
			}
			context.setPacketHandled(true);
		}
	}

	/**
	 * Sent from server to client to start or stop the spin visuals for an entity id.
	 */
	public static final class SpinVisualMessage {
		private final int entityId;
		private final boolean active;

		public SpinVisualMessage(int entityId, boolean active) {
			this.entityId = entityId;
			this.active = active;
		}

		public SpinVisualMessage(FriendlyByteBuf buffer) {
			// The fields are read in the same order encode writes them; the two must stay in step.
			this.entityId = buffer.m_130242_();
			this.active = buffer.readBoolean();
		}

		public static void encode(SpinVisualMessage message, FriendlyByteBuf buffer) {
			buffer.m_130130_(message.entityId);
			buffer.writeBoolean(message.active);
		}

		public static SpinVisualMessage decode(FriendlyByteBuf buffer) {
			return new SpinVisualMessage(buffer);
		}

		public static void handle(SpinVisualMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// DistExecutor keeps the client handler class from being loaded on a dedicated server.
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> BigWeaponSpinClientHandler.setServerSpinState(message.entityId, message.active)));
			context.setPacketHandled(true);
		}
	}

	@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
	public static final class ModEvents {
		private ModEvents() {
		}

		@SubscribeEvent
		public static void onCommonSetup(FMLCommonSetupEvent event) {
			TheMangoNewAdventModMod.addNetworkMessage(SpinHeldMessage.class, SpinHeldMessage::encode, SpinHeldMessage::decode, SpinHeldMessage::handle);
			TheMangoNewAdventModMod.addNetworkMessage(SpinVisualMessage.class, SpinVisualMessage::encode, SpinVisualMessage::decode, SpinVisualMessage::handle);
		}
	}
}
