/*
 * Listens on the Forge event bus and changes combat for any attacker that has the effect
 * registered as the_mango_new_advent_mod:berserk. onDamage scales outgoing damage, and onKill may
 * fire a shockwave and then adds a heal. Both handlers use hasBerserk and getHealthRatio, so the
 * bonus damage, the shockwave chance and the shockwave damage all grow as the ratio falls.
 * spawnShockwave plays a sound and a particle at a point taken from the victim, then damages and
 * pushes the living entities found within SHOCKWAVE_RADIUS of that point.
 */
package net.mcreator.themangonewadventmod.potion;

import java.util.List;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Berserk combat behavior.
 *
 * Damage:
 * - All attacks deal +30% damage, and more the lower the attacker's health is.
 * - Health stages are grouped by 10%, and each 10% lost health grants a further +5% damage.
 *
 * Kill:
 * - The lower the attacker's health is, the more likely an AoE shockwave is released on kill.
 * - The shockwave knocks nearby entities back in all directions.
 * - Each kill restores 10% of the attacker's max health.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BerserkEffectHandler {
	/**
	 * Half-width of the cube searched around the shockwave center. A target is kept only when
	 * m_272282_(center) is at most 9.0, the square of this value.
	 */
	private static final double SHOCKWAVE_RADIUS = 3.0D;
	/**
	 * Horizontal push before resistance. The vertical push is a fixed 0.30, and both are scaled by
	 * the same (1 - resist) factor.
	 */
	private static final double SHOCKWAVE_KNOCKBACK = 1.2D;

	/**
	 * The effect is looked up by id on every call, so callers must handle a null result, as
	 * hasBerserk does.
	 */
	private static MobEffect getBerserk() {
		return ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "berserk"));
	}

	private static boolean hasBerserk(LivingEntity entity) {
		MobEffect berserk = getBerserk();
		return berserk != null && entity.m_21023_(berserk);
	}

	/**
	 * Divides m_21223_() by m_21233_(), with the divisor floored at 1.0 so a zero value cannot
	 * divide by zero, then clamps the result to [0,1]. For example, 6 over 20 gives 0.3.
	 */
	private static double getHealthRatio(LivingEntity entity) {
		return Math.max(0.0D, Math.min(1.0D, entity.m_21223_() / Math.max(1.0F, entity.m_21233_())));
	}

	/**
	 * Only the entity from the source's m_7639_() counts, so damage with no living entity behind
	 * it gets no bonus. Client-side levels and attackers without the effect are skipped.
	 */
	@SubscribeEvent
	public static void onDamage(LivingHurtEvent event) {
		Entity src = event.getSource().m_7639_();
		if (!(src instanceof LivingEntity living))
			return;
		if (living.m_9236_().m_5776_())
			return;
		if (!hasBerserk(living))
			return;
		// Missing health is grouped by 10% stages and rounded down.
		// 0%~9% missing = stage 0, 10%~19% missing = stage 1, ..., 100% missing = stage 10.
		double healthRatio = getHealthRatio(living);
		// The 1e-6 tolerance keeps a product that rounding leaves a hair below a whole number in
		// the higher stage. min(10) caps the stage.
		int missingHealthStage = Math.min(10, (int) Math.floor(((1.0D - healthRatio) * 10.0D) + 1.0E-6D));
		// Worked example: 7 of 20 gives a ratio of 0.35, and 0.65*10 floors to stage 6. The bonus
		// is then 0.30+0.30=0.60, so a hit of 10 becomes 16. Stage 0 still gets the base 0.30, and
		// stage 10 gets 0.80.
		double bonus = 0.30D + missingHealthStage * 0.05D;
		event.setAmount((float) (event.getAmount() * (1.0D + bonus)));
	}

	/**
	 * Self-kills, non-server levels, and attackers that fail m_6084_() or lack the effect are
	 * skipped. The shockwave roll happens before the heal, so both the chance and the shockwave
	 * damage use the ratio from before healing.
	 */
	@SubscribeEvent
	public static void onKill(LivingDeathEvent event) {
		Entity src = event.getSource().m_7639_();
		if (!(src instanceof LivingEntity attacker))
			return;
		LivingEntity victim = event.getEntity();
		if (attacker == victim)
			return;
		if (!(attacker.m_9236_() instanceof ServerLevel level))
			return;
		if (!attacker.m_6084_() || !hasBerserk(attacker))
			return;

		double healthRatio = getHealthRatio(attacker);
		// The chance runs from 0.10 at a full ratio to 0.70 at zero. For example, a ratio of 0.5
		// gives 0.10+0.30=0.40, and the shockwave fires when m_188500_() draws below that.
		double shockwaveChance = 0.10D + (1.0D - healthRatio) * 0.60D;
		if (level.f_46441_.m_188500_() < shockwaveChance)
			spawnShockwave(level, attacker, victim, healthRatio);

		// The heal is 10% of m_21233_() whatever the current ratio, for example 2.0 for a value of
		// 20.
		float heal = attacker.m_21233_() * 0.10F;
		attacker.m_5634_(heal);
	}

	/**
	 * centerDamage goes from 4 at a full ratio to 12 at zero, for example 8 at 0.5. Every target
	 * takes the same amount, whatever its distance from center.
	 */
	private static void spawnShockwave(ServerLevel level, LivingEntity attacker, LivingEntity victim, double healthRatio) {
		Vec3 center = victim.m_20191_().m_82399_();
		float centerDamage = (float) (4.0D + (1.0D - healthRatio) * 8.0D);

		level.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_, SoundEvents.f_215771_, SoundSource.HOSTILE, 0.8F, 0.75F);
		spawnShockwaveParticle(level, center);

		AABB area = new AABB(center.f_82479_ - SHOCKWAVE_RADIUS, center.f_82480_ - SHOCKWAVE_RADIUS, center.f_82481_ - SHOCKWAVE_RADIUS,
				center.f_82479_ + SHOCKWAVE_RADIUS, center.f_82480_ + SHOCKWAVE_RADIUS, center.f_82481_ + SHOCKWAVE_RADIUS);
		// The predicate narrows the cube query. It drops the attacker and the victim, drops any
		// Player that passes m_7500_() or m_5833_(), and the squared box-distance check against
		// the radius trims the cube's corners.
		List<LivingEntity> targets = level.m_6443_(LivingEntity.class, area, living ->
				living.m_6084_()
				&& living != attacker
				&& living != victim
				&& !(living instanceof Player player && (player.m_7500_() || player.m_5833_()))
				&& living.m_20191_().m_272282_(center) <= SHOCKWAVE_RADIUS * SHOCKWAVE_RADIUS);

		for (LivingEntity target : targets) {
			double dx = target.m_20185_() - center.f_82479_;
			double dz = target.m_20189_() - center.f_82481_;
			// Direction is horizontal only. A target almost exactly above or below center (len
			// under 0.001) gets a random unit direction, so the division below never divides by
			// near zero.
			double len = Math.sqrt(dx * dx + dz * dz);
			if (len < 0.001D) {
				double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
				dx = Math.cos(angle);
				dz = Math.sin(angle);
				len = 1.0D;
			}
			dx /= len;
			dz /= len;

			// The push is applied only if m_6469_ returned true and the target still passes
			// m_6084_(), so a target the hit did not register on is not moved.
			boolean damaged = target.m_6469_(level.m_269111_().m_269425_(), centerDamage);
			if (damaged && target.m_6084_()) {
				// resist is clamped to [0,1]. At 0 the push is the full 1.2 horizontal and 0.30
				// vertical, at 0.5 it is 0.6 and 0.15, and at 1 there is no push.
				double resist = Math.max(0.0D, Math.min(1.0D, target.m_21133_(Attributes.f_22278_)));
				double power = SHOCKWAVE_KNOCKBACK * (1.0D - resist);
				target.m_5997_(dx * power, 0.30D * (1.0D - resist), dz * power);
				target.f_19864_ = true;
			}
		}
	}

	/**
	 * Nothing is spawned unless the id resolves to a SimpleParticleType. With a count of 0, the
	 * three offset arguments are sent as a single particle's motion values rather than as a
	 * spread.
	 */
	private static void spawnShockwaveParticle(ServerLevel level, Vec3 pos) {
		ParticleType<?> raw = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("the_mango_new_advent_mod", "midle_circular_shock_wave"));
		if (raw instanceof SimpleParticleType particle) {
			// yDist = -777 is the mod's middle circular shockwave particle-only mode marker.
			level.m_8767_(particle, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0.0D, -777.0D, 0.0D, 1.0D);
		}
	}
}
