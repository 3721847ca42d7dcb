/*
 * Drives a timed spinning-blade attack for mobs holding a weapon that BigWeaponSpinHandler allows
 * to spin. All per-mob data sits in two static maps keyed by the mob's UUID and shared by every
 * mob. A caller runs tick each server tick with the mob's target. With no active State, tick
 * counts any cooldown down and, when the target passes its checks, opens a State. With a State,
 * tick advances the blade angle, sweeps nearby entities through hitTargets and ends the spin after
 * DURATION ticks.
 */
package net.mcreator.themangonewadventmod.mobitem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.handler.BigWeaponSpinHandler;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobTaggedSpinHandler {
	/**
	 * Active spins; an entry's presence is what isActive reports.
	 */
	private static final Map<UUID, State> STATES = new HashMap<>();
	/**
	 * Cooldown ticks left per mob, lowered only on ticks where the mob has no active spin.
	 */
	private static final Map<UUID, Integer> COOLDOWNS = new HashMap<>();
	private static final ResourceLocation SOUND = new ResourceLocation("the_mango_new_advent_mod", "hammer_whoosh");
	/**
	 * Spin length counted by State.age, wind-up ticks included.
	 */
	private static final int DURATION = 90;
	/**
	 * Horizontal reach, used both to grow the search box and as the circular distance cut-off.
	 */
	private static final double RADIUS = 3.25D;

	private MobTaggedSpinHandler() {
	}

	public static boolean isActive(Mob mob) {
		return STATES.containsKey(mob.m_20148_());
	}

	/**
	 * Returns true while a spin runs or has just begun, false otherwise, and works only for a live
	 * mob on a server level.
	 */
	public static boolean tick(Mob mob, LivingEntity target) {
		if (!(mob.m_9236_() instanceof ServerLevel) || !mob.m_6084_())
			return false;
		UUID id = mob.m_20148_();
		State state = STATES.get(id);
		ItemStack stack = mob.m_21205_();
		if (state != null) {
			// An active spin is cancelled, with the full cooldown, if the item no longer spins,
			// was swapped for another item, or the target is gone or dead.
			if (!BigWeaponSpinHandler.shouldSpinOnRightClick(stack) || stack.m_41720_() != state.item || target == null || !target.m_6084_()) {
				stop(id);
				return false;
			}
			mob.m_21573_().m_26573_();
			mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
			state.age++;
			// the first few ticks are a wind-up before the blade starts moving
			if (state.age > 3) {
				// spinTick starts at 0 on the first moving tick: age 4 gives 0 and age 5 gives 1,
				// so the speed curve starts at its beginning.
				int spinTick = state.age - 3 - 1;
				float step = BigWeaponSpinHandler.getSpinDegreesPerTick(spinTick);
				double previous = state.angle;
				// The angle falls each tick while travel adds up the degrees swept, and hitTargets
				// sees both before they are stored.
				double next = previous - step;
				double travel = state.travel + step;
				hitTargets(mob, stack, state, previous, next, travel, step);
				// play the whoosh once per completed lap
				if ((long) (travel / 360.0D) > (long) (state.travel / 360.0D)) {
					// For example, travel going from 350 to 370 moves the lap count from 0 to 1,
					// giving one sound whose pitch is 0.74 plus 0.62 times the speed progress.
					SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(SOUND);
					if (sound != null)
						mob.m_9236_().m_5594_(null, mob.m_20183_(), sound, SoundSource.HOSTILE, 1.0F, 0.74F + BigWeaponSpinHandler.getSpeedProgress(step)
								* 0.62F);
				}
				state.angle = next;
				state.travel = travel;
			}
			// Age is checked after the sweep, so the tick that reaches 90 still hits.
			if (state.age >= DURATION)
				stop(id);
			return true;
		}
		int cooldown = COOLDOWNS.getOrDefault(id, 0);
		if (cooldown > 0) {
			COOLDOWNS.put(id, cooldown - 1);
			return false;
		}
		// A new spin needs a live target that passes the distance, sight and alliance checks, and
		// the held item is recorded so a later swap cancels it.
		if (target == null || !target.m_6084_() || !BigWeaponSpinHandler.shouldSpinOnRightClick(stack) || mob.m_20280_(target) > 12.0D || !mob.m_142582_(target) || mob.m_7307_(target))
			return false;
		state = new State();
		state.item = stack.m_41720_();
		STATES.put(id, state);
		mob.m_21573_().m_26573_();
		return true;
	}

	/**
	 * Every stop, even after a full DURATION, sets the same 400-tick cooldown.
	 */
	private static void stop(UUID id) {
		STATES.remove(id);
		COOLDOWNS.put(id, 400);
	}

	/**
	 * Damages each eligible living entity near the mob whose bearing the blade swept between
	 * previous and next on this tick.
	 */
	private static void hitTargets(Mob mob, ItemStack stack, State state, double previous, double next, double travel, float step) {
		AABB range = mob.m_20191_().m_82377_(RADIUS, 1.25D, RADIUS);
		for (LivingEntity victim : mob.m_9236_().m_6443_(LivingEntity.class, range, entity -> entity != mob && entity.m_6084_() && !entity.m_5833_()
				&& !mob.m_7307_(entity))) {
			double dx = victim.m_20185_() - mob.m_20185_();
			double dz = victim.m_20189_() - mob.m_20189_();
			// The search box is square, so entities in its corners beyond RADIUS are dropped to
			// keep the hit area round.
			if (dx * dx + dz * dz > RADIUS * RADIUS)
				continue;
			// each victim can be hit at most once per 280 degrees of blade travel
			if (travel - state.lastHit.getOrDefault(victim.m_19879_(), -100000.0D) < 280.0D)
				continue;
			// victim's angle relative to the mob's facing, unwrapped to the lap closest to the blade
			double relative = Mth.m_14177_((float) (Math.toDegrees(Math.atan2(-dx, dz)) - mob.m_146908_()));
			// Shifts relative by whole turns to lie near previous; for example, relative 10 and
			// previous -700 give rint(-710/360) = -2 and nearest -710.
			double nearest = relative + 360.0D * Math.rint((previous - relative) / 360.0D);
			// The copies one turn either side are tested too, in case a wide step reaches past the
			// nearest copy's window.
			if (!crossed(nearest, previous, next) && !crossed(nearest - 360.0D, previous, next) && !crossed(nearest + 360.0D, previous, next))
				continue;
			// Damage is the attack attribute plus the enchantment bonus, scaled from 0.60 toward
			// 0.22 as speed progress rises, with a floor of 1; base 10 at progress 0.5 gives 4.1.
			float base = (float) mob.m_21133_(Attributes.f_22281_);
			base += EnchantmentHelper.m_44833_(stack, victim.m_6336_());
			float multiplier = Mth.m_14179_(BigWeaponSpinHandler.getSpeedProgress(step), 0.60F, 0.22F);
			float damage = Math.max(1.0F, base * multiplier);
			// Clearing the invulnerability timer lets the hit land on a freshly hurt victim,
			// leaving spacing to the 280-degree gate.
			victim.f_19802_ = 0;
			if (victim.m_6469_(mob.m_269291_().m_269333_(mob), damage)) {
				// lastHit is written only when damage went through, so a refused hit can be tried
				// again on the next tick.
				state.lastHit.put(victim.m_19879_(), travel);
				int fire = stack.getEnchantmentLevel(Enchantments.f_44981_);
				if (fire > 0)
					victim.m_20254_(fire * 4);
				if (stack.m_41763_())
					stack.m_41622_(1, mob, broken -> broken.m_21190_(InteractionHand.MAIN_HAND));
			}
		}
	}

	// true if the angle lies within the swept arc, widened by a 24 degree tolerance on both ends
	private static boolean crossed(double angle, double previous, double next) {
		return angle <= previous + 24.0D && angle >= next - 24.0D;
	}

	/**
	 * Per-spin data: the item held at the start, ticks elapsed, the blade angle in degrees, total
	 * degrees swept, and the travel value at each victim's last hit, keyed by entity id.
	 */
	private static final class State {
		private Item item;
		private int age;
		private double angle;
		private double travel;
		private final Map<Integer, Double> lastHit = new HashMap<>();
	}
}
