/*
 * Keeps a map from entity type id strings to an animation controller and a default animation, and
 * uses it to start attack animations on an entity that serves as a VoidMimicEntity's visual.
 * KingMangoEntity and EliteMangoGhostArmorEntity are driven through their own animation fields.
 * Other GeoEntity types only respond once they have an entry added through register.
 * hasIndependentAttack lets callers ask whether a visual is one of these handled kinds.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.entity.EliteMangoGhostArmorEntity;
import net.mcreator.themangonewadventmod.entity.KingMangoEntity;
import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;

public final class VoidMimicGeckoAnimationBridge {
	private record Trigger(String controller, String animation) {}
	/**
	 * A concurrent map allows registration and lookups to happen on different threads. A later
	 * register call for the same id replaces the earlier entry.
	 */
	private static final Map<String, Trigger> TRIGGERS = new ConcurrentHashMap<>();

	private VoidMimicGeckoAnimationBridge() {}

	public static void register(String entityType, String controller, String animation) {
		// Null or blank arguments are ignored and leave any existing entry in place.
		if (entityType != null && controller != null && animation != null
				&& !entityType.isBlank() && !controller.isBlank() && !animation.isBlank()) {
			TRIGGERS.put(entityType, new Trigger(controller, animation));
		}
	}

	public static boolean hasIndependentAttack(LivingEntity visual) {
		if (visual instanceof KingMangoEntity || visual instanceof EliteMangoGhostArmorEntity) return true;
		if (!(visual instanceof GeoEntity)) return false;
		// Lookups use the full registry id string, so register must be given that same form.
		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(visual.m_6095_());
		return key != null && TRIGGERS.containsKey(key.toString());
	}

	public static void onIndependentAttack(LivingEntity visual, VoidMimicEntity mimic) {
		String selected = mimic.getMimicSkillAnimation();
		if (visual instanceof EliteMangoGhostArmorEntity ghost) {
			// A blank selection falls back to a per-type default: attack for the ghost armor and
			// swing_down for the king.
			ghost.setAnimation(selected.isBlank() ? "attack" : selected);
		} else if (visual instanceof KingMangoEntity king) {
			king.animationprocedure = selected.isBlank() ? "swing_down" : selected;
		} else if (!selected.isBlank() && visual instanceof GeoEntity geo) {
			ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(visual.m_6095_());
			Trigger registered = key == null ? null : TRIGGERS.get(key.toString());
			// A registered type plays the selected name on its registered controller, ignoring the
			// registered default. Unregistered types fall through to the one-argument method.
			if (registered != null) geo.triggerAnim(registered.controller(), selected);
			else onIndependentAttack(visual);
		} else {
			onIndependentAttack(visual);
		}
	}

	public static void onIndependentAttack(LivingEntity visual) {
		// With no selected skill, the king gets ground_slam and registered GeoEntity types get
		// their registered default animation. Other types are left unchanged.
		if (visual instanceof KingMangoEntity king) {
			king.animationprocedure = "ground_slam";
		} else if (visual instanceof GeoEntity geo) {
			ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(visual.m_6095_());
			if (key == null) return;
			Trigger trigger = TRIGGERS.get(key.toString());
			if (trigger == null) return;
			geo.triggerAnim(trigger.controller(), trigger.animation());
		}
	}
}
