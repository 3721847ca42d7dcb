/*
 * Builds a three-step punch combo for non-player wielders holding an ender boxer gauntlet in both
 * hands. A void mimic must also have learned the gauntlet. The combo index is stored in persistent
 * data: it picks the action name and animation, and each action's begin callback advances it. Each
 * action plays a sound on tick 1 and calls hit() on tick 4. Only the third punch knocks the target
 * back.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import java.util.List;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;

public final class MimicGauntletCombatAdapter {
	private static final String COMBO_TAG = "MangoMimicEnderFistCombo";

	private MimicGauntletCombatAdapter() {
	}

	public static List<MimicWeaponAction> actions(ItemStack stack, LivingEntity actor) {
		if (actor instanceof Player)
			return List.of();
		if (!actor.m_21205_().m_150930_(TheMangoNewAdventModModItems.ENDER_BOXER_GAUNTLET.get()) || !actor.m_21206_().m_150930_(TheMangoNewAdventModModItems.ENDER_BOXER_GAUNTLET.get()))
			return List.of();
		if (actor instanceof VoidMimicEntity mimic && !VoidMimicLearning.has(mimic, TheMangoNewAdventModModItems.ENDER_BOXER_GAUNTLET.get()))
			return List.of();
		// floorMod keeps the index in 0–2 even if the stored value is negative or out of range.
		int combo = Math.floorMod(actor.getPersistentData().m_128451_(COMBO_TAG), 3);
		String[] animations = {"ender_fist_left", "ender_fist_right", "ender_fist_end"};
		MimicWeaponAction action = MimicWeaponAction.build("ender_fist_" + combo, animations[combo], 10).cooldown(2).onBegin((owner, ignored, item) -> owner.getPersistentData().m_128405_(COMBO_TAG, (combo + 1) % 3)).at(1, (owner, ignored, item) -> owner.m_9236_().m_6263_(null, owner.m_20185_(), owner.m_20186_(), owner.m_20189_(),
				SoundEvents.f_12313_, SoundSource.PLAYERS, 1.2F, 0.7F)).at(4, (owner, target, item) -> hit(owner, target, item, combo == 2)).make();
		return List.of(action);
	}

	private static void hit(LivingEntity owner, LivingEntity target, ItemStack item, boolean finishing) {
		// The target must be alive, within 4 blocks (squared distance 16) and in line of sight.
		if (target == null || !target.m_6084_() || owner.m_20280_(target) > 16)
			return;
		if (!owner.m_142582_(target))
			return;
		double attack = owner.m_21133_(Attributes.f_22281_);
		// Here the attack value is raised to at least 1 before the enchantment bonus is added.
		float damage = (float) Math.max(1, attack) + EnchantmentHelper.m_44833_(item, target.m_6336_());
		int previousInvulnerability = target.f_19802_;
		// The invulnerability counter is cleared so quick combo hits land, and restored if the
		// hurt call reports no damage.
		target.f_19802_ = 0;
		if (!target.m_6469_(owner.m_269291_().m_269333_(owner), damage)) {
			target.f_19802_ = previousInvulnerability;
			return;
		}
		owner.m_21335_(target);
		item.m_41720_().m_7579_(item, target, owner);
		// the last punch of the combo knocks the target back
		if (finishing) {
			Vec3 look = owner.m_20154_();
			// The push is 0.6 times the owner's horizontal look direction plus 0.2 upward, added
			// to the target's current motion.
			target.m_20256_(target.m_20184_().m_82520_(look.f_82479_ * 0.6, 0.2, look.f_82481_ * 0.6));
			target.f_19864_ = true;
		}
	}
}
