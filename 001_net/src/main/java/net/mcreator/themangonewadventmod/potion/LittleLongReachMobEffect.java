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
 * Lengthens the holder's entity reach by 1 block while it lasts: the smallest of the three
 * reach effects (little long, long, very long reach).
 */
public class LittleLongReachMobEffect extends MobEffect {
	private static final UUID REACH_UUID = UUID.fromString("2503e4ac-e0c1-4969-aa91-1332de551b1a");
	/**
	 * Flat bonus added to the reach attribute. It is the same at every amplifier; the tier is in
	 * the effect itself.
	 */
	private static final double REACH_BONUS = 1.0D;

	public LittleLongReachMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -6684775);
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
		reach.m_22118_(new AttributeModifier(REACH_UUID, "Little long reach", REACH_BONUS, AttributeModifier.Operation.ADDITION));
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		AttributeInstance reach = entity.m_21051_(ForgeMod.ENTITY_REACH.get());
		if (reach != null)
			reach.m_22120_(REACH_UUID);
	}
}
