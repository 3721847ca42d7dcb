/*
 * Lets an axe held by a living mimic disable a player's raised shield when the player faces the
 * mimic. The server-side handler ignores anything except a direct mimic hit with an axe on a
 * player using a shield. It then checks horizontal facing before applying a cooldown, an entity
 * event and a sound.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Lets the mimic's axe attacks disable a raised shield that faces the mimic.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MimicAxeShieldBreaker {
	private MimicAxeShieldBreaker() {
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onMimicAxeHit(LivingAttackEvent event) {
		if (!(event.getEntity() instanceof Player victim) || victim.m_9236_().m_5776_())
			return;
		DamageSource source = event.getSource();
		Entity attacker = source.m_7639_();
		// A hit delivered through another entity, such as a projectile, ends here; a null direct
		// source still counts as the mimic's own hit.
		if (!(attacker instanceof VoidMimicEntity mimic) || !mimic.m_6084_()
				|| (source.m_7640_() != mimic && source.m_7640_() != null))
			return;
		ItemStack axe = mimic.m_21205_();
		if (!(axe.m_41720_() instanceof AxeItem) && !axe.m_204117_(ItemTags.f_271207_))
			return;
		if (!victim.m_6117_() || !(victim.m_21211_().m_41720_() instanceof ShieldItem))
			return;
		Vec3 toMimic = mimic.m_20182_().m_82546_(victim.m_20182_());
		Vec3 facing = victim.m_20252_(1.0F);
		Vec3 horizontalToMimic = new Vec3(toMimic.f_82479_, 0.0, toMimic.f_82481_);
		Vec3 horizontalFacing = new Vec3(facing.f_82479_, 0.0, facing.f_82481_);
		// Both vectors are flattened and near-zero ones rejected before normalizing. A dot product
		// of zero or less means the mimic is beside or behind the player, e.g. facing (1,0,0) with
		// mimic offset (-2,0,1) gives a negative dot, so nothing happens.
		if (horizontalToMimic.m_82556_() < 1.0e-4 || horizontalFacing.m_82556_() < 1.0e-4
				|| horizontalFacing.m_82541_().m_82526_(horizontalToMimic.m_82541_()) <= 0.0)
			return;
		// The shield item goes on a 100-tick cooldown.
		victim.m_36335_().m_41524_(victim.m_21211_().m_41720_(), 100);
		victim.m_5810_();
		victim.m_9236_().m_7605_(victim, (byte) 30);
		victim.m_9236_().m_5594_(null, victim.m_20183_(), SoundEvents.f_12347_, SoundSource.PLAYERS, 1.0F, 0.95F);
	}
}
