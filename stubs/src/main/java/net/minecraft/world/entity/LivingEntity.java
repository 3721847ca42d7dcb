// Stand-in for Minecraft's LivingEntity (not the real class): health and absorption, effects, attributes (from the kind's
// registered supplier, else the kind's own values), equipment whose attribute modifiers apply while it is worn or held, the
// use of items over time, shield blocking, knockback, line of sight, jumping, death loot, and the Forge hooks of hurting, healing, dying,
// falling, using items and ticking.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LivingEntity extends Entity {
	private final AttributeMap attributes;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	/** Per slot, a copy of the stack whose modifiers are on the attributes, and those modifiers. */
	private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<EquipmentSlot, Multimap<Attribute, AttributeModifier>> equipmentModifiers = new EnumMap<>(EquipmentSlot.class);
	private float health;
	private float absorptionAmount;
	private float lastHurt;
	private boolean dead;
	private boolean jumping;
	private float speed;
	private int arrowCount;
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;
	/** While the death loot is gathered, what spawnAtLocation drops goes here instead of into the level (Forge's captureDrops). */
	private List<ItemEntity> capturedDrops;
	private ItemStack useItem = ItemStack.f_41583_;
	private int useItemRemaining;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;
	/** swinging */
	public boolean f_20911_;
	/** swingingArm */
	public InteractionHand f_20912_;
	/** swingTime */
	public int f_20913_;
	/** oAttackAnim: the swing's progress a tick ago, as a renderer poses it */
	public float f_20920_;
	/** attackAnim: the swing's progress, as a renderer poses it */
	public float f_20921_;
	/** walkAnimation */
	public final WalkAnimationState f_267362_ = new WalkAnimationState();
	private int fallFlyTicks;
	/** hurtTime */
	public int f_20916_;
	/** hurtDuration */
	public int f_20917_ = 10;
	/** deathTime */
	public int f_20919_;
	/** yBodyRot, yBodyRotO, yHeadRot, yHeadRotO */
	public float f_20883_, f_20884_, f_20885_, f_20886_;
	/** lastHurtMob: the last entity this one hurt */
	private Entity lastHurtMob;

	/**
	 * A kind given an attribute supplier (EntityAttributeCreationEvent) has exactly the supplier's attributes; any other kind
	 * has the living attributes at their defaults, then sets its own values.
	 */
	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
		if (supplier != null) {
			attributes = new AttributeMap(supplier);
		} else {
			attributes = new AttributeMap(m_21183_().m_22265_());
			defineAttributes(attributes);
		}
		health = m_21233_();
	}

	/** A kind without a registered supplier sets its own base values here, as its supplier would. */
	protected void defineAttributes(AttributeMap map) {
	}

	/** createLivingAttributes: max health, knockback resistance, movement speed, armor and armor toughness at their defaults. */
	public static AttributeSupplier.Builder m_21183_() {
		return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
				.m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
	}

	/** getAttributes */
	public AttributeMap m_21204_() {
		return attributes;
	}

	/** getAttribute */
	public AttributeInstance m_21051_(Attribute attribute) {
		return attributes.m_22146_(attribute);
	}

	/** getAttributeValue */
	public double m_21133_(Attribute attribute) {
		return attributes.m_22181_(attribute);
	}

	/** getHealth */
	public float m_21223_() {
		return health;
	}

	/** setHealth */
	public void m_21153_(float value) {
		health = Math.max(0.0F, Math.min(value, m_21233_()));
	}

	/** getMaxHealth */
	public float m_21233_() {
		return (float) m_21133_(Attributes.f_22276_);
	}

	/** heal: LivingHealEvent may cancel it or change the amount. */
	public void m_5634_(float amount) {
		LivingHealEvent event = new LivingHealEvent(this, amount);
		if (MinecraftForge.EVENT_BUS.post(event))
			return;
		amount = event.getAmount();
		if (amount > 0.0F && health > 0.0F)
			m_21153_(health + amount);
	}

	/** getAbsorptionAmount: extra health that damage takes first. */
	public float m_6103_() {
		return absorptionAmount;
	}

	/** setAbsorptionAmount */
	public void m_7911_(float amount) {
		absorptionAmount = Math.max(0.0F, amount);
	}

	/** getArrowCount: arrows stuck in the body. */
	public int m_21234_() {
		return arrowCount;
	}

	/** setArrowCount */
	public void m_21317_(int count) {
		arrowCount = count;
	}

	/** isDeadOrDying */
	public boolean m_21224_() {
		return health <= 0.0F;
	}

	@Override
	public boolean m_6084_() {
		return !m_213877_() && health > 0.0F;
	}

	/** getLastHurtByMob */
	public LivingEntity m_21188_() {
		return lastHurtByMob;
	}

	/** getLastHurtByMobTimestamp: the tick count at that hurt. */
	public int m_21213_() {
		return lastHurtByMobTimestamp;
	}

	/** setLastHurtByPlayer: the player counts as its last attacker from now. */
	public void m_6598_(net.minecraft.world.entity.player.Player player) {
		lastHurtByMob = player;
		lastHurtByMobTimestamp = f_19797_;
	}

	/** getMobType: the group enchantments tell apart; none in particular unless a kind says so. */
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/** isPickable: rays and projectiles hit a living entity until it is removed. */
	@Override
	public boolean m_6087_() {
		return !m_213877_();
	}

	/**
	 * canFreeze: not a spectator, nor a kind in the freeze_immune_entity_types tag, nor wearing anything in the
	 * freeze_immune_wearables tag.
	 */
	public boolean m_142079_() {
		if (m_5833_() || m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("freeze_immune_entity_types"))))
			return false;
		TagKey<Item> wearables = ItemTags.create(new ResourceLocation("freeze_immune_wearables"));
		for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET})
			if (m_6844_(slot).m_204117_(wearables))
				return false;
		return true;
	}

	/**
	 * canAttack: whether this may fight the target: a living, not invulnerable one that is not a spectator nor, for a
	 * player, in creative mode or in a peaceful world.
	 */
	public boolean m_6779_(LivingEntity target) {
		if (!target.m_6084_() || target.m_5833_() || target.m_20147_())
			return false;
		return !(target instanceof net.minecraft.world.entity.player.Player player) || (!player.m_7500_() && m_9236_().m_46791_() != Difficulty.PEACEFUL);
	}

	/** hasLineOfSight: no solid block between the eyes of both, in the same level, at most 128 blocks apart. */
	public boolean m_142582_(Entity other) {
		if (other.m_9236_() != m_9236_())
			return false;
		Vec3 from = m_146892_();
		Vec3 to = other.m_146892_();
		if (to.m_82554_(from) > 128.0D)
			return false;
		return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
	}

	/**
	 * knockback: pushed away from (x, z) by the strength less the knockback resistance: half the old sideways motion is
	 * kept, and one on the ground is lifted by the strength (at most 0.4).
	 */
	public void m_147240_(double strength, double x, double z) {
		strength *= 1.0D - m_21133_(Attributes.f_22278_);
		if (strength <= 0.0D)
			return;
		f_19812_ = true;
		Vec3 motion = m_20184_();
		Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
		m_20334_(motion.f_82479_ / 2.0D - push.f_82479_, m_20096_() ? Math.min(0.4D, motion.f_82480_ / 2.0D + strength) : motion.f_82480_,
				motion.f_82481_ / 2.0D - push.f_82481_);
	}

	/** setJumping: a jumping entity jumps off the ground, or swims up while its eyes are under water. */
	public void m_6862_(boolean jumping) {
		this.jumping = jumping;
	}

	/** swing */
	public void m_6674_(InteractionHand hand) {
		m_21011_(hand, false);
	}

	/** take: the pickup of an item entity, which players around would see fly to this one; nothing is shown here. */
	public void m_7938_(Entity entity, int amount) {
	}

	/** getItemBySlot */
	public ItemStack m_6844_(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.f_41583_);
	}

	/** setItemSlot: the new stack's attribute modifiers take the old one's place at once. */
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
		detectEquipmentUpdates();
	}

	/**
	 * detectEquipmentUpdates: for each slot whose stack no longer matches the one last seen there, the old stack's attribute
	 * modifiers come off and the new one's go on, as the game does each tick.
	 */
	protected void detectEquipmentUpdates() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack now = m_6844_(slot);
			ItemStack last = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
			if (ItemStack.m_41728_(now, last))
				continue;
			Multimap<Attribute, AttributeModifier> old = equipmentModifiers.getOrDefault(slot, ImmutableMultimap.of());
			old.forEach((attribute, modifier) -> {
				AttributeInstance instance = m_21051_(attribute);
				if (instance != null)
					instance.m_22130_(modifier);
			});
			Multimap<Attribute, AttributeModifier> added = now.m_41638_(slot);
			added.forEach((attribute, modifier) -> {
				AttributeInstance instance = m_21051_(attribute);
				if (instance != null) {
					instance.m_22130_(modifier);
					instance.m_22118_(modifier);
				}
			});
			lastEquipment.put(slot, now.m_41777_());
			equipmentModifiers.put(slot, added);
		}
	}

	/** getMainHandItem */
	public ItemStack m_21205_() {
		return m_6844_(EquipmentSlot.MAINHAND);
	}

	/** getOffhandItem */
	public ItemStack m_21206_() {
		return m_6844_(EquipmentSlot.OFFHAND);
	}

	/** getItemInHand */
	public ItemStack m_21120_(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
	}

	/** getMainArm: the right arm, unless a subclass says otherwise. */
	public HumanoidArm m_5737_() {
		return HumanoidArm.RIGHT;
	}

	/** setItemInHand */
	public void m_21008_(InteractionHand hand, ItemStack stack) {
		m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	/** startUsingItem: LivingEntityUseItemEvent.Start may cancel the use or change how long it lasts. */
	public void m_6672_(InteractionHand hand) {
		ItemStack stack = m_21120_(hand);
		if (stack.m_41619_() || m_6117_())
			return;
		LivingEntityUseItemEvent.Start event = new LivingEntityUseItemEvent.Start(this, stack, stack.m_41779_());
		if (MinecraftForge.EVENT_BUS.post(event) || event.getDuration() <= 0)
			return;
		useItem = stack;
		useItemRemaining = event.getDuration();
		usedHand = hand;
	}

	/** getUsedItemHand */
	public InteractionHand m_7655_() {
		return usedHand;
	}

	/** isBlocking: a raised shield (an item used with the block animation) for at least 5 ticks. */
	public boolean m_21254_() {
		return m_6117_() && m_21211_().m_41780_() == UseAnim.BLOCK && m_21252_() >= 5;
	}

	/** A blocking entity stops a hit whose source lies in front of it. */
	private boolean isBlockedByShield(DamageSource source) {
		Vec3 from = source.m_7270_();
		if (!m_21254_() || from == null)
			return false;
		Vec3 toSource = from.m_82546_(m_20182_());
		Vec3 flat = new Vec3(toSource.f_82479_, 0.0D, toSource.f_82481_);
		return flat.m_82556_() > 1.0E-7D && flat.m_82541_().m_82526_(m_20252_(1.0F)) > 0.0D;
	}

	/** getTicksUsingItem */
	public int m_21252_() {
		return m_6117_() ? useItem.m_41779_() - useItemRemaining : 0;
	}

	/**
	 * One tick of a use: it ends if the hand no longer holds that item; else LivingEntityUseItemEvent.Tick (canceled, or
	 * a duration of 0 or less: the use ends; else its duration is the ticks left), the item's onUseTick, and once the
	 * count reaches 0 on the server, the use is complete.
	 */
	private void updatingUsingItem() {
		ItemStack inHand = m_21120_(usedHand);
		if (!ItemStack.m_41656_(inHand, useItem)) {
			m_5810_();
			return;
		}
		useItem = inHand;
		LivingEntityUseItemEvent.Tick event = new LivingEntityUseItemEvent.Tick(this, useItem, useItemRemaining);
		if (MinecraftForge.EVENT_BUS.post(event) || event.getDuration() <= 0) {
			m_5810_();
			return;
		}
		useItemRemaining = event.getDuration();
		useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
		if (!m_6117_())
			return;
		if (--useItemRemaining == 0 && !m_9236_().f_46443_)
			completeUsingItem();
	}

	/** completeUsingItem: the item's finishUsingItem; the stack it returns takes the hand's place. */
	private void completeUsingItem() {
		ItemStack stack = useItem;
		InteractionHand hand = usedHand;
		ItemStack result = stack.m_41720_().m_5922_(stack, m_9236_(), this);
		m_5810_();
		if (result != stack)
			m_21008_(hand, result);
	}

	/** releaseUsingItem: the user lets go early; the item's releaseUsing gets the ticks that were left. */
	public void m_21253_() {
		if (m_6117_())
			useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
		m_5810_();
	}

	/** isUsingItem */
	public boolean m_6117_() {
		return !useItem.m_41619_();
	}

	/** getUseItem */
	public ItemStack m_21211_() {
		return useItem;
	}

	/** getUseItemRemainingTicks */
	public int m_21212_() {
		return useItemRemaining;
	}

	/** stopUsingItem */
	public void m_5810_() {
		useItem = ItemStack.f_41583_;
		useItemRemaining = 0;
	}

	/** broadcastBreakEvent: the players around see the item in that slot break (entity events 47 to 52). */
	public void m_21166_(EquipmentSlot slot) {
		byte event = switch (slot) {
			case MAINHAND -> 47;
			case OFFHAND -> 48;
			case HEAD -> 49;
			case CHEST -> 50;
			case LEGS -> 51;
			case FEET -> 52;
		};
		if (m_9236_() instanceof ServerLevel level)
			for (ServerPlayer player : level.m_6907_())
				player.f_8906_.m_9829_(new ClientboundEntityEventPacket(this, event));
	}

	/** broadcastBreakEvent */
	public void m_21190_(InteractionHand hand) {
		m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	/** getHurtSound: the sound it makes when hurt; none unless its kind says so. */
	protected SoundEvent m_7975_(DamageSource source) {
		return null;
	}

	/** getDeathSound: the sound it makes when it dies; none unless its kind says so. */
	protected SoundEvent m_5592_() {
		return null;
	}

	/** fireImmune: no kind of entity here is immune to fire unless it says so. */
	public boolean m_5825_() {
		return false;
	}

	/** isAlliedTo: there are no scoreboard teams here, so only kinds that know an ally (a tamed pet's owner) say yes. */
	public boolean m_7307_(Entity other) {
		return false;
	}

	/** teleportTo */
	public void m_6021_(double x, double y, double z) {
		m_7678_(x, y, z, m_146908_(), m_146909_());
	}

	/** resetFallDistance */
	public void m_183634_() {
		f_19789_ = 0.0F;
	}

	/** getAttackAnim: how far the swing is, 0 to 1, over its 6 ticks; 0 when not swinging. */
	public float m_21324_(float partialTick) {
		return f_20911_ ? Math.min(1.0F, (f_20913_ + partialTick) / 6.0F) : 0.0F;
	}

	/** isFallFlying: gliding on elytra; nothing here starts a glide. */
	public boolean m_21255_() {
		return false;
	}

	/** getFallFlyingTicks: the ticks this glide has lasted. */
	public int m_21256_() {
		return fallFlyTicks;
	}

	/** swing */
	public void m_21011_(InteractionHand hand, boolean fromServer) {
		f_20911_ = true;
		f_20913_ = 0;
		f_20912_ = hand;
	}

	/** hasEffect */
	public boolean m_21023_(MobEffect effect) {
		return activeEffects.containsKey(effect);
	}

	/** getEffect */
	public MobEffectInstance m_21124_(MobEffect effect) {
		return activeEffects.get(effect);
	}

	/** getActiveEffects */
	public Collection<MobEffectInstance> m_21220_() {
		return activeEffects.values();
	}

	/** getActiveEffectsMap */
	public Map<MobEffect, MobEffectInstance> m_21221_() {
		return activeEffects;
	}

	/** addEffect */
	public boolean m_7292_(MobEffectInstance instance) {
		return m_147207_(instance, null);
	}

	/** addEffect: MobEffectEvent.Applicable may deny it; MobEffectEvent.Added is posted before it takes hold. */
	public boolean m_147207_(MobEffectInstance instance, Entity source) {
		MobEffectEvent.Applicable applicable = new MobEffectEvent.Applicable(this, instance);
		MinecraftForge.EVENT_BUS.post(applicable);
		if (applicable.getResult() == net.minecraftforge.eventbus.api.Event.Result.DENY)
			return false;
		MobEffectInstance old = activeEffects.get(instance.m_19544_());
		MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, instance, source));
		if (old == null) {
			activeEffects.put(instance.m_19544_(), instance);
			instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
			effectChanged(instance);
			return true;
		}
		int oldAmplifier = old.m_19564_();
		if (old.m_19558_(instance)) {
			old.m_19544_().m_6386_(this, attributes, oldAmplifier);
			old.m_19544_().m_6385_(this, attributes, old.m_19564_());
			effectChanged(old);
			return true;
		}
		return false;
	}

	/** An effect was added or changed (onEffectAdded, onEffectUpdated); a server player tells its client. */
	protected void effectChanged(MobEffectInstance instance) {
	}

	/** An effect was removed or ran out (onEffectRemoved); a server player tells its client. */
	protected void effectRemoved(MobEffectInstance instance) {
	}

	/** removeEffect: MobEffectEvent.Remove may cancel it. */
	public boolean m_21195_(MobEffect effect) {
		MobEffectInstance instance = activeEffects.get(effect);
		if (instance == null || MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, instance)))
			return false;
		activeEffects.remove(effect);
		effect.m_6386_(this, attributes, instance.m_19564_());
		effectRemoved(instance);
		return true;
	}

	/** removeAllEffects */
	public boolean m_21219_() {
		boolean any = false;
		for (MobEffect effect : new ArrayList<>(activeEffects.keySet()))
			any |= m_21195_(effect);
		return any;
	}

	/**
	 * Each effect ticks (on both sides, so a client's copy counts down too); on the server one whose time ran out posts
	 * MobEffectEvent.Expired and is removed, unless that is canceled.
	 */
	protected void tickEffects() {
		Iterator<MobEffectInstance> it = new ArrayList<>(activeEffects.values()).iterator();
		while (it.hasNext()) {
			MobEffectInstance instance = it.next();
			if (activeEffects.get(instance.m_19544_()) != instance)
				continue;
			if (!instance.m_19552_(this, () -> {
			}) && !m_9236_().f_46443_ && !MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance))) {
				activeEffects.remove(instance.m_19544_());
				instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
				effectRemoved(instance);
			}
		}
	}

	/**
	 * hurt: LivingAttackEvent (canceled: no damage), the invulnerability window, then actuallyHurt; the hurt sound (the death
	 * sound if it killed); at zero health, die.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_9236_().f_46443_ || m_21224_() || m_213877_())
			return false;
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
			return false;
		if (amount > 0.0F && isBlockedByShield(source)) {
			ShieldBlockEvent block = new ShieldBlockEvent(this, source, amount);
			if (!MinecraftForge.EVENT_BUS.post(block)) {
				float blocked = block.getBlockedDamage();
				if (block.shieldTakesDamage() && blocked >= 3.0F)
					m_21211_().m_41622_(1 + (int) Math.floor(blocked), this, entity -> entity.m_21190_(m_7655_()));
				amount -= blocked;
				if (amount <= 0.0F)
					return false;
			}
		}
		if (f_19802_ > 10) {
			if (amount <= lastHurt)
				return false;
			m_6475_(source, amount - lastHurt);
			lastHurt = amount;
		} else {
			lastHurt = amount;
			f_19802_ = 20;
			m_6475_(source, amount);
			f_20916_ = 10;
		}
		if (source.m_7639_() instanceof LivingEntity attacker) {
			lastHurtByMob = attacker;
			lastHurtByMobTimestamp = f_19797_;
		}
		if (m_21224_() && checkTotemDeathProtection(source))
			return true;
		SoundEvent sound = m_21224_() ? m_5592_() : m_7975_(source);
		if (sound != null)
			m_5496_(sound, 1.0F, 1.0F);
		if (m_21224_())
			m_6667_(source);
		return true;
	}

	/**
	 * checkTotemDeathProtection: a totem of undying in either hand (the main hand first) saves the dying entity unless the
	 * damage bypasses invulnerability or LivingUseTotemEvent is canceled: the totem is spent, health goes back to 1, its
	 * effects are cleared and it gets absorption (the one of the totem's effects the stand-in has); event 35 is sent.
	 */
	private boolean checkTotemDeathProtection(DamageSource source) {
		if (source.m_269533_(BYPASSES_INVULNERABILITY))
			return false;
		for (InteractionHand hand : InteractionHand.values()) {
			ItemStack stack = m_21120_(hand);
			if (!stack.m_150930_(net.minecraft.world.item.Items.f_42747_))
				continue;
			if (MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingUseTotemEvent(this, source, stack, hand)))
				return false;
			stack.m_41774_(1);
			m_21153_(1.0F);
			m_21219_();
			m_7292_(new MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19617_, 100, 1));
			m_9236_().m_7605_(this, (byte) 35);
			return true;
		}
		return false;
	}

	private static final TagKey<net.minecraft.world.damagesource.DamageType> BYPASSES_INVULNERABILITY = TagKey.m_203882_(net.minecraft.core.registries.Registries.f_268580_, new ResourceLocation("bypasses_invulnerability"));

	/**
	 * actuallyHurt: LivingHurtEvent may change the amount, armor absorbs, the absorption amount takes what it can,
	 * LivingDamageEvent, then health drops.
	 */
	protected void m_6475_(DamageSource source, float amount) {
		LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(hurt))
			return;
		amount = hurt.getAmount();
		if (amount <= 0.0F)
			return;
		if (!source.bypassesArmor()) {
			float armor = (float) m_21133_(Attributes.f_22284_);
			float toughness = (float) m_21133_(Attributes.f_22285_);
			float reduced = Math.min(20.0F, Math.max(armor / 5.0F, armor - amount / (2.0F + toughness / 4.0F)));
			amount = amount * (1.0F - reduced / 25.0F);
		}
		float absorbed = Math.min(amount, absorptionAmount);
		absorptionAmount -= absorbed;
		amount -= absorbed;
		LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(damage))
			return;
		amount = damage.getAmount();
		if (amount != 0.0F)
			m_21153_(health - amount);
	}

	/**
	 * die: LivingDeathEvent (canceled: it lives on); on the server the death loot (the kind's dropCustomDeathLoot) is
	 * gathered and posted in LivingDropsEvent, and joins the level unless that is canceled.
	 */
	public void m_6667_(DamageSource source) {
		if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
			return;
		dead = true;
		boolean recentlyHit = lastHurtByMob != null;
		List<ItemEntity> drops = new ArrayList<>();
		if (!m_9236_().f_46443_) {
			capturedDrops = drops;
			try {
				m_7625_(source, recentlyHit);
				m_7472_(source, 0, recentlyHit);
				m_5907_();
			} finally {
				capturedDrops = null;
			}
		}
		if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, recentlyHit)))
			drops.forEach(m_9236_()::m_7967_);
	}

	/** dropFromLootTable: no loot tables are loaded here, so a kind drops nothing by one. */
	protected void m_7625_(DamageSource source, boolean recentlyHit) {
	}

	/** dropEquipment: a plain living entity keeps what it wears. */
	protected void m_5907_() {
	}

	/** dropCustomDeathLoot: what a kind drops besides its loot table; nothing unless it says so. */
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
	}

	/** spawnAtLocation: while the death loot is gathered the item is kept for LivingDropsEvent instead of joining the level. */
	@Override
	public ItemEntity m_19983_(ItemStack stack) {
		if (capturedDrops == null)
			return super.m_19983_(stack);
		if (stack.m_41619_())
			return null;
		ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
		capturedDrops.add(item);
		return item;
	}

	@Override
	public void m_6074_() {
		m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE);
	}

	/** causeFallDamage: LivingFallEvent may cancel it or change the distance. */
	@Override
	public boolean m_142535_(float distance, float multiplier, DamageSource source) {
		LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
		if (MinecraftForge.EVENT_BUS.post(event))
			return false;
		int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
		if (damage <= 0)
			return false;
		m_6469_(source, damage);
		return true;
	}

	/** tick: LivingTickEvent (canceled: no tick), the entity's tick, its effects, the thaw, then its AI and movement. */
	@Override
	public void m_8119_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)))
			return;
		super.m_8119_();
		tickEffects();
		if (f_20916_ > 0)
			f_20916_--;
		if (f_20911_ && ++f_20913_ >= 6) {
			f_20911_ = false;
			f_20913_ = 0;
		}
		fallFlyTicks = m_21255_() ? fallFlyTicks + 1 : 0;
		if (m_6117_())
			updatingUsingItem();
		detectEquipmentUpdates();
		if (m_21224_()) {
			m_6153_();
			return;
		}
		// Out of powder snow (there is none here) the frozen ticks thaw by two a tick.
		if (!m_9236_().f_46443_)
			m_146917_(Math.max(0, m_146888_() - 2));
		m_8107_();
	}

	/** tickDeath: a dead non-player is removed 20 ticks after it died. */
	protected void m_6153_() {
		if (++f_20919_ >= 20 && !(this instanceof net.minecraft.world.entity.player.Player))
			m_142687_(RemovalReason.KILLED);
	}

	/** dropExperience: experience orbs are not in the stand-in, so nothing drops. */
	protected void m_21226_() {
	}

	/**
	 * aiStep: a jump (posting LivingJumpEvent) or a swim up when jumping, then movement under gravity; sideways motion then keeps 91% in the air and
	 * 54.6% on the ground (the friction of an ordinary block), upward 98%.
	 */
	public void m_8107_() {
		if (jumping) {
			if (m_204029_(FluidTags.f_13131_))
				m_20256_(m_20184_().m_82520_(0.0D, 0.04D, 0.0D));
			else if (m_20096_()) {
				m_20334_(m_20184_().f_82479_, 0.42D, m_20184_().f_82481_);
				MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
			}
		}
		double friction = m_20096_() ? 0.6D * 0.91D : 0.91D;
		Vec3 motion = m_20184_();
		if (!m_20068_() && !m_20096_())
			motion = motion.m_82520_(0.0D, -0.08D, 0.0D);
		move(motion);
		m_20334_(m_20184_().f_82479_ * friction, m_20096_() ? 0.0D : motion.f_82480_ * 0.98D, m_20184_().f_82481_ * friction);
	}

	/** setSpeed: the speed it walks at (its move control sets it). */
	public void m_7910_(float speed) {
		this.speed = speed;
	}

	/** setLastHurtMob */
	public void m_21335_(Entity target) {
		lastHurtMob = target;
	}

	/** onClimbable: a non-spectator whose feet are in a block of the climbable block tag (ladders, vines...). */
	public boolean m_6147_() {
		if (m_5833_())
			return false;
		ResourceLocation block = ForgeRegistries.BLOCKS.getKey(m_9236_().m_8055_(m_20183_()).m_60734_());
		return block != null && CLIMBABLE.contains(block);
	}

	private static final TagKey<Block> CLIMBABLE = TagKey.m_203882_(ResourceKey.m_135788_(new ResourceLocation("block")), new ResourceLocation("climbable"));

	/** setYBodyRot */
	public void m_5618_(float yBodyRot) {
		f_20883_ = yBodyRot;
	}

	/** setYHeadRot */
	public void m_5616_(float yHeadRot) {
		f_20885_ = yHeadRot;
	}

	/** getYHeadRot */
	public float m_6080_() {
		return f_20885_;
	}

	// Mojang-named forms a few files call (the same methods).
	public ItemStack getMainHandItem() {
		return m_21205_();
	}

	public ItemStack getOffhandItem() {
		return m_21206_();
	}

	public ItemStack getUseItem() {
		return m_21211_();
	}

	public double getAttributeValue(Attribute attribute) {
		return m_21133_(attribute);
	}

	public boolean hasLineOfSight(Entity other) {
		return m_142582_(other);
	}

	public MobType getMobType() {
		return m_6336_();
	}

	public void knockback(double strength, double x, double z) {
		m_147240_(strength, x, z);
	}

	public void setLastHurtMob(Entity target) {
		m_21335_(target);
	}

	public boolean onClimbable() {
		return m_6147_();
	}

	public boolean hasEffect(MobEffect effect) {
		return m_21023_(effect);
	}

	public boolean isAlliedTo(Entity other) {
		return m_7307_(other);
	}

	public HumanoidArm getMainArm() {
		return m_5737_();
	}

}
