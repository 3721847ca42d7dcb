/*
 * Drives a gun projectile on the server: it can chain through ricochet coins, home in on living
 * targets, split in two, and bounce off blocks. Each server tick first decides, once, whether the
 * owner qualifies for block reflections. It then looks for a coin in its path; if one is found, it
 * records every coin nearby in persistent data and homes in on the nearest coin not yet done,
 * raising its damage per coin. When no coins remain, it homes in on a living target, but a chain
 * with one coin ends by spawning two child projectiles aimed at different targets. Chain state,
 * damage and targets live in persistent data keys; a block reflection is kept in two fields and
 * reapplied after the superclass tick.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class RicochetProjectileEntity extends AbstractArrow implements ItemSupplier {
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(Items.f_41852_);

	/**
	 * The first radius only decides whether a chain starts, by padding the box swept along this
	 * tick's velocity; the larger search radius then gathers every coin to chain through.
	 */
	private static final double INITIAL_COIN_DETECTION_RADIUS = 1.25;
	private static final double COIN_SEARCH_RADIUS = 64.0;
	private static final double COIN_TRACKING_SPEED = 10.0;
	/**
	 * The hit check uses this radius plus the tracking speed, 1.25 + 10 = 11.25 blocks, so a coin
	 * counts as hit when it is within one tick's travel.
	 */
	private static final double COIN_HIT_RADIUS = 1.25;
	private static final double TARGET_SEARCH_RADIUS = 32.0;
	private static final double TARGET_TRACKING_SPEED = 10.0;
	private static final double TARGET_HIT_RADIUS = 0.8;
	private static final double SPLIT_PROJECTILE_SPEED = 10.0;

	private static final double BASE_FIXED_DAMAGE = 4.0;

	private static final TagKey<Item> GUNS_TAG = TagKey.m_203882_(Registries.f_256913_,
			new ResourceLocation("the_mango_new_advent_mod", "guns"));
	private static final String TUNGSTEN_CHECKED = "MangoTungstenChecked";
	private static final String TUNGSTEN_ENABLED = "MangoTungstenRicochetEnabled";
	private static final String TUNGSTEN_COUNT = "MangoTungstenRicochetCount";
	/**
	 * A reflection keeps 90% of the speed, and four reflections at most leave 0.9^4 ≈ 0.66 of the
	 * original speed.
	 */
	private static final int TUNGSTEN_MAX_RICOCHETS = 4;
	private static final double TUNGSTEN_SPEED_RETAIN = 0.9;
	private static final double TUNGSTEN_SURFACE_OFFSET = 0.06;

	private Vec3 pendingTungstenVelocity = null;
	private Vec3 pendingTungstenPosition = null;

	public RicochetProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(TheMangoNewAdventModModEntities.RICOCHET_PROJECTILE.get(), world);
		// Each of the three constructors sets the same flag, so projectiles made from a spawn
		// packet, from a type alone or with an owner all start alike.
		m_20242_(true);
	}

	public RicochetProjectileEntity(EntityType<? extends RicochetProjectileEntity> type, Level world) {
		super(type, world);
		m_20242_(true);
	}

	public RicochetProjectileEntity(EntityType<? extends RicochetProjectileEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
		m_20242_(true);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// Forge's NetworkHooks builds the spawn packet so that clients can create this custom
		// entity type.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public ItemStack m_7846_() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected ItemStack m_7941_() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected boolean m_5603_(Entity entity) {
		if (entity == m_19749_())
			return false;

		// Coins are intercepted manually, so vanilla collisions with them and
		// with other ricochet projectiles are ignored.
		if (entity instanceof RicochetCoinProjectileEntity)
			return false;

		if (entity instanceof RicochetProjectileEntity)
			return false;

		return super.m_5603_(entity);
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		// Damage is applied only on the server; the client returns without discarding.
		if (m_9236_().m_5776_())
			return;

		Entity hit = result.m_82443_();
		if (hit == m_19749_())
			return;

		applyFixedDamage(hit);
		m_146870_();
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		// Reflection applies only to projectiles whose owner qualified in
		// initializeTungstenRicochet, and never during a coin chain, when blocks are passed
		// through instead.
		if (!m_9236_().m_5776_() && getPersistentData().m_128471_(TUNGSTEN_ENABLED) && !getPersistentData().m_128471_("chain")) {
			int reflections = getPersistentData().m_128451_(TUNGSTEN_COUNT);
			if (reflections < TUNGSTEN_MAX_RICOCHETS) {
				Vec3 velocity = m_20184_();
				if (velocity.m_82556_() > 0.0000001) {
					Direction side = result.m_82434_();
					Vec3 normal = new Vec3(side.m_122429_(), side.m_122430_(), side.m_122431_());
					// A negative dot product means the velocity points into the face. Example:
					// velocity (3, -4, 0) on a top face with normal (0, 1, 0) gives -4, the
					// reflection v - 2(v·n)n is (3, 4, 0), and scaling by 0.9 gives (2.7, 3.6, 0).
					double speedTowardSurface = velocity.m_82526_(normal);
					if (speedTowardSurface < -0.0000001) {
						Vec3 reflected = velocity.m_82546_(normal.m_82490_(2.0 * speedTowardSurface));
						if (reflected.m_82556_() > 0.0000001) {
							reflected = reflected.m_82490_(TUNGSTEN_SPEED_RETAIN);

							Vec3 hitPoint = result.m_82450_();
							// The new position sits 0.06 blocks out from the surface along the
							// normal, so the next tick does not start inside the block.
							Vec3 spawnPoint = hitPoint.m_82549_(normal.m_82490_(TUNGSTEN_SURFACE_OFFSET));
							spawnTungstenRicochetParticle(hitPoint, normal);
							// The count is raised only on a real reflection; on the fifth block
							// hit the check fails and the superclass handler runs.
							getPersistentData().m_128405_(TUNGSTEN_COUNT, reflections + 1);
							this.f_36703_ = false;

							// Stored so the reflection can be reapplied after the vanilla tick.
							this.f_19794_ = false;
							this.f_19812_ = true;
							// Both pending fields are set together and cleared together in the
							// tick, which checks that both are non-null before restoring.
							this.pendingTungstenPosition = spawnPoint;
							this.pendingTungstenVelocity = reflected;
							m_6034_(spawnPoint.f_82479_, spawnPoint.f_82480_, spawnPoint.f_82481_);
							m_20256_(reflected);
							return;
						}
					}
				}
			}
		}

		super.m_8060_(result);
	}

	@Override
	public void m_8119_() {
		if (!m_9236_().m_5776_() && m_9236_() instanceof ServerLevel serverLevel) {
			initializeTungstenRicochet();

			if (!getPersistentData().m_128471_("chain")) {
				tryStartCoinChain();
			}

			if (getPersistentData().m_128471_("chain")) {
				TrackedCoin trackedCoin = findNearestTrackedCoin(serverLevel);
				if (trackedCoin != null) {
					// Pass through blocks while homing in on a coin.
					this.f_19794_ = true;
					this.f_36703_ = false;
					RicochetCoinProjectileEntity coin = trackedCoin.coin;
					Vec3 toCoin = coin.m_20182_().m_82546_(m_20182_());
					double distance = toCoin.m_82553_();

					// On reaching the coin, the superclass tick still runs unless hitTrackedCoin
					// discarded the projectile on the final split.
					if (distance <= COIN_HIT_RADIUS + COIN_TRACKING_SPEED) {
						hitTrackedCoin(serverLevel, trackedCoin.index, coin);
						if (!m_213877_())
							super.m_8119_();
						return;
					}

					if (toCoin.m_82556_() > 0.0001)
						m_20256_(toCoin.m_82541_().m_82490_(COIN_TRACKING_SPEED));
				} else {
					// With no coin left, block collisions come back on and target tracking takes
					// over; a true result means the target was hit and the projectile discarded,
					// so the superclass tick is skipped.
					this.f_19794_ = false;
					if (prepareTargetTracking(serverLevel))
						return;
				}
			}
		}

		super.m_8119_();

		// Reapply the stored Tungsten reflection after the vanilla tick.
		if (!m_9236_().m_5776_() && this.pendingTungstenVelocity != null && this.pendingTungstenPosition != null) {
			Vec3 restoredPosition = this.pendingTungstenPosition;
			Vec3 restoredVelocity = this.pendingTungstenVelocity;
			this.pendingTungstenPosition = null;
			this.pendingTungstenVelocity = null;

			this.f_36703_ = false;
			this.f_19794_ = false;
			this.f_19812_ = true;
			m_6034_(restoredPosition.f_82479_, restoredPosition.f_82480_, restoredPosition.f_82481_);
			m_20256_(restoredVelocity);
			return;
		}

		// Once the flag is still set after the superclass tick, server-side, the projectile is
		// discarded rather than left in place; a pending reflection returns earlier and clears the
		// flag instead.
		if (!m_9236_().m_5776_() && this.f_36703_)
			m_146870_();
	}

	private void initializeTungstenRicochet() {
		// The check flag is written only once the owner is a LivingEntity, so a projectile without
		// a living owner repeats this test every tick.
		if (getPersistentData().m_128441_(TUNGSTEN_CHECKED))
			return;

		Entity owner = m_19749_();
		if (!(owner instanceof LivingEntity living))
			return;

		getPersistentData().m_128379_(TUNGSTEN_CHECKED, true);
		if (isHoldingGun(living) && hasTungstenRicochetCharm(living)) {
			getPersistentData().m_128379_(TUNGSTEN_ENABLED, true);
			getPersistentData().m_128405_(TUNGSTEN_COUNT, 0);
		}
	}

	private static boolean isHoldingGun(LivingEntity living) {
		ItemStack mainHand = living.m_21205_();
		ItemStack offHand = living.m_21206_();
		return mainHand.m_204117_(GUNS_TAG) || offHand.m_204117_(GUNS_TAG);
	}

	private static boolean hasTungstenRicochetCharm(LivingEntity living) {
		// Only the Curios slot type "charm" is scanned; a missing Curios inventory or charm
		// handler counts as no charm.
		return CuriosApi.getCuriosInventory(living)
				.map((ICuriosItemHandler inventory) -> inventory.getStacksHandler("charm").map((ICurioStacksHandler charms) -> {
					for (int i = 0; i < charms.getSlots(); i++) {
						ItemStack slot = charms.getStacks().getStackInSlot(i);
						if (slot.m_150930_(TheMangoNewAdventModModItems.TUNGSTEN_BULLET_RICOCHET.get()))
							return true;
					}
					return false;
				}).orElse(false))
				.orElse(false);
	}

	private void spawnTungstenRicochetParticle(Vec3 hitPoint, Vec3 normal) {
		if (!(m_9236_() instanceof ServerLevel serverLevel))
			return;

		// Nudge the particle slightly off the surface along the face normal.
		double surfaceOffset = 0.018;
		serverLevel.m_8767_(TheMangoNewAdventModModParticleTypes.TUNGSTEN_RICOCHET.get(),
				hitPoint.f_82479_ + normal.f_82479_ * surfaceOffset,
				hitPoint.f_82480_ + normal.f_82480_ * surfaceOffset,
				hitPoint.f_82481_ + normal.f_82481_ * surfaceOffset,
				0, normal.f_82479_, normal.f_82480_, normal.f_82481_, 1.0);
	}

	private void tryStartCoinChain() {
		// The swept box covers the path from the current bounding box along this tick's velocity,
		// so a chain starts only when a live coin flagged "ricochet_coin" lies on or near that
		// path.
		AABB nearbyArea = m_20191_().m_82369_(m_20184_()).m_82400_(INITIAL_COIN_DETECTION_RADIUS);
		List<RicochetCoinProjectileEntity> nearbyCoins = m_9236_().m_6443_(RicochetCoinProjectileEntity.class, nearbyArea,
				coin -> coin.m_6084_()
						&& coin.getPersistentData().m_128471_("ricochet_coin"));
		if (nearbyCoins.isEmpty())
			return;

		List<RicochetCoinProjectileEntity> coins = m_9236_().m_6443_(RicochetCoinProjectileEntity.class,
				m_20191_().m_82400_(COIN_SEARCH_RADIUS),
				coin -> coin.m_6084_()
						&& coin.getPersistentData().m_128471_("ricochet_coin"));
		// Sorting fixes the index of each stored UUID, but findNearestTrackedCoin picks the
		// nearest live coin again each tick, so the index order does not decide the route.
		coins.sort(Comparator.comparingDouble(coin -> coin.m_20280_(this)));
		if (coins.isEmpty())
			return;

		getPersistentData().m_128379_("chain", true);
		getPersistentData().m_128405_("chain_n", coins.size());
		getPersistentData().m_128405_("chain_processed", 0);
		for (int i = 0; i < coins.size(); i++) {
			RicochetCoinProjectileEntity coin = coins.get(i);
			getPersistentData().m_128362_("chain_coin_" + i, coin.m_20148_());
			getPersistentData().m_128379_("chain_coin_done_" + i, false);
		}
		// A split is armed only when the whole chain holds exactly one coin.
		if (coins.size() == 1)
			getPersistentData().m_128379_("split", true);
		this.f_19794_ = true;
		this.f_36703_ = false;
	}

	private TrackedCoin findNearestTrackedCoin(ServerLevel serverLevel) {
		int coinCount = getPersistentData().m_128451_("chain_n");
		TrackedCoin best = null;
		double bestDistance = Double.MAX_VALUE;

		for (int i = 0; i < coinCount; i++) {
			String doneKey = "chain_coin_done_" + i;
			if (getPersistentData().m_128471_(doneKey))
				continue;

			String uuidKey = "chain_coin_" + i;
			// A slot with no UUID, or whose coin is gone, dead or no longer flagged, is marked
			// processed so chain_processed can still reach chain_n.
			if (!getPersistentData().m_128403_(uuidKey)) {
				markTrackedCoinProcessed(i);
				continue;
			}

			Entity stored = serverLevel.m_8791_(getPersistentData().m_128342_(uuidKey));
			if (stored instanceof RicochetCoinProjectileEntity coin && coin.m_6084_()
					&& coin.getPersistentData().m_128471_("ricochet_coin")) {
				double distance = coin.m_20280_(this);
				if (distance < bestDistance) {
					bestDistance = distance;
					best = new TrackedCoin(i, coin);
				}
			} else {
				markTrackedCoinProcessed(i);
			}
		}

		return best;
	}

	private void hitTrackedCoin(ServerLevel serverLevel, int index, RicochetCoinProjectileEntity coin) {
		// Snap the projectile onto the coin's position.
		double x = coin.m_20185_();
		double y = coin.m_20186_();
		double z = coin.m_20189_();
		m_6034_(x, y, z);
		Vec3 incomingVelocity = m_20184_();
		m_20256_(Vec3.f_82478_);

		coin.m_146870_();
		markTrackedCoinProcessed(index);

		// Each coin adds 2 to ricochet_dmg: starting from 0, the first coin gives fixed damage 6
		// and the third gives 10.
		double nextRicochetDamage = getPersistentData().m_128459_("ricochet_dmg") + 2.0;
		getPersistentData().m_128347_("ricochet_dmg", nextRicochetDamage);
		// Keep the active fixed damage in step with the accumulated ricochet bonus.
		getPersistentData().m_128347_("fixed_damage", BASE_FIXED_DAMAGE + nextRicochetDamage);

		triggerRicochetEffects(x, y, z);
		serverLevel.m_8767_(ParticleTypes.f_175830_, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);

		int total = getPersistentData().m_128451_("chain_n");
		int processed = getPersistentData().m_128451_("chain_processed");
		// With split set, total is 1, so the first coin processed reaches it and this projectile
		// is replaced by two children.
		if (getPersistentData().m_128471_("split") && processed >= total) {
			// Restore the travel direction so the split fans around it.
			m_20256_(incomingVelocity);
			spawnSplitProjectiles(x, y, z);
			m_146870_();
		}
	}

	private void markTrackedCoinProcessed(int index) {
		String doneKey = "chain_coin_done_" + index;
		// Repeat calls for the same index return here, so chain_processed counts each coin at most
		// once.
		if (getPersistentData().m_128471_(doneKey))
			return;
		getPersistentData().m_128379_(doneKey, true);
		int processed = getPersistentData().m_128451_("chain_processed");
		getPersistentData().m_128405_("chain_processed", processed + 1);
	}

	private boolean prepareTargetTracking(ServerLevel serverLevel) {
		LivingEntity target = getAssignedTarget(serverLevel);
		if (target == null) {
			// A new target is searched for only when no valid assigned target exists, skipping the
			// excluded_target a split child was given.
			target = findNearestTarget(getExcludedTargetUUID());
			if (target != null)
				getPersistentData().m_128362_("assigned_target", target.m_20148_());
		}
		if (target == null)
			return false;

		getPersistentData().m_128347_("fixed_damage",
				BASE_FIXED_DAMAGE + getPersistentData().m_128459_("ricochet_dmg"));

		Vec3 targetVector = getTargetPosition(target);
		Vec3 toTarget = targetVector.m_82546_(m_20182_());
		double distance = toTarget.m_82553_();

		if (distance <= TARGET_HIT_RADIUS) {
			applyFixedDamage(target);
			m_146870_();
			return true;
		}

		if (toTarget.m_82556_() > 0.0001) {
			// Capping speed at the remaining distance stops the projectile at the target's
			// mid-height rather than flying past it; the hit lands on a later tick within 0.8
			// blocks.
			double speed = Math.min(TARGET_TRACKING_SPEED, distance);
			m_20256_(toTarget.m_82541_().m_82490_(speed));
		}
		return false;
	}

	private LivingEntity getAssignedTarget(ServerLevel serverLevel) {
		if (!getPersistentData().m_128403_("assigned_target"))
			return null;

		Entity stored = serverLevel.m_8791_(getPersistentData().m_128342_("assigned_target"));
		if (stored instanceof LivingEntity living && living.m_6084_() && !living.m_5833_() && living != m_19749_())
			return living;

		// An invalid assignment is cleared, so the next call falls back to searching for the
		// nearest target.
		getPersistentData().m_128473_("assigned_target");
		return null;
	}

	private UUID getExcludedTargetUUID() {
		return getPersistentData().m_128403_("excluded_target") ? getPersistentData().m_128342_("excluded_target") : null;
	}

	private LivingEntity findNearestTarget(UUID excludedUUID) {
		List<LivingEntity> targets = m_9236_().m_6443_(LivingEntity.class,
				m_20191_().m_82400_(TARGET_SEARCH_RADIUS),
				target -> target != m_19749_()
						&& target.m_6084_()
						&& !target.m_5833_()
						&& (excludedUUID == null || !target.m_20148_().equals(excludedUUID)));

		return targets.stream().min(Comparator.comparingDouble(target -> target.m_20280_(this))).orElse(null);
	}

	private Vec3 getTargetPosition(LivingEntity target) {
		// Aim at the middle of the target's height.
		return new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
	}

	private void applyFixedDamage(Entity target) {
		double damage = getPersistentData().m_128441_("fixed_damage")
				? getPersistentData().m_128459_("fixed_damage")
				: BASE_FIXED_DAMAGE + getPersistentData().m_128459_("ricochet_dmg");
		// The damage source is built from this projectile and its owner, and damage is never below
		// 1.0.
		target.m_6469_(m_269291_().m_269418_(this, m_19749_()), (float) Math.max(1.0, damage));
	}

	private void triggerRicochetEffects(double x, double y, double z) {
		if (m_19749_() instanceof ServerPlayer serverPlayer) {
			SoundEvent punchSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "punch_projectile"));
			if (punchSound != null)
				serverPlayer.m_6330_(punchSound, SoundSource.PLAYERS, 1.0F, 1.0F);

			// The parry flash only plays on the chain's first coin hit.
			boolean playChainFlash = !getPersistentData().m_128471_("ricochet_flash_done");
			// The flag stays in this projectile's persistent data, so the flash plays at most once
			// per projectile while shake is set on every coin hit.
			if (playChainFlash)
				getPersistentData().m_128379_("ricochet_flash_done", true);

			serverPlayer.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(variables -> {
				variables.shake = 4.0;
				if (playChainFlash) {
					variables.parryFlashIntensity = 1.0;
					variables.parryFlashTimer = 0.0;
					variables.parryFlashMaxTime = 3.0;
				}
				variables.syncPlayerVariables(serverPlayer);
			});
		}
	}

	private void spawnSplitProjectiles(double x, double y, double z) {
		// Assign the two nearest living entities other than the owner to the two split projectiles.
		AABB targetSearchArea = new AABB(x - 0.5, y - 0.5, z - 0.5, x + 0.5, y + 0.5, z + 0.5)
				.m_82400_(TARGET_SEARCH_RADIUS);
		List<LivingEntity> targets = m_9236_().m_6443_(LivingEntity.class, targetSearchArea,
				target -> target != m_19749_() && target.m_6084_() && !target.m_5833_());
		// Example: with entities A nearer than B, the first child prefers A and excludes B, the
		// second prefers B and excludes A; with only A found, the second child has no assignment
		// and searches for the nearest target other than A.
		targets.sort(Comparator.comparingDouble(target -> target.m_20275_(x, y, z)));

		LivingEntity first = targets.isEmpty() ? null : targets.get(0);
		LivingEntity second = targets.size() < 2 ? null : targets.get(1);

		spawnSplitProjectile(x, y, z, 1, first, second);
		spawnSplitProjectile(x, y, z, -1, second, first);
	}

	private void spawnSplitProjectile(double x, double y, double z, int vFactor,
			LivingEntity preferredTarget, LivingEntity excludedTarget) {
		RicochetProjectileEntity arrow = new RicochetProjectileEntity(
				TheMangoNewAdventModModEntities.RICOCHET_PROJECTILE.get(), m_9236_());
		arrow.m_5602_(m_19749_());
		arrow.m_6034_(x, y, z);

		// A chain with no coins sends the child straight to target tracking.
		arrow.getPersistentData().m_128379_("chain", true);
		arrow.getPersistentData().m_128405_("chain_n", 0);
		arrow.getPersistentData().m_128405_("chain_processed", 0);
		arrow.getPersistentData().m_128347_("ricochet_dmg", getPersistentData().m_128459_("ricochet_dmg"));
		arrow.getPersistentData().m_128347_("fixed_damage", BASE_FIXED_DAMAGE + getPersistentData().m_128459_("ricochet_dmg"));
		// Split projectiles never replay the parry flash.
		arrow.getPersistentData().m_128379_("ricochet_flash_done", true);

		if (preferredTarget != null)
			arrow.getPersistentData().m_128362_("assigned_target", preferredTarget.m_20148_());
		if (excludedTarget != null)
			arrow.getPersistentData().m_128362_("excluded_target", excludedTarget.m_20148_());

		Vec3 forward = m_20184_();
		// Velocity was restored to the incoming value before this call, so forward is the
		// direction the parent had on reaching the coin.
		if (forward.m_82556_() <= 0.0001)
			forward = new Vec3(0.0, 0.0, 1.0);
		else
			forward = forward.m_82541_();

		Vec3 side = forward.m_82537_(new Vec3(0.0, 1.0, 0.0));
		// A zero-length side vector falls back to the x axis so the fan stays defined.
		if (side.m_82556_() <= 0.0001)
			side = new Vec3(1.0, 0.0, 0.0);
		else
			side = side.m_82541_();

		// Fan the two split projectiles out to either side.
		Vec3 direction = forward.m_82549_(side.m_82490_(vFactor * 0.5)).m_82541_();
		// Adding ±0.5 of a unit side vector perpendicular to forward and normalizing turns each
		// child about 26.6 degrees to either side, at 10 blocks per tick.
		arrow.m_20256_(direction.m_82490_(SPLIT_PROJECTILE_SPEED));
		m_9236_().m_7967_(arrow);
	}

	/**
	 * Pairs the persistent data slot index with the live coin found there, so hitTrackedCoin marks
	 * the right slot done.
	 */
	private static final class TrackedCoin {
		private final int index;
		private final RicochetCoinProjectileEntity coin;

		private TrackedCoin(int index, RicochetCoinProjectileEntity coin) {
			this.index = index;
			this.coin = coin;
		}
	}
}
