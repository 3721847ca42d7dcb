/*
 * Curios accessory that keeps a light block at a player's feet or head while worn, moves it as the
 * player moves, and removes it on unequip or logout. A static map from player UUID to the
 * dimension and position of that player's placed light is the only record of what to clean up, and
 * every path removes the old light before forgetting its entry. Placement and removal run only for
 * server players, and the equip sound plays only on the server.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class MinersLanternItem extends Item implements ICurioItem {
	/**
	 * Value written into the light block's level property when it is placed.
	 */
	private static final int LIGHT_LEVEL = 10;

	/**
	 * Plain HashMap keyed by player UUID and shared by every lantern instance and the logout
	 * handler. It is held only in memory, so entries exist only while the server runs.
	 */
	private static final Map<UUID, LightData> ACTIVE_LIGHTS = new HashMap<>();

	public MinersLanternItem() {
		super(new Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
		list.add(Component.m_237113_("Illuminates the area around you while equipped.")
				.m_130940_(ChatFormatting.GRAY));
	}

	@Override
	public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
		LivingEntity entity = slotContext.entity();

		if (!entity.m_9236_().f_46443_) {
			// A null first argument means the sound is not withheld from any player.
			entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12028_, entity.m_5720_(), 1.0F, 1.0F);
		}
	}

	@Override
	public void curioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity entity = slotContext.entity();

		if (!(entity instanceof ServerPlayer player)) {
			return;
		}

		ServerLevel level = player.m_284548_();
		UUID uuid = player.m_20148_();

		LightData oldLight = ACTIVE_LIGHTS.get(uuid);

		// 0.2 is added to y before rounding to a block, so a player at y 64.9 gets block y 65.
		BlockPos feetPos = BlockPos.m_274561_(
				player.m_20185_(),
				player.m_20186_() + 0.2D,
				player.m_20189_()
		);

		BlockPos headPos = feetPos.m_7494_();

		BlockPos targetPos = null;

		// Feet are tried first, then head. The player's own existing light counts as usable, so a
		// spot already holding it is treated as free.
		if (canUsePosition(level, feetPos, oldLight)) {
			targetPos = feetPos;
		} else if (canUsePosition(level, headPos, oldLight)) {
			targetPos = headPos;
		}

		// No free spot: the old light is removed and its entry forgotten.
		if (targetPos == null) {
			removeLight(player, oldLight);
			ACTIVE_LIGHTS.remove(uuid);
			return;
		}

		// Same dimension and same position means nothing changed, so no block update happens this
		// tick.
		if (oldLight != null
				&& oldLight.dimension.equals(level.m_46472_())
				&& oldLight.pos.equals(targetPos)) {
			return;
		}

		removeLight(player, oldLight);
		ACTIVE_LIGHTS.remove(uuid);

		// The target must still be air at this point; otherwise nothing is placed and the map is
		// left without an entry.
		if (!level.m_8055_(targetPos).m_60795_()) {
			return;
		}

		// Flag 3 both notifies neighbours and sends the change to clients.
		level.m_7731_(
				targetPos,
				(BlockState) Blocks.f_152480_
						.m_49966_()
						.m_61124_((Property) LightBlock.f_153657_, LIGHT_LEVEL),
				3
		);

		// Recorded only after placement, so the map only points at blocks this code set.
		ACTIVE_LIGHTS.put(uuid, new LightData(level.m_46472_(), targetPos));
	}

	@Override
	public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
		LivingEntity entity = slotContext.entity();

		if (!(entity instanceof ServerPlayer player)) {
			return;
		}

		UUID uuid = player.m_20148_();
		// Cleanup on unequip works like the no-space branch of the tick.
		removeLight(player, ACTIVE_LIGHTS.get(uuid));
		ACTIVE_LIGHTS.remove(uuid);
	}

	private static boolean canUsePosition(ServerLevel level, BlockPos pos, LightData oldLight) {
		if (oldLight != null
				&& oldLight.dimension.equals(level.m_46472_())
				&& oldLight.pos.equals(pos)) {
			return true;
		}

		return level.m_8055_(pos).m_60795_();
	}

	private static void removeLight(ServerPlayer player, LightData lightData) {
		if (lightData == null) {
			return;
		}

		// The level is looked up by the stored dimension, so a light left in another dimension is
		// still removed after the player travels.
		ServerLevel level = player.f_8924_.m_129880_(lightData.dimension);

		if (level == null) {
			return;
		}

		// Only a light block is replaced with air, so a different block placed there since is
		// kept.
		if (level.m_8055_(lightData.pos).m_60713_(Blocks.f_152480_)) {
			level.m_7731_(lightData.pos, Blocks.f_50016_.m_49966_(), 3);
		}
	}

	@SubscribeEvent
	public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
		// Logout removes the light so it is not left in the world once this player stops ticking.
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		UUID uuid = player.m_20148_();
		removeLight(player, ACTIVE_LIGHTS.get(uuid));
		ACTIVE_LIGHTS.remove(uuid);
	}

	private static class LightData {
		private final ResourceKey<Level> dimension;
		private final BlockPos pos;

		private LightData(ResourceKey<Level> dimension, BlockPos pos) {
			this.dimension = dimension;
			// m_7949_ is applied to the position before it is stored and later compared.
			this.pos = pos.m_7949_();
		}
	}
}
