/*
 * Gives player-fired projectiles a homing pull while the shooter has a God Head equipped in a
 * Curios slot. A handler runs at the end of each tick on a server level and goes over every
 * entity. It marks qualifying projectiles with a persistent-data flag and steers each marked,
 * moving projectile toward the nearest valid enemy around it. Once a projectile is marked, it
 * keeps homing even if its owner later unequips the item, because the Curios check runs only for
 * unmarked projectiles. The item itself supplies only a tier-4 name and tooltip lines.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.util.ItemTierNameHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GodHeadItem extends Item implements ICurioItem {
	private static final double HOMING_RANGE = 16.0D;
	private static final double HOMING_STRENGTH = 0.16D;
	private static final String GODHEAD_PROJECTILE_TAG = "MangoGodHeadProjectile";
	public GodHeadItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		// Wraps the component built from this.m_5671_(stack) with tier 4 through
		// ItemTierNameHelper.
		return ItemTierNameHelper.withTier(Component.m_237115_(this.m_5671_(stack)), 4);
	}

	@Override
	public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		list.add(Component.m_237113_("Projectiles create a damaging holy aura").m_130940_(ChatFormatting.LIGHT_PURPLE));
		list.add(Component.m_237113_("Projectiles home toward nearby enemies").m_130940_(ChatFormatting.AQUA));
		list.add(Component.m_237113_("Projectile Speed -40%").m_130940_(ChatFormatting.GRAY));
		list.add(Component.m_237113_("Aura Damage 2 / tick").m_130940_(ChatFormatting.RED));
		list.add(Component.m_237113_("Aura Damage 30 / second").m_130940_(ChatFormatting.RED));
		list.add(Component.m_237113_("Lingering Duration 5s").m_130940_(ChatFormatting.GRAY));
	}

	/**
	 * Acting only in the END phase applies the pull once per tick. The method returns early when
	 * level.m_5776_() is true or the level is not a ServerLevel, since the entity list comes from
	 * the ServerLevel's m_8583_().
	 */
	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		if (event.level.m_5776_()) {
			return;
		}
		if (!(event.level instanceof ServerLevel level)) {
			return;
		}

		for (Entity entity : level.m_8583_()) {
			// Projectiles without a Player owner are never steered, and those for which
			// m_213877_() is true are skipped.
			if (!(entity instanceof Projectile projectile) || projectile.m_213877_()) {
				continue;
			}
			Entity owner = projectile.m_19749_();
			if (!(owner instanceof Player player)) {
				continue;
			}
			// The flag is written the first time the owner is seen wearing the item, so later
			// ticks skip the Curios lookup for this projectile. Unmarked projectiles from players
			// without the item are left alone.
			boolean godHeadProjectile = projectile.getPersistentData().m_128471_(GODHEAD_PROJECTILE_TAG);
			if (!godHeadProjectile) {
				if (!hasGodHead(player)) {
					continue;
				}
				projectile.getPersistentData().m_128379_(GODHEAD_PROJECTILE_TAG, true);
			}
			Vec3 movement = projectile.m_20184_();
			// This check comes before findHomingTarget, so a near-motionless projectile never
			// triggers the area search.
			if (movement.m_82556_() < 0.0025D) {
				continue;
			}
			LivingEntity target = findHomingTarget(level, projectile, player);
			if (target == null) {
				continue;
			}
			applyHoming(projectile, target);
		}
	}

	private static LivingEntity findHomingTarget(ServerLevel level, Projectile projectile, Player owner) {
		// Searches the projectile's box grown by 16.0 and keeps the candidate with the smallest
		// projectile.m_20280_ value. It returns null when no entity passes isValidEnemy.
		AABB searchBox = projectile.m_20191_().m_82400_(16.0D);
		return level.m_6443_(LivingEntity.class, searchBox, target -> isValidEnemy(owner, target)).stream().min(Comparator.comparingDouble(projectile::m_20280_)).orElse(null);
	}
 
	/**
	 * Rejects the owner, any Player, entities failing the m_6084_, m_213877_ or m_5833_ checks,
	 * and any entity allied with the owner in either direction. Living entities that are not a Mob
	 * are never targets. A Mob qualifies if it implements Enemy, if its m_5448_() is the owner, or
	 * otherwise when m_6095_().m_20674_().m_21609_() is false.
	 */
	private static boolean isValidEnemy(Player owner, LivingEntity target) {
		if (target == owner) {
			return false;
		}
		if (!target.m_6084_()) {
			return false;
		}
		if (target.m_213877_()) {
			return false;
		}
		if (target.m_5833_()) {
			return false;
		}
		if (target instanceof Player) {
			return false;
		}
		if (owner.m_7307_(target) || target.m_7307_(owner)) {
			return false;
		}
		if (target instanceof Mob mob) {
			if (mob instanceof Enemy) {
				return true;
			}
			if (mob.m_5448_() == owner) {
				return true;
			}
			return !mob.m_6095_().m_20674_().m_21609_();
		}
		return false;
	}
 
	/**
	 * Returns without change when the speed is under 0.05, or when the target's box center sits
	 * almost exactly on the projectile's position, where no direction to it can be taken.
	 */
	private static void applyHoming(Projectile projectile, LivingEntity target) {
		Vec3 currentMovement = projectile.m_20184_();
		double speed = currentMovement.m_82553_();
		if (speed < 0.05D) {
			return;
		}
		Vec3 targetPosition = target.m_20191_().m_82399_();
		Vec3 toTarget = targetPosition.m_82546_(projectile.m_20182_());
		if (toTarget.m_82556_() < 1.0E-6D) {
			return;
		}
		// Blend the current velocity toward the target while keeping the original speed
		Vec3 desiredMovement = toTarget.m_82541_().m_82490_(speed);
		// Example: at speed 1 heading +x, with the target straight along +z, the blend is (0.84,
		// 0, 0.16). Rescaled, that is about (0.982, 0, 0.187), a turn of roughly 10.8 degrees this
		// tick. The 0.84 and HOMING_STRENGTH weights set how sharply it turns, and the rescale
		// below restores the speed.
		Vec3 newMovement = currentMovement.m_82490_(0.84D).m_82549_(desiredMovement.m_82490_(HOMING_STRENGTH));
		if (newMovement.m_82556_() > 1.0E-6D) {
			newMovement = newMovement.m_82541_().m_82490_(speed);
		}
		projectile.m_20256_(newMovement);
		projectile.f_19864_ = true;
	}
 
	/**
	 * Returns false when the player has no Curios inventory. Otherwise only the equipped curios
	 * handler is scanned, and the scan stops at the first non-empty slot holding a GodHeadItem.
	 */
	private static boolean hasGodHead(Player player) {
		return CuriosApi.getCuriosInventory(player).map(inventory -> containsGodHead(inventory.getEquippedCurios())).orElse(false);
	}

	private static boolean containsGodHead(IItemHandler handler) {
		for (int i = 0; i < handler.getSlots(); i++) {
			ItemStack stack = handler.getStackInSlot(i);
			if (!stack.m_41619_() && stack.m_41720_() instanceof GodHeadItem) {
				return true;
			}
		}
		return false;
	}
}
