package net.mcreator.themangonewadventmod.mobitem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;

/** Sorts the items mobs hold by how a mob uses them. */
public final class MobItemClassifier {
	/** How a mob's AI puts a held item to use. */
	public enum UseKind {
		/** Held in use for a while and released (it has a use duration). */
		CHARGED,
		/** Used at once (the item has its own use but no use duration). */
		INSTANT,
		/** Run by one of the mob-item handlers. */
		EXTERNAL,
		NONE
	}

	private MobItemClassifier() {
	}

	/** Swung on the timing of its attack clip: it has a mob attack clip and is not a ranged weapon. */
	public static boolean usesAnimationTimedMelee(ItemStack stack) {
		return MobItemAttackAnimationRegistry.hasBasicAttackAnimation(stack) && !isRangedWeapon(stack);
	}

	/** Bows, crossbows, tridents and the mod's guns. */
	public static boolean isRangedWeapon(ItemStack stack) {
		Item item = stack.m_41720_();
		return item instanceof BowItem || item instanceof CrossbowItem || item instanceof TridentItem
				|| stack.m_204117_(ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns")));
	}

	public static UseKind classifyForAi(ItemStack stack) {
		if (stack.m_41619_())
			return UseKind.NONE;
		if (stack.m_41779_() > 0)
			return UseKind.CHARGED;
		if (overridesUse(stack.m_41720_()))
			return UseKind.INSTANT;
		if (MobWhirlwindAxeHandler.isWhirlwindAxe(stack) || MobGreatWhirlwindAxeHandler.handles(stack))
			return UseKind.EXTERNAL;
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
