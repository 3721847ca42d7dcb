/*
 * On each Forge living tick of a Mob, looks for dropped curio items in a box around the mob and
 * inserts one copy into an empty, valid slot of the mob's Curios inventory. It only runs past the
 * guards on ticks where f_19797_ is a multiple of 20. The box is the mob's m_20191_ box grown by
 * 1.1 horizontally and 0.5 vertically. The ground ItemEntity is changed only after an insert fully
 * succeeds.
 */
package net.mcreator.themangonewadventmod.mobitem;

import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * The annotation registers the static tick method on the Forge bus, so no manual registration is
 * needed.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobCuriosAutoEquipHandler {
	private MobCuriosAutoEquipHandler() {
	}

	@SubscribeEvent
	public static void tick(LivingEvent.LivingTickEvent event) {
		if (!(event.getEntity() instanceof Mob mob))
			return;
		if (mob.m_9236_().m_5776_() || !mob.m_6084_() || mob.m_21525_() || !mob.m_21531_())
			return;
		// Throttle: 40 passes and 41 returns, so the scan below runs on one value of f_19797_ in
		// twenty.
		if ((mob.f_19797_ % 20) != 0)
			return;
		AABB area = mob.m_20191_().m_82377_(1.1D, 0.50D, 1.1D);
		List<ItemEntity> items = mob.m_9236_().m_45976_(ItemEntity.class, area);
		// Every matching item in the box is tried in one pass, so several curios can be equipped
		// in the same call.
		for (ItemEntity itemEntity : items) {
			if (!itemEntity.m_6084_() || itemEntity.m_32063_())
				continue;
			ItemStack stack = itemEntity.m_32055_();
			if (stack.m_41619_() || !(stack.m_41720_() instanceof ICurioItem))
				continue;
			// Works on a single-count copy so that checks and inserts never touch the ground stack
			// directly.
			ItemStack one = stack.m_41777_();
			one.m_41764_(1);
			// This is a one-element array so the lambdas can set the flag. Once it is true, both
			// the forEach and the inner loop stop trying further slots.
			boolean[] equipped = new boolean[] { false };
			// Only empty curio slots are filled; already worn curios are never swapped out.
			CuriosApi.getCuriosHelper().getCuriosHandler(mob).ifPresent(handler -> {
				Map<String, ICurioStacksHandler> slots = handler.getCurios();
				slots.forEach((slot, stacksHandler) -> {
					if (equipped[0])
						return;
					IDynamicStackHandler inventory = stacksHandler.getStacks();
					for (int index = 0; index < inventory.getSlots() && !equipped[0]; index++) {
						if (!inventory.getStackInSlot(index).m_41619_())
							continue;
						if (!CuriosApi.getCuriosHelper().isStackValid(new SlotContext(slot, mob, index, false, true), one))
							continue;
						// Inserts a fresh copy rather than one itself, so a rejected insert leaves
						// one intact for the next slot. Only an empty remainder counts as
						// equipped.
						ItemStack leftovers = inventory.insertItem(index, one.m_41777_(), false);
						if (leftovers.m_41619_())
							equipped[0] = true;
					}
				});
			});
			// If nothing fitted, the item entity is left as it was and the next one is tried.
			if (!equipped[0])
				continue;
			// m_7938_ receives the count of 1 that was inserted. The ground stack then gets
			// m_41774_(1), and the entity gets m_146870_ if the stack is now empty, or m_32045_
			// with the changed stack otherwise.
			mob.m_7938_(itemEntity, 1);
			stack.m_41774_(1);
			if (stack.m_41619_())
				itemEntity.m_146870_();
			else
				itemEntity.m_32045_(stack);
			mob.m_21530_();
		}
	}
}
