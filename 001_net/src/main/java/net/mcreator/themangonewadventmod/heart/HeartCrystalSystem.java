package net.mcreator.themangonewadventmod.heart;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The crystal-heart layer of the Heart Amulet. While the amulet is worn the player carries a
 * layer of crystal health that matches their max health, up to 10 hearts, and takes damage
 * before their own health. Once the layer is fully broken it refills after 600 ticks.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HeartCrystalSystem {
	private static final String ACTIVE = "HeartCrystalActive";
	private static final String CRYSTAL = "HeartCrystalHealth";
	private static final String RECHARGE = "HeartCrystalRecharge";
	private static final float MAX_CRYSTAL_HEALTH = 20.0F;
	private static final int RECHARGE_TICKS = 600;

	private HeartCrystalSystem() {
	}

	private static float capacity(ServerPlayer player) {
		return Math.min(player.m_21233_(), MAX_CRYSTAL_HEALTH);
	}

	public static void onCurioEquip(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();
		data.m_128379_(ACTIVE, true);
		data.m_128350_(CRYSTAL, capacity(player));
		data.m_128405_(RECHARGE, 0);
	}

	public static void onCurioUnequip(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();
		data.m_128473_(ACTIVE);
		data.m_128473_(CRYSTAL);
		data.m_128473_(RECHARGE);
	}

	public static void curioTick(ServerPlayer player, ItemStack stack) {
		CompoundTag data = player.getPersistentData();
		if (!data.m_128471_(ACTIVE))
			onCurioEquip(player);
		float crystal = Math.min(data.m_128457_(CRYSTAL), capacity(player));
		if (crystal <= 0.0F) {
			// A broken layer counts up and comes back whole.
			int recharge = data.m_128451_(RECHARGE) + 1;
			if (recharge >= RECHARGE_TICKS) {
				crystal = capacity(player);
				recharge = 0;
			}
			data.m_128405_(RECHARGE, recharge);
		}
		data.m_128350_(CRYSTAL, crystal);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onDamage(LivingDamageEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		CompoundTag data = player.getPersistentData();
		if (!data.m_128471_(ACTIVE))
			return;
		float crystal = data.m_128457_(CRYSTAL);
		if (crystal <= 0.0F)
			return;
		float absorbed = Math.min(crystal, event.getAmount());
		data.m_128350_(CRYSTAL, crystal - absorbed);
		if (crystal - absorbed <= 0.0F)
			data.m_128405_(RECHARGE, 0);
		event.setAmount(event.getAmount() - absorbed);
	}
}
