/*
 * A Curios accessory that can save a server player from death. On each LivingDeathEvent for a
 * ServerPlayer, it looks for an equipped collar and draws a random boolean from the player's
 * m_217043_() source. A true draw cancels the death, restores the player with particles and a
 * sound, and keeps the collar. A false draw removes one collar from its slot and lets the death go
 * ahead. The item itself adds only a tier-1 name and two tooltip lines.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.util.ItemTierNameHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GuppysCollarItem extends Item implements ICurioItem {
	public GuppysCollarItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		// Uses the same fixed-text call as the tooltip lines, with tier 1 through
		// ItemTierNameHelper.
		return ItemTierNameHelper.withTier(Component.m_237113_("Guppy's Collar"), 1);
	}

	@Override
	public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		list.add(Component.m_237113_("50% chance to revive on death.").m_130940_(ChatFormatting.GRAY));
		list.add(Component.m_237113_("Destroyed if revival fails.").m_130940_(ChatFormatting.DARK_GRAY));
	}

	@SubscribeEvent
	public static void onPlayerDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}
		var curios = findCuriosWithCollar(player);
		if (curios == null) {
			return;
		}
		int collarSlot = findCollarSlot(curios);
		if (collarSlot < 0) {
			return;
		}
		// On a true draw, cancelling the event stops the death. The player is then given
		// m_21153_(1.0F), f_19802_ of 40, m_20095_() and f_19789_ of 0, and 35 particles plus a
		// sound play at their position. The collar is consumed only on failure.
		boolean revive = player.m_217043_().m_188499_();
		if (revive) {
			event.setCanceled(true);
			player.m_21153_(1.0F);
			player.f_19802_ = 40;
			player.m_20095_();
			player.f_19789_ = 0.0F;
			ServerLevel level = player.m_284548_();
			level.m_8767_(ParticleTypes.f_123767_, player.m_20185_(), player.m_20186_() + 1.0D,
					player.m_20189_(), 35, 0.45D, 0.65D, 0.45D, 0.15D);
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_12513_, SoundSource.PLAYERS, 0.8F, 1.15F);
			return;
		}
		// A failed draw really removes one item from the collar slot (simulate is false) and
		// leaves the event uncancelled, so the player dies.
		curios.extractItem(collarSlot, 1, false);
	}

	/**
	 * Returns the equipped curios handler only when it holds a collar, otherwise null. The slot
	 * search therefore runs here and again in onPlayerDeath.
	 */
	private static IItemHandler findCuriosWithCollar(ServerPlayer player) {
		return CuriosApi.getCuriosInventory(player)
				.map(inventory -> inventory.getEquippedCurios())
				.filter(handler -> findCollarSlot(handler) >= 0).orElse(null);
	}

	/**
	 * Returns the first slot holding a GuppysCollarItem, or -1. With several collars, only that
	 * first one is rolled for or removed on each death.
	 */
	private static int findCollarSlot(IItemHandler handler) {
		for (int i = 0; i < handler.getSlots(); i++) {
			ItemStack stack = handler.getStackInSlot(i);
			if (!stack.m_41619_() && stack.m_41720_() instanceof GuppysCollarItem) {
				return i;
			}
		}
		return -1;
	}
}
