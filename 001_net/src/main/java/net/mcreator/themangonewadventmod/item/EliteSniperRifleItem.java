package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.EliteSniperRifleRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EliteSniperRifleItem extends Item {
	public EliteSniperRifleItem() {
		super(new Item.Properties().m_41487_(1));
	}

	/**
	 * Each right click fires or reloads through the procedure; its cooldowns keep the rifle from
	 * being used again at once.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		EliteSniperRifleRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, ar.m_19095_());
		return ar;
	}
}
