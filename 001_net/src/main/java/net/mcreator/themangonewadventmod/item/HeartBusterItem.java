/*
 * Implements a revolver-like held item that spends the holder's health as ammunition. Each
 * survival shot on the server spawns a heart bullet, takes one health point and records a
 * recoverable shot on the stack. Per-tick inventory updates do two things: a health lock stops
 * health from rising above a value stored on the stack, and a staged reload, starting 20 ticks
 * after the last shot, returns one point every 10 ticks before two timed finishing stages. All
 * timing and reload state lives in the stack's tag as world game time, and it is reset on the
 * server whenever the stack stops being the selected main-hand item. Creative use skips health
 * costs and fires at an exact, possibly fractional interval; the client side mainly drives a
 * GeckoLib animation controller and a custom arm pose.
 */
package net.mcreator.themangonewadventmod.item;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import net.mcreator.themangonewadventmod.entity.HeartBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.HeartBulletType;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.item.renderer.HeartBusterItemRenderer;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HeartBusterItem extends Item implements GeoItem {

	/**
	 * Survival cooldown applied after every trigger pull, including empty and reloading ones. It
	 * is also the base creative interval, which is divided by the fire-rate multiplier: a
	 * multiplier of 2 gives 3.5 ticks.
	 */
	public static final int SHOT_COOLDOWN_TICKS = 7;
	/**
	 * Delay between the last shot, release or empty pull and the start of a passive reload.
	 */
	public static final int PASSIVE_REGEN_DELAY_TICKS = 20;
	/**
	 * Gap between refilled points during a reload; it also throttles the "Out of ammo!" and
	 * "Reloading..." notices.
	 */
	public static final int HALF_HEART_REFILL_INTERVAL_TICKS = 10;
	public static final int LOAD_ANIMATION_TICKS = 10;
	/**
	 * Length of the cylinder stage that follows the last refill.
	 */
	public static final int RELOAD_FINISH_ANIMATION_TICKS = 30;
	/**
	 * The spin and end sounds play this many ticks before their stage's end tick, so they lead the
	 * stage change.
	 */
	public static final int CYLINDER_SPIN_SOUND_EARLY_TICKS = 3;
	public static final int RELOAD_END_SOUND_EARLY_TICKS = 3;
	/**
	 * Floor that health is set to on emptying. getAmmo counts any health at or below 0.101 as zero
	 * ammo, so the player is left alive but empty.
	 */
	public static final float EMPTY_ALIVE_HEALTH = 0.1F;

	/**
	 * Reload stages are stored as ints under TAG_RELOAD_STAGE. They advance LOADING, then
	 * WAIT_LAST_LOAD, then CYLINDER, and are then cleared to NONE; tickReload clears any other
	 * value it meets.
	 */
	public static final int RELOAD_STAGE_NONE = 0;
	public static final int RELOAD_STAGE_LOADING = 1;
	public static final int RELOAD_STAGE_WAIT_LAST_LOAD = 2;
	public static final int RELOAD_STAGE_CYLINDER = 3;

	/**
	 * Tag keys on the stack. Long timestamps hold world game time, and 0 means unset for the
	 * reload start, refill and last-shot keys.
	 */
	private static final String TAG_RELOADING = "HeartBusterReloading";
	private static final String TAG_RELOAD_START = "HeartBusterReloadStart";
	private static final String TAG_NEXT_REFILL = "HeartBusterNextRefill";
	private static final String TAG_LAST_SHOT = "HeartBusterLastShot";
	private static final String TAG_RELOAD_STAGE = "HeartBusterReloadStage";
	private static final String TAG_RELOAD_STAGE_TICK = "HeartBusterReloadStageTick";
	private static final String TAG_NEXT_EMPTY_NOTICE = "HeartBusterNextEmptyNotice";
	private static final String TAG_NEXT_RELOAD_NOTICE = "HeartBusterNextReloadNotice";
	private static final String TAG_HEALTH_LOCK_ACTIVE = "HeartBusterHealthLockActive";
	private static final String TAG_LOCKED_HEALTH = "HeartBusterLockedHealth";
	private static final String TAG_CYLINDER_SPIN_SOUND_PLAYED = "HeartBusterCylinderSpinSoundPlayed";
	private static final String TAG_RELOAD_END_SOUND_PLAYED = "HeartBusterReloadEndSoundPlayed";
	private static final String TAG_RECOVERABLE_SHOTS = "HeartBusterRecoverableShots";
	private static final String TAG_CREATIVE_NEXT_SHOT = "HeartBusterCreativeNextShot";

	/**
	 * Sound ids are looked up at play time; if an id is not registered, playSound returns without
	 * playing anything.
	 */
	private static final ResourceLocation SHOOT_SOUND =
			new ResourceLocation("the_mango_new_advent_mod", "charged_pulse_cannon_shoot");
	private static final ResourceLocation EMPTY_SOUND =
			new ResourceLocation("the_mango_new_advent_mod", "empty_gun");
	private static final ResourceLocation LOAD_BULLET_SOUND =
			new ResourceLocation("the_mango_new_advent_mod", "the_revolver_load_bullet");
	private static final ResourceLocation CYLINDER_SPIN_SOUND =
			new ResourceLocation("the_mango_new_advent_mod", "the_revolver_cylinder_spin");
	private static final ResourceLocation RELOAD_END_SOUND =
			new ResourceLocation("the_mango_new_advent_mod", "the_revolver_reload_end");

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public HeartBusterItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	}

	/**
	 * The tag is rewritten on most ticks, so returning false keeps those changes from replaying
	 * the equip animation.
	 */
	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return false;
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		consumer.accept(new IClientItemExtensions() {
			private final BlockEntityWithoutLevelRenderer renderer = new HeartBusterItemRenderer();

			// The pose does nothing for the left-arm callback. For the right arm it sets three
			// rotation values to another model part's current values plus fixed offsets of 5 and
			// 1.
			private static final HumanoidModel.ArmPose HEART_BUSTER_POSE = HumanoidModel.ArmPose.create("HeartBuster", false, (model, entity, arm) -> {
				if (arm == HumanoidArm.LEFT)
					return;
				model.f_102811_.f_104203_ = 5.0f + model.f_102808_.f_104203_;
				model.f_102812_.f_104203_ = 5.0f + model.f_102808_.f_104203_;
				model.f_102812_.f_104204_ = 1.0f + model.f_102808_.f_104204_;
			});

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}

			@Override
			public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
				// The custom pose is returned only for a non-empty stack in the hand the entity
				// reports as its using hand; otherwise the empty pose is used.
				if (!itemStack.m_41619_() && entityLiving.m_7655_() == hand)
					return HEART_BUSTER_POSE;
				return HumanoidModel.ArmPose.EMPTY;
			}

			@Override
			public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
				// The x offset is mirrored for the left arm. A small extra translation is added
				// while this stack is the one in use, and returning true replaces the default hand
				// transform.
				int handSign = arm == HumanoidArm.RIGHT ? 1 : -1;
				poseStack.m_252880_(handSign * 0.56F, -0.52F, -0.72F);
				if (player.m_21211_() == itemInHand)
					poseStack.m_85837_(0.05, 0.05, 0.05);
				return true;
			}
		});
	}

	/**
	 * Animation state is held on the Item instance rather than in stack data. "none" requests the
	 * idle loop, and prevAnim records what the controller was last set to.
	 */
	public String animationprocedure = "none";
	private String prevAnim = "none";
	private double animationSpeed = 1;

	public void playAnimation(String animation, double speed) {
		this.animationprocedure = animation == null ? "none" : animation;
		// Speed is floored at 0.05. The "__restart__" marker never equals a requested name, so
		// requesting the animation that is already playing still restarts it.
		this.animationSpeed = Math.max(0.05, speed);
		this.prevAnim = "__restart__";
	}

	/**
	 * Called by the controller. It handles three cases: nothing requested (switch to idle once), a
	 * new request (reset and play it once), and the same request continuing (reapply speed and
	 * fall back to idle once it stops).
	 */
	private PlayState animationPredicate(AnimationState event) {
		AnimationController controller = event.getController();
		if (animationprocedure.equals("none")) {
			if (!prevAnim.equals("idle")) {
				controller.forceAnimationReset();
				controller.setAnimationSpeed(1.0D);
				controller.setAnimation(RawAnimation.begin().thenLoop("idle"));
				prevAnim = "idle";
			}
			return PlayState.CONTINUE;
		}

		// The names differ whenever playAnimation has run, because of the restart marker, so the
		// request starts from frame zero.
		if (!animationprocedure.equals(prevAnim)) {
			controller.forceAnimationReset();
			controller.setAnimationSpeed(animationSpeed);
			controller.setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			prevAnim = animationprocedure;
			return PlayState.CONTINUE;
		}

		controller.setAnimationSpeed(animationSpeed);
		// A one-shot animation has finished: fall back to the idle loop
		if (controller.getAnimationState() == AnimationController.State.STOPPED) {
			animationprocedure = "none";
			animationSpeed = 1.0;
			controller.forceAnimationReset();
			controller.setAnimationSpeed(1.0D);
			controller.setAnimation(RawAnimation.begin().thenLoop("idle"));
			prevAnim = "idle";
		}
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Zero transition ticks, so switching animations snaps instead of blending.
		data.add(new AnimationController(this, "mainController", 0, this::animationPredicate));
	}

	@Override
	public double getBoneResetTime() {
		return Double.MAX_VALUE;
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// Use lasts 72000 ticks, so holding the button keeps the item in use and the per-use-tick
		// hook keeps running.
		return 72000;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.NONE;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);

		// Only the main hand fires, and only when the stack in that hand is this exact stack
		// object.
		if (hand != InteractionHand.MAIN_HAND || player.m_21205_() != stack)
			return InteractionResultHolder.m_19098_(stack);

		// Starting use is what makes the per-use-tick hook and the holdingTrigger check in
		// inventory ticking see the trigger as held.
		player.m_6672_(hand);

		if (level.m_5776_()) {
			// On the client only the dry-fire animation is decided: not creative, no ammo and no
			// reload running. All real firing happens on the server.
			if (!player.m_150110_().f_35937_ && getAmmo(player) <= 0 && !isReloading(stack))
				playAnimation("empty", 1.0F);
		} else {
			tryShootServer(level, player, stack);
		}

		return InteractionResultHolder.m_19096_(stack);
	}

	@Override
	public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
		// Server-side repeat fire while held. Both this hook and inventory ticking call
		// tryShootServer in the same tick. In survival the cooldown stops a second shot; in
		// creative the stored next-shot time does.
		super.m_5929_(level, livingEntity, stack, remainingUseDuration);

		if (level.m_5776_())
			return;

		if (!(livingEntity instanceof Player player))
			return;

		if (player.m_21205_() != stack || player.m_21211_() != stack)
			return;

		tryShootServer(level, player, stack);
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
		super.m_5551_(stack, level, livingEntity, timeLeft);

		if (level.m_5776_())
			return;

		if (!(livingEntity instanceof Player player))
			return;

		if (player.m_21205_() != stack)
			return;

		// On release, creative resets the next-shot time and cooldown so the next pull fires at
		// once. In survival a reload is scheduled: a release at tick 1000 with shots to recover
		// sets the start to 1020.
		long now = level.m_46467_();

		if (player.m_150110_().f_35937_) {
			stack.m_41784_().m_128347_(TAG_CREATIVE_NEXT_SHOT, 0.0D);
			player.m_36335_().m_41527_(stack.m_41720_());
			return;
		}

		if (getRecoverableShots(stack) > 0 && !isReloading(stack)) {
			stack.m_41784_().m_128356_(TAG_RELOAD_START, now + PASSIVE_REGEN_DELAY_TICKS);
		}
	}

	/**
	 * Main survival firing path. The order of checks is side, holder, creative, health lock,
	 * cooldown, reload, ammo, and then the shot.
	 */
	private static void tryShootServer(Level level, Player player, ItemStack stack) {
		if (level.m_5776_())
			return;

		if (player.m_21205_() != stack || !player.m_6084_())
			return;

		long now = level.m_46467_();

		if (player.m_150110_().f_35937_) {
			tryShootCreativeServer(level, player, stack, now);
			return;
		}

		// Syncing first undoes any health gained since the last sync, so the ammo count below
		// cannot include healing.
		syncHealthLock(player, stack);

		if (player.m_36335_().m_41519_(stack.m_41720_()))
			return;

		// Pulling the trigger during a reload only shows the throttled notice and starts a
		// cooldown; it neither fires nor interrupts the reload.
		if (isReloading(stack)) {
			showReloadingMessage(player, stack, now);
			player.m_36335_().m_41524_(stack.m_41720_(), SHOT_COOLDOWN_TICKS);
			return;
		}

		int ammo = getAmmo(player);

		// An empty trigger pull schedules a reload 20 ticks later if there are shots to recover
		// and none is pending yet. Otherwise it leaves none pending.
		if (ammo <= 0) {
			showEmptyMessage(player, stack, now);
			if (getRecoverableShots(stack) > 0) {
				if (stack.m_41784_().m_128454_(TAG_RELOAD_START) <= 0L)
					stack.m_41784_().m_128356_(TAG_RELOAD_START, now + PASSIVE_REGEN_DELAY_TICKS);
			} else {
				stack.m_41784_().m_128356_(TAG_RELOAD_START, 0L);
			}
			player.m_36335_().m_41524_(stack.m_41720_(), SHOT_COOLDOWN_TICKS);
			return;
		}

		HeartBulletType type = HeartBulletType.resolve(player);

		// Firing comes before the health cost, so the last point still produces a bullet before
		// health drops to the floor.
		fireBullet(level, player, type);
		consumeHalfHeart(player, stack);
		addRecoverableShot(player, stack);

		stack.m_41784_().m_128356_(TAG_LAST_SHOT, now);
		// Clearing the start after a shot pushes any passive reload back; inventory ticking later
		// schedules it from TAG_LAST_SHOT plus 20.
		stack.m_41784_().m_128356_(TAG_RELOAD_START, 0L);

		player.m_36335_().m_41524_(stack.m_41720_(), SHOT_COOLDOWN_TICKS);
		playSound(level, player, SHOOT_SOUND, SoundSource.PLAYERS, 0.38F, shotPitch(type));

		// When this shot emptied the gun, the reload is scheduled right away rather than waiting
		// for the trigger to be released.
		if (getAmmo(player) <= 0 && getRecoverableShots(stack) > 0) {
			stack.m_41784_().m_128356_(TAG_RELOAD_START, now + PASSIVE_REGEN_DELAY_TICKS);
		}
	}

	/**
	 * Creative firing. It turns the health lock off, drops any cooldown and reload state, and
	 * fires against a fractional next-shot time stored as a double.
	 */
	private static void tryShootCreativeServer(Level level, Player player, ItemStack stack, long now) {
		player.m_36335_().m_41527_(stack.m_41720_());
		stack.m_41784_().m_128379_(TAG_HEALTH_LOCK_ACTIVE, false);
		stack.m_41784_().m_128356_(TAG_RELOAD_START, 0L);
		stack.m_41784_().m_128356_(TAG_LAST_SHOT, 0L);

		if (isReloading(stack))
			clearReloadState(stack);

		double interval = getExactShotIntervalTicks(player);
		double nextShot = stack.m_41784_().m_128459_(TAG_CREATIVE_NEXT_SHOT);
		double currentTick = now;

		// A missing, zero or non-finite stored time means fire now.
		if (!Double.isFinite(nextShot) || nextShot <= 0.0D)
			nextShot = currentTick;

		// The 0.000001 tolerance keeps rounding in the summed intervals from delaying a shot by
		// one tick.
		if (currentTick + 0.000001D < nextShot)
			return;

		HeartBulletType type = HeartBulletType.resolve(player);

		// Fractional intervals can fire more than one shot in a single tick
		do {
			fireBullet(level, player, type);
			playSound(level, player, SHOOT_SOUND, SoundSource.PLAYERS, 0.38F, shotPitch(type));
			// Example: with an interval of 0.5 and nextShot 100.5 at tick 101, the loop fires at
			// 100.5 and at 101 and stops at 101.5, giving two bullets in one tick.
			nextShot += interval;
		} while (currentTick + 0.000001D >= nextShot);

		stack.m_41784_().m_128347_(TAG_CREATIVE_NEXT_SHOT, nextShot);
	}

	/**
	 * Runs every tick for every inventory slot that holds the stack. Once the stack is not the
	 * selected main-hand item, the server forgets the lock, timers and reload. The next sync then
	 * captures whatever health the player has at that point.
	 */
	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.m_6883_(stack, level, entity, slot, selected);

		if (!(entity instanceof Player player))
			return;

		if (!selected || player.m_21205_() != stack) {
			if (!level.m_5776_()) {
				stack.m_41784_().m_128379_(TAG_HEALTH_LOCK_ACTIVE, false);
				stack.m_41784_().m_128356_(TAG_RELOAD_START, 0L);
				stack.m_41784_().m_128356_(TAG_LAST_SHOT, 0L);
				stack.m_41784_().m_128347_(TAG_CREATIVE_NEXT_SHOT, 0.0D);
				clearReloadState(stack);
			}
			return;
		}

		if (level.m_5776_())
			return;

		if (!player.m_6084_())
			return;

		// Creative holders keep no lock or reload state, so switching back to survival starts from
		// current health.
		if (player.m_150110_().f_35937_) {
			stack.m_41784_().m_128379_(TAG_HEALTH_LOCK_ACTIVE, false);
			stack.m_41784_().m_128356_(TAG_RELOAD_START, 0L);
			stack.m_41784_().m_128356_(TAG_LAST_SHOT, 0L);
			clearReloadState(stack);
			player.m_36335_().m_41527_(stack.m_41720_());
			return;
		}

		syncHealthLock(player, stack);

		long now = level.m_46467_();
		// True only while the player is actively using this exact stack.
		boolean holdingTrigger = player.m_6117_() && player.m_21211_() == stack;

		if (getAmmo(player) > 0)
			player.getPersistentData().m_128473_("HeartBusterDepleted");

		// A running reload only advances its stages; shooting is skipped for that tick.
		if (isReloading(stack)) {
			tickReload(level, player, stack, now);
			return;
		}

		// While the trigger is held and ammo remains, the reload start is cleared every tick, so a
		// passive reload can begin only after release. An emptied gun keeps its scheduled reload.
		if (holdingTrigger) {
			tryShootServer(level, player, stack);
			if (getAmmo(player) > 0) {
				stack.m_41784_().m_128356_(TAG_RELOAD_START, 0L);
				return;
			}
		}

		if (getRecoverableShots(stack) <= 0) {
			stack.m_41784_().m_128356_(TAG_RELOAD_START, 0L);
			return;
		}

		long reloadStart = stack.m_41784_().m_128454_(TAG_RELOAD_START);
		// Scheduling: a last shot at tick 500 gives a start of 520. If that time has already
		// passed, the reload begins on the next tick. Without a recorded shot the start is now
		// plus 20.
		if (reloadStart <= 0L) {
			long lastShot = stack.m_41784_().m_128454_(TAG_LAST_SHOT);
			long earliest = lastShot > 0L ? lastShot + PASSIVE_REGEN_DELAY_TICKS : now + PASSIVE_REGEN_DELAY_TICKS;
			stack.m_41784_().m_128356_(TAG_RELOAD_START, earliest);
			return;
		}

		// NEXT_REFILL is set to now by beginReload, so the immediate tickReload restores the first
		// point in the same tick.
		if (now >= reloadStart) {
			beginReload(level, player, stack, now);
			tickReload(level, player, stack, now);
		}
	}

	/**
	 * Spawns the bullet 0.1 below the shooter's eye height and launches it along the look vector
	 * at speed 1 with no spread. ABSORPTION passes 2 instead of 1 to one setter.
	 */
	private static void fireBullet(Level level, LivingEntity shooter, HeartBulletType bulletType) {
		HeartBulletProjectileEntity bullet = new HeartBulletProjectileEntity((EntityType) TheMangoNewAdventModModEntities.HEART_BULLET_PROJECTILE.get(), shooter, level);
		Vec3 look = shooter.m_20154_();

		bullet.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
		bullet.setHeartBulletType(bulletType);
		bullet.m_20225_(true);
		bullet.m_36762_(false);
		bullet.m_36735_(bulletType == HeartBulletType.ABSORPTION ? 2 : 1);
		bullet.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, 1.0F, 0.0F);

		level.m_7967_(bullet);
	}

	/**
	 * Removes one point from the locked health. Locked 5.5 counts as 6 ammo and becomes 4.5;
	 * locked 1.0 counts as 1 ammo, so health drops to 0.1 and the depleted flag is set in
	 * persistent data.
	 */
	private static void consumeHalfHeart(Player player, ItemStack stack) {
		float locked = getLockedHealth(player, stack);
		int ammo = ammoFromHealth(player, locked);

		if (ammo <= 1) {
			setAuthorizedHealth(player, stack, EMPTY_ALIVE_HEALTH);
			player.getPersistentData().m_128379_("HeartBusterDepleted", true);
			return;
		}

		setAuthorizedHealth(player, stack, Math.max(EMPTY_ALIVE_HEALTH, locked - 1.0F));
	}

	/**
	 * Marks the reload as started. It clears the scheduled start and resets the stage, timers and
	 * sound flags so that tickReload begins at LOADING. With nothing to recover it clears
	 * everything instead.
	 */
	private static void beginReload(Level level, Player player, ItemStack stack, long now) {
		if (getRecoverableShots(stack) <= 0) {
			clearReloadState(stack);
			return;
		}

		stack.m_41784_().m_128379_(TAG_RELOADING, true);
		stack.m_41784_().m_128356_(TAG_RELOAD_START, 0L);
		stack.m_41784_().m_128405_(TAG_RELOAD_STAGE, RELOAD_STAGE_LOADING);
		stack.m_41784_().m_128356_(TAG_RELOAD_STAGE_TICK, 0L);
		stack.m_41784_().m_128356_(TAG_NEXT_REFILL, now);
		stack.m_41784_().m_128379_(TAG_CYLINDER_SPIN_SOUND_PLAYED, false);
		stack.m_41784_().m_128379_(TAG_RELOAD_END_SOUND_PLAYED, false);

		player.m_5661_(Component.m_237113_("Reloading..."), true);
	}

	/**
	 * Example with one recoverable shot and a start at tick 1000: refill at 1000, wait stage until
	 * 1010 with the spin sound at 1007, cylinder stage until 1040 with the end sound at 1037,
	 * cleared at 1040. On the early exits the stage tick is now, so the spin sound plays on the
	 * next tick.
	 */
	private static void tickReload(Level level, Player player, ItemStack stack, long now) {
		int stage = getReloadStage(stack);

		if (stage == RELOAD_STAGE_LOADING) {
			if (getRecoverableShots(stack) <= 0) {
				stack.m_41784_().m_128405_(TAG_RELOAD_STAGE, RELOAD_STAGE_WAIT_LAST_LOAD);
				stack.m_41784_().m_128356_(TAG_RELOAD_STAGE_TICK, now);
				stack.m_41784_().m_128356_(TAG_NEXT_REFILL, 0L);
				return;
			}

			long nextRefill = stack.m_41784_().m_128454_(TAG_NEXT_REFILL);
			if (now < nextRefill)
				return;

			boolean refilled = refillHalfHeart(player, stack);
			if (!refilled) {
				stack.m_41784_().m_128405_(TAG_RELOAD_STAGE, RELOAD_STAGE_WAIT_LAST_LOAD);
				stack.m_41784_().m_128356_(TAG_RELOAD_STAGE_TICK, now);
				stack.m_41784_().m_128356_(TAG_NEXT_REFILL, 0L);
				return;
			}

			player.getPersistentData().m_128473_("HeartBusterDepleted");
			playSound(level, player, LOAD_BULLET_SOUND, SoundSource.NEUTRAL, 1.0F, 1.0F);

			// Loading continues every 10 ticks while shots remain and health is below max;
			// otherwise the wait stage starts, ending 10 ticks later.
			if (getRecoverableShots(stack) > 0 && !(player.m_21223_() >= player.m_21233_() - 0.001F)) {
				stack.m_41784_().m_128356_(TAG_NEXT_REFILL, now + HALF_HEART_REFILL_INTERVAL_TICKS);
			} else {
				stack.m_41784_().m_128405_(TAG_RELOAD_STAGE, RELOAD_STAGE_WAIT_LAST_LOAD);
				stack.m_41784_().m_128356_(TAG_RELOAD_STAGE_TICK, now + HALF_HEART_REFILL_INTERVAL_TICKS);
				stack.m_41784_().m_128356_(TAG_NEXT_REFILL, 0L);
			}
			return;
		}

		if (stage == RELOAD_STAGE_WAIT_LAST_LOAD) {
			long stageTick = stack.m_41784_().m_128454_(TAG_RELOAD_STAGE_TICK);
			boolean cylinderSoundPlayed = stack.m_41784_().m_128471_(TAG_CYLINDER_SPIN_SOUND_PLAYED);

			if (!cylinderSoundPlayed && now >= stageTick - CYLINDER_SPIN_SOUND_EARLY_TICKS) {
				playSound(level, player, CYLINDER_SPIN_SOUND, SoundSource.NEUTRAL, 1.0F, 1.0F);
				stack.m_41784_().m_128379_(TAG_CYLINDER_SPIN_SOUND_PLAYED, true);
			}

			if (now < stageTick)
				return;

			stack.m_41784_().m_128405_(TAG_RELOAD_STAGE, RELOAD_STAGE_CYLINDER);
			stack.m_41784_().m_128356_(TAG_RELOAD_STAGE_TICK, now + RELOAD_FINISH_ANIMATION_TICKS);
			stack.m_41784_().m_128379_(TAG_RELOAD_END_SOUND_PLAYED, false);
			return;
		}

		if (stage == RELOAD_STAGE_CYLINDER) {
			long stageTick = stack.m_41784_().m_128454_(TAG_RELOAD_STAGE_TICK);
			boolean endSoundPlayed = stack.m_41784_().m_128471_(TAG_RELOAD_END_SOUND_PLAYED);

			if (!endSoundPlayed && now >= stageTick - RELOAD_END_SOUND_EARLY_TICKS) {
				playSound(level, player, RELOAD_END_SOUND, SoundSource.NEUTRAL, 1.0F, 1.0F);
				stack.m_41784_().m_128379_(TAG_RELOAD_END_SOUND_PLAYED, true);
			}

			if (now < stageTick)
				return;

			clearReloadState(stack);
			return;
		}

		clearReloadState(stack);
	}

	/**
	 * Restores one point and spends one recoverable shot. Locked 4.0 becomes 5.0. From the 0.1
	 * floor it goes to 1.0, not 1.1, so one refill gives exactly one ammo. At full health the
	 * counter is zeroed and false is returned.
	 */
	private static boolean refillHalfHeart(Player player, ItemStack stack) {
		int recoverable = getRecoverableShots(stack);
		if (recoverable <= 0)
			return false;

		float maxHealth = player.m_21233_();
		float locked = getLockedHealth(player, stack);
		if (locked >= maxHealth - 0.001F) {
			stack.m_41784_().m_128405_(TAG_RECOVERABLE_SHOTS, 0);
			return false;
		}

		float next;
		if (locked <= EMPTY_ALIVE_HEALTH + 0.001F) {
			next = Math.min(maxHealth, 1.0F);
		} else {
			next = Math.min(maxHealth, locked + 1.0F);
		}

		setAuthorizedHealth(player, stack, next);
		stack.m_41784_().m_128405_(TAG_RECOVERABLE_SHOTS, recoverable - 1);

		if (getAmmo(player) > 0)
			player.getPersistentData().m_128473_("HeartBusterDepleted");

		return true;
	}

	// Keeps the player's health from rising above the value stored on the stack; drops are accepted
	private static void syncHealthLock(Player player, ItemStack stack) {
		// The first call, or any call while the lock is inactive, captures current health (clamped
		// to 0.1 and max) as the lock. For example, with a lock of 10, health 12 is set back to
		// 10, while health 8 lowers the lock to 8.
		if (player == null || stack == null || stack.m_41619_())
			return;

		float maxHealth = Math.max(EMPTY_ALIVE_HEALTH, player.m_21233_());
		float actual = Math.max(EMPTY_ALIVE_HEALTH, Math.min(maxHealth, player.m_21223_()));

		boolean active = stack.m_41784_().m_128471_(TAG_HEALTH_LOCK_ACTIVE);
		if (!active || !stack.m_41784_().m_128441_(TAG_LOCKED_HEALTH)) {
			stack.m_41784_().m_128379_(TAG_HEALTH_LOCK_ACTIVE, true);
			stack.m_41784_().m_128350_(TAG_LOCKED_HEALTH, actual);
			clampRecoverableToMissing(player, stack);
			return;
		}

		float locked = Math.max(EMPTY_ALIVE_HEALTH, Math.min(maxHealth, stack.m_41784_().m_128457_(TAG_LOCKED_HEALTH)));

		if (actual > locked + 0.001F) {
			player.m_21153_(locked);
			actual = locked;
		} else if (actual < locked - 0.001F) {
			stack.m_41784_().m_128350_(TAG_LOCKED_HEALTH, actual);
			locked = actual;
		}

		if (locked > maxHealth)
			setAuthorizedHealth(player, stack, maxHealth);

		// Recoverable shots are capped at the missing points: with max 20 and ammo 18, a count of
		// 5 becomes 2.
		clampRecoverableToMissing(player, stack);
	}

	private static float getLockedHealth(Player player, ItemStack stack) {
		// Syncing first means the returned value already takes into account damage taken since the
		// last tick.
		syncHealthLock(player, stack);
		if (!stack.m_41784_().m_128441_(TAG_LOCKED_HEALTH))
			return Math.max(EMPTY_ALIVE_HEALTH, player.m_21223_());
		return Math.max(EMPTY_ALIVE_HEALTH, Math.min(player.m_21233_(), stack.m_41784_().m_128457_(TAG_LOCKED_HEALTH)));
	}

	/**
	 * Writes the clamped value to both the lock and the player's health, so the next sync sees no
	 * gap to revert or adopt.
	 */
	private static void setAuthorizedHealth(Player player, ItemStack stack, float value) {
		float maxHealth = Math.max(EMPTY_ALIVE_HEALTH, player.m_21233_());
		float health = Math.max(EMPTY_ALIVE_HEALTH, Math.min(maxHealth, value));
		stack.m_41784_().m_128379_(TAG_HEALTH_LOCK_ACTIVE, true);
		stack.m_41784_().m_128350_(TAG_LOCKED_HEALTH, health);
		player.m_21153_(health);
	}

	/**
	 * Rounds health up after a 0.0001 margin: 4.5 gives 5, 5.0 stays 5, and anything at or below
	 * 0.101 gives 0. The result is capped at max ammo.
	 */
	private static int ammoFromHealth(LivingEntity entity, float health) {
		if (entity == null || health <= EMPTY_ALIVE_HEALTH + 0.001F)
			return 0;
		return Math.max(0, Math.min(getMaxAmmo(entity), (int) Math.ceil(health - 0.0001F)));
	}

	private static int getRecoverableShots(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return 0;
		return Math.max(0, stack.m_41784_().m_128451_(TAG_RECOVERABLE_SHOTS));
	}

	private static void addRecoverableShot(Player player, ItemStack stack) {
		// Capped at max ammo, so repeated shots cannot bank more than a full cylinder.
		int next = Math.min(getMaxAmmo(player), getRecoverableShots(stack) + 1);
		stack.m_41784_().m_128405_(TAG_RECOVERABLE_SHOTS, next);
	}

	private static void clampRecoverableToMissing(Player player, ItemStack stack) {
		int recoverable = getRecoverableShots(stack);
		int missing = Math.max(0, getMaxAmmo(player) - getAmmo(player));
		if (recoverable > missing)
			stack.m_41784_().m_128405_(TAG_RECOVERABLE_SHOTS, missing);
	}

	/**
	 * Runs at highest priority and cancels any heal of a non-creative player holding the item in
	 * the main hand. Refills go through setAuthorizedHealth, not a heal, so they are unaffected.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onLivingHeal(LivingHealEvent event) {
		if (!(event.getEntity() instanceof Player player))
			return;

		if (player.m_150110_().f_35937_)
			return;

		ItemStack mainHand = player.m_21205_();
		if (!(mainHand.m_41720_() instanceof HeartBusterItem))
			return;

		event.setCanceled(true);
	}

	/**
	 * Resets only the reload keys. Recoverable shots, the health lock and the last-shot time are
	 * left as they are.
	 */
	private static void clearReloadState(ItemStack stack) {
		stack.m_41784_().m_128379_(TAG_RELOADING, false);
		stack.m_41784_().m_128356_(TAG_RELOAD_START, 0L);
		stack.m_41784_().m_128356_(TAG_NEXT_REFILL, 0L);
		stack.m_41784_().m_128405_(TAG_RELOAD_STAGE, RELOAD_STAGE_NONE);
		stack.m_41784_().m_128356_(TAG_RELOAD_STAGE_TICK, 0L);
		stack.m_41784_().m_128379_(TAG_CYLINDER_SPIN_SOUND_PLAYED, false);
		stack.m_41784_().m_128379_(TAG_RELOAD_END_SOUND_PLAYED, false);
	}

	/**
	 * Shown at most once per 10 ticks per stack, because each showing stores now plus 10 on the
	 * stack.
	 */
	private static void showEmptyMessage(Player player, ItemStack stack, long now) {
		long next = stack.m_41784_().m_128454_(TAG_NEXT_EMPTY_NOTICE);
		if (now < next)
			return;

		player.m_5661_(Component.m_237113_("Out of ammo!"), true);
		playSound(player.m_9236_(), player, EMPTY_SOUND, SoundSource.PLAYERS, 0.85F, 1.38F);
		stack.m_41784_().m_128356_(TAG_NEXT_EMPTY_NOTICE, now + HALF_HEART_REFILL_INTERVAL_TICKS);
	}

	private static void showReloadingMessage(Player player, ItemStack stack, long now) {
		long next = stack.m_41784_().m_128454_(TAG_NEXT_RELOAD_NOTICE);
		if (now < next)
			return;

		player.m_5661_(Component.m_237113_("Reloading..."), true);
		stack.m_41784_().m_128356_(TAG_NEXT_RELOAD_NOTICE, now + HALF_HEART_REFILL_INTERVAL_TICKS);
	}

	/**
	 * Reads the multiplier from GunnersGloveItem; a null player, or a non-finite or non-positive
	 * multiplier, falls back to 1.
	 */
	public static double getFireRateMultiplier(Player player) {
		if (player == null)
			return 1.0D;
		double multiplier = GunnersGloveItem.getFireRateMultiplier(player);
		return Double.isFinite(multiplier) && multiplier > 0.0D ? multiplier : 1.0D;
	}

	public static double getExactShotIntervalTicks(Player player) {
		// Example: a multiplier of 1.4 gives 7 / 1.4 = 5.0 ticks between creative shots.
		return (double) SHOT_COOLDOWN_TICKS / getFireRateMultiplier(player);
	}

	/**
	 * Each bullet type gets its own shot pitch; unlisted types use 1.68.
	 */
	private static float shotPitch(HeartBulletType type) {
		return switch (type) {
			case POISON -> 1.72F;
			case WITHER -> 1.52F;
			case FROZEN -> 1.8F;
			case ABSORPTION -> 1.86F;
			default -> 1.68F;
		};
	}

	private static void playSound(Level level, Player player, ResourceLocation id, SoundSource source, float volume, float pitch) {
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(id);
		if (sound == null)
			return;
		// A null player argument plays the sound for everyone nearby, the shooter included, at the
		// player's position.
		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, source, volume, pitch);
	}

	/**
	 * Counts ammo from current health rather than the locked value. With a max of 20, health 19.5
	 * gives 20 and health 0.1 gives 0.
	 */
	public static int getAmmo(LivingEntity entity) {
		if (entity == null || entity.m_21223_() <= EMPTY_ALIVE_HEALTH + 0.001F)
			return 0;
		return Math.max(0, Math.min(getMaxAmmo(entity), (int) Math.ceil(entity.m_21223_() - 0.0001F)));
	}

	/**
	 * Never below 1. A max health of 19.5 gives 20.
	 */
	public static int getMaxAmmo(LivingEntity entity) {
		if (entity == null)
			return 0;
		return Math.max(1, (int) Math.ceil(entity.m_21233_() - 0.0001F));
	}

	public static int getMissingHalfHeartCount(LivingEntity entity) {
		if (entity == null)
			return 0;
		// Points below max ammo; this is the ceiling that clampRecoverableToMissing applies.
		return Math.max(0, getMaxAmmo(entity) - getAmmo(entity));
	}

	public static boolean isReloading(ItemStack stack) {
		return stack != null && !stack.m_41619_() && stack.m_41784_().m_128471_(TAG_RELOADING);
	}

	public static int getReloadStage(ItemStack stack) {
		// Stage values are only meaningful while the reloading flag is set; otherwise NONE is
		// returned whatever is stored.
		if (stack == null || stack.m_41619_() || !isReloading(stack))
			return RELOAD_STAGE_NONE;
		return stack.m_41784_().m_128451_(TAG_RELOAD_STAGE);
	}
}
