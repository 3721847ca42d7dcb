/*
 * Turns each new heart bullet on the server into an instant hit. Instead of letting the entity
 * fly, it casts one ray along the bullet's velocity, finds the nearest eligible entity before the
 * first block, and passes that hit to the bullet's own hit method. The join event is always
 * cancelled, so no bullet entity is ever added to the level.
 */
package net.mcreator.themangonewadventmod.handler;

import net.mcreator.themangonewadventmod.entity.HeartBulletProjectileEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 通晓之心子弹命中逻辑：子弹生成时沿飞行方向做一次最远 160 格的射线判定，
 * 命中实体则直接结算，随后取消子弹实体的生成。
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class HeartBulletHitscanHandler {
    private static final double MAX_DISTANCE = 160.0D;

    private HeartBulletHitscanHandler() {
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof HeartBulletProjectileEntity bullet)) {
            return;
        }

        Level level = event.getLevel();

        // 仅在服务端执行射线逻辑
        if (level.m_5776_()) {
            return;
        }

        Entity owner = bullet.m_19749_();
        // A bullet without an owner is discarded without a hit, because the owner is needed for
        // the target filter.
        if (owner == null) {
            event.setCanceled(true);
            return;
        }

        Vec3 direction = bullet.m_20184_();
        // A near-zero velocity has no usable direction to normalise, so the bullet is discarded.
        if (direction.m_82556_() < 1.0E-7D) {
            event.setCanceled(true);
            return;
        }

        direction = direction.m_82541_();

        Vec3 start = bullet.m_20182_();
        // Example: velocity (0, 0, 3) normalises to (0, 0, 1), so the end point is 160 blocks
        // along +z from the start.
        Vec3 lockedEnd = start.m_82549_(direction.m_82490_(MAX_DISTANCE));

        // Blocks stop the ray at their collision shapes, while fluids are ignored.
        BlockHitResult blockHit = level.m_45547_(new ClipContext(
                start,
                lockedEnd,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                bullet
        ));

        // The entity search stops at the first block hit, so entities behind a wall cannot be
        // reached.
        Vec3 blockHitPos = blockHit.m_6662_() == HitResult.Type.MISS
                ? lockedEnd
                : blockHit.m_82450_();

        // 扫描范围：射线起点到方块命中点的包围盒，向外扩 0.5
        AABB scanBox = new AABB(start, blockHitPos).m_82400_(0.5D);

        EntityHitResult entityHit = ProjectileUtil.m_37304_(
                level,
                bullet,
                start,
                blockHitPos,
                scanBox,
                target -> target != owner
                        && target != bullet
                        && target.m_6084_()
                        && target.m_6087_()
                        && !target.m_5833_()
        );

        if (entityHit != null) {
            // The hit is applied through the bullet's own method, before the cancel below discards
            // it.
            bullet.m_5790_(entityHit);
        }

        // 无论是否命中，都不让子弹实体真正生成
        event.setCanceled(true);
    }
}
