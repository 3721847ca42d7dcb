/*
 * Stackable curio crystals that raise maximum health by 2.0 per crystal and are used up as the
 * wearer takes damage. The damage handler adds each hit to a fractional remainder kept in the
 * stack's tag and, for every 2.0 gathered, queues one crystal under a pending count; curioTick
 * later shrinks the stack by that count, so consumption happens on a tick rather than inside the
 * event. Healing pays down the remainder only. Each handler returns early on the client side.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class HeartCrystalItem extends Item implements ICurioItem {
	private static final float HEALTH_PER_CRYSTAL = 2.0F;
	private static final String PARTIAL_DAMAGE_TAG = "HeartCrystalPartialDamage";
	private static final String PENDING_CONSUME_TAG = "HeartCrystalPendingConsume";
	public HeartCrystalItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
		// The amount scales with the stack: five crystals give an ADDITION of 10.0.
		return ImmutableMultimap.<Attribute, AttributeModifier>builder()
				.put(Attributes.f_22276_, new AttributeModifier(uuid, "Heart Crystal max health", HEALTH_PER_CRYSTAL * stack.m_41613_(), AttributeModifier.Operation.ADDITION))
				.build();
	}

	@Override
	public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
		if (!(slotContext.entity() instanceof Player player))
			return;
		if (player.m_9236_().m_5776_())
			return;
		int previousCount = 0;
		if (prevStack.m_41720_() instanceof HeartCrystalItem)
			previousCount = prevStack.m_41613_();
		// Only crystals gained since the previous stack heal: going from 3 to 5 heals 4.0, capped
		// at the player's maximum; a swap from any other item counts the whole new stack, and a
		// shrinking stack heals nothing.
		int added = stack.m_41613_() - previousCount;
		if (added > 0)
			player.m_21153_(Math.min(player.m_21233_(), player.m_21223_() + added * HEALTH_PER_CRYSTAL));
	}

	@Override
	public void curioTick(SlotContext slotContext, ItemStack stack) {
		if (!(slotContext.entity() instanceof Player player))
			return;
		if (player.m_9236_().m_5776_())
			return;
		CompoundTag tag = stack.m_41784_();
		int pending = tag.m_128451_(PENDING_CONSUME_TAG);
		if (pending <= 0)
			return;
		// Never removes more than the stack holds; with 3 pending and 2 crystals, both go and 1
		// stays queued.
		int consume = Math.min(pending, stack.m_41613_());
		stack.m_41774_(consume);
		pending -= consume;
		if (pending <= 0)
			tag.m_128473_(PENDING_CONSUME_TAG);
		else
			tag.m_128405_(PENDING_CONSUME_TAG, pending);
		// Once the stack is empty a leftover remainder has no crystal to land on, so it is
		// dropped.
		if (stack.m_41619_())
			tag.m_128473_(PARTIAL_DAMAGE_TAG);
	}

	@SubscribeEvent
	public static void onLivingDamage(LivingDamageEvent event) {
		if (!(event.getEntity() instanceof Player player))
			return;
		if (player.m_9236_().m_5776_())
			return;
		if (event.getAmount() <= 0)
			return;
		ItemStack stack = findHeartCrystal(player);
		if (stack.m_41619_())
			return;
		CompoundTag tag = stack.m_41784_();
		int pending = tag.m_128451_(PENDING_CONSUME_TAG);
		// Queued crystals are already spoken for; when every crystal is queued the hit is ignored.
		int available = stack.m_41613_() - pending;
		if (available <= 0)
			return;
		// Damage carries over between hits; every full crystal's worth queues one crystal for consumption
		float partial = tag.m_128457_(PARTIAL_DAMAGE_TAG);
		float damage = partial + event.getAmount();
		// The cast truncates: 5 crystals, 1 pending, remainder 0.5 and a 4.0 hit give 4.5, so 2
		// break, pending becomes 3 and 0.5 is carried; capping at available keeps pending from
		// ever exceeding the count.
		int broken = (int) (damage / HEALTH_PER_CRYSTAL);
		if (broken > 0) {
			broken = Math.min(broken, available);
			pending += broken;
			damage -= broken * HEALTH_PER_CRYSTAL;
			tag.m_128405_(PENDING_CONSUME_TAG, pending);
		}
		if (pending >= stack.m_41613_())
			damage = 0;
		if (damage > 0)
			tag.m_128350_(PARTIAL_DAMAGE_TAG, damage);
		else
			tag.m_128473_(PARTIAL_DAMAGE_TAG);
	}

	@SubscribeEvent
	public static void onLivingHeal(LivingHealEvent event) {
		if (!(event.getEntity() instanceof Player player))
			return;
		if (player.m_9236_().m_5776_())
			return;
		ItemStack stack = findHeartCrystal(player);
		if (stack.m_41619_())
			return;
		CompoundTag tag = stack.m_41784_();
		float partial = tag.m_128457_(PARTIAL_DAMAGE_TAG);
		if (partial <= 0)
			return;
		// Healing lowers only the remainder and never un-queues crystals: a remainder of 1.5 and a
		// 1.0 heal leave 0.5, while a 2.0 heal clears it.
		partial -= event.getAmount();
		if (partial > 0)
			tag.m_128350_(PARTIAL_DAMAGE_TAG, partial);
		else
			tag.m_128473_(PARTIAL_DAMAGE_TAG);
	}

	/**
	 * Returns the first crystal stack found across every curio slot type, in the handler map's
	 * order, or the empty stack when there is none or no curios inventory exists; both event
	 * handlers write into the tag of whatever stack this returns.
	 */
	private static ItemStack findHeartCrystal(Player player) {
		return CuriosApi.getCuriosInventory(player)
				.map(handler -> {
					for (ICurioStacksHandler entry : handler.getCurios().values()) {
						IDynamicStackHandler stacks = entry.getStacks();
						for (int i = 0; i < stacks.getSlots(); i++) {
							ItemStack stack = stacks.getStackInSlot(i);
							if (stack.m_41720_() instanceof HeartCrystalItem)
								return stack;
						}
					}
					return ItemStack.f_41583_;
				})
				.orElse(ItemStack.f_41583_);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		// These lines are placed before whatever the superclass adds.
		tooltip.add(Component.m_237113_("+1 Heart per Crystal").m_130940_(ChatFormatting.BLUE));
		tooltip.add(Component.m_237113_("A Crystal is consumed when its Heart breaks").m_130940_(ChatFormatting.GRAY));
		super.m_7373_(stack, level, tooltip, flag);
	}

	@Override
	public List<Component> getAttributesTooltip(List<Component> tooltips, ItemStack stack) {
		// Returns an empty list in place of the passed tooltips.
		return List.of();
	}
}
