/*
 * Abstract crossbow base whose charge completes automatically once enough use ticks have passed.
 * Subclasses supply the ammo item, a projectile factory and overridable charge-time, speed, damage
 * and inaccuracy values. A player's use either fires an already charged crossbow or starts
 * charging; the release hook marks it charged after the charge time, and the per-tick hook plays a
 * mid-charge sound. Separately, fireFromMimic lets another living shooter aim the same projectiles
 * straight at a target. Every constructed instance is recorded in a static list.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.mcreator.themangonewadventmod.entity.voidmimic.MimicCrossbowProjectile;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class MangoAutoCrossbowItem extends CrossbowItem implements MimicCrossbowProjectile {
    /**
     * Copy-on-write list, so additions made by constructors cannot disturb an iteration in
     * progress. Entries are never removed, so each instance stays listed for the life of the
     * class.
     */
    private static final List<MangoAutoCrossbowItem> REGISTERED = new CopyOnWriteArrayList<>();

    protected MangoAutoCrossbowItem(Properties properties) {
        super(properties);
        // Registration happens in this constructor, so a subclass instance is listed before the
        // subclass constructor body has run.
        REGISTERED.add(this);
    }

    public static List<MangoAutoCrossbowItem> getRegisteredAutoCrossbows() {
        // Returns an unmodifiable snapshot: callers see the instances present at call time and
        // cannot change the registry.
        return List.copyOf(REGISTERED);
    }

    /**
     * The ammo item is chosen per crossbow stack; findAmmo, hasAmmo and mimicAmmo all depend on
     * it.
     */
    protected abstract Item getAmmoItem(ItemStack stack);

    /**
     * fireFromMimic skips a null result, but spawnProjectile uses the result directly, so a player
     * shot needs a non-null projectile.
     */
    protected abstract AbstractArrow createProjectile(Level level, LivingEntity shooter, ItemStack stack);

    /**
     * Base charge in ticks before the Quick Charge reduction applied in getAutoChargeTime.
     */
    protected int getBaseChargeTime(ItemStack stack) {
        return 25;
    }

    protected float getProjectileVelocity(ItemStack stack) {
        return 3.15F;
    }

    protected double getProjectileDamage(ItemStack stack) {
        return 6.0D;
    }

    protected float getProjectileInaccuracy(ItemStack stack) {
        return 1.0F;
    }

    @Override
    public Item mimicAmmo(ItemStack crossbow) {
        return getAmmoItem(crossbow);
    }

    @Override
    public boolean fireFromMimic(LivingEntity shooter, LivingEntity target, ItemStack crossbow) {
        // Only the server side spawns entities, and a dead target is not shot at; in both cases
        // the method reports that nothing fired.
        if (shooter.m_9236_().f_46443_ || !target.m_6084_()) {
            return false;
        }

        int piercing = EnchantmentHelper.m_44843_(Enchantments.f_44961_, crossbow);
        // Any Multishot level gives three shots, at -10, 0 and +10 degrees from (i - 1) * 10;
        // otherwise a single shot at 0.
        int shots = EnchantmentHelper.m_44843_(Enchantments.f_44959_, crossbow) > 0 ? 3 : 1;

        boolean fired = false;

        for (int i = 0; i < shots; i++) {
            float angle = shots == 1 ? 0.0F : (i - 1) * 10.0F;

            AbstractArrow projectile = createProjectile(shooter.m_9236_(), shooter, crossbow);
            // A null projectile skips only that shot, and the remaining shots still fire.
            if (projectile == null) {
                continue;
            }

            projectile.m_5602_(shooter);

            // Aim runs from the shooter's eye to the target's eye, and the vector is then rotated
            // by the spread angle converted to radians, so the side shots fan out.
            Vec3 direction = target.m_146892_().m_82546_(shooter.m_146892_());
            direction = direction.m_82524_((float) Math.toRadians(angle));

            // The y component gets an extra 0.06 times m_165924_ of the direction; for example, a
            // value of 20 raises the aim by 1.2.
            projectile.m_6686_(
                    direction.f_82479_,
                    direction.f_82480_ + direction.m_165924_() * 0.06D,
                    direction.f_82481_,
                    getProjectileVelocity(crossbow),
                    getProjectileInaccuracy(crossbow)
            );

            // These are the same damage, zero and false settings and Piercing level as in
            // spawnProjectile, so mimic shots and player shots match.
            projectile.m_36781_(getProjectileDamage(crossbow));
            projectile.m_36735_(0);
            projectile.m_36762_(false);
            projectile.m_36767_((byte) piercing);

            // The projectile is moved to the shooter's x and z, with y at m_20188_ minus 0.12.
            // This happens after its velocity was set.
            projectile.m_6034_(
                    shooter.m_20185_(),
                    shooter.m_20188_() - 0.12D,
                    shooter.m_20189_()
            );

            // fired becomes true if any shot was added to the level, so one success among three is
            // enough.
            fired |= shooter.m_9236_().m_7967_(projectile);
        }

        return fired;
    }

    public final int getAutoChargeTime(ItemStack stack) {
        int quickCharge = EnchantmentHelper.m_44843_(Enchantments.f_44960_, stack);
        // Each Quick Charge level removes 5 ticks, with a floor of 5. With the base 25, level 3
        // gives 10, and level 5 gives 5 rather than 0.
        return Math.max(5, getBaseChargeTime(stack) - quickCharge * 5);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.CROSSBOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A very long use duration keeps the item in use until release; elapsed ticks are computed
        // as this value minus the remaining count.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // A charged crossbow fires on use instead of charging. With no ammo the use fails and the
        // crossbow stays charged.
        if (CrossbowItem.m_40932_(stack)) {
            if (!hasAmmo(player, stack)) {
                return InteractionResultHolder.m_19100_(stack);
            }

            fireCrossbow(level, player, hand, stack);
            return InteractionResultHolder.m_19096_(stack);
        }

        if (!hasAmmo(player, stack)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // Only starts the use action; the charge is completed in the release hook below, not here.
        player.m_6672_(hand);

        if (!level.f_46443_) {
            level.m_6263_(
                    null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    SoundEvents.f_11843_,
                    SoundSource.PLAYERS,
                    0.5F,
                    1.0F
            );
        }

        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int useRemaining) {
        if (!(entity instanceof Player player)) {
            return;
        }

        // A stack that is already charged is left alone, so releasing again does not replay the
        // load sound.
        if (CrossbowItem.m_40932_(stack)) {
            return;
        }

        int usedTicks = m_8105_(stack) - useRemaining;
        int chargeTime = getAutoChargeTime(stack);

        // Releasing early loads nothing. For example, with a charge time of 25, releasing after 20
        // ticks discards the draw.
        if (usedTicks < chargeTime) {
            return;
        }

        // Ammo is checked again at release because the inventory may have changed while drawing.
        // It is not consumed here, only when firing.
        if (!hasAmmo(player, stack)) {
            return;
        }

        CrossbowItem.m_40884_(stack, true);

        if (!level.f_46443_) {
            level.m_6263_(
                    null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    SoundEvents.f_11841_,
                    SoundSource.PLAYERS,
                    1.0F,
                    1.0F
            );
        }
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int useRemaining) {
        // The per-tick sound plays only on the server.
        if (!(entity instanceof Player player) || level.f_46443_) {
            return;
        }

        int usedTicks = m_8105_(stack) - useRemaining;
        int chargeTime = getAutoChargeTime(stack);
        // The mid-charge sound plays once, at half the charge time but never before tick 2; for
        // example, a 25-tick charge plays it at tick 12.
        int middleTick = Math.max(2, chargeTime / 2);

        if (usedTicks == middleTick) {
            level.m_6263_(
                    null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    SoundEvents.f_11842_,
                    SoundSource.PLAYERS,
                    0.7F,
                    1.0F
            );
        }
    }

    private void fireCrossbow(Level level, Player player, InteractionHand hand, ItemStack crossbow) {
        ItemStack ammo = findAmmo(player, crossbow);

        // Creative players may fire without ammo; ammo is then the empty stack, and the shrink
        // below is skipped for them.
        if (ammo.m_41619_() && !player.m_150110_().f_35937_) {
            return;
        }

        // The client returns here after the ammo check, so only the server spawns projectiles,
        // damages the crossbow and clears its charged flag.
        if (level.f_46443_) {
            return;
        }

        int multishot = EnchantmentHelper.m_44843_(Enchantments.f_44959_, crossbow);
        int piercing = EnchantmentHelper.m_44843_(Enchantments.f_44961_, crossbow);

        // The centre shot always fires; Multishot adds two more at ±10 degrees of yaw, yet only
        // one ammo item is used.
        spawnProjectile(level, player, crossbow, 0.0F, piercing);

        if (multishot > 0) {
            spawnProjectile(level, player, crossbow, -10.0F, piercing);
            spawnProjectile(level, player, crossbow, 10.0F, piercing);
        }

        if (!player.m_150110_().f_35937_) {
            ammo.m_41774_(1);
        }

        // Durability is reduced by one per firing regardless of Multishot, and the lambda receives
        // the hand used.
        crossbow.m_41622_(1, player, entity -> entity.m_21190_(hand));

        level.m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_11847_,
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );

        // Clearing the charged flag lets the next use start a new draw.
        CrossbowItem.m_40884_(crossbow, false);
    }

    private void spawnProjectile(Level level, Player player, ItemStack crossbow, float yawOffset, int piercing) {
        AbstractArrow projectile = createProjectile(level, player, crossbow);

        // Fired from the player's current rotation with the yaw offset added. Unlike the mimic
        // path, no explicit position is set here.
        projectile.m_37251_(
                player,
                player.m_146909_(),
                player.m_146908_() + yawOffset,
                0.0F,
                getProjectileVelocity(crossbow),
                getProjectileInaccuracy(crossbow)
        );

        projectile.m_36781_(getProjectileDamage(crossbow));
        projectile.m_36735_(0);
        projectile.m_36762_(false);
        projectile.m_36767_((byte) piercing);

        level.m_7967_(projectile);
    }

    private boolean hasAmmo(Player player, ItemStack crossbow) {
        return player.m_150110_().f_35937_ || !findAmmo(player, crossbow).m_41619_();
    }

    /**
     * Offhand ammo takes precedence, then the first matching stack in the inventory list f_35974_;
     * the empty stack means none was found.
     */
    private ItemStack findAmmo(Player player, ItemStack crossbow) {
        Item ammoItem = getAmmoItem(crossbow);

        ItemStack offhand = player.m_21206_();
        if (offhand.m_150930_(ammoItem)) {
            return offhand;
        }

        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(ammoItem)) {
                return stack;
            }
        }

        return ItemStack.f_41583_;
    }
}
