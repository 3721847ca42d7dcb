// Stand-in for Minecraft's EnchantmentHelper (not the real class): reads the enchantments of a stack from its
// "Enchantments" list and runs their hooks.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
	/** getEnchantmentId */
	public static ResourceLocation m_182432_(Enchantment enchantment) {
		return ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
	}

	/** getItemEnchantmentLevel: the level of the first entry with the enchantment's id (0 to 255), else 0. */
	public static int m_44843_(Enchantment enchantment, ItemStack stack) {
		if (stack.m_41619_())
			return 0;
		ResourceLocation id = m_182432_(enchantment);
		ListTag list = stack.m_41785_();
		for (int i = 0; i < list.size(); i++) {
			CompoundTag entry = list.m_128728_(i);
			if (Objects.equals(id, parseId(entry.m_128461_("id"))))
				return Math.max(0, Math.min(255, entry.m_128451_("lvl")));
		}
		return 0;
	}

	/** The id an entry names, or null when it names none (as the game's tryParse). */
	private static ResourceLocation parseId(String id) {
		try {
			return new ResourceLocation(id);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** The registered enchantments of a stack, with their levels. */
	private static Map<Enchantment, Integer> enchantments(ItemStack stack) {
		Map<Enchantment, Integer> found = new LinkedHashMap<>();
		ListTag list = stack.m_41785_();
		for (int i = 0; i < list.size(); i++) {
			CompoundTag entry = list.m_128728_(i);
			Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(parseId(entry.m_128461_("id")));
			if (enchantment != null)
				found.putIfAbsent(enchantment, Math.max(0, Math.min(255, entry.m_128451_("lvl"))));
		}
		return found;
	}

	/** getDamageBonus: what the stack's enchantments add against a mob of the type. */
	public static float m_44833_(ItemStack stack, MobType type) {
		float bonus = 0.0F;
		for (Map.Entry<Enchantment, Integer> e : enchantments(stack).entrySet())
			bonus += e.getKey().m_7335_(e.getValue(), type);
		return bonus;
	}

	/** doPostHurtEffects: the enchantments on what the hurt one wears and holds react (and a player attacker's weapon's). */
	public static void m_44823_(LivingEntity user, Entity attacker) {
		if (user == null)
			return;
		for (EquipmentSlot slot : EquipmentSlot.values())
			enchantments(user.m_6844_(slot)).forEach((enchantment, level) -> enchantment.m_7675_(user, attacker, level));
		if (attacker instanceof Player player)
			enchantments(player.m_21205_()).forEach((enchantment, level) -> enchantment.m_7675_(user, attacker, level));
	}

	/** doPostDamageEffects: the enchantments on what the attacker wears and holds react to its hit. */
	public static void m_44896_(LivingEntity attacker, Entity target) {
		if (attacker == null)
			return;
		for (EquipmentSlot slot : EquipmentSlot.values())
			enchantments(attacker.m_6844_(slot)).forEach((enchantment, level) -> enchantment.m_7677_(attacker, target, level));
		if (attacker instanceof Player player)
			enchantments(player.m_21205_()).forEach((enchantment, level) -> enchantment.m_7677_(attacker, target, level));
	}

	/** getFireAspect: the fire aspect level of what the entity holds in its main hand. */
	public static int m_44914_(LivingEntity entity) {
		return m_44843_(Enchantments.f_44981_, entity.m_21205_());
	}

	/** getKnockbackBonus: the knockback level of what the entity holds in its main hand. */
	public static int m_44894_(LivingEntity entity) {
		return m_44843_(Enchantments.f_44980_, entity.m_21205_());
	}

	// Mojang-named forms a few files call (the same methods).
	public static float getDamageBonus(ItemStack stack, MobType type) {
		return m_44833_(stack, type);
	}

	public static int getFireAspect(LivingEntity entity) {
		return m_44914_(entity);
	}

	public static int getKnockbackBonus(LivingEntity entity) {
		return m_44894_(entity);
	}

	public static void doPostHurtEffects(LivingEntity user, Entity attacker) {
		m_44823_(user, attacker);
	}

	public static void doPostDamageEffects(LivingEntity attacker, Entity target) {
		m_44896_(attacker, target);
	}
}
