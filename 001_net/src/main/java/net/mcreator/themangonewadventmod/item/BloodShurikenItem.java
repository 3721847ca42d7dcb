/*
 * Lets a player throw blood shurikens one at a time, with a special case for the last one in a
 * stack. While more than one remains, a throw uses an item; with exactly one left, a throw that is
 * not sneaking costs health and keeps the item, and a sneaking throw uses it up. All damage,
 * spawning, stat updates and cooldown happen only on the server, and the thrown projectile is told
 * whether health paid for it.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.entity.BloodShurikenProjectileEntity;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class BloodShurikenItem extends Item {

	/**
	 * Health points taken per health-paid throw, which is half a heart.
	 */
	private static final float HEALTH_COST = 1.0F;
	private static final ResourceKey<DamageType> BLEED_DAMAGE_TYPE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("the_mango_new_advent_mod:bleed"));

	public BloodShurikenItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public Component m_7626_(ItemStack itemStack) {
		return Component.m_237113_("Blood Shuriken").m_130940_(ChatFormatting.RED);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack itemStack = player.m_21120_(hand);
		boolean creative = player.m_150110_().f_35937_;
		boolean sneaking = player.m_6144_();
		// For example, a survival player with a stack of 1 who is not sneaking pays health; a
		// stack of 2 or a sneaking player pays with the item.
		boolean healthPaidThrow = !creative && !sneaking && itemStack.m_41613_() == 1;

		// At 1.0 health or less the throw is refused; with 1.5 health it goes ahead and leaves
		// 0.5.
		if (healthPaidThrow && player.m_21223_() <= HEALTH_COST) {
			if (!level.f_46443_) {
				// Sent as an overlay message and only from the server, so it appears once.
				player.m_5661_(Component.m_237113_("Not enough health to create another shuriken.").m_130940_(ChatFormatting.RED), true);
			}
			return InteractionResultHolder.m_19100_(itemStack);
		}

		if (!level.f_46443_) {
			if (healthPaidThrow) {
				// The bleed damage type is looked up in the level's registry on each health-paid
				// throw.
				DamageSource bleedDamageSource = new DamageSource(
						level.m_9598_()
								.m_175515_(Registries.f_268580_)
								.m_246971_(BLEED_DAMAGE_TYPE)
				);
				boolean damageApplied = player.m_6469_(bleedDamageSource, HEALTH_COST);
				// If the damage is not applied, nothing is thrown and no cooldown starts.
				if (!damageApplied) {
					return InteractionResultHolder.m_19100_(itemStack);
				}

				level.m_6263_(
						null,
						player.m_20185_(),
						player.m_20186_(),
						player.m_20189_(),
						SoundEvents.f_12274_,
						SoundSource.PLAYERS,
						0.85F,
						1.05F + level.m_213780_().m_188501_() * 0.1F
				);
			}

			BloodShurikenProjectileEntity projectile = BloodShurikenProjectileEntity.shoot(level, player, level.m_213780_(), 1.0F);
			// The flag goes to the projectile so it can tell health-paid throws apart from normal
			// ones.
			projectile.setHealthPaidThrow(healthPaidThrow);

			// The item is used up only when health was not paid and the player is not in creative
			// mode, so sneaking on the last shuriken uses it.
			if (!creative && !healthPaidThrow) {
				itemStack.m_41774_(1);
			}

			player.m_36246_(Stats.f_12982_.m_12902_(this));
			// An 8 tick cooldown on this item follows every server-side throw.
			player.m_36335_().m_41524_(this, 8);
		}

		// Success on the client and consume on the server; the refusal paths above return fail
		// instead.
		return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
	}

	@Override
	public void m_7373_(ItemStack itemStack, @Nullable Level level, List<Component> tooltip, TooltipFlag tooltipFlag) {
		tooltip.add(Component.m_237113_("A shuriken forged from blood.").m_130940_(ChatFormatting.DARK_RED));
		tooltip.add(Component.m_237119_());
		tooltip.add(Component.m_237113_("Right-click: Throw one shuriken.").m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237113_("Uses one item while more than one remains.").m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237113_("At one remaining: take half a heart of Bleed damage.").m_130940_(ChatFormatting.RED));
		tooltip.add(Component.m_237113_("Sneak + Right-click: Consume the final shuriken.").m_130940_(ChatFormatting.YELLOW));
		tooltip.add(Component.m_237113_("Recover a blood-made shuriken to restore half a heart.").m_130940_(ChatFormatting.DARK_RED));
		tooltip.add(Component.m_237113_("Hits have a high chance to inflict Bleeding.").m_130940_(ChatFormatting.RED));
		super.m_7373_(itemStack, level, tooltip, tooltipFlag);
	}
}
