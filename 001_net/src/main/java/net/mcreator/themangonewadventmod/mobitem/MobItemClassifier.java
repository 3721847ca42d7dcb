package net.mcreator.themangonewadventmod.mobitem;

import net.mcreator.themangonewadventmod.handler.BigWeaponSpinHandler;
import net.mcreator.themangonewadventmod.item.GreatWhirlwindAxeItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;

/** What a mob can do with an item: time its melee on the item's attack clip, shoot it, or use it. */
public final class MobItemClassifier {
	private static final TagKey<Item> GUNS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));

	/**
	 * How an AI uses an item: CHARGED is held in use and released, INSTANT acts on a plain right click, EXTERNAL is run by
	 * one of the mob-item handlers, NONE has no use.
	 */
	public enum UseKind {
		NONE, INSTANT, CHARGED, EXTERNAL
	}

	private MobItemClassifier() {
	}

	/** Melee items with an attack clip land their hit on the clip's impact tick; ranged weapons never melee. */
	public static boolean usesAnimationTimedMelee(ItemStack stack) {
		return stack != null && MobItemAttackAnimationRegistry.hasBasicAttackAnimation(stack) && !isRangedWeapon(stack);
	}

	/** Only the main hand swings on a clip. */
	public static boolean canUseBasicAttackAnimation(Mob mob, ItemStack stack) {
		return mob != null && usesAnimationTimedMelee(stack) && mob.m_21205_() == stack;
	}

	/** One swing lasts the clip's length, so the next attack waits for it. */
	public static int meleeAttackInterval(ItemStack stack, int combo) {
		return MobItemAttackAnimationRegistry.animationLength(stack, combo);
	}

	public static int meleeImpactTick(ItemStack stack, int combo) {
		return MobItemAttackAnimationRegistry.impactTick(stack, combo);
	}

	public static boolean isRangedWeapon(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		Item item = stack.m_41720_();
		return item instanceof BowItem || item instanceof CrossbowItem || item instanceof TridentItem || stack.m_204117_(GUNS);
	}

	/**
	 * The handler-run items come first, so a spin weapon that also has a use animation counts as EXTERNAL. An item with a
	 * use duration is CHARGED; one that only overrides use acts at once.
	 */
	public static UseKind classifyForAi(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return UseKind.NONE;
		if (MobWhirlwindAxeHandler.isWhirlwindAxe(stack) || stack.m_41720_() instanceof GreatWhirlwindAxeItem || MobKatanaCombatHandler.handles(stack)
				|| BigWeaponSpinHandler.shouldSpinOnRightClick(stack) || stack.m_204117_(GUNS))
			return UseKind.EXTERNAL;
		if (stack.m_41779_() > 0)
			return UseKind.CHARGED;
		if (overridesUse(stack.m_41720_()))
			return UseKind.INSTANT;
		return UseKind.NONE;
	}

	private static boolean overridesUse(Item item) {
		try {
			return item.getClass().getMethod("m_7203_", Level.class, Player.class, InteractionHand.class).getDeclaringClass() != Item.class;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}
}
