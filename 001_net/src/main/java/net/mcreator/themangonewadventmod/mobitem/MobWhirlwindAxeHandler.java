/*
 * Runs a whirlwind spin for mobs holding the whirlwind axe in the main hand, keeping its state in
 * the CompoundTag given to tick: active flag, ticks left, cooldown and starting yaw. tick lowers
 * the cooldown, hands control to tickActive during a spin, and otherwise may start one when the
 * target is close and visible. While active, the mob is held in place facing its starting yaw, and
 * area damage lands every HIT_INTERVAL ticks. stop clears the flag, sets a cooldown and tells
 * clients to end the animation. isActive and getSpinElapsed read the mob's persistent data, so
 * they match tick only when that same tag is passed in.
 */
package net.mcreator.themangonewadventmod.mobitem;

import java.util.List;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Whirlwind Axe spin kit:
 * - one visual spin window;
 * - short early-stop cooldown if it is interrupted;
 * - full cooldown only after all 80 spin ticks finish.
 */
public final class MobWhirlwindAxeHandler {
	/**
	 * Tag keys; TAG_ACTIVE is public so other code can read the flag directly.
	 */
	public static final String TAG_ACTIVE = "MangoWhirlwindSpinActive";
	private static final String TAG_TICKS = "MangoWhirlwindSpinTicks";
	private static final String TAG_COOLDOWN = "MangoWhirlwindSpinCooldown";
	private static final String TAG_START_YAW = "MangoWhirlwindSpinStartYaw";

	public static final int MAX_SPIN_TICKS = 80;
	public static final int EARLY_STOP_COOLDOWN = 40;
	public static final int FULL_COOLDOWN = 100;
	public static final int HIT_INTERVAL = 4;
	public static final int SOUND_INTERVAL = 6;
	/**
	 * Scales the attack attribute for each hit; hitNearby raises any result below 3 to 3.
	 */
	public static final double DAMAGE_MULTIPLIER = 0.55D;
	public static final double BASE_RADIUS = 2.4D;
	public static final float SPIN_DEGREES_PER_TICK = 40.0F;
	/**
	 * Animation id sent to clients at the start; stop sends -1 instead.
	 */
	public static final int VISUAL_WHIRLWIND_SPIN = 17;

	private MobWhirlwindAxeHandler() {
	}

	public static boolean tick(Mob mob, LivingEntity target, CompoundTag tag) {
		// The cooldown also drops during a spin, but stop overwrites it, so this matters only
		// between spins.
		int cooldown = tag.m_128451_(TAG_COOLDOWN);
		if (cooldown > 0)
			tag.m_128405_(TAG_COOLDOWN, cooldown - 1);
		if (tag.m_128471_(TAG_ACTIVE))
			return tickActive(mob, tag);
		ItemStack weapon = whirlwindWeapon(mob);
		if (weapon.m_41619_() || target == null || !target.m_6084_() || target.m_213877_())
			return false;
		if (tag.m_128451_(TAG_COOLDOWN) > 0 || tag.m_128471_("MangoMobRollActive") || tag.m_128471_("MangoMobSlideActive") || !mob.m_20096_())
			return false;
		double dx = mob.m_20185_() - target.m_20185_();
		double dz = mob.m_20189_() - target.m_20189_();
		// Reach grows with half the target's width, so a width of 0.6 gives 2.95, compared on the
		// horizontal plane only.
		double attackReach = 2.65D + target.m_20205_() * 0.5D;
		if (dx * dx + dz * dz > attackReach * attackReach || !mob.m_142582_(target))
			return false;
		// Starts are throttled to ticks where the mob's tick counter is a multiple of 6, and then
		// to a 42% chance.
		if (mob.f_19797_ % SOUND_INTERVAL != 0 || mob.m_217043_().m_188501_() >= 0.42F)
			return false;
		tag.m_128379_(TAG_ACTIVE, true);
		tag.m_128405_(TAG_TICKS, MAX_SPIN_TICKS);
		tag.m_128350_(TAG_START_YAW, mob.m_146908_());
		mob.m_21573_().m_26573_();
		mob.m_5810_();
		mob.m_20260_(false);
		mob.f_20911_ = false;
		mob.f_20913_ = 0;
		// The animation runs three ticks longer than the spin.
		MobItemAnimationSyncNetwork.sendVisual(mob, VISUAL_WHIRLWIND_SPIN, MAX_SPIN_TICKS + 3);
		playSound(mob, "minecraft:item.trident.riptide_1", 1.0F, 0.92F);
		return true;
	}

	public static boolean isActive(Mob mob) {
		return mob != null && mob.getPersistentData().m_128471_(TAG_ACTIVE);
	}

	/**
	 * Gives ticks already spun (0 on the first active tick), or -1 when no spin is running.
	 */
	public static int getSpinElapsed(Mob mob) {
		return isActive(mob) ? MAX_SPIN_TICKS - mob.getPersistentData().m_128451_(TAG_TICKS)
				: -1;
	}

	public static boolean isDualWhirlwind(Mob mob) {
		return mob != null && isWhirlwindAxe(mob.m_21205_()) && isWhirlwindAxe(mob.m_21206_());
	}

