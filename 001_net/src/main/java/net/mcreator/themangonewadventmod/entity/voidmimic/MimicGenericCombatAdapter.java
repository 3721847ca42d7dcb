/*
 * Builds the one scripted melee action a Void Mimic gets for an animation-timed weapon, or an
 * empty list when the weapon is a whirlwind axe, is not classed as animation-timed melee, has no
 * registry key or has no attack animation. The action's timing comes from the animation registry
 * at the mimic's current combo step, and two persistent-data keys carry that combo between
 * attacks. Starting the action stamps the weapon key and advances the combo. A swing sound and
 * optional camera shake fire shortly before the impact tick, and the impact tick runs the mimic's
 * registered melee hit.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import java.util.List;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.mobitem.MobGreatWhirlwindAxeHandler;
import net.mcreator.themangonewadventmod.mobitem.MobItemAttackAnimationRegistry;
import net.mcreator.themangonewadventmod.mobitem.MobItemClassifier;
import net.mcreator.themangonewadventmod.mobitem.MobWhirlwindAxeHandler;
import net.mcreator.themangonewadventmod.procedures.DaggerSwingSounds;
import net.mcreator.themangonewadventmod.procedures.SickleSwingSounds;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class MimicGenericCombatAdapter {
	private static final String COMBO_TAG = "MangoMimicAutoWeaponCombo";
	private static final String LAST_ITEM_TAG = "MangoMimicAutoWeaponId";

	private MimicGenericCombatAdapter() {
	}

	public static List<MimicWeaponAction> actions(ItemStack weapon, LivingEntity mimic) {
		if (MobWhirlwindAxeHandler.isWhirlwindAxe(weapon) || MobGreatWhirlwindAxeHandler.handles(weapon))
			return List.of();
		if (!(mimic instanceof VoidMimicEntity) || weapon.m_41619_() || !MobItemClassifier.usesAnimationTimedMelee(weapon))
			return List.of();
		ResourceLocation weaponKey = ForgeRegistries.ITEMS.getKey(weapon.m_41720_());
		if (weaponKey == null)
			return List.of();
		String key = weaponKey.toString();
		// The combo counter only continues while the same item stays equipped
		int stampedCombo = key.equals(mimic.getPersistentData().m_128461_(LAST_ITEM_TAG))
				? mimic.getPersistentData().m_128451_(COMBO_TAG)
				: 0;
		// The combo step picks which animation, length and impact tick the registry returns, so
		// successive swings with one weapon can differ.
		String animation = MobItemAttackAnimationRegistry.animation(weapon, stampedCombo);
		if (animation == null || animation.isBlank())
			return List.of();
		// Kept at 2 or more so the clamp below always leaves a valid impact tick between 1 and
		// duration - 1.
		int duration = Math.max(2, MobItemAttackAnimationRegistry.animationLength(weapon, stampedCombo));
		boolean oneHandHammer = weapon.m_204117_(ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "one_hand_hammer")));
		int impact = oneHandHammer ? 5 : MobItemAttackAnimationRegistry.impactTick(weapon, stampedCombo);
		// Keeps the hit strictly inside the animation; for example, a length of 4 with a one-hand
		// hammer turns impact 5 into 3.
		impact = Math.max(1, Math.min(duration - 1, impact));
		return List.of(MimicWeaponAction.build("mango:auto:" + key, animation, duration)
				.onBegin((actor, target, actionWeapon) -> {
					actor.getPersistentData().m_128359_(LAST_ITEM_TAG, key);
					// Wraps to 0 instead of overflowing; the lambdas capture the combo value read
					// before this increment.
					actor.getPersistentData().m_128405_(COMBO_TAG, stampedCombo == Integer.MAX_VALUE ? 0 : stampedCombo + 1);
				})
				.at(Math.max(1, impact - (oneHandHammer ? 0 : 2)), (actor, target, actionWeapon) -> {
					ResourceLocation soundLocation = null;
					if (actionWeapon.m_204117_(ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "dagger"))))
						soundLocation = DaggerSwingSounds.getSound(actionWeapon, 1 + stampedCombo % 2);
					else if (actionWeapon.m_204117_(ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "sickle"))))
						soundLocation = SickleSwingSounds.getSound(actionWeapon, 1 + stampedCombo % 4);
					else if (actionWeapon.m_204117_(ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_scythe"))))
						soundLocation = new ResourceLocation("the_mango_new_advent_mod", "scythe_slash");
					else if (actionWeapon.m_204117_(ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_hammer"))))
						soundLocation = new ResourceLocation("the_mango_new_advent_mod", "hammer_swing");
					else if (oneHandHammer)
						soundLocation = new ResourceLocation("the_mango_new_advent_mod", "hammer_slam");
					SoundEvent sound = soundLocation == null ? null : ForgeRegistries.SOUND_EVENTS.getValue(soundLocation);
					// Any weapon without a tagged sound, or whose sound id is not registered,
					// falls back to a stock sound.
					if (sound == null)
						sound = SoundEvents.f_12317_;
					actor.m_9236_().m_6263_(null, actor.m_20185_(), actor.m_20186_(), actor.m_20189_(), sound, SoundSource.HOSTILE, 0.9F, 0.95F);
					if (oneHandHammer)
						MimicCameraShake.pulse(actor, 1.7, 11.0);
					else if (actionWeapon.m_204117_(ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_hammer"))))
						MimicCameraShake.pulse(actor, 1.2, 12.0);
				})
				.at(impact, (actor, target, actionWeapon) -> {
					// The hit lands only when the actor is still a Void Mimic and there is a
					// target.
					if (actor instanceof VoidMimicEntity mimicEntity && target != null)
						mimicEntity.performRegisteredMeleeImpact(target);
				})
				.make());
	}
}
