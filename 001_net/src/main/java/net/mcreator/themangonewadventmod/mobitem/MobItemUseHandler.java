package net.mcreator.themangonewadventmod.mobitem;

import net.mcreator.themangonewadventmod.handler.BigWeaponSpinHandler;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Runs the handler of the item a mob holds each tick, while the mob has a target. */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobItemUseHandler {
	private MobItemUseHandler() {
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		if (!(event.getEntity() instanceof Mob mob) || mob.m_9236_().m_5776_() || !mob.m_6084_())
			return;
		LivingEntity target = mob.m_5448_();
		ItemStack stack = mob.m_21205_();
		// A running action is ticked on even after its item is put away, so it can end itself.
		if (MobWhirlwindAxeHandler.isActive(mob) || MobWhirlwindAxeHandler.isWhirlwindAxe(stack))
			MobWhirlwindAxeHandler.tick(mob, target, mob.getPersistentData());
		else if (MobTaggedSpinHandler.isActive(mob) || BigWeaponSpinHandler.shouldSpinOnRightClick(stack))
			MobTaggedSpinHandler.tick(mob, target);
		else if (MobKatanaCombatHandler.isActive(mob) || MobKatanaCombatHandler.handles(stack))
			MobKatanaCombatHandler.tick(mob, target);
	}

	/** Whether a held item's action runs now, so the mob's own attacks wait. */
	public static boolean isCombatActionLocked(Mob mob) {
		return MobWhirlwindAxeHandler.isActive(mob) || MobTaggedSpinHandler.isActive(mob) || MobKatanaCombatHandler.isActive(mob);
	}
}
