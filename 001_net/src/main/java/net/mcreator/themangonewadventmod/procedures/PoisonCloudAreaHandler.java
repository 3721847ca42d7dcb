/*
 * Keeps a list of timed poison clouds and poisons living entities inside them. create records an
 * area with its owner's UUID. On each server tick, at END, onServerTick counts every area down and
 * removes it when its count reaches zero. On every fifth remaining tick it applies Poison to
 * living entities other than the owner inside a cylinder-like zone.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PoisonCloudAreaHandler {
	/**
	 * A single static list shared across all levels; each entry carries its own level reference.
	 */
	private static final List<PoisonArea> ACTIVE_AREAS = new ArrayList<>();

	public static void create(ServerLevel level, double x, double y, double z, double radius, int durationTicks, LivingEntity owner) {
		ACTIVE_AREAS.add(new PoisonArea(level, x, y, z, radius, durationTicks, owner.m_20148_()));
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		Iterator<PoisonArea> iterator = ACTIVE_AREAS.iterator();
		while (iterator.hasNext()) {
			PoisonArea area = iterator.next();
			if (area.level == null) {
				iterator.remove();
				continue;
			}

			// With durationTicks 100, pulses happen at remaining ticks 95, 90, … 5, and the area
			// is removed when the count hits 0; a duration of 1 is removed on its first tick
			// without a pulse.
			area.remainingTicks--;
			if (area.remainingTicks <= 0) {
				iterator.remove();
				continue;
			}

			if (area.remainingTicks % 5 != 0)
				continue;

			// The box reaches 0.35 below and 1.25 above the area's y, and the radius test adds
			// half the entity's width, so radius 3 and width 0.6 allow 3.3.
			AABB box = new AABB(area.x - area.radius, area.y - 0.35, area.z - area.radius, area.x + area.radius, area.y + 1.25, area.z + area.radius);
			for (LivingEntity entity : area.level.m_45976_(LivingEntity.class, box)) {
				if (!entity.m_6084_() || entity.m_20148_().equals(area.ownerUUID))
					continue;
				double dx = entity.m_20185_() - area.x;
				double dz = entity.m_20189_() - area.z;
				double allowed = area.radius + entity.m_20205_() * 0.5;
				// Poison is applied at amplifier 0 for 40 ticks, and only when none is active, so
				// a running effect is never refreshed by later pulses.
				if (dx * dx + dz * dz <= allowed * allowed && !entity.m_21023_(MobEffects.f_19614_))
					entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 40, 0, false, true, true));
			}
		}
	}

	private static class PoisonArea {
		private final ServerLevel level;
		private final double x;
		private final double y;
		private final double z;
		private final double radius;
		private final UUID ownerUUID;
		private int remainingTicks;

		private PoisonArea(ServerLevel level, double x, double y, double z, double radius, int durationTicks, UUID ownerUUID) {
			this.level = level;
			this.x = x;
			this.y = y;
			this.z = z;
			this.radius = radius;
			this.remainingTicks = durationTicks;
			this.ownerUUID = ownerUUID;
		}
	}
}
