package net.mcreator.themangonewadventmod.handler;

import net.mcreator.themangonewadventmod.entity.RicochetProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Tungsten Bullet Ricochet (Wall Bounce) — Projectile Only
 *
 * Purpose:
 * - When Tungsten Bullet Ricochet charm is equipped (Charm slot only)
 * - While holding a gun
 * - Fired RicochetProjectileEntity projectiles that hit a block will ricochet off that wall:
 *   - reverse direction relative to the surface normal
 *   - keep energy at 90%
 *   - max 4 ricochets
 * - Spawns TUNGSTEN_RICOCHET on each ricochet.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TungstenRicochetProjectileHandler {

    /**
     * Weapon tag: the shooter must hold an item with this tag in either hand.
     */
    private static final TagKey<Item> GUNS_TAG = TagKey.m_203882_(
            Registries.f_256913_,
            new ResourceLocation("the_mango_new_advent_mod", "guns")
    );

    // Where we store per-projectile state
    private static final String ENABLED_TAG = "MangoTungstenWallRicochet";
    /**
     * The count is the one the projectile's own block-hit bounce keeps, so the two together
     * bounce it at most MAX_RICOCHETS times.
     */
    private static final String COUNT_TAG = "MangoTungstenRicochetCount";

    private static final int MAX_RICOCHETS = 4;
    private static final double SPEED_RETAIN = 0.90D;

    // Small offset so we don’t get stuck inside the block after redirecting
    private static final double SURFACE_OFFSET = 0.06D;

    @SubscribeEvent
    public static void onProjectileSpawn(EntityJoinLevelEvent event) {
        // Only a level that fails this check goes on to mark the projectile.
        if (event.getLevel().m_5776_()) return;

        // Scope: ONLY chain ricochet bullets
        if (!(event.getEntity() instanceof RicochetProjectileEntity projectile)) return;

        // Projectiles without a living owner are never marked.
        Entity ownerEntity = projectile.m_19749_();
        if (!(ownerEntity instanceof LivingEntity shooter)) return;

        // Require holding a gun
        if (!isHoldingGun(shooter)) return;

        // Charm requirement (charm slot only)
        if (!hasTungstenRicochetCharm(shooter)) return;

        // Mark this projectile as Tungsten wall-ricochet enabled
        projectile.getPersistentData().m_128379_(ENABLED_TAG, true);

        // Init counter (default 0)
        if (!projectile.getPersistentData().m_128441_(COUNT_TAG)) {
            // The count is written only when the key is absent, so an existing count is not reset
            // on a later join.
            projectile.getPersistentData().m_128405_(COUNT_TAG, 0);
        }
    }

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        // Only handle the chain-ricochet bullet
        if (!(event.getProjectile() instanceof RicochetProjectileEntity projectile)) return;

        // Marking and redirection happen only when this check fails.
        if (projectile.m_9236_().m_5776_()) return;

        // Only projectiles that were tagged as "Tungsten ricochet-enabled"
        if (!projectile.getPersistentData().m_128471_(ENABLED_TAG)) return;

        // Only trigger ricochet for actual BLOCK hits
        if (!(event.getRayTraceResult() instanceof BlockHitResult blockHit)) return;

        // If this projectile is already in chain mode, don't interfere
        if (projectile.getPersistentData().m_128471_("chain")) return;

        // Ricochet limit
        int count = projectile.getPersistentData().m_128451_(COUNT_TAG);
        // At 4 bounces, further block hits are left uncanceled and fall back to default behavior.
        if (count >= MAX_RICOCHETS) return;

        Vec3 vel = projectile.m_20184_();
        // A near-zero velocity cannot be normalized into a direction.
        if (vel.m_82556_() < 1.0E-7D) return;

        // Surface normal (from hit face)
        Direction face = blockHit.m_82434_();
        // For a face pointing west this is (-1, 0, 0), so only the X component changes sign.
        Vec3 n = new Vec3(face.m_122429_(), face.m_122430_(), face.m_122431_());

        // Velocity must be moving INTO the surface to ricochet
        Vec3 dir = vel.m_82541_();
        double dot = dir.m_82526_(n);
        // Glancing hits within 1.0E-5 of parallel, and motion away from the face, are not bounced.
        if (dot >= -1.0E-5D) return;

        // Reflect: v' = v - 2*(v·n)*n
        Vec3 reflectedDir = dir.m_82546_(n.m_82490_(2.0D * dot));
        if (reflectedDir.m_82556_() < 1.0E-7D) return;

        // Keep 90% speed
        double newSpeed = vel.m_82553_() * SPEED_RETAIN;
        // Example: speed 2.0 becomes 1.8 along the mirrored direction.
        Vec3 newVel = reflectedDir.m_82541_().m_82490_(newSpeed);

        // Particle on hit
        Vec3 hitPos = blockHit.m_82450_();
        // The particle is placed before the projectile is moved off the surface.
        spawnRicochetParticle(projectile, hitPos, n);

        // Increment count
        projectile.getPersistentData().m_128405_(COUNT_TAG, count + 1);

        // Cancel default "stick" behavior and redirect instead
        event.setCanceled(true);

        // The 0.06 offset moves the projectile out of the wall before the new velocity applies.
        Vec3 newPos = hitPos.m_82549_(n.m_82490_(SURFACE_OFFSET));
        projectile.m_6034_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
        projectile.m_20256_(newVel);

        projectile.f_19864_ = true;
    }

    /**
     * Nothing is spawned unless the projectile's level is a ServerLevel.
     */
    private static void spawnRicochetParticle(RicochetProjectileEntity arrow, Vec3 hitPos, Vec3 n) {
        if (!(arrow.m_9236_() instanceof ServerLevel sl)) return;

        // Placing the particle 0.018 off the face keeps it just outside the block surface.
        double offsetTest = 0.018;
        double px = hitPos.f_82479_ + n.f_82479_ * offsetTest;
        double py = hitPos.f_82480_ + n.f_82480_ * offsetTest;
        double pz = hitPos.f_82481_ + n.f_82481_ * offsetTest;

        // With count 0, the normal is passed as the particle's motion, so it flies straight off
        // the wall.
        sl.m_8767_(TheMangoNewAdventModModParticleTypes.TUNGSTEN_RICOCHET.get(),
                px, py, pz,
                0,
                n.f_82479_, n.f_82480_, n.f_82481_, 1.0);
    }

    /**
     * A gun in either hand satisfies the check.
     */
    private static boolean isHoldingGun(LivingEntity shooter) {
        ItemStack main = shooter.m_21205_();
        ItemStack off = shooter.m_21206_();

        return main.m_204117_(GUNS_TAG) || off.m_204117_(GUNS_TAG);
    }

    /**
     * Only the "charm" slot is searched. A missing inventory or slot counts as no charm.
     */
    private static boolean hasTungstenRicochetCharm(LivingEntity living) {
        return CuriosApi.getCuriosInventory(living).map(handler ->
                handler.getStacksHandler("charm").map(stacksHandler -> {
                    for (int i = 0; i < stacksHandler.getSlots(); i++) {
                        ItemStack equipped = stacksHandler.getStacks().getStackInSlot(i);
                        if (equipped.m_150930_(TheMangoNewAdventModModItems.TUNGSTEN_BULLET_RICOCHET.get())) {
                            return true;
                        }
                    }
                    return false;
                }).orElse(false)
        ).orElse(false);
    }
}
