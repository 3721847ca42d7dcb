// Stand-in for Minecraft's Item (not the real class): an item's properties and the hooks the host calls as the item is
// used, held, swung and shown.
package net.minecraft.world.item;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
	/** BASE_ATTACK_DAMAGE_UUID: the id of a held weapon's attack damage modifier. */
	protected static final UUID f_41374_ = UUID.nameUUIDFromBytes("base attack damage".getBytes(StandardCharsets.UTF_8));
	/** BASE_ATTACK_SPEED_UUID: the id of a held weapon's attack speed modifier. */
	protected static final UUID f_41375_ = UUID.nameUUIDFromBytes("base attack speed".getBytes(StandardCharsets.UTF_8));
	private final int maxStackSize;
	private final int maxDamage;
	private final Rarity rarity;
	private final net.minecraft.world.food.FoodProperties foodProperties;
	/** The client extensions initializeClient gave, as Forge keeps them. */
	private Object renderProperties;

	public Item(Properties properties) {
		this.maxStackSize = properties.maxStackSize;
		this.maxDamage = properties.maxDamage;
		this.rarity = properties.rarity;
		this.foodProperties = properties.food;
		if (FMLEnvironment.dist == Dist.CLIENT)
			initializeClient(extensions -> this.renderProperties = extensions);
	}

	/** Forge's initializeClient: run once as the item is made on the client; it hands over the item's client extensions. */
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
	}

	/** Forge's getRenderPropertiesInternal: what initializeClient handed over, or null. */
	public Object getRenderPropertiesInternal() {
		return renderProperties;
	}

	/** Forge's shouldCauseReequipAnimation: whether a change of the held stack plays the re-equip animation. */
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return !oldStack.equals(newStack);
	}

	@Override
	public Item m_5456_() {
		return this;
	}

	/** getMaxStackSize */
	public int m_41459_() {
		return maxStackSize;
	}

	/** getMaxDamage: 0 for an item that takes no damage. */
	public int m_41462_() {
		return maxDamage;
	}

	/** getRarity */
	public Rarity m_41460_(ItemStack stack) {
		return rarity;
	}

	/** isEdible: the item carries food properties. */
	public boolean m_41472_() {
		return foodProperties != null;
	}

	/** getFoodProperties */
	public net.minecraft.world.food.FoodProperties m_41473_() {
		return foodProperties;
	}

	/** getUseAnimation: food is eaten. */
	public UseAnim m_6164_(ItemStack stack) {
		return m_41472_() ? UseAnim.EAT : UseAnim.NONE;
	}

	/** getUseDuration: how many ticks a use lasts (32 to eat); 0 for an item that is not held in use. */
	public int m_8105_(ItemStack stack) {
		return m_41472_() ? 32 : 0;
	}

	/** getDestroySpeed: how fast it breaks the block (1 by hand). */
	public float m_8102_(ItemStack stack, net.minecraft.world.level.block.state.BlockState state) {
		return 1.0F;
	}

	/** Forge's isCorrectToolForDrops: a plain item is the right tool for no block. */
	public boolean isCorrectToolForDrops(ItemStack stack, net.minecraft.world.level.block.state.BlockState state) {
		return false;
	}

	/** getEnchantmentValue */
	public int m_6473_() {
		return 0;
	}

	/** isValidRepairItem */
	public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
		return false;
	}

	/** getDescriptionId: "item.<namespace>.<path>" of the item's registry id. */
	public String m_5671_(ItemStack stack) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
		return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_();
	}

	/** getName: the stack's name, translated from the description id. */
	public Component m_7626_(ItemStack stack) {
		return Component.m_237115_(m_5671_(stack));
	}

	/** appendHoverText: the lines an item adds under its name in the tooltip. */
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
	}

	/** use: a right click with the item in the hand; the holder's stack takes the hand's place. */
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		return InteractionResultHolder.m_19098_(player.m_21120_(hand));
	}

	/** interactLivingEntity: a right click with the item on a living entity (reached from the player's interactOn). */
	public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	/** useOn: a right click with the item on a block. */
	public InteractionResult m_6225_(UseOnContext context) {
		return InteractionResult.PASS;
	}

	/** onUseTick: each tick of a use that is still running, with the ticks it has left. */
	public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingTicks) {
	}

	/** releaseUsing: the user let go before the use ran out, with the ticks it had left. */
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int remainingTicks) {
	}

	/** finishUsingItem: the use ran its full duration; the stack returned takes the hand's place. */
	public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
		return stack;
	}

	/** hurtEnemy: the holder hit a target with the item; true when the hit counts as a use of it. */
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		return false;
	}

	/** inventoryTick: each tick the stack spends in an entity's inventory. */
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
	}

	/** getDefaultAttributeModifiers: what the item adds to its holder's attributes while in that slot. */
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		return ImmutableMultimap.of();
	}

	/** Forge's stack-aware form of getDefaultAttributeModifiers, which the host asks. */
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		return m_7167_(slot);
	}

	/** Forge's onEntitySwing: a plain item does nothing on a swing and leaves it to the game. */
	public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
		return false;
	}

	/** Forge's canPerformAction: whether the item does the tool action; a plain item does none. */
	public boolean canPerformAction(ItemStack stack, ToolAction action) {
		return false;
	}

	public static class Properties {
		int maxStackSize = 64;
		int maxDamage;
		Rarity rarity = Rarity.COMMON;
		net.minecraft.world.food.FoodProperties food;

		/** food */
		public Properties m_41489_(net.minecraft.world.food.FoodProperties food) {
			this.food = food;
			return this;
		}

		/** stacksTo */
		public Properties m_41487_(int size) {
			maxStackSize = size;
			return this;
		}

		/** durability: an item that takes damage does not stack. */
		public Properties m_41503_(int durability) {
			maxDamage = durability;
			maxStackSize = 1;
			return this;
		}

		/** defaultDurability: the durability, unless one was already given. */
		Properties defaultDurability(int durability) {
			return maxDamage == 0 ? m_41503_(durability) : this;
		}

		/** rarity */
		public Properties m_41497_(Rarity rarity) {
			this.rarity = rarity;
			return this;
		}
	}
}
