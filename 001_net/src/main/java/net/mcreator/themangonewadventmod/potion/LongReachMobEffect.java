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
 * this effect on whoever holds it in the main hand and removes it once it is put away. The little
 * and very long reach effects are the same with their own bonus.
 */
public class LongReachMobEffect extends MobEffect {
	private final UUID reachUuid;
	private final String name;
	/**
	 * Flat bonus added to the reach attribute. It is the same at every amplifier; the tier is in
	 * the effect itself.
	 */
	private final double reachBonus;

	public LongReachMobEffect() {
		this(-13382605, "2fb6e27f-cce8-4e36-a1e3-4a6333cfe878", "Long reach", 2.5D);
	}

	protected LongReachMobEffect(int color, String reachUuid, String name, double reachBonus) {
		super(MobEffectCategory.BENEFICIAL, color);
		this.reachUuid = UUID.fromString(reachUuid);
		this.name = name;
		this.reachBonus = reachBonus;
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
		reach.m_22120_(reachUuid);
		reach.m_22118_(new AttributeModifier(reachUuid, name, reachBonus, AttributeModifier.Operation.ADDITION));
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		AttributeInstance reach = entity.m_21051_(ForgeMod.ENTITY_REACH.get());
		if (reach != null)
			reach.m_22120_(reachUuid);
	}
}
