/*
 * Works out which weapon actions a held stack offers, trying each source in order: an item that
 * implements WeaponActionSource, a direct per-item provider, the first matching predicate in
 * registration order, then the generic adapter. The static block registers a club tag matcher and
 * the gauntlet item.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Direct weapon registrations and predicate matchers, with the generic adapter as a fallback. */
public final class MimicWeaponActionRegistry {
	private static final Map<Item, Provider> ITEMS = new ConcurrentHashMap<>();
	/**
	 * A plain list guarded by the class lock in both register and find, while ITEMS is a
	 * concurrent map.
	 */
	private static final List<Entry> MATCHERS = new ArrayList<>();

	public interface Provider {
		List<MimicWeaponAction> actions(ItemStack stack, LivingEntity actor);
	}
	public interface WeaponActionSource { List<MimicWeaponAction> combatActions(ItemStack stack, LivingEntity actor); }
	private record Entry(Predicate<ItemStack> predicate, Provider provider) {}

	static {
		register(stack -> stack.m_204117_(ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "club"))), MimicClubCombatAdapter::actions);
		register(TheMangoNewAdventModModItems.ENDER_BOXER_GAUNTLET.get(), MimicGauntletCombatAdapter::actions);
	}
	private MimicWeaponActionRegistry() {}
	/**
	 * Registering the same item again replaces the earlier provider.
	 */
	public static void register(Item item, Provider provider) { ITEMS.put(item, provider); }
	public static synchronized void register(Predicate<ItemStack> predicate, Provider provider) {
		MATCHERS.add(new Entry(predicate, provider));
	}

	public static List<MimicWeaponAction> find(ItemStack stack, LivingEntity actor) {
		// An empty stack offers nothing and never reaches the fallback adapter.
		if (stack.m_41619_())
			return List.of();
		if (stack.m_41720_() instanceof WeaponActionSource source)
			return source.combatActions(stack, actor);
		Provider direct = ITEMS.get(stack.m_41720_());
		if (direct != null)
			return direct.actions(stack, actor);
		synchronized (MimicWeaponActionRegistry.class) {
			// The first match wins, so an earlier predicate shadows later ones for any stack that
			// both accept.
			for (Entry entry : MATCHERS)
				if (entry.predicate().test(stack))
					return entry.provider().actions(stack, actor);
		}
		return MimicGenericCombatAdapter.actions(stack, actor);
	}
}
