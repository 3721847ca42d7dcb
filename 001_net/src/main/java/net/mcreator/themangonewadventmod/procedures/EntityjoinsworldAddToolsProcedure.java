/*
 * Gives mobs of the listed types a 20% chance to receive a gold buckler in an empty off hand when
 * they join a level. The "checked" key in getPersistentData() is set after the single roll whether
 * or not the item was given, so the same entity is never rolled again. execute(Entity) runs the
 * same logic without an event.
 */
package net.mcreator.themangonewadventmod.procedures;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EntityjoinsworldAddToolsProcedure {

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		execute(event, event.getEntity());
	}

	/**
	 * Public entry for direct callers; it passes a null event to the private overload.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * The roll happens only when m_6084_() is true, the level check passes, the type matches, and
	 * "checked" is not yet set.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null) {
			return;
		}

		if (entity.m_6084_() && !entity.m_9236_().m_5776_()
				&& (entity instanceof ZombifiedPiglin || entity instanceof Piglin || entity instanceof PiglinBrute
						|| entity instanceof WitherSkeleton || entity instanceof Husk || entity instanceof Drowned
						|| entity instanceof Stray || entity instanceof Zombie || entity instanceof Skeleton
						|| entity instanceof Vindicator || entity instanceof Pillager || entity instanceof Evoker)
				&& !entity.getPersistentData().m_128471_("checked")) {

			// 20% chance
			if (Math.random() < 0.2) {

				// only if offhand is empty
				if (entity instanceof LivingEntity livingEntity && livingEntity.m_21206_().m_41619_()) {
					// Passes OFF_HAND and a fresh one-item GOLD_BUCKLER stack to m_21008_.
					livingEntity.m_21008_(InteractionHand.OFF_HAND,
							new ItemStack(TheMangoNewAdventModModItems.GOLD_BUCKLER.get()));
				}
			}

			// Set even when the roll fails or the off hand was occupied; the "checked" test above
			// is what stops a reroll on later joins.
			entity.getPersistentData().m_128379_("checked", true);
		}
	}
}
