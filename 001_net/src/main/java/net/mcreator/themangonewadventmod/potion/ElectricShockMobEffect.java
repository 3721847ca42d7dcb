/*
 * Defines a harmful effect whose per-tick hook runs only on a ServerLevel and only while the
 * entity passes m_6084_(). The hook deals periodic damage with a buzz sound and sprays electric
 * bolt particles over the body. Timing comes from the entity's f_19797_ counter taken modulo 10, 2
 * and 5. The client extension hides the effect from the GUI.
 */
package net.mcreator.themangonewadventmod.potion;

import java.util.function.Consumer;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class ElectricShockMobEffect extends MobEffect {
	public ElectricShockMobEffect() {
		super(MobEffectCategory.HARMFUL, -9724673);
	}

	/**
	 * True for any duration, so m_6742_ is reached each tick and the modulo checks inside it do
	 * the pacing.
	 */
	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		if (!(entity.m_9236_() instanceof ServerLevel level))
			return;
		if (!entity.m_6084_())
			return;

		// On every 10th value of f_19797_ the damage is 1.0 plus 0.5 per amplifier level, for
		// example 2.0 at amplifier 2. The sound plays only when m_6469_ reports that the hit
		// landed.
		if (entity.f_19797_ % 10 == 0) {
			boolean hurt = entity.m_6469_(entity.m_269291_().m_269548_(), 1.0F + amplifier * 0.5F);
			if (hurt)
				playBuzzSound(level, entity);
		}

		// The two bolt schedules overlap. Ticks divisible by 2 or by 5 each add one bolt, so a
		// tick divisible by 10 gets two, and ticks such as 1, 3 or 7 get none.
		if (entity.f_19797_ % 2 == 0)
			spawnBodyBolt(level, entity);
		if (entity.f_19797_ % 5 == 0)
			spawnBodyBolt(level, entity);
	}

	/**
	 * Returns without a sound when nothing is registered under the buzz id.
	 */
	private static void playBuzzSound(ServerLevel level, LivingEntity entity) {
		SoundEvent buzz = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "buzz"));
		if (buzz == null)
			return;
		level.m_5594_(null, entity.m_20183_(), buzz, SoundSource.NEUTRAL, 0.5F, 1.0F);
	}

	/**
	 * Start and end are random points in a box around the entity. The box is at least 0.55 wide
	 * and 1.0 tall, so small entities still show bolts. End points spread over 1.55 times the
	 * width, against 1.15 for start points.
	 */
	private static void spawnBodyBolt(ServerLevel level, LivingEntity entity) {
		double width = Math.max(0.55D, entity.m_20205_());
		double height = Math.max(1.0D, entity.m_20206_());
		double sx = entity.m_20185_() + (level.f_46441_.m_188500_() - 0.5D) * width * 1.15D;
		double sy = entity.m_20186_() + 0.10D + level.f_46441_.m_188500_() * (height - 0.15D);
		double sz = entity.m_20189_() + (level.f_46441_.m_188500_() - 0.5D) * width * 1.15D;
		double ex = entity.m_20185_() + (level.f_46441_.m_188500_() - 0.5D) * width * 1.55D;
		double ey = entity.m_20186_() + 0.10D + level.f_46441_.m_188500_() * (height - 0.15D);
		double ez = entity.m_20189_() + (level.f_46441_.m_188500_() - 0.5D) * width * 1.55D;
		double dx = ex - sx;
		double dy = ey - sy;
		double dz = ez - sz;
		// Give very short bolts a minimum length.
		if (dx * dx + dy * dy + dz * dz < 0.10D) {
			dy += 0.55D;
			dx += 0.25D;
		}
		// With a count of 0, dx, dy and dz are passed through as the single particle's vector,
		// which is how the bolt's end offset reaches the particle.
		level.m_8767_(TheMangoNewAdventModModParticleTypes.ELECTRICBOLT.get(), sx, sy, sz, 0, dx, dy, dz, 1.0D);
	}

	/**
	 * Returning false from isVisibleInGui keeps the effect off the client's effect display while
	 * the effect still runs.
	 */
	@Override
	public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
		consumer.accept(new IClientMobEffectExtensions() {
			@Override
			public boolean isVisibleInGui(MobEffectInstance effectInstance) {
				return false;
			}
		});
	}
}
