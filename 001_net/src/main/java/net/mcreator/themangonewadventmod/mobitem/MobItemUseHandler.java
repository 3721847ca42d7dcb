package net.mcreator.themangonewadventmod.mobitem;

import net.mcreator.themangonewadventmod.entity.RevolverBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.entity.voidmimic.MimicGunCombatCycle;
import net.mcreator.themangonewadventmod.handler.BigWeaponSpinHandler;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Runs the handler of the item a mob holds each tick, while the mob has a target. A mimic in player form also fires its
 * copied guns and uses the items the classifier calls INSTANT or CHARGED.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobItemUseHandler {
	private static final TagKey<Item> GUNS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));
	private static final String TAG_CHARGING = "MangoMobItemCharging";
	private static final String TAG_NEXT_USE = "MangoMobItemNextUse";
	/** A charged item is let go after its full use or 20 ticks, whichever is shorter; an instant one is swung as often. */
	private static final int USE_TICKS = 20;

	private MobItemUseHandler() {
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		if (!(event.getEntity() instanceof Mob mob) || mob.m_9236_().m_5776_() || !mob.m_6084_())
			return;
		LivingEntity target = mob.m_5448_();
		ItemStack stack = mob.m_21205_();
		// A running action is ticked on even after its item is put away, so it can end itself.
		if (MobWhirlwindAxeHandler.isActive(mob) || MobWhirlwindAxeHandler.isWhirlwindAxe(stack))
			MobWhirlwindAxeHandler.tick(mob, target, mob.getPersistentData());
		else if (MobGreatWhirlwindAxeHandler.isActive(mob) || MobGreatWhirlwindAxeHandler.handles(stack))
			MobGreatWhirlwindAxeHandler.tick(mob, target);
		// The mimic spins its copied big weapons itself.
		else if (!(mob instanceof VoidMimicEntity) && (MobTaggedSpinHandler.isActive(mob) || BigWeaponSpinHandler.shouldSpinOnRightClick(stack)))
			MobTaggedSpinHandler.tick(mob, target);
		else if (MobKatanaCombatHandler.isActive(mob) || MobKatanaCombatHandler.handles(stack))
			MobKatanaCombatHandler.tick(mob, target);
		else if (mob instanceof VoidMimicEntity mimic && "minecraft:player".equals(mimic.getMimickedType()))
			tickPlayerFormUse(mimic, target, stack);
	}

	/** Whether a held item's action runs now, so the mob's own attacks wait. */
	public static boolean isCombatActionLocked(Mob mob) {
		return MobWhirlwindAxeHandler.isActive(mob) || MobGreatWhirlwindAxeHandler.isActive(mob) || MobTaggedSpinHandler.isActive(mob)
				|| MobKatanaCombatHandler.isActive(mob) || mob.m_6117_() && mob.getPersistentData().m_128471_(TAG_CHARGING);
	}

	private static void tickPlayerFormUse(VoidMimicEntity mimic, LivingEntity target, ItemStack stack) {
		CompoundTag data = mimic.getPersistentData();
		// Only a use this handler began is let go here; eating, guarding and crossbows run their own.
		if (mimic.m_6117_()) {
			if (data.m_128471_(TAG_CHARGING) && mimic.m_21252_() >= Math.min(mimic.m_21211_().m_41779_(), USE_TICKS)) {
				data.m_128473_(TAG_CHARGING);
				mimic.m_21253_();
			}
			return;
		}
		data.m_128473_(TAG_CHARGING);
		if (stack.m_41619_() || target == null || !target.m_6084_() || !mimic.m_142582_(target))
			return;
		if (stack.m_204117_(GUNS)) {
			if (MimicGunCombatCycle.mayFire(mimic, stack)) {
				fireGun(mimic, target);
				MimicGunCombatCycle.fired(mimic, stack);
			}
			return;
		}
		// Bows, crossbows, tridents and food are used by the mimic's own combat and consumable handlers.
		if (MobItemClassifier.isRangedWeapon(stack) || stack.m_41614_()
				|| mimic.f_19797_ < data.m_128451_(TAG_NEXT_USE) && data.m_128451_(TAG_NEXT_USE) <= mimic.f_19797_ + USE_TICKS)
			return;
		switch (MobItemClassifier.classifyForAi(stack)) {
			case INSTANT -> {
				mimic.m_21011_(InteractionHand.MAIN_HAND, true);
				stack.onEntitySwing(mimic);
				data.m_128405_(TAG_NEXT_USE, mimic.f_19797_ + USE_TICKS);
			}
			case CHARGED -> {
				mimic.m_6672_(InteractionHand.MAIN_HAND);
				if (mimic.m_6117_())
					data.m_128379_(TAG_CHARGING, true);
				data.m_128405_(TAG_NEXT_USE, mimic.f_19797_ + USE_TICKS);
			}
			default -> {
			}
		}
	}

	/** As the player's rifle fires: a bullet of damage 4 from the eyes, at speed 10 without spread, at the target's eyes. */
	private static void fireGun(VoidMimicEntity mimic, LivingEntity target) {
		RevolverBulletProjectileEntity bullet = new RevolverBulletProjectileEntity(TheMangoNewAdventModModEntities.REVOLVER_BULLET_PROJECTILE.get(), mimic, mimic.m_9236_());
		bullet.m_36781_(4);
		bullet.m_36735_(0);
		Vec3 aim = target.m_146892_().m_82546_(bullet.m_20182_());
		bullet.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, 10, 0);
		mimic.m_9236_().m_7967_(bullet);
		mimic.m_21011_(InteractionHand.MAIN_HAND, true);
	}
}
