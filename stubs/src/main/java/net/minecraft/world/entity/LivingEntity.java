// Stand-in for Minecraft's LivingEntity (not the real class): health, effects, attributes, equipment whose attribute
// modifiers apply while it is worn or held, the use of items over time, and the Forge hooks of hurting, healing, dying,
// falling, using items and ticking.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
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

public abstract class LivingEntity extends Entity {
	private final AttributeMap attributes = new AttributeMap();
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	/** Per slot, a copy of the stack whose modifiers are on the attributes, and those modifiers. */
	private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<EquipmentSlot, Multimap<Attribute, AttributeModifier>> equipmentModifiers = new EnumMap<>(EquipmentSlot.class);
	private float health;
	private float lastHurt;
	private boolean dead;
	private LivingEntity lastHurtByMob;
	private ItemStack useItem = ItemStack.f_41583_;
	private int useItemRemaining;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;
	/** swinging */
	public boolean f_20911_;
	/** swingingArm */
	public InteractionHand f_20912_;
	/** swingTime */
	public int f_20913_;
	/** hurtTime */
	public int f_20916_;
	/** deathTime */
	public int f_20919_;
	/** yBodyRot, yBodyRotO, yHeadRot, yHeadRotO */
	public float f_20883_, f_20884_, f_20885_, f_20886_;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		attributes.add(Attributes.f_22276_, 20.0D);
		attributes.add(Attributes.f_22279_, 0.7D);
		attributes.add(Attributes.f_22284_, 0.0D);
		attributes.add(Attributes.f_22285_, 0.0D);
		attributes.add(Attributes.f_22278_, 0.0D);
		defineAttributes(attributes);
		health = m_21233_();
	}

	/** Each kind of entity sets its own base values, as its attribute supplier does. */
	protected void defineAttributes(AttributeMap map) {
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

	/** fireImmune: no kind of entity here is immune to fire unless it says so. */
	public boolean m_5825_() {
		return false;
	}

	/** clearFire */
	public void m_20095_() {
		m_7311_(0);
	}

	/** getSoundSource: the sound category of this entity's sounds. */
	public SoundSource m_5720_() {
		return SoundSource.NEUTRAL;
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
			return true;
		}
		int oldAmplifier = old.m_19564_();
		if (old.m_19558_(instance)) {
			old.m_19544_().m_6386_(this, attributes, oldAmplifier);
			old.m_19544_().m_6385_(this, attributes, old.m_19564_());
			return true;
		}
		return false;
	}

	/** removeEffect: MobEffectEvent.Remove may cancel it. */
	public boolean m_21195_(MobEffect effect) {
		MobEffectInstance instance = activeEffects.get(effect);
		if (instance == null || MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, instance)))
			return false;
		activeEffects.remove(effect);
		effect.m_6386_(this, attributes, instance.m_19564_());
		return true;
	}

	/** removeAllEffects */
	public boolean m_21219_() {
		boolean any = false;
		for (MobEffect effect : new ArrayList<>(activeEffects.keySet()))
			any |= m_21195_(effect);
		return any;
	}

	/** Each effect ticks; one whose time ran out posts MobEffectEvent.Expired and is removed, unless that is canceled. */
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
			}
		}
	}

	/** hurt: LivingAttackEvent (canceled: no damage), the invulnerability window, then actuallyHurt; at zero health, die. */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_9236_().f_46443_ || m_21224_() || m_213877_())
			return false;
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
			return false;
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
		if (source.m_7639_() instanceof LivingEntity attacker)
			lastHurtByMob = attacker;
		if (m_21224_())
			m_6667_(source);
		return true;
	}

	/** actuallyHurt: LivingHurtEvent may change the amount, armor absorbs, LivingDamageEvent, then health drops. */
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
		LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(damage))
			return;
		amount = damage.getAmount();
		if (amount != 0.0F)
			m_21153_(health - amount);
	}

	/** die: LivingDeathEvent (canceled: it lives on), then LivingDropsEvent. */
	public void m_6667_(DamageSource source) {
		if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
			return;
		dead = true;
		MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, new ArrayList<>(), 0, lastHurtByMob != null));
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

	/** tick: LivingTickEvent (canceled: no tick), the entity's tick, its effects, then its AI and movement. */
	@Override
	public void m_8119_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)))
			return;
		super.m_8119_();
		if (!m_9236_().f_46443_)
			tickEffects();
		if (f_20916_ > 0)
			f_20916_--;
		if (f_20911_ && ++f_20913_ >= 6) {
			f_20911_ = false;
			f_20913_ = 0;
		}
		if (m_6117_())
			updatingUsingItem();
		detectEquipmentUpdates();
		if (m_21224_()) {
			if (++f_20919_ >= 20 && !(this instanceof net.minecraft.world.entity.player.Player))
				m_142687_(RemovalReason.KILLED);
			return;
		}
		m_8107_();
	}

	/** aiStep: movement under gravity and drag. */
	public void m_8107_() {
		Vec3 motion = m_20184_();
		if (!m_20068_() && !m_20096_())
			motion = motion.m_82520_(0.0D, -0.08D, 0.0D);
		move(motion);
		m_20334_(m_20184_().f_82479_ * 0.91D, m_20096_() ? 0.0D : motion.f_82480_ * 0.98D, m_20184_().f_82481_ * 0.91D);
	}
}
