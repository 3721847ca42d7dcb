// Stand-in for Minecraft's Mob (not the real class): a target, a navigation, the no-AI flag, a custom name,
// persistence, the melee hit and the spawn finalizing.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
	private final PathNavigation navigation = new PathNavigation(this);
	private LivingEntity target;
	private boolean aggressive;
	private boolean noAi;
	private boolean persistenceRequired;
	private Component customName;
	private boolean customNameVisible;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
	}

	/** Every mob has a follow range (16 blocks unless its kind says otherwise). */
	@Override
	protected void defineAttributes(AttributeMap map) {
		map.add(Attributes.f_22277_, 16.0D);
	}

	/** getNavigation */
	public PathNavigation m_21573_() {
		return navigation;
	}

	/** getTarget */
	public LivingEntity m_5448_() {
		return target;
	}

	/** getTarget, as some callers name it */
	public LivingEntity getTarget() {
		return m_5448_();
	}

	/** setTarget */
	public void m_6710_(LivingEntity target) {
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

	/** aiStep: a mob without AI neither thinks nor walks. */
	@Override
	public void m_8107_() {
		if (!noAi && !m_9236_().f_46443_) {
			m_8024_();
			navigation.m_7638_();
		}
		super.m_8107_();
	}

	/** customServerAiStep */
	protected void m_8024_() {
	}
}
