// Stand-in for Minecraft's MobEffect (not the real class): a category, a colour and attribute modifiers applied while active.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class MobEffect {
	private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
	private final MobEffectCategory category;
	private final int color;
	private IClientMobEffectExtensions clientExtensions;

	protected MobEffect(MobEffectCategory category, int color) {
		this.category = category;
		this.color = color;
		initializeClient(ext -> clientExtensions = ext);
	}

	/** getCategory */
	public MobEffectCategory m_19483_() {
		return category;
	}

	/** getColor */
	public int m_19484_() {
		return color;
	}

	/** isBeneficial */
	public boolean m_19486_() {
		return category == MobEffectCategory.BENEFICIAL;
	}

	/** applyEffectTick */
	public void m_6742_(LivingEntity entity, int amplifier) {
	}

	/** isDurationEffectTick */
	public boolean m_6584_(int duration, int amplifier) {
		return false;
	}

	/** isInstantenous */
	public boolean m_8093_() {
		return false;
	}

	/** applyInstantenousEffect: an instant effect acts once; a lasting one acts as one of its ticks. */
	public void m_19461_(net.minecraft.world.entity.Entity source, net.minecraft.world.entity.Entity indirectSource, LivingEntity entity, int amplifier, double health) {
		m_6742_(entity, amplifier);
	}

	/** addAttributeModifier */
	public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
		attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), toString(), amount, operation));
		return this;
	}

	/** getAttributeModifiers */
	public Map<Attribute, AttributeModifier> m_19485_() {
		return attributeModifiers;
	}

	/** addAttributeModifiers: each modifier, scaled to the amplifier, replaces its earlier self. */
	public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {
		for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
			AttributeInstance instance = map.m_22146_(e.getKey());
			if (instance == null)
				continue;
			AttributeModifier template = e.getValue();
			instance.m_22130_(template);
			instance.m_22125_(new AttributeModifier(template.m_22209_(), toString() + " " + amplifier, m_7048_(amplifier, template), template.m_22217_()));
		}
	}

	/** removeAttributeModifiers */
	public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
		for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
			AttributeInstance instance = map.m_22146_(e.getKey());
			if (instance != null)
				instance.m_22130_(e.getValue());
		}
	}

	/** getAttributeModifierValue */
	public double m_7048_(int amplifier, AttributeModifier modifier) {
		return modifier.m_22218_() * (amplifier + 1);
	}

	/** Forge: the items that cure this effect. */
	public List<ItemStack> getCurativeItems() {
		return new ArrayList<>();
	}

	/** Forge: the effect hands its client-side extensions to the consumer. */
	public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
	}

	public IClientMobEffectExtensions clientExtensions() {
		return clientExtensions;
	}
}
