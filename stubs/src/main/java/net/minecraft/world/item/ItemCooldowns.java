// Stand-in for Minecraft's ItemCooldowns (not the real class): per-item cooldowns counted in the owner's ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, int[]> cooldowns = new HashMap<>();
	private int tickCount;

	/** isOnCooldown */
	public boolean m_41519_(Item item) {
		return m_41521_(item, 0.0F) > 0.0F;
	}

	/** getCooldownPercent: the share of the cooldown still to run, 1 when it starts and 0 when it is over. */
	public float m_41521_(Item item, float partialTick) {
		int[] cooldown = cooldowns.get(item);
		if (cooldown == null)
			return 0.0F;
		float total = cooldown[1] - cooldown[0];
		float left = cooldown[1] - (tickCount + partialTick);
		return total <= 0.0F ? 0.0F : Math.max(0.0F, Math.min(1.0F, left / total));
	}

	/** addCooldown */
	public void m_41524_(Item item, int ticks) {
		cooldowns.put(item, new int[] { tickCount, tickCount + ticks });
	}

	/** removeCooldown */
	public void m_41527_(Item item) {
		cooldowns.remove(item);
	}

	/** One tick of the owner: cooldowns that have run out are dropped. */
	public void tick() {
		tickCount++;
		for (Iterator<int[]> it = cooldowns.values().iterator(); it.hasNext();)
			if (it.next()[1] <= tickCount)
				it.remove();
	}
}
