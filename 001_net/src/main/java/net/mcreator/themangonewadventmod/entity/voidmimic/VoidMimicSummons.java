/*
 * Links summoned mobs to the void mimic that spawned them and keeps their target in step with the
 * mimic's target. bind writes the mimic's UUID into the summon's persistent data, adds a
 * scoreboard tag and copies the target. afterSpawn, called once the entity is in the level, sets
 * the target again and syncs the summon through VoidMimicSummonSync. The tick event handler then
 * follows the owner by UUID each tick and clears the target when the owner is missing or dead.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import java.util.UUID;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.network.VoidMimicSummonSync;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class VoidMimicSummons {
	public static final String OWNER_TAG = "mango_void_mimic_owner";

	private VoidMimicSummons() {
	}

	public static <T extends Entity> T bind(VoidMimicEntity mimic, T summon) {
		// On the client nothing is written, so the summon is returned unbound.
		if (mimic.m_9236_().m_5776_() || summon.m_9236_().m_5776_())
			return summon;
		summon.getPersistentData().m_128362_(OWNER_TAG, mimic.m_20148_());
		summon.m_20049_("mango_void_mimic_summon");
		if (summon instanceof Mob mob) {
			LivingEntity target = mimic.m_5448_();
			mob.m_6710_(target != null && target.m_6084_() ? target : null);
		}
		return summon;
	}

	public static void afterSpawn(Entity summon) {
		// Looks the owner up by UUID in the same server level, so an owner in another dimension is
		// not found.
		if (summon.m_9236_() instanceof ServerLevel level && summon instanceof Mob mob && summon.getPersistentData().m_128403_(OWNER_TAG)) {
			Entity owner = level.m_8791_(summon.getPersistentData().m_128342_(OWNER_TAG));
			if (owner instanceof VoidMimicEntity mimic && mimic.m_6084_()) {
				LivingEntity target = mimic.m_5448_();
				mob.m_6710_(target != null && target.m_6084_() && target != mob ? target : null);
			}
		}
		// Sync runs for any entity passed in, even one with no owner tag.
		VoidMimicSummonSync.syncSummon(summon);
	}

	// Keeps each summon aimed at its owner's current target, and clears it once the owner is gone
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		if (!(event.getEntity() instanceof Mob mob) || !(mob.m_9236_() instanceof ServerLevel level) || !mob.getPersistentData().m_128403_(OWNER_TAG))
			return;
		UUID ownerId = mob.getPersistentData().m_128342_(OWNER_TAG);
		Entity owner = level.m_8791_(ownerId);
		// Without a live owner in this level, the summon stops attacking and keeps no target.
		if (!(owner instanceof VoidMimicEntity mimic) || !mimic.m_6084_()) {
			if (mob.m_5448_() != null)
				mob.m_6710_(null);
			return;
		}
		LivingEntity target = mimic.m_5448_();
		// Targets that are the summon itself, the owner, or in another level are replaced by no
		// target.
		if (target == null || !target.m_6084_() || target == mob || target == mimic || target.m_9236_() != mob.m_9236_())
			target = null;
		// setTarget is called only on change, so it does not run on every tick.
		if (mob.m_5448_() != target)
			mob.m_6710_(target);
	}
}
