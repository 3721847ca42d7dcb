/*
 * A curio talisman that turns right-clicks with an axe into throws. Three static Forge-bus
 * handlers, for item, block and entity clicks, all call tryThrow and cancel the event with SUCCESS
 * when it returns true. tryThrow requires the main hand, an AxeItem held, this talisman in the
 * player's curios, and no active returning axe. The client stops there, and the server calls
 * ReturningThrowingAxeHandler.throwHeldAxe. Separately, the display name is rebuilt per character
 * on each request, as an animated white-to-purple gradient.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.util.ReturningThrowingAxeHandler;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ThrowingAxeTalismanExItem extends Item implements ICurioItem {

    public ThrowingAxeTalismanExItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // A false result leaves the event untouched, so the normal right-click use goes ahead.
        if (!tryThrow(event.getEntity(), event.getHand())) {
            return;
        }

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Block clicks take the same path, so a qualifying axe is thrown instead of being used on
        // the block.
        if (!tryThrow(event.getEntity(), event.getHand())) {
            return;
        }

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    @SubscribeEvent
    public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
        // Entity clicks take the same path, so the throw replaces interacting with the clicked
        // entity.
        if (!tryThrow(event.getEntity(), event.getHand())) {
            return;
        }

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    private static boolean tryThrow(Player player, InteractionHand hand) {
        // Off-hand events always return false, so only the main-hand event can cancel anything.
        if (hand != InteractionHand.MAIN_HAND) {
            return false;
        }

        ItemStack stack = player.m_21205_();

        if (stack.m_41619_()) {
            return false;
        }

        if (!(stack.m_41720_() instanceof AxeItem)) {
            return false;
        }

        if (!isEquipped(player)) {
            return false;
        }

        // While an earlier throw is still active, no second axe is thrown and the click acts as
        // normal.
        if (ReturningThrowingAxeHandler.hasActiveReturningAxe(player)) {
            return false;
        }

        // Returning true here cancels the event on the client as well, while only the server runs
        // throwHeldAxe. A false from throwHeldAxe leaves the server event uncancelled.
        if (player.m_9236_().m_5776_()) {
            return true; // cancel the vanilla interaction on the client; the server performs the throw
        }

        return ReturningThrowingAxeHandler.throwHeldAxe(player);
    }

    private static boolean isEquipped(Player player) {
        // False both when the player has no curios inventory and when no slot holds this talisman.
        return CuriosApi.getCuriosInventory(player)
                .resolve()
                .map(curios -> curios.findFirstCurio(stack -> stack.m_41720_() instanceof ThrowingAxeTalismanExItem).isPresent())
                .orElse(false);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237113_("Right-click while holding an axe to throw it.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("The thrown axe is magically recalled to your hand.")
                .m_130940_(ChatFormatting.LIGHT_PURPLE));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The translated string is split into one component per character; an empty translation
        // gives back an empty component.
        String text = Component.m_237115_(this.m_5671_(stack)).getString();
        MutableComponent result = Component.m_237119_();

        if (text.isEmpty()) {
            return result;
        }

        // time grows by 1 every 420 ms, which moves the wave. For a five-letter name center is
        // 2.0. maxDistance is at least 1, so one- and two-letter names do not divide by 0 or 0.5.
        double time = System.currentTimeMillis() / 420.0D;
        double center = (text.length() - 1) * 0.5D;
        double maxDistance = Math.max(1.0D, center);

        for (int i = 0; i < text.length(); i++) {
            double distance = Math.abs(i - center);
            // In the five-letter example, index 0 has distance 2, normalized 1.0 and base 1.0.
            // Index 2 has distance 0 and base 0, so the ends lean purple and the middle stays
            // white.
            double normalized = Math.min(1.0D, distance / maxDistance);
            double base = Math.pow(normalized, 0.82D);
            double wave = (Math.sin(time - distance * 1.35D) + 1.0D) * 0.5D;
            // The wave scales base only between 0.88 and 1.0 of itself, so outer letters shimmer
            // and a middle letter with base 0 never changes.
            double purple = base * (0.88D + wave * 0.12D);

            purple = Math.max(0.0D, Math.min(1.0D, purple));

            // At purple 0 the colour is 0xFFFFFF and at 1 it is 0xB94BFF; blue stays 0xFF
            // throughout.
            int red = lerpChannel(0xFF, 0xB9, purple);
            int green = lerpChannel(0xFF, 0x4B, purple);
            int blue = 0xFF;

            int rgb = (red << 16) | (green << 8) | blue;

            result.m_7220_(Component.m_237113_(String.valueOf(text.charAt(i)))
                    .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(rgb))));
        }

        return result;
    }

    private static int lerpChannel(int from, int to, double amount) {
        // Rounded to the nearest integer, for example lerpChannel(0xFF, 0xB9, 0.5) gives 255 - 35
        // = 220.
        return (int) Math.round(from + (to - from) * amount);
    }
}
