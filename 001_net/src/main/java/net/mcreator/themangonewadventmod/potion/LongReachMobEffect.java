package net.mcreator.themangonewadventmod.potion;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.ForgeMod;

/**
 * Lengthens the holder's entity reach by 2.5 blocks while it lasts. The Parry Man's katana keeps
 * this effect on whoever holds it in the main hand and removes it once it is put away.
 */
public class LongReachMobEffect extends MobEffect {
	private static final UUID REACH_UUID = UUID.fromString("2fb6e27f-cce8-4e36-a1e3-4a6333cfe878");
	/**
	 * Flat bonus added to the reach attribute. It is the same at every amplifier; the tier is in
	 * the effect itself.
	 */
	private static final double REACH_BONUS = 2.5D;

	public LongReachMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -13382605);
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6385_(entity, attributeMap, amplifier);
		// The reach attribute is Forge's and exists only once attributes are registered, so the
		// modifier is put on here instead of through m_19472_ in the constructor.
		AttributeInstance reach = entity.m_21051_(ForgeMod.ENTITY_REACH.get());
		if (reach == null)
			return;
		// Removed first, so applying the effect again never leaves two copies.
		reach.m_22120_(REACH_UUID);
		reach.m_22118_(new AttributeModifier(REACH_UUID, "Long reach", REACH_BONUS, AttributeModifier.Operation.ADDITION));
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		AttributeInstance reach = entity.m_21051_(ForgeMod.ENTITY_REACH.get());
		if (reach != null)
			reach.m_22120_(REACH_UUID);
	}
}
