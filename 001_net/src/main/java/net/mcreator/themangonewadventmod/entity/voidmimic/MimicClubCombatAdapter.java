/*
 * Builds the club attack that non-player wielders use, and resolves which entity the swing
 * damages. actions() reads a speed attribute and turns it into the sound, hit and end ticks. It
 * also tracks a per-entity swing streak in persistent data to choose the recovery cooldown. The
 * action's tick callbacks play the slam sound and camera shake, then call hit(). hit() picks a
 * victim with valid() and withinReach() and applies damage plus the weapon's on-hit effects.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public final class MimicClubCombatAdapter {
	private MimicClubCombatAdapter() {
	}

	public static List<MimicWeaponAction> actions(ItemStack stack, LivingEntity actor) {
		// Players get no action here, so a player holding the club keeps its normal behaviour.
		if (actor instanceof Player)
			return List.of();
		// A missing attribute counts as speed 1, and a non-finite or non-positive value is also
		// forced to 1 below. The clamp keeps timings in range: speed 1 gives sound tick 10, hit
		// tick 10, duration 30 and pitch 0.55. At 1.6 this becomes 6, 7, 19 and 0.88. At 0.4 it
		// becomes 24, 25, 75 and a pitch floored at 0.35.
		double speed = actor.m_21051_(Attributes.f_22283_) == null ? 1 : actor.m_21133_(Attributes.f_22283_) / 1;
		if (!Double.isFinite(speed) || speed <= 0)
			speed = 1;
		speed = Math.max(0.4, Math.min(1.6, speed));
		int soundTick = Math.max(1, (int) Math.ceil(9.5 / speed));
		int hitTick = Math.max(1, (int) Math.ceil(10 / speed));
		// Duration is at least hitTick + 1, so the hit callback always falls inside the action.
		int duration = Math.max(hitTick + 1, (int) Math.ceil(30 / speed));
		float pitch = (float) Math.max(0.35, Math.min(2, 0.55 * speed));
		int streak = actor.getPersistentData().m_128451_("MangoMimicClubStreak");
		int last = actor.getPersistentData().m_128451_("MangoMimicClubLastStart");
		// A gap of more than 100 ticks since the last swing started restarts the streak, as does a
		// tick counter that went back (the mimic was reloaded).
		if (actor.f_19797_ - last > 100 || actor.f_19797_ < last)
			streak = 0;
		// nextStreak is captured when the action is built, but it is only stored when the action
		// actually begins. A built action that never starts leaves the streak untouched.
		int nextStreak = streak + 1;
		// every third swing in a row is followed by a long recovery
		int recovery = nextStreak >= 3 ? 45 + actor.m_217043_().m_188503_(35) : 5 + actor.m_217043_().m_188503_(7);
		MimicWeaponAction action = MimicWeaponAction.build("club_attack", "club_smash", duration).cooldown(recovery).onBegin((owner, target, weapon) -> {
			// After the third swing the stored streak returns to 0, so the count starts over at
			// the next action.
			owner.getPersistentData().m_128405_("MangoMimicClubStreak", nextStreak >= 3 ? 0 : nextStreak);
			owner.getPersistentData().m_128405_("MangoMimicClubLastStart", owner.f_19797_);
		}).at(soundTick, (owner, target, weapon) -> {
			SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "hammer_slam"));
			// A missing registry entry only skips the sound; the camera shake still fires.
			if (sound != null)
				owner.m_9236_().m_6263_(null, owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), sound, SoundSource.HOSTILE, 1.2f, pitch);
			MimicCameraShake.pulse(owner, 2, 12);
		}).at(hitTick, MimicClubCombatAdapter::hit).make();
		return List.of(action);
	}

	/**
	 * The primary target is used when it is valid and in reach. Otherwise the nearest valid entity
	 * by horizontal squared distance is chosen from an area around the owner.
	 */
	private static void hit(LivingEntity owner, LivingEntity primary, ItemStack weapon) {
		double maxReach = 3.2;
		LivingEntity best = null;
		if (valid(owner, primary) && withinReach(owner, primary, maxReach))
			best = primary;
		if (best == null) {
			double bestDistance = Double.MAX_VALUE;
			AABB area = owner.m_20191_().m_82377_(maxReach, 1.4, maxReach);
			for (LivingEntity candidate : owner.m_9236_().m_6443_(LivingEntity.class, area, entity -> valid(owner, entity) && withinReach(owner, entity, maxReach))) {
				Vec3 offset = candidate.m_20182_().m_82546_(owner.m_20182_());
				Vec3 horizontal = new Vec3(offset.f_82479_, 0, offset.f_82481_);
				// Candidates almost straight above or below have no usable horizontal direction
				// and are skipped.
				if (!(horizontal.m_82556_() < 1.0E-4)) {
					Vec3 look = owner.m_20154_().m_82542_(1, 0, 1);
					// only candidates roughly in front of the owner
					if (!(look.m_82556_() > 1.0E-4) || look.m_82541_().m_82526_(horizontal.m_82541_()) >= 0.15) {
						double d = horizontal.m_82556_();
						if (d < bestDistance) {
							best = candidate;
							bestDistance = d;
						}
					}
				}
			}
		}
		if (best == null)
			return;
		if (owner instanceof Mob mob) {
			mob.m_21563_().m_24960_(best, 90, 90);
			// atan2 gives the angle from +X, and subtracting 90 converts it to this yaw
			// convention. For example, a target straight along +Z gives 90 - 90 = 0.
			float yaw = (float) (Mth.m_14136_(best.m_20189_() - owner.m_20189_(), best.m_20185_() - owner.m_20185_()) * (180 / Math.PI)) - 90;
			mob.m_146922_(yaw);
			mob.m_5616_(yaw);
			mob.m_5618_(yaw);
		}
		float damage = (float) owner.m_21133_(Attributes.f_22281_) + EnchantmentHelper.m_44833_(weapon, best.m_6336_());
		// The invulnerability counter is cleared so the club damage is not swallowed by recent-hit
		// frames. It is restored when the hurt call reports no damage.
		int invulnerable = best.f_19802_;
		best.f_19802_ = 0;
		if (!best.m_6469_(owner.m_269291_().m_269333_(owner), Math.max(1, damage))) {
			best.f_19802_ = invulnerable;
			return;
		}
		owner.m_21335_(best);
		EnchantmentHelper.m_44823_(best, owner);
		EnchantmentHelper.m_44896_(owner, best);
		weapon.m_41720_().m_7579_(weapon, best, owner);
	}

	private static boolean valid(LivingEntity owner, LivingEntity victim) {
		return victim != null && victim != owner && victim.m_6084_() && !victim.m_213877_() && !owner.m_7307_(victim) && (!(victim instanceof Player player) || !player.m_7500_() && !player.m_5833_());
	}

	private static boolean withinReach(LivingEntity owner, LivingEntity victim, double reach) {
		if (!owner.m_142582_(victim))
			return false;
		double dx = owner.m_20185_() - victim.m_20185_();
		double dz = owner.m_20189_() - victim.m_20189_();
		// Reach is measured horizontally from the owner's position and widened by half the
		// victim's width. With reach 3.2 and width 0.6 the limit is 3.5, compared squared as
		// 12.25. Vertical offsets must stay under 2.3.
		return dx * dx + dz * dz <= (reach + victim.m_20205_() * 0.5) * (reach + victim.m_20205_() * 0.5) && Math.abs(owner.m_20186_() - victim.m_20186_()) < 2.3;
	}
}
