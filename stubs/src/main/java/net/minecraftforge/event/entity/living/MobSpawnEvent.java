// Stand-in for Forge's MobSpawnEvent (not the real class): only what this mod calls; AllowDespawn is posted by the
// stand-in's Mob checkDespawn.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.eventbus.api.Event;

public abstract class MobSpawnEvent extends LivingEvent {
	private final ServerLevelAccessor level;

	protected MobSpawnEvent(Mob mob, ServerLevelAccessor level) {
		super(mob);
		this.level = level;
	}

	@Override
	public Mob getEntity() {
		return (Mob) super.getEntity();
	}

	public ServerLevelAccessor getLevel() {
		return level;
	}

	/** Whether the mob may despawn now: DENY keeps it, ALLOW removes it, DEFAULT leaves it to the game's rule. */
	@Event.HasResult
	public static class AllowDespawn extends MobSpawnEvent {
		public AllowDespawn(Mob mob, ServerLevelAccessor level) {
			super(mob, level);
		}
	}
}
