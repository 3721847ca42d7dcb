/*
 * Keeps an entity's frozen ticks from dropping below a stored value while a hold countdown runs,
 * using two persistent-data integers set elsewhere. Each living tick caps the stored value at the
 * entity's maximum, spends one hold tick, and raises the frozen ticks back to the stored value.
 * Once the hold reaches zero, the stored value follows the frozen ticks down, and both keys are
 * removed when the frozen ticks reach zero.
 */
package net.mcreator.themangonewadventmod.handler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FrozenBulletFreezeHandler {
	private static final String FREEZE_TAG = "MangoFrozenBulletFreeze";
	private static final String HOLD_TAG = "MangoFrozenBulletHold";

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		if (entity.m_9236_().m_5776_()) {
			return;
		}

		CompoundTag data = entity.getPersistentData();
		if (!data.m_128441_(FREEZE_TAG)) {
			return;
		}

		int storedFreeze = data.m_128451_(FREEZE_TAG);
		int hold = data.m_128451_(HOLD_TAG);
		int maxFreeze = entity.m_146891_();
		// Capping keeps the restore within the entity's limit; a stored 200 with a maximum of 140
		// restores 140.
		storedFreeze = Math.min(storedFreeze, maxFreeze);

		// While the hold lasts, keep the frozen ticks from dropping below the stored value
		if (hold > 0) {
			// With a hold of 3, the value is written as 2, 1 and 0 over three ticks, and on the
			// next tick the tracking branch takes over.
			data.m_128405_(HOLD_TAG, hold - 1);
			if (entity.m_146888_() < storedFreeze) {
				entity.m_146917_(storedFreeze);
			}
			return;
		}

		// After the hold, the stored value follows the frozen ticks as they fall. At zero, both
		// keys are removed and the early return skips the entity from then on.
		int currentFreeze = entity.m_146888_();
		if (currentFreeze > 0) {
			data.m_128405_(FREEZE_TAG, currentFreeze);
		} else {
			data.m_128473_(FREEZE_TAG);
			data.m_128473_(HOLD_TAG);
		}
	}
}
