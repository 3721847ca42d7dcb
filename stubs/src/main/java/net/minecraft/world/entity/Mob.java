// Stand-in for Minecraft's Mob (not the real class): goals and target goals run each server tick, a navigation, a look
// control and sensing, a target, the no-AI flag, a custom name, persistence, picking up loot, converting to another kind,
// the melee hit and the spawn finalizing.
package net.minecraft.world.entity;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
	/** goalSelector */
	public final GoalSelector f_21345_ = new GoalSelector();
	/** targetSelector */
	public final GoalSelector f_21346_ = new GoalSelector();
	/** xpReward */
	protected int f_21364_;
	private final LookControl lookControl;
	/** moveControl */
	protected MoveControl f_21342_;
	private final net.minecraft.world.entity.ai.control.JumpControl jumpControl;
	private final PathNavigation navigation;
	private final Sensing sensing;
	private final Set<EquipmentSlot> pickedUpSlots = EnumSet.noneOf(EquipmentSlot.class);
	private boolean canPickUpLoot;
	private LivingEntity target;
	private boolean aggressive;
	private boolean noAi;
	private boolean persistenceRequired;
	private Component customName;
	private boolean customNameVisible;

	/** The goals are registered on the server only, as in the game (the mob's own fields are not set yet then). */
	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		lookControl = new LookControl(this);
		f_21342_ = new MoveControl(this);
		jumpControl = new net.minecraft.world.entity.ai.control.JumpControl(this);
		navigation = m_6037_(level);
		sensing = new Sensing(this);
		if (level != null && !level.f_46443_)
			m_8099_();
	}

	/** checkMobSpawnRules: a spawner may place a mob anywhere; else it needs a solid block to stand on. */
	public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
		return reason == MobSpawnType.SPAWNER || level.m_8055_(pos.m_7495_()).isSolid();
	}

	/** registerGoals */
	protected void m_8099_() {
	}

	/** createNavigation */
	protected PathNavigation m_6037_(Level level) {
		return new GroundPathNavigation(this, level);
	}

	/** createMobAttributes: the living attributes and a follow range of 16. */
	public static AttributeSupplier.Builder m_21552_() {
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D);
	}

	/** Every mob has a follow range (16 blocks unless its kind says otherwise). */
	@Override
	protected void defineAttributes(AttributeMap map) {
		m_21552_().m_22265_().baseValues().forEach(map::add);
	}

	/** getNavigation */
	public PathNavigation m_21573_() {
		return navigation;
	}

	/** getLookControl */
	public LookControl m_21563_() {
		return lookControl;
	}

	/** getMoveControl */
	public net.minecraft.world.entity.ai.control.MoveControl m_21566_() {
		return f_21342_;
	}

	/** getJumpControl */
	public net.minecraft.world.entity.ai.control.JumpControl m_21569_() {
		return jumpControl;
	}

	/** getSensing */
	public Sensing m_21574_() {
		return sensing;
	}

	/** getTarget */
	public LivingEntity m_5448_() {
		return target;
	}

	/** getTarget, as some callers name it */
	public LivingEntity getTarget() {
		return m_5448_();
	}

	/** setTarget: LivingChangeTargetEvent may cancel the change. */
	public void m_6710_(LivingEntity target) {
		if (!MinecraftForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target)))
			this.target = target;
	}

	/** isAggressive */
	public boolean m_5912_() {
		return aggressive;
	}

	/** setAggressive */
	public void m_21561_(boolean aggressive) {
		this.aggressive = aggressive;
	}

	/** isNoAi */
	public boolean m_21525_() {
		return noAi;
	}

	/** setNoAi */
	public void m_21557_(boolean noAi) {
		this.noAi = noAi;
	}

	/** setPersistenceRequired: the mob is never despawned for being far from players. */
	public void m_21530_() {
		persistenceRequired = true;
	}

	/** removeWhenFarAway: whether the mob may despawn far from players (nothing despawns in this stand-in's level). */
	public boolean m_6785_(double distanceToClosestPlayer) {
		return true;
	}

	/** isPersistenceRequired */
	public boolean m_21532_() {
		return persistenceRequired;
	}

	/** hasCustomName */
	public boolean m_8077_() {
		return customName != null;
	}

	/** getCustomName */
	public Component m_7770_() {
		return customName;
	}

	/** setCustomName */
	public void m_6593_(Component name) {
		customName = name;
	}

	/** isCustomNameVisible */
	public boolean m_20151_() {
		return customNameVisible;
	}

	/** setCustomNameVisible */
	public void m_20340_(boolean visible) {
		customNameVisible = visible;
	}

	/**
	 * finalizeSpawn: the kind's spawn-time setup (each kind overrides what it changes) for a mob about to join the
	 * level; the group data passed in is handed back for the next mob of the group.
	 */
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
		return data;
	}

	/** doHurtTarget: swings and hurts the target by the mob's attack damage. */
	public boolean m_7327_(Entity target) {
		m_21011_(InteractionHand.MAIN_HAND, false);
		boolean hurt = target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
		ItemStack weapon = m_21205_();
		if (hurt && target instanceof LivingEntity living && !weapon.m_41619_())
			weapon.m_41720_().m_7579_(weapon, living, this);
		return hurt;
	}

	/** canPickUpLoot */
	public boolean m_21531_() {
		return canPickUpLoot;
	}

	/** setCanPickUpLoot */
	public void m_21553_(boolean canPickUpLoot) {
		this.canPickUpLoot = canPickUpLoot;
	}

	/**
	 * pickUpItem: an item the mob reached goes into its empty main hand, the whole stack; the mob is kept from then on and
	 * drops it when killed.
	 */
	protected void m_7581_(ItemEntity itemEntity) {
		ItemStack stack = itemEntity.m_32055_();
		if (!m_21205_().m_41619_())
			return;
		m_8061_(EquipmentSlot.MAINHAND, stack.m_41777_());
		pickedUpSlots.add(EquipmentSlot.MAINHAND);
		m_21530_();
		m_7938_(itemEntity, stack.m_41613_());
		itemEntity.m_146870_();
	}

	/** dropCustomDeathLoot: what the mob picked up and still holds. */
	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
		super.m_7472_(source, looting, recentlyHit);
		for (EquipmentSlot slot : pickedUpSlots) {
			ItemStack stack = m_6844_(slot);
			if (!stack.m_41619_()) {
				m_19983_(stack);
				m_8061_(slot, ItemStack.f_41583_);
			}
		}
	}

	/**
	 * convertTo: a mob of the other kind takes this one's place, position, angles, no-AI flag, name and persistence (and
	 * equipment if asked), joins the level, and this one is discarded; null if this one is already gone.
	 */
	public <T extends Mob> T m_21406_(EntityType<T> type, boolean keepEquipment) {
		if (m_213877_())
			return null;
		T mob = type.m_20615_(m_9236_());
		if (mob == null)
			return null;
		mob.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), m_146909_());
		mob.m_21557_(noAi);
		if (m_8077_()) {
			mob.m_6593_(m_7770_());
			mob.m_20340_(m_20151_());
		}
		if (persistenceRequired)
			mob.m_21530_();
		mob.m_20331_(m_20147_());
		if (keepEquipment) {
			mob.m_21553_(canPickUpLoot);
			for (EquipmentSlot slot : EquipmentSlot.values()) {
				ItemStack stack = m_6844_(slot);
				if (!stack.m_41619_()) {
					mob.m_8061_(slot, stack.m_41777_());
					m_8061_(slot, ItemStack.f_41583_);
				}
			}
		}
		m_9236_().m_7967_(mob);
		m_146870_();
		return mob;
	}

	/**
	 * aiStep: on the server a mob with AI thinks (its sensing, target goals, goals, navigation, own AI and head); then it
	 * moves; then a living mob that may pick up loot takes the items within a block of it.
	 */
	@Override
	public void m_8107_() {
		// A mob without AI neither thinks nor moves, not even by its own motion or gravity.
		if (noAi && !m_9236_().f_46443_)
			return;
		if (!m_9236_().f_46443_) {
			m_6862_(false);
			sensing.m_26789_();
			f_21346_.m_25373_();
			f_21345_.m_25373_();
			navigation.m_7638_();
			m_8024_();
			f_21342_.m_8126_();
			lookControl.m_8128_();
			jumpControl.m_8124_();
		}
		super.m_8107_();
		if (!m_9236_().f_46443_ && canPickUpLoot && m_6084_())
			for (ItemEntity item : m_9236_().m_45976_(ItemEntity.class, m_20191_().m_82377_(1.0D, 0.0D, 1.0D)))
				if (!item.m_213877_() && !item.m_32055_().m_41619_() && m_21205_().m_41619_())
					m_7581_(item);
	}

	/** customServerAiStep */
	protected void m_8024_() {
	}
}
