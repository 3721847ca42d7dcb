/*
 * Throws a wooden boomerang. A use first asks the player's cooldown object through m_41519_; if it
 * reports this item, the stack goes back through m_19100_ and nothing else happens. Otherwise,
 * only where world.f_46443_ is false, the stack gets m_41622_ and is copied. Its own m_41613_
 * count is passed to m_41774_, and the copy rides in a new BoomerangEntity set up with DAMAGE,
 * SPEED and RANGE. The cooldown is then set on both sides.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.entity.BoomerangEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class WoodenBoomerangItem extends Item {

    private static final int DURABILITY = 59;
    private static final int COOLDOWN = 30;
    private static final float DAMAGE = 4f;
    private static final float SPEED = 1.2f;
    private static final double RANGE = 7.0;

    public WoodenBoomerangItem() {
        super(new Item.Properties().m_41503_(DURABILITY).m_41497_(Rarity.COMMON));
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 1;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!world.f_46443_) {
            stack.m_41622_(1, player, living -> living.m_21190_(hand));

            // The copy is taken after m_41622_, so the entity receives the stack with that change
            // already applied.
            ItemStack toThrow = stack.m_41777_();
            stack.m_41774_(stack.m_41613_());

            BoomerangEntity boomerang = new BoomerangEntity(TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
            boomerang.setup(player, toThrow, DAMAGE, SPEED, RANGE);

            world.m_7967_(boomerang);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11877_, SoundSource.PLAYERS, 1f, 1.8f);
        }

        // This runs whether or not f_46443_ is set, so each side records the 30 that the m_41519_
        // check at the top reads on the next use.
        player.m_36335_().m_41524_(this, COOLDOWN);
        return InteractionResultHolder.m_19092_(stack, world.f_46443_);
    }
}
