/*
 * On each call for an entity holding PARRY_MANS_KATANA in m_21205_, sets the synced
 * active_guard_keybind and parrys flags and counts presses in persistent data. The count shortens
 * the parry window: guard_count selects parry_ticks, which becomes the duration of the PARRY
 * effect granted when no parry is running and fewer than six presses are counted. Otherwise
 * guard_state is raised instead. DeflectingOnKeyReleasedProcedure clears the keybind and
 * guard_state flags, and ActiveGuardKeybindBeingTrueProcedure reads the keybind flag.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class DeflectingOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A non-living entity is tested against ItemStack.f_41583_ instead of reading a hand slot.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.PARRY_MANS_KATANA
				.get()) {
			{
				// Each flag is written through the capability and synced at once; an entity
				// without the capability is skipped by ifPresent.
				boolean _setval = true;
				entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.active_guard_keybind = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.parrys = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Every press resets guard_count_timer to 10 and adds one to guard_count; nothing here
			// lowers guard_count.
			entity.getPersistentData().m_128347_("guard_count_timer", 10);
			entity.getPersistentData().m_128347_("guard_count", entity.getPersistentData().m_128459_("guard_count") + 1);
			// Mapping: count 1 gives 4 ticks, 2–3 give 3, 4–5 give 2, 6 or more give 0; the third
			// press (count 3) sets 3. Negative or fractional counts such as 1.5 leave parry_ticks
			// unchanged.
			if (entity.getPersistentData().m_128459_("guard_count") == 0 || entity.getPersistentData().m_128459_("guard_count") == 1) {
				entity.getPersistentData().m_128347_("parry_ticks", 4);
			} else if (entity.getPersistentData().m_128459_("guard_count") == 2 || entity.getPersistentData().m_128459_("guard_count") == 3) {
				entity.getPersistentData().m_128347_("parry_ticks", 3);
			} else if (entity.getPersistentData().m_128459_("guard_count") == 4 || entity.getPersistentData().m_128459_("guard_count") == 5) {
				entity.getPersistentData().m_128347_("parry_ticks", 2);
			} else if (entity.getPersistentData().m_128459_("guard_count") >= 6) {
				entity.getPersistentData().m_128347_("parry_ticks", 0);
			}
			// While a PARRY effect is still active, another press only sets guard_state and grants
			// no new effect or posture.
			if (entity instanceof LivingEntity _livEnt81 && _livEnt81.m_21023_(TheMangoNewAdventModModMobEffects.PARRY.get())) {
				{
					boolean _setval = true;
					entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.guard_state = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if (entity.getPersistentData().m_128459_("guard_count") >= 6) {
				{
					// From the sixth counted press on, guard_state is set instead of granting an
					// effect.
					boolean _setval = true;
					entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.guard_state = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else {
				// The effect gets duration parry_ticks and amplifier 1, and is added only when
				// m_5776_ is false; posture_full still rises by 1 on every press reaching this
				// branch.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.PARRY.get(), (int) entity.getPersistentData().m_128459_("parry_ticks"), 1, false, false));
				entity.getPersistentData().m_128347_("posture_full", entity.getPersistentData().m_128459_("posture_full") + 1);
				if (!(entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).parrys) {
					entity.getPersistentData().m_128347_("posture_full", entity.getPersistentData().m_128459_("posture_full") + 0);
				}
			}
		}
	}
}
