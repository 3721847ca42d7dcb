/*
 * Changes MeleeAttackGoal so that mobs holding certain items attack on the item's own timing. The
 * attack interval comes from MobItemClassifier. The whole tick is cancelled while the mob's
 * posture is broken, a deathblow is running or a combat action is locked. For animation-timed
 * weapons, checkAndPerformAttack starts a swing, stores the target and an impact delay, and counts
 * that delay down on later calls. It plays a tagged swing sound partway through and lands the hit
 * when the delay reaches zero. A combo index, reset after a pause, chooses the interval, impact
 * tick and sound for each swing.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.mobitem.MobGreatWhirlwindAxeHandler;
import net.mcreator.themangonewadventmod.mobitem.MobItemCapabilityBridge;
import net.mcreator.themangonewadventmod.mobitem.MobItemClassifier;
import net.mcreator.themangonewadventmod.mobitem.MobItemUseHandler;
import net.mcreator.themangonewadventmod.mobitem.MobKatanaCombatHandler;
import net.mcreator.themangonewadventmod.mobitem.MobWhirlwindAxeHandler;
import net.mcreator.themangonewadventmod.procedures.DaggerSwingSounds;
import net.mcreator.themangonewadventmod.procedures.SekiroPostureSystem;
import net.mcreator.themangonewadventmod.procedures.SickleSwingSounds;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MeleeAttackGoal.class)
public abstract class MobItemMeleeAttackGoalMixin {

	@Shadow
	@Final
	protected PathfinderMob f_25540_;
	/**
	 * The code below overwrites this with the item's interval when an attack starts and raises it
	 * to at least 4 when an attack is cancelled.
	 */
	@Shadow
	private int f_25548_;

	@Shadow
	protected abstract void m_25563_();

	@Shadow
	protected abstract boolean m_25564_();

	@Shadow
	protected abstract double m_6639_(LivingEntity target);

	@Unique
	private static final TagKey<Item> mangoMobItem$scytheTag = ItemTags
			.create(new ResourceLocation("the_mango_new_advent_mod", "big_scythe"));
	@Unique
	private static final TagKey<Item> mangoMobItem$daggerTag = ItemTags
			.create(new ResourceLocation("the_mango_new_advent_mod", "dagger"));
	@Unique
	private static final TagKey<Item> mangoMobItem$sickleTag = ItemTags
			.create(new ResourceLocation("the_mango_new_advent_mod", "sickle"));

	/**
	 * Windup value at or below which the swing sound fires; -1 until the first animation-timed
	 * attack.
	 */
	@Unique
	private int mangoMobItem$soundAtWindup = -1;
	@Unique
	private boolean mangoMobItem$soundDone = false;

	/**
	 * Combo index captured when a swing starts, so that swing's sound uses it even if
	 * mangoMobItem$combo changes before the sound plays.
	 */
	@Unique
	private int mangoMobItem$activeCombo;

	/**
	 * Calls left until the delayed hit lands; while above zero, no new attack can start.
	 */
	@Unique
	private int mangoMobItem$windupTicks;

	@Unique
	private LivingEntity mangoMobItem$windupTarget;

	@Unique
	private int mangoMobItem$combo;

	/**
	 * Starts far below zero so the first gap is large without overflow: with f_19797_ at 0, the
	 * gap is 536870912, well over 30, so the first swing gets combo 0.
	 */
	@Unique
	private int mangoMobItem$lastAttackStart = Integer.MIN_VALUE / 4;

	@Inject(method = "getAttackInterval", at = @At("HEAD"), cancellable = true)
	private void mangoMobItem$animationTimedAttackInterval(CallbackInfoReturnable<Integer> cir) {
		ItemStack stack = this.f_25540_.m_21205_();
		// Only mobs that can play the basic attack animation get the item's own interval.
		if (!MobItemClassifier.canUseBasicAttackAnimation(this.f_25540_, stack))
			return;
		// The current combo is passed in; a result of zero or less leaves vanilla's interval in
		// place.
		int ticks = MobItemClassifier.meleeAttackInterval(stack, mangoMobItem$combo);
		if (ticks > 0)
			cir.setReturnValue(ticks);
	}

	@Inject(
		method = "tick",
		at = @At("HEAD"),
		cancellable = true)
	private void mangoMobItem$lockVanillaMeleeTick(CallbackInfo ci) {
		// Cancelling here also clears any pending windup, so a swing interrupted by posture break
		// or a lock never lands.
		if (SekiroPostureSystem.isPostureBroken(this.f_25540_) || this.f_25540_.getPersistentData().m_128471_("mango_sekiro_executing_deathblow") || MobItemUseHandler.isCombatActionLocked(this.f_25540_)) {
			this.mangoMobItem$cancelAttackForSpecialAction();
			ci.cancel();
		}
	}

	@Inject(method = "checkAndPerformAttack", at = @At("HEAD"), cancellable = true)
	private void mangoMobItem$animationTimedMelee(LivingEntity target, double distanceSqr, CallbackInfo ci) {
		// VoidMimicEntity returns without cancelling, so the original method runs and nothing in
		// this mixin applies.
		if (this.f_25540_ instanceof VoidMimicEntity)
			return;

		ItemStack specialStack = this.f_25540_.m_21205_();
		// Great whirlwind axes and katanas always suppress this attack; a plain whirlwind axe does
		// so only while its action is active.
		if (MobGreatWhirlwindAxeHandler.handles(specialStack)
				|| MobKatanaCombatHandler.handles(specialStack)
				|| (MobWhirlwindAxeHandler.isWhirlwindAxe(specialStack) && MobWhirlwindAxeHandler.isActive(this.f_25540_))) {
			this.mangoMobItem$cancelAttackForSpecialAction();
			ci.cancel();
			return;
		}

		if (MobItemUseHandler.isCombatActionLocked(this.f_25540_)) {
			this.mangoMobItem$cancelAttackForSpecialAction();
			ci.cancel();
			return;
		}

		ItemStack stack = this.f_25540_.m_21205_();
		// Ranged weapons never make a melee hit here; any windup state is left as it is.
		if (MobItemClassifier.isRangedWeapon(stack)) {
			ci.cancel();
			return;
		}

		// Other melee users keep the vanilla hit; only the item swing hooks are fired here.
		if (!MobItemClassifier.usesAnimationTimedMelee(stack)
				|| !MobItemClassifier.canUseBasicAttackAnimation(this.f_25540_, stack)) {
			// Only the item swing hooks are added here, under the same distance and m_25564_
			// checks used below; the original method still runs after this returns.
			if (!stack.m_41619_() && distanceSqr <= this.m_6639_(target) && this.m_25564_()) {
				MobItemCapabilityBridge.prime(this.f_25540_);
				this.mangoMobItem$callEntitySwing(stack);
			}
			return;
		}

		// From here on, the original method never runs, so all damage goes through the delayed
		// impact.
		ci.cancel();

		if (this.mangoMobItem$windupTicks > 0) {
			// Example for a non-scythe with an impact tick of 10: soundAtWindup is 7, the sound
			// plays on the call that sees 7, and the hit lands on the call that takes the windup
			// from 1 to 0.
			if (!this.mangoMobItem$soundDone && this.mangoMobItem$windupTicks <= this.mangoMobItem$soundAtWindup) {
				this.mangoMobItem$playTaggedSound(this.f_25540_.m_21205_(), this.mangoMobItem$activeCombo);
				this.mangoMobItem$soundDone = true;
			}
			this.mangoMobItem$windupTicks--;
			if (this.mangoMobItem$windupTicks == 0) {
				LivingEntity impactTarget = this.mangoMobItem$windupTarget;
				// The target is cleared before the impact, so no reference is held after the
				// swing.
				this.mangoMobItem$windupTarget = null;
				this.mangoMobItem$performImpact(impactTarget);
			}
			return;
		}

		if (distanceSqr > this.m_6639_(target) || !this.m_25564_())
			return;

		// Swings starting at most 30 f_19797_ ticks apart chain: a gap of 20 moves the combo from
		// 1 to 2, and a gap of 31 resets it to 0.
		if (this.f_25540_.f_19797_ - this.mangoMobItem$lastAttackStart > 30)
			this.mangoMobItem$combo = 0;
		else
			this.mangoMobItem$combo++;

		this.mangoMobItem$lastAttackStart = this.f_25540_.f_19797_;

		// m_25563_ is called before f_25548_ is overwritten, so the item's interval takes
		// precedence when it is positive.
		this.m_25563_();

		int interval = MobItemClassifier.meleeAttackInterval(stack, this.mangoMobItem$combo);
		if (interval > 0)
			this.f_25548_ = interval;

		MobItemCapabilityBridge.prime(this.f_25540_);
		this.mangoMobItem$callEntitySwing(stack);
		this.mangoMobItem$startVisualSwing(stack);

		this.mangoMobItem$windupTarget = target;
		// The windup is at least 1, so the hit always lands on a later call, never on the swing
		// call itself.
		this.mangoMobItem$windupTicks = Math.max(1,
				MobItemClassifier.meleeImpactTick(stack, this.mangoMobItem$combo));
		this.mangoMobItem$activeCombo = this.mangoMobItem$combo;

		// Scythes lead the impact by 8 and other items by 3, with a floor of 1: a scythe with an
		// impact tick of 5 gives max(1, -3) = 1.
		this.mangoMobItem$soundAtWindup = Math.max(1,
				this.mangoMobItem$windupTicks - (stack.m_204117_(mangoMobItem$scytheTag) ? 8 : 3));
		this.mangoMobItem$soundDone = false;
	}

	@Unique
	private void mangoMobItem$cancelAttackForSpecialAction() {
		// The pending hit is dropped, the sound is marked as played, and f_25548_ is raised to at
		// least 4, which holds off an immediate new attack.
		this.mangoMobItem$windupTicks = 0;
		this.mangoMobItem$windupTarget = null;
		this.mangoMobItem$soundDone = true;
		this.f_25548_ = Math.max(this.f_25548_, 4);
	}

	@Unique
	private void mangoMobItem$callEntitySwing(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return;
		// Any Throwable from the item's swing hook is swallowed, so the goal keeps running.
		try {
			stack.onEntitySwing(this.f_25540_);
		} catch (Throwable ignored) {
		}
	}

	@Unique
	private void mangoMobItem$startVisualSwing(ItemStack stack) {
		// m_21011_ runs on every side; only the katana slash sound below is limited to a
		// ServerLevel.
		this.f_25540_.m_21011_(InteractionHand.MAIN_HAND, true);

		if (!(this.f_25540_.m_9236_() instanceof ServerLevel level))
			return;

		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		// Only this mod's parry_mans_katana gets the slash sound; its pitch is 0.96 plus 0.08
		// times the value from m_188501_.
		if (itemId == null || !"the_mango_new_advent_mod".equals(itemId.m_135827_())
				|| !"parry_mans_katana".equals(itemId.m_135815_()))
			return;

		SoundEvent slash = ForgeRegistries.SOUND_EVENTS
				.getValue(new ResourceLocation("the_mango_new_advent_mod", "katana_slash"));
		if (slash != null) {
			level.m_5594_(null, this.f_25540_.m_20183_(), slash, SoundSource.HOSTILE, 1.0F,
					0.96F + this.f_25540_.m_217043_().m_188501_() * 0.08F);
		}
	}

	@Unique
	private void mangoMobItem$playTaggedSound(ItemStack stack, int combo) {
		if (!(this.f_25540_.m_9236_() instanceof ServerLevel level) || stack.m_41619_())
			return;

		// Sickles cycle through 4 sounds and other items through 2: combo 5 gives index 2 for a
		// sickle (5 % 4 + 1) and also 2 for a dagger (5 % 2 + 1).
		int max = stack.m_204117_(mangoMobItem$sickleTag) ? 4 : 2;
		int oneBasedCombo = (combo % max) + 1;

		ResourceLocation id = null;
		// Tags are checked in the order scythe, sickle, dagger, so an item with several tags uses
		// the first match.
		if (stack.m_204117_(mangoMobItem$scytheTag)) {
			id = new ResourceLocation("the_mango_new_advent_mod", "scythe_slash");
		} else if (stack.m_204117_(mangoMobItem$sickleTag)) {
			id = SickleSwingSounds.getSound(stack, oneBasedCombo);
		} else if (stack.m_204117_(mangoMobItem$daggerTag)) {
			id = DaggerSwingSounds.getSound(stack, oneBasedCombo);
		}
		// Fall back to a hammer swing sound for hammer-like items.
		if (id == null) {
			ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			if (itemId != null && "the_mango_new_advent_mod".equals(itemId.m_135827_())) {
				String itemPath = itemId.m_135815_();
				// Matching is by substring of this mod's item path, so any path containing hammer,
				// mace or mallet qualifies.
				if (itemPath.contains("hammer") || itemPath.contains("mace") || itemPath.contains("mallet")) {
					id = new ResourceLocation("the_mango_new_advent_mod", "hammer_swing");
				}
			}
		}
		if (id == null)
			return;

		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(id);
		if (sound != null)
			level.m_6263_(null, this.f_25540_.m_20185_(), this.f_25540_.m_20186_(), this.f_25540_.m_20189_(), sound,
					SoundSource.HOSTILE, 1.0F, 1.0F);
	}

	@Unique
	private void mangoMobItem$performImpact(LivingEntity target) {
		// The target may have changed during the windup, so it must still pass m_6084_ and fail
		// m_213877_.
		if (target == null || !target.m_6084_() || target.m_213877_())
			return;

		ItemStack stack = this.f_25540_.m_21205_();
		// The held item is checked again because the mob may have switched items during the
		// windup.
		if (stack.m_41619_() || !MobItemClassifier.usesAnimationTimedMelee(stack)
				|| !MobItemClassifier.canUseBasicAttackAnimation(this.f_25540_, stack))
			return;

		MobItemCapabilityBridge.prime(this.f_25540_);

		double distanceSqr = this.f_25540_.m_20280_(target);
		double reachSqr = this.m_6639_(target);
		// Allows 15% slack over the threshold: with m_6639_ at 4.0, a squared distance of up to
		// 4.6 still hits.
		if (distanceSqr > reachSqr * 1.15)
			return;

		// The hit lands only when m_142582_ passes for the target; otherwise the swing ends
		// without damage.
		if (this.f_25540_.m_142582_(target)) {
			this.f_25540_.m_7327_(target);
		}
	}
}
