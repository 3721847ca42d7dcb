/*
 * Applies the freezing effect on the server: a freezing entity has its movement locked and snow
 * shown on each tick. Every 10 ticks it builds thaw progress in its persistent data, from mob
 * size, a warm biome or the Nether, and nearby hot blocks, and the effect is removed at 120.
 * Separate listeners cancel attacks, block breaking and placing, interactions and item use by
 * freezing entities. Frozen mobs that fall either shatter at low health or take a capped fall
 * damage in place of the normal one.
 */
package net.mcreator.themangonewadventmod.event;

import net.mcreator.themangonewadventmod.potion.FreezingMobEffect;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FreezingHandler {
	/**
	 * Persistent-data key, so thaw progress is kept across checks and saved with the entity.
	 */
	private static final String THAW_PROGRESS = "themangonewadventmod_FreezingThawProgress";
	private static final int THAW_THRESHOLD = 120;
	/**
	 * Horizontal scan radius; with 2 blocks up and down the scan covers 7 x 5 x 7 = 245 blocks.
	 */
	private static final int WARM_BLOCK_RADIUS = 3;

	private FreezingHandler() {
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		if (!FreezingMobEffect.isFreezing(entity))
			return;
		// Client copies are skipped, so thawing and locking run only on the server.
		if (entity.m_9236_().f_46443_)
			return;

		// These two calls are repeated on every server tick while the effect lasts.
		FreezingMobEffect.beginFreezing(entity);
		FreezingMobEffect.lockMovement(entity);
		// Snow particles appear on every 4th tick of the entity's tick count.
		if (entity.f_19797_ % 4 == 0 && entity.m_9236_() instanceof ServerLevel serverLevel) {
			spawnSnowParticles(serverLevel, entity);
		}

		if (entity.f_19797_ % 10 != 0)
			return;

		// Example: a mob with max health 50 gets rate 2; in the Nether +1, with a lit block nearby
		// +3, giving 6. Progress then grows by 60 per check and reaches 120 after two checks, or
		// 20 ticks.
		int thawRate = getHealthThawRate(entity);
		Level level = entity.m_9236_();
		if (isWarmArea(level, entity.m_20183_()))
			thawRate += 1;
		if (hasWarmBlockNearby(level, entity.m_20183_()))
			thawRate += 3;
		// At rate 0, such as a non-mob in a cold place with no heat nearby, progress stays where
		// it is and the effect is not removed here.
		if (thawRate <= 0)
			return;

		CompoundTag data = entity.getPersistentData();
		int thawProgress = data.m_128451_(THAW_PROGRESS) + thawRate * 10;
		data.m_128405_(THAW_PROGRESS, thawProgress);
		if (thawProgress < THAW_THRESHOLD)
			return;

		// If the lookup returns null, the entity stays frozen even past the threshold.
		MobEffect freezing = FreezingMobEffect.getFreezingEffect(entity);
		if (freezing != null)
			entity.m_21195_(freezing);
	}

	@SubscribeEvent
	public static void onFrozenPlayerAttack(AttackEntityEvent event) {
		Player player = event.getEntity();
		if (FreezingMobEffect.isFreezing(player)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onFrozenEntityAttack(LivingAttackEvent event) {
		// The attacker is the source's entity, so damage attributed to any freezing living entity
		// is cancelled, not only melee.
		Entity source = event.getSource().m_7639_();
		if (source instanceof LivingEntity attacker) {
			if (FreezingMobEffect.isFreezing(attacker)) {
				event.setCanceled(true);
			}
		}
	}

	@SubscribeEvent
	public static void onFrozenLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		Player player = event.getEntity();
		if (!FreezingMobEffect.isFreezing(player))
			return;

		// Denying both block and item use, then cancelling, stops both the clicked block's handler
		// and the held item's handler.
		event.setUseBlock(Event.Result.DENY);
		event.setUseItem(Event.Result.DENY);
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onFrozenBreakBlock(BlockEvent.BreakEvent event) {
		Player player = event.getPlayer();
		if (FreezingMobEffect.isFreezing(player)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onFrozenRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		Player player = event.getEntity();
		if (!FreezingMobEffect.isFreezing(player))
			return;

		event.setUseBlock(Event.Result.DENY);
		event.setUseItem(Event.Result.DENY);
		// FAIL is the result reported for the cancelled interaction.
		event.setCancellationResult(InteractionResult.FAIL);
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onFrozenRightClickItem(PlayerInteractEvent.RightClickItem event) {
		Player player = event.getEntity();
		if (!FreezingMobEffect.isFreezing(player))
			return;

		event.setCancellationResult(InteractionResult.FAIL);
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onFrozenEntityInteract(PlayerInteractEvent.EntityInteract event) {
		Player player = event.getEntity();
		if (!FreezingMobEffect.isFreezing(player))
			return;

		event.setCancellationResult(InteractionResult.FAIL);
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onFrozenEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
		Player player = event.getEntity();
		if (!FreezingMobEffect.isFreezing(player))
			return;

		event.setCancellationResult(InteractionResult.FAIL);
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onFrozenPlaceBlock(BlockEvent.EntityPlaceEvent event) {
		Entity entity = event.getEntity();
		// Only placements by a player are blocked; other placers pass through.
		if (entity instanceof Player player) {
			if (FreezingMobEffect.isFreezing(player)) {
				event.setCanceled(true);
			}
		}
	}

	@SubscribeEvent
	public static void onFrozenToolModification(BlockEvent.BlockToolModificationEvent event) {
		Player player = event.getPlayer();
		// This event can fire without a player, and then it is left alone.
		if (player == null)
			return;
		if (FreezingMobEffect.isFreezing(player)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onFrozenUseItemStart(LivingEntityUseItemEvent.Start event) {
		LivingEntity entity = event.getEntity();
		if (FreezingMobEffect.isFreezing(entity)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onFrozenUseItemTick(LivingEntityUseItemEvent.Tick event) {
		LivingEntity entity = event.getEntity();
		if (FreezingMobEffect.isFreezing(entity)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onLivingFall(LivingFallEvent event) {
		LivingEntity entity = event.getEntity();
		if (entity.m_9236_().f_46443_)
			return;
		if (!FreezingMobEffect.isFreezing(entity))
			return;
		// Players and non-mob entities keep the normal fall handling.
		if (!(entity instanceof Mob) || entity instanceof Player)
			return;
		if (event.getDistance() <= 0.0F)
			return;

		float health = entity.m_21223_();
		// At 10 health or less the normal fall is cancelled and the mob shatters.
		if (health <= 10.0F) {
			if (entity.m_9236_() instanceof ServerLevel serverLevel) {
				event.setCanceled(true);
				shatter(serverLevel, entity);
			}
			return;
		}

		if (health >= 20.0F) {
			// Example: a 10-block fall gives (10 - 3) * 0.55 = 3.85; a 20-block fall gives 9.35,
			// clamped to 6; falls of 3 blocks or less deal nothing. Mobs with between 10 and 20
			// health keep the normal fall damage.
			float damage = Mth.m_14036_((event.getDistance() - 3.0F) * 0.55F, 0.0F, 6.0F);
			event.setCanceled(true);
			if (damage > 0.0F) {
				entity.m_6469_(entity.m_269291_().m_268989_(), damage);
			}
		}
	}

	/**
	 * Tiers by max health: above 160 gives 4, above 80 gives 3, above 40 gives 2, above 20 gives
	 * 1, and anything else, including non-mobs, gives 0.
	 */
	private static int getHealthThawRate(LivingEntity entity) {
		if (!(entity instanceof Mob))
			return 0;

		float maxHealth = entity.m_21233_();
		if (maxHealth > 160.0F)
			return 4;
		if (maxHealth > 80.0F)
			return 3;
		if (maxHealth > 40.0F)
			return 2;
		if (maxHealth > 20.0F)
			return 1;
		return 0;
	}

	private static boolean isWarmArea(Level level, BlockPos pos) {
		// The Nether dimension always counts as warm; elsewhere the biome temperature at the
		// position must be at least 1.0.
		if (level.m_46472_().equals(Level.f_46429_))
			return true;

		return level.m_204166_(pos).m_203334_().m_47554_() >= 1.0F;
	}

	private static boolean hasWarmBlockNearby(Level level, BlockPos center) {
		BlockPos min = center.m_7918_(-WARM_BLOCK_RADIUS, -2, -WARM_BLOCK_RADIUS);
		BlockPos max = center.m_7918_(WARM_BLOCK_RADIUS, 2, WARM_BLOCK_RADIUS);

		// Returns at the first warm block found, so the full scan runs only when nothing nearby is
		// hot.
		for (BlockPos pos : BlockPos.m_121940_(min, max)) {
			if (isWarmBlock(level.m_8055_(pos)))
				return true;
		}

		return false;
	}

	private static boolean isWarmBlock(BlockState state) {
		Block block = state.m_60734_();
		if (block == Blocks.f_49991_
				|| block == Blocks.f_50083_
				|| block == Blocks.f_50084_
				|| block == Blocks.f_50450_
				|| block == Blocks.f_50081_
				|| block == Blocks.f_50082_
				|| block == Blocks.f_50139_
				|| block == Blocks.f_50140_) {
			return true;
		}

		// These blocks only count as warm while lit
		if (block == Blocks.f_50683_
				|| block == Blocks.f_50684_
				|| block == Blocks.f_50094_
				|| block == Blocks.f_50620_
				|| block == Blocks.f_50619_) {
			// Checking for the property first avoids reading a value that the block state does not
			// have.
			return state.m_61138_(BlockStateProperties.f_61443_) && state.m_61143_(BlockStateProperties.f_61443_);
		}

		return false;
	}

	private static void spawnSnowParticles(ServerLevel level, LivingEntity entity) {
		// The random bound of 3 gives 0 to 2, so each burst holds 2 to 4 particles.
		int count = 2 + entity.m_217043_().m_188503_(3);
		// Floors on width and height keep the spread visible around small entities.
		double width = Math.max(entity.m_20205_(), 0.5D);
		double height = Math.max(entity.m_20206_(), 1.0D);

		level.m_8767_(
				ParticleTypes.f_175821_,
				entity.m_20185_(),
				entity.m_20186_() + height * 0.55D,
				entity.m_20189_(),
				count,
				width * 0.55D,
				height * 0.38D,
				width * 0.55D,
				0.015D
		);
	}

	/**
	 * The mob breaks apart in two particle bursts and a sound, then is killed outright.
	 */
	private static void shatter(ServerLevel level, LivingEntity entity) {
		double height = Math.max(entity.m_20206_(), 1.0D);
		double width = Math.max(entity.m_20205_(), 0.5D);

		level.m_8767_(
				new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50126_.m_49966_()),
				entity.m_20185_(),
				entity.m_20186_() + height * 0.5D,
				entity.m_20189_(),
				35,
				width * 0.65D,
				height * 0.45D,
				width * 0.65D,
				0.22D
		);
		level.m_8767_(
				ParticleTypes.f_175821_,
				entity.m_20185_(),
				entity.m_20186_() + height * 0.5D,
				entity.m_20189_(),
				20,
				width * 0.75D,
				height * 0.55D,
				width * 0.75D,
				0.16D
		);
		level.m_5594_(
				null,
				entity.m_20183_(),
				SoundEvents.f_11983_,
				SoundSource.BLOCKS,
				1.4F,
				0.65F + entity.m_217043_().m_188501_() * 0.15F
		);

		entity.m_6074_();
	}
}
