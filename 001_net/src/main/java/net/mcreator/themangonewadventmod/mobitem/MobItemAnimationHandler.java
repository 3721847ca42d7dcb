package net.mcreator.themangonewadventmod.mobitem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/**
 * Client side: the last special visual sent for each mob by MobItemAnimationSyncNetwork, turned into the clip it plays
 * (40/41 the great axe's swing, 17 the whirlwind spin) and how far into it the mob is.
 */
public final class MobItemAnimationHandler {
	public record AnimationFrame(String animation, float tick) {
	}

	private record Visual(int visual, int startAge, int ticks) {
	}

	private static final Map<Integer, Visual> VISUALS = new ConcurrentHashMap<>();

	private MobItemAnimationHandler() {
	}

	public static void receiveVisual(int entityId, int visual, int ticks) {
		if (visual < 0) {
			VISUALS.remove(entityId);
			return;
		}
		Entity entity = Minecraft.m_91087_().f_91073_ == null ? null : Minecraft.m_91087_().f_91073_.m_6815_(entityId);
		VISUALS.put(entityId, new Visual(visual, entity == null ? 0 : entity.f_19797_, ticks));
	}

	/** The synced special clip the mob plays now, or null; the tick is the mob's age since it began. */
	public static AnimationFrame syncedSpecialForPlayerCopy(Mob mob) {
		Visual visual = VISUALS.get(mob.m_19879_());
		if (visual == null)
			return null;
		int age = mob.f_19797_ - visual.startAge;
		if (age < 0) {
			VISUALS.remove(mob.m_19879_(), visual);
			return null;
		}
		if (age > visual.ticks)
			return null;
		String clip = switch (visual.visual) {
			case 40 -> "big_axe_swing";
			case 41 -> "big_axe_swing_mirrored";
			case 17 -> MobWhirlwindAxeHandler.isDualWhirlwind(mob) ? "whirlwind_spin_dual" : "whirlwind_spin_single";
			default -> null;
		};
		return clip == null ? null : new AnimationFrame(clip, age);
	}

	/** The age at which the synced clip began, or -1 when none plays. */
	public static int syncedSpecialStartForPlayerCopy(Mob mob) {
		Visual visual = VISUALS.get(mob.m_19879_());
		return visual == null || syncedSpecialForPlayerCopy(mob) == null ? -1 : visual.startAge;
	}

	/** Synced clips always play on; none holds a frozen pose. */
	public static boolean syncedSpecialFrozenForPlayerCopy(Mob mob) {
		return false;
	}

	/** No item in use has a clip of its own here. */
	public static AnimationFrame activeUseForPlayerCopy(Mob mob) {
		return null;
	}
}
