/*
 * Gloves that start a pat when used on a living target, with the real work in PatPatServerHandler.
 * m_6880_ skips players and targets that fail m_6084_. On the client side it only calls m_6672_.
 * On the server it asks startPatting whether the pat may begin. m_5551_ later calls stopPatting on
 * the server, so every started pat has a server-side end call.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.handler.PatPatServerHandler;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class PatPatGlovesItem extends Item {

    public PatPatGlovesItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Players, including the user, and targets failing m_6084_ get PASS, so only non-player
        // entities can be patted.
        if (!target.m_6084_() || target == player || target instanceof Player) {
            return InteractionResult.PASS;
        }

        // The client never calls the handler; it runs m_6672_ with the hand and reports SUCCESS,
        // leaving the server to decide.
        if (player.m_9236_().m_5776_()) {
            player.m_6672_(hand);
            return InteractionResult.SUCCESS;
        }

        // A false from startPatting means the handler refused the pat, so PASS is returned instead
        // of CONSUME.
        if (!PatPatServerHandler.startPatting(player, target, hand)) {
            return InteractionResult.PASS;
        }

        return InteractionResult.CONSUME;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A fixed large count of 72000, the same for every stack.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Server side only, and only for player entities, matching the startPatting call made from
        // m_6880_.
        if (!level.m_5776_() && entity instanceof Player player) {
            PatPatServerHandler.stopPatting(player);
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Hold Right Click on a mob to pat it.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Patted mobs cannot attack or take damage.").m_130940_(ChatFormatting.BLUE));
    }
}
