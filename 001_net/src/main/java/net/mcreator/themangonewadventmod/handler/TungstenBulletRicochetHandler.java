package net.mcreator.themangonewadventmod.handler;

import net.mcreator.themangonewadventmod.entity.FrozenBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.RevolverBulletProjectileEntity;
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
import net.minecraft.world.entity.projectile.AbstractArrow;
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
 * Tungsten Bullet Ricochet Handler.
 * <p>
 * Purpose:
 * - Detect when the Tungsten Bullet Ricochet charm is equipped in the Charm slot.
 * - If a gun is in hand while the charm is equipped, enable wall-ricochet for bullet-like projectiles.
 * - Holding an item tagged "ricochet_shoot" enables wall-ricochet even without the charm.
 * - Spawn TUNGSTEN_RICOCHET on block ricochets.
 * <p>
 * This handler is intentionally generic: it targets AbstractArrow base so many bullet impls can ricochet.
 * <p>
 * Self-exclusion:
 * - Does NOT trigger for RevolverBulletProjectileEntity,
 * - Does NOT trigger for FrozenBulletProjectileEntity,
 * - Does NOT trigger for RicochetProjectileEntity.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TungstenBulletRicochetHandler {

    private static final TagKey<Item> GUNS_TAG = TagKey.m_203882_(
            Registries.f_256913_,
            new ResourceLocation("the_mango_new_advent_mod", "guns")
    );

    private static final TagKey<Item> RICOCHET_SHOOT_TAG = TagKey.m_203882_(
            Registries.f_256913_,
            new ResourceLocation("the_mango_new_advent_mod", "ricochet_shoot")
    );

    private static final String ENABLED_TAG = "MangoTungstenRicochetEnabled";
    private static final String COUNT_TAG = "MangoTungstenRicochetCount";

    private static final int MAX_RICOCHETS = 4;
    private static final double SPEED_RETAIN = 0.90D; // 90% speed
    private static final double SURFACE_OFFSET = 0.06D; // keep small so it doesn't tunnel into the wall

    @SubscribeEvent
    public static void onProjectileSpawn(EntityJoinLevelEvent event) {
        // Only a level that fails this check goes on to mark the arrow. No ricochet state is
        // written for the other kind.
        if (event.getLevel().m_5776_()) return;

        if (!(event.getEntity() instanceof AbstractArrow arrow)) return;

        // SELF-EXCLUSION:
        // 1) Do NOT enable for the revolver bullet projectile.
        if (arrow instanceof RevolverBulletProjectileEntity) return;

        // 2) Do NOT enable for frozen bullets.
        if (arrow instanceof FrozenBulletProjectileEntity) return;

        // 3) Chain-ricochet projectiles are handled by TungstenRicochetProjectileHandler.
        if (arrow instanceof net.mcreator.themangonewadventmod.entity.RicochetProjectileEntity) return;

        // An arrow with no owner, or whose owner is not a LivingEntity, is never marked and so
        // never ricochets.
        Entity owner = arrow.m_19749_();
        if (!(owner instanceof LivingEntity shooter)) return;

        boolean holdingRicochetShoot = isHoldingRicochetShoot(shooter);

        // Holding the "ricochet shoot" weapon forces this behavior ON even without the charm.
        boolean enableByCharm = isHoldingGun(shooter) && hasTungstenRicochetCharm(shooter);

        // Either route is enough: a ricochet_shoot item in either hand, or a gun plus the charm.
        if (!holdingRicochetShoot && !enableByCharm) return;

        // Mark as ricochet-capable and init count
        arrow.getPersistentData().m_128379_(ENABLED_TAG, true);
        // A first join starts the count at 0; a later join keeps the bounces already made.
        if (!arrow.getPersistentData().m_128441_(COUNT_TAG))
            arrow.getPersistentData().m_128405_(COUNT_TAG, 0);

    }

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof AbstractArrow arrow)) return;


        // SELF-EXCLUSION (extra safety, in case the tag was added some other way)
        if (arrow instanceof RevolverBulletProjectileEntity) return;
        if (arrow instanceof FrozenBulletProjectileEntity) return;
        if (arrow instanceof net.mcreator.themangonewadventmod.entity.RicochetProjectileEntity) return;

        if (arrow.m_9236_().m_5776_()) return;

        // Arrows not marked at spawn keep their normal impact behavior.
        if (!arrow.getPersistentData().m_128471_(ENABLED_TAG)) return;

        // Entity hits are never redirected, so a marked arrow still damages mobs normally.
        if (!(event.getRayTraceResult() instanceof BlockHitResult blockHit)) return;

        int count = arrow.getPersistentData().m_128451_(COUNT_TAG);
        // With MAX_RICOCHETS = 4, the fifth block hit is not canceled and the arrow sticks as
        // usual.
        if (count >= MAX_RICOCHETS) return;

        Vec3 v = arrow.m_20184_();
        // A near-zero velocity has no usable direction to reflect.
        if (v.m_82556_() < 1.0E-7D) return;

        Direction face = blockHit.m_82434_();
        // The normal is an axis-aligned unit vector, so reflection flips exactly one velocity
        // component.
        Vec3 n = new Vec3(face.m_122429_(), face.m_122430_(), face.m_122431_());

        // Reflect: v' = v - 2*(v·n)*n
        Vec3 dir = v.m_82541_();
        // Example: dir (0.6, -0.8, 0) hitting an upward face (0, 1, 0) gives dot = -0.8, which
        // becomes (0.6, 0.8, 0) after reflection.
        double dot = dir.m_82526_(n);

        // Only reflect if moving into the surface (dot < 0). If it's moving away, don't fake a ricochet.
        if (dot >= -1.0E-5D) return;

        Vec3 reflectedDir = dir.m_82546_(n.m_82490_(2.0D * dot));
        if (reflectedDir.m_82556_() < 1.0E-7D) return;

        // Example: a speed of 3.0 leaves at 2.7. After four bounces it keeps 0.9^4 ≈ 0.66 of the
        // original speed.
        double speed = v.m_82553_() * SPEED_RETAIN;
        Vec3 reflectedVelocity = reflectedDir.m_82541_().m_82490_(speed);

        // Spawn ricochet particle at impact
        Vec3 hitPos = blockHit.m_82450_();
        // The particle is spawned at the hit point before the arrow is moved.
        spawnRicochetParticle(arrow, hitPos, n);

        // Count it
        arrow.getPersistentData().m_128405_(COUNT_TAG, count + 1);

        // Cancel default "stick/stop" behavior and redirect instead
        event.setCanceled(true);

        // The arrow restarts 0.06 out from the face along the normal, so its next step begins
        // outside the block.
        Vec3 newPos = hitPos.m_82549_(n.m_82490_(SURFACE_OFFSET));
        arrow.m_6034_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
        arrow.m_20256_(reflectedVelocity);

        arrow.f_19864_ = true;
    }

    /**
     * Particles are only sent when the arrow is in a ServerLevel. Otherwise nothing is spawned.
     */
    private static void spawnRicochetParticle(AbstractArrow arrow, Vec3 hitPos, Vec3 normal) {
        if (!(arrow.m_9236_() instanceof ServerLevel sl)) return;

        // At 0.018 the particle sits just above the face, closer than the arrow's 0.06 restart
        // point.
        double baseOffset = 0.018;

        double px = hitPos.f_82479_ + normal.f_82479_ * baseOffset;
        double py = hitPos.f_82480_ + normal.f_82480_ * baseOffset;
        double pz = hitPos.f_82481_ + normal.f_82481_ * baseOffset;

        // count=0 => the offset arguments are used as the particle's velocity (along the surface normal)
        sl.m_8767_(TheMangoNewAdventModModParticleTypes.TUNGSTEN_RICOCHET.get(),
                px, py, pz,
                0,
                normal.f_82479_, normal.f_82480_, normal.f_82481_, 1.0);



    }

    /**
     * A gun in either hand counts.
     */
    private static boolean isHoldingGun(LivingEntity living) {
        ItemStack main = living.m_21205_();
        ItemStack off = living.m_21206_();

        return main.m_204117_(GUNS_TAG) || off.m_204117_(GUNS_TAG);
    }

    private static boolean isHoldingRicochetShoot(LivingEntity living) {
        ItemStack main = living.m_21205_();
        ItemStack off = living.m_21206_();
        return main.m_204117_(RICOCHET_SHOOT_TAG) || off.m_204117_(RICOCHET_SHOOT_TAG);
    }

    /**
     * Only the "charm" slot is searched. A missing Curios inventory or missing charm slot yields
     * false.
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