	private static boolean tickActive(Mob mob, CompoundTag tag) {
		ItemStack weapon = whirlwindWeapon(mob);
		int remaining = tag.m_128451_(TAG_TICKS);
		// A missing axe, death, or a roll or slide flag ends the spin; early is true only when
		// ticks remained, which gives the shorter cooldown.
		if (weapon.m_41619_() || !mob.m_6084_() || remaining <= 0 || tag.m_128471_("MangoMobRollActive") || tag.m_128471_("MangoMobSlideActive")) {
			stop(mob, tag, remaining > 0);
			return false;
		}
		mob.m_21573_().m_26573_();
		mob.m_5810_();
		mob.m_20260_(false);
		mob.f_20911_ = false;
		mob.f_20913_ = 0;
		// keep the mob facing its starting direction while the animation spins
		float baseYaw = tag.m_128457_(TAG_START_YAW);
		mob.m_146922_(baseYaw);
		mob.m_5618_(baseYaw);
		mob.m_5616_(baseYaw);
		Vec3 movement = mob.m_20184_();
		// Cuts horizontal velocity by 8% each tick, so the mob drifts to a stop while vertical
		// motion is left alone.
		mob.m_20334_(movement.f_82479_ * 0.92D, movement.f_82480_, movement.f_82481_ * 0.92D);
		// elapsed runs from 0 to 79 and skips 0, so hits fall at 4, 8, up to 76 and sounds at 6,
		// 12, up to 78.
		int elapsed = MAX_SPIN_TICKS - remaining;
		if (elapsed > 0 && elapsed % SOUND_INTERVAL == 0)
			playSound(mob, "minecraft:item.trident.riptide_1", 0.72F, 1.02F);
		if (elapsed > 0 && elapsed % HIT_INTERVAL == 0)
			hitNearby(mob);
		remaining--;
		tag.m_128405_(TAG_TICKS, remaining);
		// Reaching zero here is the natural finish, so the full cooldown applies.
		if (remaining <= 0) {
			stop(mob, tag, false);
			return false;
		}
		return true;
	}

	private static void hitNearby(Mob mob) {
		double radius = BASE_RADIUS;
		AABB area = mob.m_20191_().m_82377_(radius, 0.8D, radius);
		List<LivingEntity> victims = mob.m_9236_().m_6443_(LivingEntity.class, area, candidate -> isValidVictim(mob, candidate));
		float damage = (float) Math.max(3.0D, mob.m_21133_(Attributes.f_22281_) * DAMAGE_MULTIPLIER);
		// Dual axes strike twice per pulse, and the invulnerability timer is cleared before each
		// strike so the second one can land.
		int hits = isDualWhirlwind(mob) ? 2 : 1;
		for (LivingEntity victim : victims) {
			if (horizontalDistanceSqr(mob, victim) > radius * radius)
				continue;
			boolean hitSomething = false;
			for (int hitIndex = 0; hitIndex < hits; hitIndex++) {
				int oldInvulnerableTime = victim.f_19802_;
				victim.f_19802_ = 0;
				boolean hurt = victim.m_6469_(mob.m_269291_().m_269333_(mob), damage);
				// A refused hit restores the old timer, so a failed try leaves the victim's timer
				// as it was.
				if (!hurt) { victim.f_19802_ = oldInvulnerableTime; } else { hitSomething = true; }
			}
			if (hitSomething)
				playSoundAt(mob, victim, "minecraft:entity.player.attack.sweep", 0.85F, 0.90F + mob.m_217043_().m_188501_() * 0.18F);
		}
	}

	private static boolean isValidVictim(Mob attacker, LivingEntity victim) {
		if (victim == attacker || !victim.m_6084_() || victim.m_213877_() || attacker.m_7307_(victim))
			return false;
		// Players flagged by m_7500_ or m_5833_ are excluded, along with dead, removed and allied
		// entities.
		if (victim instanceof Player player && (player.m_7500_() || player.m_5833_()))
			return false;
		return true;
	}

	private static double horizontalDistanceSqr(LivingEntity a, LivingEntity b) {
		double dx = a.m_20185_() - b.m_20185_();
		double dz = a.m_20189_() - b.m_20189_();
		return dx * dx + dz * dz;
	}

	private static ItemStack whirlwindWeapon(Mob mob) {
		ItemStack main = mob.m_21205_();
		// Only the main hand counts, so an axe held only in the off hand never starts or keeps a
		// spin.
		return isWhirlwindAxe(main) ? main : ItemStack.f_41583_;
	}

	public static boolean isWhirlwindAxe(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		// Matches by registry name, so any item registered under that id qualifies.
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null && "the_mango_new_advent_mod".equals(id.m_135827_()) && "whirlwind_axe".equals(id.m_135815_());
	}

	private static void stop(Mob mob, CompoundTag tag, boolean early) {
		tag.m_128379_(TAG_ACTIVE, false);
		tag.m_128405_(TAG_TICKS, 0);
		tag.m_128405_(TAG_COOLDOWN, early ? EARLY_STOP_COOLDOWN : FULL_COOLDOWN);
		// Sending -1 with zero duration clears the client animation.
		MobItemAnimationSyncNetwork.sendVisual(mob, -1, 0);
	}

	private static void playSound(Mob mob, String id, float volume, float pitch) {
		if (!(mob.m_9236_() instanceof ServerLevel level))
			return;
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(id));
		// A null lookup skips the sound without error.
		if (sound != null)
			level.m_5594_(null, mob.m_20183_(), sound, SoundSource.HOSTILE, volume, pitch);
	}

	/**
	 * Same as playSound, but the sound is positioned at the victim.
	 */
	private static void playSoundAt(Mob mob, LivingEntity victim, String id, float volume, float pitch) {
		if (!(mob.m_9236_() instanceof ServerLevel level))
			return;
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(id));
		if (sound != null)
			level.m_5594_(null, victim.m_20183_(), sound, SoundSource.HOSTILE, volume, pitch);
	}
}
