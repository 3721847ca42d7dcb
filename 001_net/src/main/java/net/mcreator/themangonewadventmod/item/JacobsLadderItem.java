/*
 * Curio whose wearer's projectiles shock the mob they hurt and pass the shock on through nearby
 * mobs, while the wearer's arrows that strike a block spray bolt particles from the struck face.
 * Both static handlers act only on the server: onProjectileHit, fed by LivingHurtEvent, filters
 * for a live Mob hurt by a projectile owned by a wearer, then startChain walks from mob to mob
 * through findNextTarget, linking each pair with spawnElectricBolt. A fresh hit set is built for
 * each chain, so nothing is kept between hits.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.mcreator.themangonewadventmod.util.ItemTierNameHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JacobsLadderItem extends Item implements ICurioItem {
	/**
	 * Used both to inflate the search box and as a squared-distance cut of 16, so the reach is a
	 * 4-block sphere rather than the box's corners.
	 */
	private static final double CHAIN_RANGE = 4.0D;

	/**
	 * Counts links after the first target, so up to five mobs are shocked per hit.
	 */
	private static final int MAX_CHAIN_TARGETS = 4;

	/**
	 * Effect duration in ticks: 40 is two seconds.
	 */
	private static final int ELECTRIC_SHOCK_DURATION = 40;

	public JacobsLadderItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		return ItemTierNameHelper.withTier(Component.m_237115_(m_5671_(stack)), 3);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		tooltip.add(Component.m_237113_("Projectile hits release chaining electricity.").m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237113_("Chains to up to " + MAX_CHAIN_TARGETS + " nearby enemies.").m_130940_(ChatFormatting.AQUA));
	}

	@SubscribeEvent
	public static void onProjectileHit(LivingHurtEvent event) {
		// Only Mob targets start a chain, so a projectile hurting a player or another non-Mob
		// entity does nothing here.
		if (!(event.getEntity() instanceof Mob firstTarget))
			return;

		if (firstTarget.m_9236_().m_5776_())
			return;

		if (!firstTarget.m_6084_())
			return;

		if (event.getAmount() <= 0.0F)
			return;

		// The direct entity must be the projectile itself and its owner a wearing player; melee
		// hits and unowned projectiles are ignored.
		Entity directEntity = event.getSource().m_7640_();

		if (!(directEntity instanceof Projectile projectile))
			return;

		Entity projectileOwner = projectile.m_19749_();

		if (!(projectileOwner instanceof Player player))
			return;

		if (!hasJacobsLadder(player))
			return;

		if (!(firstTarget.m_9236_() instanceof ServerLevel serverLevel))
			return;

		startChain(serverLevel, player, firstTarget);
	}

	@SubscribeEvent
	public static void onProjectileImpact(ProjectileImpactEvent event) {
		if (!(event.getProjectile() instanceof AbstractArrow arrow))
			return;

		if (!(event.getRayTraceResult() instanceof BlockHitResult hit))
			return;

		if (!(arrow.m_19749_() instanceof Player player))
			return;

		if (!hasJacobsLadder(player))
			return;

		if (!(arrow.m_9236_() instanceof ServerLevel serverLevel))
			return;

		spawnImpactElectricity(serverLevel, hit);
	}

	private static void startChain(ServerLevel level, Player owner, Mob firstTarget) {
		// Seeding with the owner and the first target keeps either from being picked as a later
		// link.
		Set<Entity> alreadyHit = new HashSet<>();
		alreadyHit.add(owner);
		alreadyHit.add(firstTarget);

		applyElectricShock(firstTarget, owner);

		Mob currentTarget = firstTarget;

		// Each search starts from the last mob reached, not the first, so the chain can wander:
		// with B 2 blocks from A and C 3 from B but 6 from A, it runs A to B to C. It ends early
		// once no candidate is left.
		for (int i = 0; i < MAX_CHAIN_TARGETS; i++) {
			Mob nextTarget = findNextTarget(level, owner, currentTarget, alreadyHit);

			if (nextTarget == null)
				break;

			alreadyHit.add(nextTarget);

			spawnElectricBolt(level, currentTarget, nextTarget);
			applyElectricShock(nextTarget, owner);

			currentTarget = nextTarget;
		}
	}

	private static void applyElectricShock(Mob target, Player owner) {
		target.m_147207_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.ELECTRIC_SHOCK.get(), ELECTRIC_SHOCK_DURATION, 0, false, true, true), owner);
	}

	private static Mob findNextTarget(ServerLevel level, Player owner, Mob origin, Set<Entity> alreadyHit) {
		// Candidates must be alive, new to this chain and not allied with the owner in either
		// direction, as m_7307_ reports it.
		List<Mob> nearby = level.m_6443_(Mob.class, origin.m_20191_().m_82400_(CHAIN_RANGE), candidate -> candidate.m_6084_() && candidate != origin && !alreadyHit.contains(candidate) && !owner.m_7307_(candidate)
				&& !candidate.m_7307_(owner) && candidate.m_20280_(origin) <= CHAIN_RANGE * CHAIN_RANGE);

		Mob closest = null;
		double closestDistance = Double.MAX_VALUE;

		// Nearest wins; on equal distances the strict comparison keeps the one listed first, and
		// null means no candidate.
		for (Mob mob : nearby) {
			double distance = mob.m_20280_(origin);
			if (distance < closestDistance) {
				closestDistance = distance;
				closest = mob;
			}
		}

		return closest;
	}

	private static void spawnElectricBolt(ServerLevel level, Mob from, Mob to) {
		// Both ends sit at 55% of each mob's height.
		Vec3 start = new Vec3(from.m_20185_(), from.m_20186_() + from.m_20206_() * 0.55D, from.m_20189_());
		Vec3 end = new Vec3(to.m_20185_(), to.m_20186_() + to.m_20206_() * 0.55D, to.m_20189_());
		Vec3 delta = end.m_82546_(start);

		// With a count of 0 the offset arguments act as the particle's motion, here the whole
		// start-to-end vector at speed 1.0.
		level.m_8767_(TheMangoNewAdventModModParticleTypes.ELECTRICBOLT.get(), start.f_82479_, start.f_82480_, start.f_82481_, 0, delta.f_82479_, delta.f_82480_, delta.f_82481_, 1.0D);
	}

	private static void spawnImpactElectricity(ServerLevel level, BlockHitResult hit) {
		Vec3 hitPosition = hit.m_82450_();
		Direction direction = hit.m_82434_();
		Vec3 normal = new Vec3(direction.m_122429_(), direction.m_122430_(), direction.m_122431_());
		// Starts 0.035 outward along the face normal so the particles begin just off the block
		// surface.
		Vec3 origin = hitPosition.m_82549_(normal.m_82490_(0.035D));

		// Between 9 and 13 bolts, since a bound of 5 yields 0 to 4.
		int boltCount = 9 + level.f_46441_.m_188503_(5);

		for (int i = 0; i < boltCount; i++) {
			Vec3 delta;

			// Each bolt spreads up to 0.625 either way along the two axes of the struck face and
			// leaves it by 0.04 to 0.22 along the normal, with the sign taken from the face
			// direction.
			if (direction == Direction.UP || direction == Direction.DOWN) {
				double dx = (level.f_46441_.m_188500_() - 0.5D) * 1.25D;
				double dz = (level.f_46441_.m_188500_() - 0.5D) * 1.25D;
				double dy = direction == Direction.UP ? 0.04D + level.f_46441_.m_188500_() * 0.18D : -0.04D - level.f_46441_.m_188500_() * 0.18D;
				delta = new Vec3(dx, dy, dz);
			} else if (direction == Direction.EAST || direction == Direction.WEST) {
				double dx = direction.m_122429_() * (0.04D + level.f_46441_.m_188500_() * 0.18D);
				double dy = (level.f_46441_.m_188500_() - 0.5D) * 1.25D;
				double dz = (level.f_46441_.m_188500_() - 0.5D) * 1.25D;
				delta = new Vec3(dx, dy, dz);
			} else {
				double dx = (level.f_46441_.m_188500_() - 0.5D) * 1.25D;
				double dy = (level.f_46441_.m_188500_() - 0.5D) * 1.25D;
				double dz = direction.m_122431_() * (0.04D + level.f_46441_.m_188500_() * 0.18D);
				delta = new Vec3(dx, dy, dz);
			}

			level.m_8767_(TheMangoNewAdventModModParticleTypes.ELECTRICBOLT.get(), origin.f_82479_, origin.f_82480_, origin.f_82481_, 0, delta.f_82479_, delta.f_82480_, delta.f_82481_, 1.0D);
		}
	}

	private static boolean hasJacobsLadder(Player player) {
		if (player == null)
			return false;

		// A player with no curios inventory counts as not wearing it.
		return CuriosApi.getCuriosInventory(player).map(handler -> hasEquippedJacobsLadder(handler.getEquippedCurios())).orElse(false);
	}

	private static boolean hasEquippedJacobsLadder(IItemHandler equippedCurios) {
		for (int slot = 0; slot < equippedCurios.getSlots(); slot++) {
			ItemStack stack = equippedCurios.getStackInSlot(slot);

			if (stack.m_41619_())
				continue;

			if (stack.m_41720_() instanceof JacobsLadderItem)
				return true;
		}

		return false;
	}
}
