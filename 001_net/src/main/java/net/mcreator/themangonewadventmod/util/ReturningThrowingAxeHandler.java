/*
 * Throws the player's main-hand axe as a returning projectile and reports whether the throw went
 * ahead. throwHeldAxe checks the held stack and refuses while hasActiveReturningAxe finds one of
 * this player's axes. On the server it then copies a single item into a new projectile, sets its
 * damage from getAxeDamage, spawns it, and takes one item from the held stack.
 */
package net.mcreator.themangonewadventmod.util;

import com.google.common.collect.Multimap;

import java.util.Collection;

import net.mcreator.themangonewadventmod.entity.ReturningThrowingAxeProjectileEntityEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ReturningThrowingAxeHandler {
	public static boolean throwHeldAxe(Player player) {
		ItemStack held = player.m_21205_();
		if (held.m_41619_()) {
			return false;
		}
		if (!(held.m_41720_() instanceof AxeItem)) {
			return false;
		}
		if (hasActiveReturningAxe(player)) {
			return false;
		}

		Level level = player.m_9236_();
		// On the client this returns true once the checks pass but spawns nothing; the projectile
		// and the stack change happen only on the server.
		if (level.m_5776_()) {
			return true;
		}

		// The stack is copied before shrinking, so the projectile holds its own stack with a count
		// of 1, apart from the held stack.
		ItemStack thrown = held.m_41777_();
		thrown.m_41764_(1);
		ReturningThrowingAxeProjectileEntityEntity axe = new ReturningThrowingAxeProjectileEntityEntity(TheMangoNewAdventModModEntities.RETURNING_THROWING_AXE_PROJECTILE_ENTITY.get(), level, player, thrown);
		axe.setBaseDamage(getAxeDamage(thrown));
		axe.setReturnItem(true);
		axe.launchFromPlayer(player, 1.85D);
		level.m_7967_(axe);
		held.m_41774_(1);
		if (held.m_41619_()) {
			player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		}
		// The inventory is marked as changed and both container menus are refreshed after the held
		// stack shrinks.
		player.m_150109_().m_6596_();
		player.f_36095_.m_38946_();
		player.f_36096_.m_38946_();
		level.m_5594_(null, player.m_20183_(), SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 0.95F);
		return true;
	}

	public static boolean hasActiveReturningAxe(Player player) {
		// The search covers the player's box grown by 256 blocks, so an axe farther away does not
		// block a new throw.
		for (Entity entity : player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(256.0D))) {
			if (entity instanceof ReturningThrowingAxeProjectileEntityEntity axe && axe.getOwnerPlayer() == player) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This starts at 1 and adds only ADDITION modifiers of Attributes.f_22281_ for the main hand;
	 * for example, one +6 modifier gives 7, and the result is never below 1.
	 */
	private static double getAxeDamage(ItemStack stack) {
		double damage = 1.0D;
		Multimap<Attribute, AttributeModifier> attributes = stack.m_41638_(EquipmentSlot.MAINHAND);
		Collection<AttributeModifier> modifiers = attributes.get(Attributes.f_22281_);
		for (AttributeModifier modifier : modifiers) {
			if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION) {
				damage += modifier.m_22218_();
			}
		}
		return Math.max(damage, 1.0D);
	}
}
