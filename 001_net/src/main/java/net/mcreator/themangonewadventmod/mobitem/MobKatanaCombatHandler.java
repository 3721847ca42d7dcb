package net.mcreator.themangonewadventmod.mobitem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.item.ParryMansKatanaItem;
import net.mcreator.themangonewadventmod.procedures.ParryMansKatanaCombatHandler;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A mob's katana runs the player katana's combo: up to five slashes timed in animation ticks scaled by attack speed, each
 * hitting in its window, chained at CHAIN_TICK while the target stays in reach, then a recovery.
 */
public final class MobKatanaCombatHandler {
	private static final double REACH = 5.5;
	private static final double VERTICAL_REACH = 2.5;
	private static final double ARC_HALF_ANGLE = 72.0;
	private static final int COMBO_RESET_TICKS = 20;

	/** An entry per mob while it slashes or recovers, and after, for the combo window. */
	private static final Map<UUID, State> STATES = new HashMap<>();

	private MobKatanaCombatHandler() {
	}

	public static boolean handles(ItemStack stack) {
		return stack != null && stack.m_41720_() instanceof ParryMansKatanaItem;
	}

	public static boolean isActive(Mob mob) {
		State state = mob == null ? null : STATES.get(mob.m_20148_());
		return state != null && state.active;
	}

	/** Returns true while a slash or its recovery runs, including the tick one starts. */
	public static boolean tick(Mob mob, LivingEntity target) {
		State state = STATES.computeIfAbsent(mob.m_20148_(), id -> new State());
		if (!mob.m_6084_() || !handles(mob.m_21205_())) {
			if (state.active)
				finish(mob, state);
			return false;
		}
		if (!state.active) {
			if (!inReach(mob, target))
				return false;
			// A new slash more than 20 ticks after the last one ends starts the chain again at slash 1.
			if (mob.f_19797_ - state.lastFinished > COMBO_RESET_TICKS || mob.f_19797_ < state.lastFinished)
				state.combo = 0;
			start(mob, state, state.combo >= 5 ? 1 : state.combo + 1);
			return true;
		}
		// The slash's arc follows the body, so the mob turns to its target as the great axe does.
		if (target != null && target.m_6084_()) {
			mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
			float yaw = (float) (Mth.m_14136_(target.m_20189_() - mob.m_20189_(), target.m_20185_() - mob.m_20185_()) * (180.0D / Math.PI)) - 90.0F;
			mob.m_146922_(yaw);
			mob.m_5618_(yaw);
			mob.m_5616_(yaw);
		}
		double oldTick = state.animationTick;
		state.animationTick += state.speed;
		if (state.recovering) {
			if (state.animationTick >= ParryMansKatanaCombatHandler.RECOVERY_LENGTH)
				finish(mob, state);
			return true;
		}
		if (state.animationTick >= hitStart(state.combo) && oldTick < hitEnd(state.combo)) {
			if (!state.soundPlayed) {
				state.soundPlayed = true;
				SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "katana_slash"));
				if (sound != null)
					mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), sound, SoundSource.HOSTILE, 1.0F, 1.0F);
			}
			slash(mob, state);
		}
		if (state.animationTick < ParryMansKatanaCombatHandler.CHAIN_TICK)
			return true;
		if (state.combo < 5 && inReach(mob, target)) {
			start(mob, state, state.combo + 1);
		} else {
			state.recovering = true;
			state.animationTick = 0.0;
		}
		return true;
	}

	private static void start(Mob mob, State state, int combo) {
		// A mob without an attack speed (a zombie has none) slashes at the katana's own speed.
		AttributeInstance attackSpeed = mob.m_21051_(Attributes.f_22283_);
		double ratio = attackSpeed == null ? 1.0 : attackSpeed.m_22135_() / ParryMansKatanaCombatHandler.BASE_ATTACK_SPEED;
		if (!Double.isFinite(ratio) || ratio <= 0.0)
			ratio = 1.0;
		state.speed = Math.max(0.05, ratio);
		state.combo = combo;
		state.animationTick = 0.0;
		state.active = true;
		state.recovering = false;
		state.soundPlayed = false;
		state.hitEntities.clear();
		mob.m_21573_().m_26573_();
	}

	private static void finish(Mob mob, State state) {
		state.active = false;
		state.recovering = false;
		state.lastFinished = mob.f_19797_;
		state.hitEntities.clear();
	}

	private static boolean inReach(Mob mob, LivingEntity target) {
		if (target == null || !target.m_6084_() || target.m_213877_() || mob.m_7307_(target))
			return false;
		double dx = target.m_20185_() - mob.m_20185_();
		double dz = target.m_20189_() - mob.m_20189_();
		return dx * dx + dz * dz <= REACH * REACH && Math.abs(target.m_20186_() - mob.m_20186_()) <= VERTICAL_REACH && mob.m_142582_(target);
	}

	/** The player's slash: every living non-ally in the forward arc and reach, once per slash, for the attack damage. */
	private static void slash(Mob mob, State state) {
		Vec3 look = mob.m_20154_();
		Vec3 forward = new Vec3(look.f_82479_, 0.0, look.f_82481_);
		if (forward.m_82556_() < 1.0e-4)
			return;
		forward = forward.m_82541_();
		double minDot = Math.cos(Math.toRadians(ARC_HALF_ANGLE));
		Vec3 origin = new Vec3(mob.m_20185_(), mob.m_20186_() + mob.m_20206_() * 0.5, mob.m_20189_());
		MobItemCapabilityBridge.prime(mob);
		AABB box = mob.m_20191_().m_82377_(REACH, VERTICAL_REACH, REACH);
		for (LivingEntity victim : mob.m_9236_().m_6443_(LivingEntity.class, box, e -> e.m_6084_() && e != mob && !mob.m_7307_(e))) {
			if (state.hitEntities.contains(victim.m_19879_()) || victim instanceof Player player && (player.m_7500_() || player.m_5833_()))
				continue;
			Vec3 delta = new Vec3(victim.m_20185_(), victim.m_20186_() + victim.m_20206_() * 0.5, victim.m_20189_()).m_82546_(origin);
			if (Math.abs(delta.f_82480_) > VERTICAL_REACH)
				continue;
			Vec3 horizontal = new Vec3(delta.f_82479_, 0.0, delta.f_82481_);
			double distance = horizontal.m_82553_();
			if (distance > REACH || distance > 1.0e-3 && forward.m_82526_(horizontal.m_82490_(1.0 / distance)) < minDot || !mob.m_142582_(victim))
				continue;
			int previous = victim.f_19802_;
			victim.f_19802_ = 0;
			if (victim.m_6469_(mob.m_269291_().m_269333_(mob), (float) mob.m_21133_(Attributes.f_22281_)))
				state.hitEntities.add(victim.m_19879_());
			else
				victim.f_19802_ = previous;
		}
	}

	/** The player katana's hit windows: slash 1 at 13 to 15, slash 5 at 11 to 13, the others at 9 to 11. */
	private static double hitStart(int combo) {
		return combo == 1 ? 13.0 : combo == 5 ? 11.0 : 9.0;
	}

	private static double hitEnd(int combo) {
		return hitStart(combo) + 2.0;
	}

	private static final class State {
		private int combo;
		private double animationTick;
		private double speed = 1.0;
		private boolean active;
		private boolean recovering;
		private boolean soundPlayed;
		private int lastFinished = Integer.MIN_VALUE / 4;
		private final Set<Integer> hitEntities = new HashSet<>();
	}
}
