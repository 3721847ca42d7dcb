/*
 * A crossbow that fills in MangoAutoCrossbowItem's hooks with fixed values. It sets Items.f_42585_
 * as ammo and a BlazeRodShootEntity as the projectile, with a charge time of 25, velocity 3.15,
 * damage 5.0 and inaccuracy 1.0. m_7203_ wraps the inherited use handling and plays one extra
 * sound when that call turns a charged crossbow into an uncharged one.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.entity.BlazeRodShootEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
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
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class PrideOfTheNetherItem extends MangoAutoCrossbowItem {

    public PrideOfTheNetherItem() {
        // 315 goes to m_41503_; unlike the curio items, no m_41487_ value is set here.
        super(new Item.Properties().m_41503_(315).m_41497_(Rarity.COMMON));
    }

    @Override
    protected Item getAmmoItem(ItemStack crossbow) {
        return Items.f_42585_;
    }

    @Override
    protected AbstractArrow createProjectile(Level level, LivingEntity shooter, ItemStack crossbow) {
        // The shooter reaches the entity both through the constructor and through m_5602_.
        // m_36762_(false) and m_20225_(true) are applied before the entity is handed back to the
        // base class.
        BlazeRodShootEntity projectile = new BlazeRodShootEntity(
                TheMangoNewAdventModModEntities.BLAZE_ROD_SHOOT.get(),
                shooter,
                level);
        projectile.m_5602_(shooter);
        projectile.m_36762_(false);
        projectile.m_20225_(true);
        return projectile;
    }

    @Override
    protected int getBaseChargeTime(ItemStack stack) {
        return 25;
    }

    @Override
    protected float getProjectileVelocity(ItemStack stack) {
        return 3.15F;
    }

    @Override
    protected double getProjectileDamage(ItemStack stack) {
        return 5.0D;
    }

    @Override
    protected float getProjectileInaccuracy(ItemStack stack) {
        return 1.0F;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Read before the super call so it can be compared with the state afterwards. True before
        // and false after means this call fired the loaded shot.
        boolean wasCharged = CrossbowItem.m_40932_(stack);
        InteractionResultHolder<ItemStack> result = super.m_7203_(level, player, hand);

        // Only when f_46443_ is false, so the sound is played once at the player's position, with
        // volume and pitch 1.0, and not also by the other side.
        if (!level.f_46443_ && wasCharged && !CrossbowItem.m_40932_(stack)) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        return result;
    }
}
