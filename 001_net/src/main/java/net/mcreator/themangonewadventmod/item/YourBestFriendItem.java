/*
 * Rare curio limited to a stack of one. On equip, it plays a "delta_equip" sound on the server
 * before running the default equip logic. A static helper starts the JaronaScreenDistortion effect
 * for server-side players. The tooltip explains the hold-and-release use in literal, colour-coded
 * text.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.mcreator.themangonewadventmod.handler.JaronaScreenDistortion;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class YourBestFriendItem extends Item implements ICurioItem {
	public YourBestFriendItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}

	@Override
	public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
		LivingEntity entity = slotContext.entity();

		// The sound is played only on the server, and the null player argument lets every nearby
		// client hear it once.
		if (!entity.m_9236_().m_5776_()) {
			SoundEvent sound = net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS
					.getValue(new net.minecraft.resources.ResourceLocation("the_mango_new_advent_mod", "delta_equip"));

			// If the sound id is not registered, equipping proceeds silently.
			if (sound != null) {
				entity.m_9236_().m_5594_(null, entity.m_20183_(), sound, net.minecraft.sounds.SoundSource.NEUTRAL, 1.0F, 1.0F);
			}
		}

		// The default Curios equip behaviour runs after the sound, whether or not the sound
		// played.
		ICurioItem.super.onEquip(slotContext, prevStack, stack);
	}
    /**
     * Has an effect only when the entity is a ServerPlayer; any other LivingEntity, including a
     * client-side player, is ignored.
     */
    public static void playJaronaLaunchEffect(LivingEntity entity) {
        if (entity instanceof ServerPlayer serverPlayer) {
            JaronaScreenDistortion.play(serverPlayer);
            return;
        }

	}
    @Override
    public void m_7373_(ItemStack stack, Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        // The tooltip is built from three untranslated literal segments: grey text around the word
        // "JARONA", which is shown in yellow.
        tooltip.add(
            Component.m_237113_("Hold Right Click, then release to use ")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(
                    Component.m_237113_("JARONA")
                        .m_130940_(ChatFormatting.YELLOW)
                )
                .m_7220_(
                    Component.m_237113_(" toward your target.")
                        .m_130940_(ChatFormatting.GRAY)
                )
        );
    }
}
