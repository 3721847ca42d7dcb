// Stand-in for Minecraft's ItemStack (not the real class): an item, a count and a tag; damage is kept in the tag's
// "Damage" and enchantments in its "Enchantments" list as in the game; a stack saves to and loads from a tag.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
	/** EMPTY */
	public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);
	private final Item item;
	private int count;
	private CompoundTag tag;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.m_5456_();
		this.count = count;
	}

	/** getItem */
	public Item m_41720_() {
		return m_41619_() ? null : item;
	}

	/** isEmpty */
	public boolean m_41619_() {
		return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
	}

	/** is */
	public boolean m_150930_(Item other) {
		return !m_41619_() && item == other;
	}

	/** is */
	public boolean m_204117_(TagKey<Item> tag) {
		return !m_41619_() && tag.contains(ForgeRegistries.ITEMS.getKey(item));
	}

	/** getTags: the item tags this stack's item is in */
	public Stream<TagKey<Item>> m_204131_() {
		return m_41619_() ? Stream.empty() : TagKey.all(ForgeRegistries.ITEMS.getRegistryKey()).stream().filter(this::m_204117_);
	}

	/** getCount */
	public int m_41613_() {
		return m_41619_() ? 0 : count;
	}

	/** setCount */
	public void m_41764_(int count) {
		this.count = count;
	}

	/** grow */
	public void m_41769_(int amount) {
		m_41764_(count + amount);
	}

	/** shrink */
	public void m_41774_(int amount) {
		m_41769_(-amount);
	}

	/** getTag */
	public CompoundTag m_41783_() {
		return tag;
	}

	/** getOrCreateTag */
	public CompoundTag m_41784_() {
		if (tag == null)
			tag = new CompoundTag();
		return tag;
	}

	/** setTag */
	public void m_41751_(CompoundTag tag) {
		this.tag = tag;
	}

	/** copy */
	public ItemStack m_41777_() {
		if (m_41619_())
			return f_41583_;
		ItemStack copy = new ItemStack(item, count);
		if (tag != null)
			copy.tag = tag.m_6426_();
		return copy;
	}

	/** save: the item's id, the count and the tag, as the game writes a stack. */
	public CompoundTag m_41739_(CompoundTag out) {
		ResourceLocation id = m_41619_() ? new ResourceLocation("air") : ForgeRegistries.ITEMS.getKey(item);
		out.m_128359_("id", id == null ? "air" : id.toString());
		out.m_128344_("Count", (byte) count);
		if (tag != null)
			out.m_128365_("tag", tag.m_6426_());
		return out;
	}

	/** of: a stack loaded from a saved tag; empty when its item is unknown. */
	public static ItemStack m_41712_(CompoundTag in) {
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id")));
		if (item == null)
			return f_41583_;
		ItemStack stack = new ItemStack(item, in.m_128445_("Count"));
		if (in.m_128425_("tag", Tag.TAG_COMPOUND))
			stack.tag = in.m_128469_("tag").m_6426_();
		return stack;
	}

	/** getEnchantmentTags: the "Enchantments" list, each entry an id and a level. */
	public ListTag m_41785_() {
		return tag == null ? new ListTag() : tag.m_128437_("Enchantments", Tag.TAG_COMPOUND);
	}

	/** enchant: adds an entry to the "Enchantments" list. */
	public void m_41663_(Enchantment enchantment, int level) {
		CompoundTag itemTag = m_41784_();
		if (!itemTag.m_128425_("Enchantments", Tag.TAG_LIST))
			itemTag.m_128365_("Enchantments", new ListTag());
		CompoundTag entry = new CompoundTag();
		entry.m_128359_("id", String.valueOf(EnchantmentHelper.m_182432_(enchantment)));
		entry.m_128376_("lvl", (short) level);
		itemTag.m_128437_("Enchantments", Tag.TAG_COMPOUND).add(entry);
	}

	/** getUseAnimation */
	public UseAnim m_41780_() {
		return m_41619_() ? UseAnim.NONE : item.m_6164_(this);
	}

	/** Forge's getFoodProperties: the item's food, for the entity that would eat it. */
	public net.minecraft.world.food.FoodProperties getFoodProperties(LivingEntity entity) {
		return m_41619_() ? null : item.m_41473_();
	}

	/** getDestroySpeed */
	public float m_41691_(net.minecraft.world.level.block.state.BlockState state) {
		return m_41619_() ? 1.0F : item.m_8102_(this, state);
	}

	/** isCorrectToolForDrops */
	public boolean m_41735_(net.minecraft.world.level.block.state.BlockState state) {
		return !m_41619_() && item.isCorrectToolForDrops(this, state);
	}

	/** getUseDuration */
	public int m_41779_() {
		return m_41619_() ? 0 : item.m_8105_(this);
	}

	/** Forge's onEntitySwing: the holder swings the stack; the item may act and say it took the swing over. */
	public boolean onEntitySwing(LivingEntity entity) {
		return !m_41619_() && item.onEntitySwing(this, entity);
	}

	/** getMaxStackSize */
	public int m_41741_() {
		return m_41619_() ? 0 : item.m_41459_();
	}

	/** getDamageValue */
	public int m_41773_() {
		return tag == null ? 0 : tag.m_128451_("Damage");
	}

	/** setDamageValue */
	public void m_41721_(int damage) {
		m_41784_().m_128405_("Damage", Math.max(0, damage));
	}

	/** getMaxDamage */
	public int m_41776_() {
		return m_41619_() ? 0 : item.m_41462_();
	}

	/** isDamageableItem: it has a durability and its tag does not make it unbreakable. */
	public boolean m_41763_() {
		return !m_41619_() && item.m_41462_() > 0 && (tag == null || !tag.m_128471_("Unbreakable"));
	}

	/**
	 * hurtAndBreak: on the server, a stack that takes damage loses the amount (a creative player's does not); when its
	 * damage reaches the maximum, onBroken runs for the holder and the stack loses one item, the next starting undamaged.
	 */
	public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
		if (entity.m_9236_().f_46443_ || !m_41763_() || amount <= 0 || (entity instanceof Player player && player.m_7500_()))
			return;
		int damage = m_41773_() + amount;
		m_41721_(damage);
		if (damage >= m_41776_()) {
			onBroken.accept(entity);
			m_41774_(1);
			m_41721_(0);
		}
	}

	/** hurtEnemy: the holder hit the target with this stack; the item's hook decides what that does. */
	public void m_41640_(LivingEntity target, Player attacker) {
		if (!m_41619_())
			item.m_7579_(this, target, attacker);
	}

	/** getTooltipLines: the hover name, then what the item adds (Forge's ItemTooltipEvent is not posted here). */
	public java.util.List<Component> m_41651_(Player player, TooltipFlag flag) {
		java.util.List<Component> lines = new java.util.ArrayList<>();
		lines.add(m_41786_());
		if (!m_41619_())
			item.m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
		return lines;
	}

	/** getHoverName: the name given to this stack (kept as plain text in its display tag), else the one its item gives it. */
	public Component m_41786_() {
		if (m_41783_() != null && m_41783_().m_128469_("display").m_128441_("Name"))
			return Component.m_237113_(m_41783_().m_128469_("display").m_128461_("Name"));
		return m_41619_() ? Component.m_237115_("block.minecraft.air") : item.m_7626_(this);
	}

	/** getDescriptionId */
	public String m_41778_() {
		return item.m_5671_(this);
	}

	/** setHoverName: as an anvil names it. */
	public ItemStack m_41714_(Component name) {
		CompoundTag display = m_41784_().m_128469_("display");
		display.m_128359_("Name", name.getString());
		m_41784_().m_128365_("display", display);
		return this;
	}

	/** getAttributeModifiers: what this stack adds to its holder's attributes while in the slot (Forge asks the item). */
	public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
		return m_41619_() ? ImmutableMultimap.of() : item.getAttributeModifiers(slot, this);
	}

	/** isSameItem */
	public static boolean m_41656_(ItemStack a, ItemStack b) {
		return a.m_41720_() == b.m_41720_();
	}

	/** isSameItemSameTags */
	public static boolean m_150942_(ItemStack a, ItemStack b) {
		return m_41656_(a, b) && (a.m_41619_() || Objects.equals(a.tag, b.tag));
	}

	/** matches: both empty, or the same item, count and tag. */
	public static boolean m_41728_(ItemStack a, ItemStack b) {
		if (a.m_41619_() || b.m_41619_())
			return a.m_41619_() && b.m_41619_();
		return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
	}

	/** isEdible */
	public boolean m_41614_() {
		return !m_41619_() && item.m_41472_();
	}

	@Override
	public String toString() {
		return m_41613_() + " " + (item == null ? "air" : ForgeRegistries.ITEMS.getKey(item));
	}

	/** getEnchantmentLevel (Forge): the level of the enchantment on this stack. */
	public int getEnchantmentLevel(Enchantment enchantment) {
		return EnchantmentHelper.m_44843_(enchantment, this);
	}

	// Mojang-named forms a few files call (the same methods).
	public boolean isEmpty() {
		return m_41619_();
	}

	public boolean is(TagKey<Item> tag) {
		return m_204117_(tag);
	}

	public void hurtEnemy(LivingEntity target, Player attacker) {
		m_41640_(target, attacker);
	}
}
