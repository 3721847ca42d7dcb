/*
 * Holds per-entity-type skill lists for the void mimic and runs a wind-up, execute and cooldown
 * cycle for each mimic. The static block fills the table for two mimicked types, and other code
 * can add more through register. On each call, tick either finishes the mimic's pending cast or
 * picks the next skill in range, records a Casting and starts its animation. Three weak maps keyed
 * by the mimic entity hold the pending cast, the earliest tick for a new cast and the round-robin
 * position, and reset clears all three. King skills share helpers for a frontal area hit, registry
 * sounds, delayed follow-up strikes and a summon that is limited by health phase.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public final class VoidMimicSkillRegistry {
	/**
	 * Runs when the wind-up ends, and only if the target is still alive, still the mimic's target
	 * and still in its line of sight.
	 */
	@FunctionalInterface
	public interface SkillAction {
		void execute(ServerLevel level, VoidMimicEntity mimic, LivingEntity target);
	}

	/**
	 * Ranges are compared against the straight-line distance to the target, so both ends of the
	 * range count as in range.
	 */
	public record Skill(int windupTicks, int cooldownTicks, double minRange, double maxRange, String animation, SkillAction action) {
		/**
		 * Skills built without an animation name play "ground_slam".
		 */
		public Skill(int windupTicks, int cooldownTicks, double minRange, double maxRange, SkillAction action) {
			this(windupTicks, cooldownTicks, minRange, maxRange, "ground_slam", action);
		}
	}

	/**
	 * Stores the target as an entity id rather than a reference, so tick must look it up again and
	 * the lookup fails if the target has left the level.
	 */
	private record Casting(String entityType, int targetId, int executeAt, Skill skill) {
	}

	/**
	 * Keys are resource location strings, for example "the_mango_new_advent_mod:king_mango", and
	 * are compared with getMimickedType(). Each list keeps registration order, and that order is
	 * the round-robin order.
	 */
	private static final Map<String, List<Skill>> SKILLS = new ConcurrentHashMap<>();
	/**
	 * Weak keys let an entry go away once its mimic entity is no longer referenced anywhere else.
	 */
	private static final Map<VoidMimicEntity, Casting> ACTIVE = new WeakHashMap<>();
	/**
	 * Holds the game tick at which a new skill may start. Missing entries count as 0, so a new
	 * mimic may cast at once.
	 */
	private static final Map<VoidMimicEntity, Integer> NEXT_CAST = new WeakHashMap<>();

	private VoidMimicSkillRegistry() {
	}

	/**
	 * Holds the index the round-robin search starts from next time.
	 */
	private static final Map<VoidMimicEntity, Integer> NEXT_INDEX = new WeakHashMap<>();
	/**
	 * Path names under the mod namespace. kingSummonArmy shuffles them and spawns the first one or
	 * two that resolve.
	 */
	private static final String[] KING_GUARDS = {"mango_castle_knight", "mango_castle_archer", "mango_castle_charger", "mango_knight_boy",
			"long_castlemango_knight", "mango_castle_strange_knight", "mango_castle_private", "mango_castle_private_knight",
			"mango_castle_spear_knight", "mango_flag_bearer"};
	static {
		ResourceLocation kingMango = new ResourceLocation("the_mango_new_advent_mod", "king_mango");
		// King skills are tried in the order they are registered here.
		register(kingMango, new Skill(16, 17, 0.0D, 3.3D, "swing_down", (level, mimic, target) -> {
			kingFrontHit(level, mimic, target, 1.0F, 1.5D);
			kingSound(level, mimic, "sword_slash", 1.0F);
		}));
		register(kingMango, new Skill(12, 21, 0.0D, 3.3D, "swing_side", (level, mimic, target) -> {
			kingFrontHit(level, mimic, target, 1.0F, 1.5D);
			kingSound(level, mimic, "sword_slash", 1.0F);
		}));
		// Hits every non-allied living entity in the mimic's box, widened by 3 on both horizontal
		// axes and raised 3 at the top, for twice the attack damage (at least 1). Each hit entity
		// is also stunned for 40 ticks.
		register(kingMango, new Skill(21, 24, 0.0D, 5.5D, "ground_slam", (level, mimic, target) -> {
			float damage = (float) Math.max(1.0D, mimic.m_21133_(Attributes.f_22281_) * 2.0D);
			for (LivingEntity entity : level.m_6443_(LivingEntity.class, mimic.m_20191_().m_82377_(3.0D, 0.0D, 3.0D).m_82363_(0.0D, 3.0D, 0.0D),
					candidate -> candidate.m_6084_() && candidate != mimic && !candidate.m_7307_(mimic))) {
				// Creative and spectator players are skipped so they take no damage or stun.
				if (entity instanceof Player player && (player.m_7500_() || player.m_5833_()))
					continue;
				entity.m_6469_(level.m_269111_().m_269333_(mimic), damage);
				entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.STUN.get(), 40, 0, false, false));
			}
			level.m_8767_(TheMangoNewAdventModModParticleTypes.CIRCULAR_SHOCK_WAVE.get(), mimic.m_20185_(), mimic.m_20186_() + 0.05D, mimic.m_20189_(),
					1, 0.0D, 0.0D, 0.0D, 0.0D);
			kingSound(level, mimic, "mace_smash_ground_heavy", 0.7F);
		}));
		// The minimum range of 1.5 keeps this lunge from being picked when the target is right
		// next to the mimic.
		register(kingMango, new Skill(16, 27, 1.5D, 5.0D, "stab", (level, mimic, target) -> {
			if (!target.m_6084_())
				return;
			Vec3 direction = target.m_20182_().m_82546_(mimic.m_20182_());
			Vec3 movement = new Vec3(direction.f_82479_, 0.0D, direction.f_82481_).m_82541_();
			// Skips the lunge when the target is almost straight above or below, where the
			// normalized horizontal vector would be near zero. The vertical speed is kept so the
			// lunge does not cancel a fall or a jump.
			if (movement.m_82556_() > 0.001D) {
				mimic.m_20256_(movement.m_82490_(0.5D).m_82520_(0.0D, mimic.m_20184_().f_82480_, 0.0D));
				mimic.f_19864_ = true;
			}
			kingFrontHit(level, mimic, target, 1.0F, 1.6D);
			kingSound(level, mimic, "rolling", 1.0F);
		}));
		register(kingMango, new Skill(16, 27, 0.0D, 3.2D, "sword_dance", (level, mimic, target) -> {
			kingFrontHit(level, mimic, target, 1.0F, 1.5D);
			kingSound(level, mimic, "axe_swing", 1.0F);
		}));
		// Three-hit combo: one strike now and one 13 ticks later, each with a 0.5 dash.
		register(kingMango, new Skill(13, 36, 0.0D, 3.8D, "swing_3", (level, mimic, target) -> {
			kingStrike(level, mimic, target, "sword_slash", 0.5D);
			kingDelayedStrike(mimic, target, 13, 0.5D, "sword_slash");
		}));
		// The first hit has no dash, and later hits come 20 and 38 ticks after execution. The
		// 83-tick cooldown starts only after the 13-tick wind-up.
		register(kingMango, new Skill(13, 83, 0.0D, 3.8D, "third_staff_attack", (level, mimic, target) -> {
			kingStrike(level, mimic, target, "mace_slashs", 0.0D);
			kingDelayedStrike(mimic, target, 20, 0.65D, "mace_slashs");
			kingDelayedStrike(mimic, target, 38, 0.65D, "mace_slashs");
		}));
		// Six strikes in all: one now and five more at 5 to 26 ticks. Each delayed strike checks
		// the target again before it lands.
		register(kingMango, new Skill(20, 65, 0.0D, 3.8D, "stab_combo", (level, mimic, target) -> {
			kingStrike(level, mimic, target, "sword_slash", 0.3D);
			for (int delay : new int[] {5, 10, 16, 22, 26})
				kingDelayedStrike(mimic, target, delay, 0.3D, "sword_slash");
		}));
		// Range up to 32 lets it start from far away, and tick also skips it while canSummonArmy
		// is false.
		register(kingMango, new Skill(20, 600, 0.0D, 32.0D, "summon_army", (level, mimic, target) -> kingSummonArmy(level, mimic)));
		// Needs a 105-tick wind-up. tick only offers it at or below 25% health, and the action
		// checks again, so healing that happened during the wind-up cancels it. Example: at 20 of
		// 100 health it heals 25.
		register(kingMango, new Skill(105, 10000, 0.0D, 32.0D, "heal", (level, mimic, target) -> {
			if (mimic.m_21223_() > 0.0F && mimic.m_21223_() <= mimic.m_21233_() * 0.25F) {
				mimic.m_5634_(mimic.m_21233_() * 0.25F);
				level.m_5594_(null, mimic.m_20183_(), SoundEvents.f_11983_, SoundSource.HOSTILE, 1.5F, 0.8F);
			}
		}));
		// Hits whatever is in a 0.9-radius box placed 0.65 ahead of the mimic and 1 up, for three
		// times the attack damage.
		register(new ResourceLocation("the_mango_new_advent_mod", "elite_mango_ghost_armor"), new Skill(5, 34, 0.0D, 2.6D, "attack", (level,
				mimic, target) -> {
			double strength = Math.max(1.0D, mimic.m_21133_(Attributes.f_22281_));
			Vec3 forward = target.m_20182_().m_82546_(mimic.m_20182_()).m_82541_();
			Vec3 center = mimic.m_20182_().m_82549_(forward.m_82490_(0.65D)).m_82520_(0.0D, 1.0D, 0.0D);
			for (LivingEntity entity : level.m_6443_(LivingEntity.class, new AABB(center, center).m_82400_(0.9D),
					candidate -> candidate.m_6084_() && candidate != mimic && candidate != mimic.m_20202_())) {
				// The chosen target is hit even if it is allied with the mimic. Other entities are
				// hit only when they are not allied.
				if (entity == target || !entity.m_7307_(mimic))
					entity.m_6469_(level.m_269111_().m_269333_(mimic), (float) (strength * 3.0D));
			}
			level.m_5594_(null, mimic.m_20183_(), SoundEvents.f_12317_, SoundSource.HOSTILE, 0.65F, 0.9F);
		}));
		// Lunges at 0.45 speed, then deals twice the attack damage if the target is within 4
		// blocks (a squared distance of 16) and knocks the target back along the lunge direction
		// when the hit lands.
		register(new ResourceLocation("the_mango_new_advent_mod", "elite_mango_ghost_armor"), new Skill(10, 52, 2.0D, 6.0D, "stab", (level, mimic,
				target) -> {
			if (!target.m_6084_())
				return;
			Vec3 delta = target.m_20182_().m_82546_(mimic.m_20182_());
			// Returns early when the target is almost directly above or below, because normalizing
			// a near-zero horizontal vector would give no usable direction.
			if (delta.m_165925_() < 0.001D)
				return;
			delta = new Vec3(delta.f_82479_, 0.0D, delta.f_82481_).m_82541_();
			mimic.m_20256_(delta.m_82490_(0.45D).m_82520_(0.0D, mimic.m_20184_().f_82480_, 0.0D));
			mimic.f_19864_ = true;
			if (mimic.m_20280_(target) <= 16.0D) {
				float damage = (float) (Math.max(1.0D, mimic.m_21133_(Attributes.f_22281_)) * 2.0D);
				if (target.m_6469_(level.m_269111_().m_269333_(mimic), damage))
					target.m_5997_(delta.f_82479_ * 0.6D, 0.2D, delta.f_82481_ * 0.6D);
			}
			level.m_5594_(null, mimic.m_20183_(), SoundEvents.f_11974_, SoundSource.HOSTILE, 0.65F, 1.25F);
		}));
	}

	// Health quarter the mimic is in: 0 above 75%, up to 3 at or below 25%
	private static int summonPhase(VoidMimicEntity mimic) {
		// The denominator is at least 1, which avoids dividing by zero health. Example: 30 of 100
		// health gives a ratio of 0.3, which is phase 2.
		float ratio = mimic.m_21223_() / Math.max(1.0F, mimic.m_21233_());
		return ratio <= 0.25F ? 3 : ratio <= 0.50F ? 2 : ratio <= 0.75F ? 1 : 0;
	}

	// One summon per newly reached phase, and only while fewer than two summons are around
	private static boolean canSummonArmy(ServerLevel level, VoidMimicEntity mimic) {
		int phase = summonPhase(mimic);
		// The last phase that summoned is stored in persistent data (0 if absent), so each phase
		// fires at most once until reset clears it.
		if (phase == 0 || phase <= mimic.getPersistentData().m_128451_("mimicKingSummonPhase"))
			return false;
		// Counts mobs within 50 horizontally and 10 vertically whose stored owner UUID matches
		// this mimic.
		int owned = 0;
		for (Mob candidate : level.m_45976_(Mob.class, mimic.m_20191_().m_82377_(50.0D, 10.0D, 50.0D)))
			if (candidate.getPersistentData().m_128403_(VoidMimicSummons.OWNER_TAG)
					&& candidate.getPersistentData().m_128342_(VoidMimicSummons.OWNER_TAG).equals(mimic.m_20148_()))
				owned++;
		return owned < 2;
	}

	private static void kingSummonArmy(ServerLevel level, VoidMimicEntity mimic) {
		if (!canSummonArmy(level, mimic))
			return;
		// The phase is stored before any spawn, so it counts as used even if no guard spawns.
		mimic.getPersistentData().m_128405_("mimicKingSummonPhase", summonPhase(mimic));
		List<String> summons = new ArrayList<>(Arrays.asList(KING_GUARDS));
		Collections.shuffle(summons);
		// Counted again here because this method is the one that decides how many to spawn: 2
		// minus the current count, so 1 or 2 guards.
		int currentlyOwned = 0;
		for (Mob candidate : level.m_45976_(Mob.class, mimic.m_20191_().m_82377_(50.0D, 10.0D, 50.0D)))
			if (candidate.getPersistentData().m_128403_(VoidMimicSummons.OWNER_TAG)
					&& candidate.getPersistentData().m_128342_(VoidMimicSummons.OWNER_TAG).equals(mimic.m_20148_()))
				currentlyOwned++;
		level.m_5594_(null, mimic.m_20183_(), SoundEvents.f_12355_.m_203334_(), SoundSource.HOSTILE,
				1.0F, 1.0F);
		// A name that does not resolve uses up its slot without a replacement, so fewer guards may
		// appear.
		for (int index = 0; index < Math.min(2 - currentlyOwned, summons.size()); index++) {
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("the_mango_new_advent_mod", summons.get(index)));
			if (type == null)
				continue;
			Entity entity = type.m_20615_(level);
			if (entity == null)
				continue;
			// The first guard appears 2.5 blocks toward negative X and the second toward positive
			// X, both at the mimic's height.
			double offset = index == 0 ? -2.5D : 2.5D;
			entity.m_6027_(mimic.m_20185_() + offset, mimic.m_20186_(), mimic.m_20189_());
			// Binding happens before the entity is added, so the owner tag and target are already
			// set when it joins the level. afterSpawn runs only if the add succeeds.
			VoidMimicSummons.bind(mimic, entity);
			if (level.m_7967_(entity))
				VoidMimicSummons.afterSpawn(entity);
			level.m_8767_(ParticleTypes.f_123759_, entity.m_20185_(), entity.m_20186_() + 1.0D, entity.m_20189_(), 20, 0.5D, 0.5D, 0.5D, 0.1D);
		}
	}

	private static void kingStrike(ServerLevel level, VoidMimicEntity mimic, LivingEntity target, String sound, double dash) {
		// The dash replaces horizontal velocity and keeps vertical velocity. Marking the mimic
		// hurt pushes the new motion to clients.
		if (dash > 0.0D && target.m_6084_()) {
			Vec3 delta = target.m_20182_().m_82546_(mimic.m_20182_());
			Vec3 horizontal = new Vec3(delta.f_82479_, 0.0D, delta.f_82481_);
			if (horizontal.m_82556_() > 0.001D) {
				Vec3 velocity = horizontal.m_82541_().m_82490_(dash);
				mimic.m_20334_(velocity.f_82479_, mimic.m_20184_().f_82480_, velocity.f_82481_);
				mimic.f_19864_ = true;
			}
		}
		kingFrontHit(level, mimic, target, 1.0F, 1.5D);
		kingSound(level, mimic, sound, 1.0F);
	}

	// Follow-up hit that only lands if the mimic is still the king and still targets the same entity
	private static void kingDelayedStrike(VoidMimicEntity mimic, LivingEntity target, int delay, double dash, String sound) {
		String original = mimic.getMimickedType();
		int targetId = target.m_19879_();
		TheMangoNewAdventModMod.queueServerWork(delay, () -> {
			// Captured values are checked again when the work runs: the mimic must still be alive
			// in a server level and still mimicking the king.
			if (!(mimic.m_9236_() instanceof ServerLevel level) || !mimic.m_6084_() || !original.equals(mimic.getMimickedType())
					|| !"the_mango_new_advent_mod:king_mango".equals(original))
				return;
			Entity current = level.m_6815_(targetId);
			// The strike is dropped if the target has died, left the level or is no longer the
			// mimic's target.
			if (current instanceof LivingEntity living && living.m_6084_() && mimic.m_5448_() == living)
				kingStrike(level, mimic, living, sound, dash);
		});
	}

	private static void kingSound(ServerLevel level, VoidMimicEntity mimic, String sound, float pitch) {
		// Sound names that are not registered are ignored silently.
		SoundEvent event = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", sound));
		if (event != null)
			level.m_5594_(null, mimic.m_20183_(), event, SoundSource.HOSTILE, 1.0F, pitch);
	}

	private static void kingFrontHit(ServerLevel level, VoidMimicEntity mimic, LivingEntity target, float multiplier, double radius) {
		Vec3 forward = target.m_20182_().m_82546_(mimic.m_20182_());
		forward = new Vec3(forward.f_82479_, 0.0D, forward.f_82481_);
		// When the target is straight above or below, the mimic's look direction is used so there
		// is always a direction to strike in.
		if (forward.m_82556_() < 0.0001D)
			forward = mimic.m_20154_();
		forward = forward.m_82541_();
		// Hit box: a cube of the given radius, centred 0.6 ahead of the mimic and 1 block up.
		Vec3 center = mimic.m_20182_().m_82549_(forward.m_82490_(0.6D)).m_82520_(0.0D, 1.0D, 0.0D);
		float damage = (float) Math.max(1.0D, mimic.m_21133_(Attributes.f_22281_) * multiplier);
		for (LivingEntity entity : level.m_6443_(LivingEntity.class, new AABB(center, center).m_82400_(radius),
				candidate -> candidate.m_6084_() && candidate != mimic && !candidate.m_7307_(mimic))) {
			if (entity instanceof Player player && (player.m_7500_() || player.m_5833_()))
				continue;
			entity.m_6469_(level.m_269111_().m_269333_(mimic), damage);
		}
	}

	public static void register(ResourceLocation entityType, Skill skill) {
		// Null input is ignored. Registering the same skill twice adds it twice, which gives it
		// two turns in the round robin.
		if (entityType == null || skill == null || skill.action() == null)
			return;
		// Copy-on-write lists let tick read a list while register adds to it.
		SKILLS.computeIfAbsent(entityType.toString(), key -> new CopyOnWriteArrayList<>()).add(skill);
	}

	// Either finishes the pending cast or picks the next usable skill in round-robin order
	public static void tick(VoidMimicEntity mimic) {
		// Only server levels run skills, so on the client this is a no-op.
		if (!(mimic.m_9236_() instanceof ServerLevel level))
			return;
		String type = mimic.getMimickedType();
		Casting casting = ACTIVE.get(mimic);
		if (casting != null) {
			// If the mimic changed type during the wind-up, the cast and cooldown are dropped so
			// the new type can cast right away.
			if (!casting.entityType().equals(type)) {
				ACTIVE.remove(mimic);
				NEXT_CAST.remove(mimic);
				return;
			}
			// The pending entry is removed before the target check, so a cast whose target is lost
			// is dropped rather than retried. The cooldown still applies.
			if (mimic.f_19797_ >= casting.executeAt()) {
				ACTIVE.remove(mimic);
				if (level.m_6815_(casting.targetId()) instanceof LivingEntity target
						&& target.m_6084_() && mimic.m_5448_() == target && mimic.m_142582_(target))
					casting.skill().action().execute(level, mimic, target);
			}
			return;
		}
		List<Skill> skills = SKILLS.get(type);
		// Example: with tickCount at 120 and NEXT_CAST at 133, nothing happens until tick 133.
		if (skills == null || skills.isEmpty() || mimic.f_19797_ < NEXT_CAST.getOrDefault(mimic, 0))
			return;
		LivingEntity target = mimic.m_5448_();
		if (target == null || !target.m_6084_() || !mimic.m_142582_(target))
			return;
		double distance = Math.sqrt(mimic.m_20280_(target));
		Skill selected = null;
		// The search wraps around. Example: with 10 skills, start 3 and a match at offset 2, skill
		// 5 runs and the next search starts at 6.
		int start = NEXT_INDEX.getOrDefault(mimic, 0);
		for (int offset = 0; offset < skills.size(); offset++) {
			Skill candidate = skills.get((start + offset) % skills.size());
			if ("heal".equals(candidate.animation()) && mimic.m_21223_() > mimic.m_21233_() * 0.25F)
				continue;
			if ("summon_army".equals(candidate.animation()) && !canSummonArmy(level, mimic))
				continue;
			if (distance >= candidate.minRange() && distance <= candidate.maxRange()) {
				selected = candidate;
				NEXT_INDEX.put(mimic, (start + offset + 1) % skills.size());
				break;
			}
		}
		if (selected == null)
			return;
		// Example: a skill chosen at tick 100 with wind-up 16 and cooldown 17 executes at 116, and
		// the next cast may start at 133. Both values are at least 1.
		int delay = Math.max(1, selected.windupTicks());
		ACTIVE.put(mimic, new Casting(type, target.m_19879_(), mimic.f_19797_ + delay, selected));
		NEXT_CAST.put(mimic, mimic.f_19797_ + delay + Math.max(1, selected.cooldownTicks()));
		mimic.startMimicSkillAnimation(selected.animation());
	}

	public static void reset(VoidMimicEntity mimic) {
		ACTIVE.remove(mimic);
		NEXT_CAST.remove(mimic);
		NEXT_INDEX.remove(mimic);
		// Clearing the stored phase lets the king summon again in every health phase.
		mimic.getPersistentData().m_128473_("mimicKingSummonPhase");
		mimic.setMimicSkillAnimation("");
	}
}
