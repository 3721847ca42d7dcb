package net.mcreator.themangonewadventmod.handler;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.themangonewadventmod.item.GunnersGloveItem;
import net.minecraft.server.level.ServerItemCooldowns;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

/**
 * A server player's item cooldowns with the Gunner's Glove fire rate applied to guns. A gun's
 * cooldown is its base ticks divided by the fire-rate multiplier; the part of a tick that a whole
 * cooldown cannot hold is carried to that gun's next cooldown, so over many shots the rate is
 * exact. Example: one glove (x1.2) turns six 7-tick cooldowns into 5, 6, 6, 6, 6, 6 ticks, 35 in
 * all. A cooldown is never shorter than one tick; the rapid-fire handler makes up shots faster
 * than that.
 */
public class GunnersServerItemCooldowns extends ServerItemCooldowns {
	private final Map<Item, Double> carried = new HashMap<>();

	public GunnersServerItemCooldowns(ServerPlayer player) {
		super(player);
	}

	@Override
	public void m_41524_(Item item, int ticks) {
		if (!GunnersGloveItem.isGun(item)) {
			super.m_41524_(item, ticks);
			return;
		}
		double exact = GunnersGloveItem.getExactCooldownTicks(player, item, ticks) + carried.getOrDefault(item, 0.0D);
		// The 1e-7 tolerance keeps a sum such as 5.9999999 from flooring to 5.
		int whole = Math.max(1, (int) Math.floor(exact + 1.0E-7D));
		carried.put(item, Math.max(0.0D, exact - whole));
		super.m_41524_(item, whole);
		GunnerRapidFireHandler.onPrimaryCooldown(player, item, ticks, GunnersGloveItem.getFireRateMultiplier(player));
	}
}
